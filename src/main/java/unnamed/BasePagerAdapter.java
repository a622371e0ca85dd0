package unnamed;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are known by a key.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract String getPageKey(int position);

    /**
     * What the page at this position shows: its key.
     */
    public String getPageItem(int position) {
        return getPageKey(position);
    }
}
