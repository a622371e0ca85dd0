package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

/**
 * The integrations page's model; the list itself comes from ThirdIntegrationBusiness.
 */
public class ThirdIntegrationModel extends BaseModel {

    public ThirdIntegrationModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
    }
}
