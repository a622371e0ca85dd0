package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {
    protected String getPageName() {
        return getClass().getSimpleName();
    }
}
