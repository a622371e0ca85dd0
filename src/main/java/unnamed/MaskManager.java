/*
 * createMask inflates the bean's layout without a parent, and Mask.show adds it at full size over
 * the activity's content view. A tap on the mask removes it from its current parent, then calls
 * the dismiss listener if there is one.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;

/**
 * Guide masks: a layout shown over the whole page until it is tapped.
 */
public final class MaskManager {
    private static final MaskManager INSTANCE = new MaskManager();

    public static MaskManager getInstance() {
        return INSTANCE;
    }

    public Mask createMask(Activity activity, MaskBean bean, DismissListener listener) {
        return new Mask(LayoutInflater.from(activity).inflate(bean.getLayoutId(), null), listener);
    }

    public static final class Mask {
        private final View view;

        /**
         * Clickable so that taps stop at the mask and do not reach the page below.
         */
        Mask(final View view, final DismissListener listener) {
            this.view = view;
            view.setClickable(true);
            view.setOnClickListener(v -> {
                ((ViewGroup) view.getParent()).removeView(view);
                if (listener != null) {
                    listener.a();
                }
            });
        }

        public void show(Activity activity) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
