package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the home lists: a card per item in the few (list) and the multi (grid) style.
 */
public final class DelegateFactory {
    private DelegateFactory() {
    }

    public static List<ItemDelegate> createFewDelegates(Context context, LayoutInflater inflater) {
        List<ItemDelegate> delegates = new ArrayList<>();
        delegates.add(new DeviceItemDelegate(inflater, context));
        return delegates;
    }

    public static List<ItemDelegate> createMultiDelegates(Context context, LayoutInflater inflater) {
        List<ItemDelegate> delegates = new ArrayList<>();
        delegates.add(new BaseRoomDevAdapter(inflater, context));
        return delegates;
    }
}
