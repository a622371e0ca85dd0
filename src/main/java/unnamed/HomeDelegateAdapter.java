/*
 * Base row adapter for one room page. The subclass supplies the ItemDelegates, and each is
 * registered with delegatesManager in list order. setData converts HomeItemUIBean items into
 * IHomeUIItem rows through HomeItemConverter before storing them, setPresenter hands the presenter
 * to every delegate, and clear releases the delegates and empties the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.group.view.base.adapter.IHomeAdapter;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.IHomeUIItem;

import java.util.List;

public abstract class HomeDelegateAdapter extends DelegateAdapter<List<IHomeUIItem>> implements IHomeAdapter<HomeItemUIBean> {

    private List<ItemDelegate> delegates;

    public HomeDelegateAdapter(Context context) {
        // createDelegates runs inside this constructor, before subclass field initializers, so
        // overrides must not use their own instance fields.
        delegates = createDelegates(context, LayoutInflater.from(context));

        for (ItemDelegate delegate : delegates) {
            delegatesManager.addDelegate(delegate);
        }
    }

    abstract List<ItemDelegate> createDelegates(Context context, LayoutInflater inflater);

    @Override
    public void setData(List<HomeItemUIBean> items) {
        setItems(HomeItemConverter.convert(items));
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        HomePresenter homePresenter = (HomePresenter) presenter;

        for (ItemDelegate delegate : delegates) {
            delegate.setPresenter(homePresenter);
        }
    }

    @Override
    public void clear() {
        for (ItemDelegate delegate : delegates) {
            delegate.clear();
        }
        delegates.clear();
    }
}
