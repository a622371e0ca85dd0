package unnamed;

import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * Handler messages of the presenters: a value wrapped in a Result, an error Result, or the raw value.
 */
public final class MessageFactory {
    private MessageFactory() {
    }

    public static Message createResultMessage(int what, Object obj) {
        return createMessage(what, new Result(obj));
    }

    public static Message createErrorMessage(int what, String errorCode, String error) {
        return createMessage(what, new Result(errorCode, error));
    }

    public static Message createMessage(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }
}
