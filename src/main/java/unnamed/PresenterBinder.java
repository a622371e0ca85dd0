package unnamed;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

/**
 * An adapter that passes the page's presenter on to its rows.
 */
public interface PresenterBinder {
    void setPresenter(BasePresenter presenter);
}
