/*
 * Pages device lists, one page per room. Each page is a RecyclerView whose adapter is cached in
 * adapters under the room id and filled with filterItems(items, roomId). instantiateItem reuses
 * the RecyclerView recorded in a PageInfo for that position or inflates a new one. obtainAdapter
 * and bindAdapter then give it the room's adapter and a layout manager that matches the adapter
 * type. destroyItem forgets the page and drops its cached adapter. setData stores the items and
 * style: a style change empties the cache and rebinds every live page, while otherwise each cached
 * adapter just gets its room's filtered items.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tuya.smart.group.view.base.adapter.IHomeAdapter;
import com.tuya.smart.group.view.bean.IDevUIBean;
import com.tuya.smart.group.view.bean.RoomUIBean;
import com.tuya.smart.group.view.bean.Style;
import com.tuyasmart.stencil.adapter.CatchLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class HomePagerAdapter<T extends IDevUIBean> extends BasePagerAdapter {

    protected Context context;

    private final WeakReference<Activity> activityRef;

    private final LayoutInflater inflater;

    /**
     * Initial display style; updateStyle empties the adapter cache whenever this changes, since
     * subclasses build adapters according to it.
     */
    protected Style style = Style.TYPE_FEW;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Holds one entry per page currently instantiated, with its position, room id and
     * RecyclerView; destroyItem removes entries.
     */
    private List<PageInfo> pageInfos;

    //keyAt = room id, valueAt = RecyclerView.Adapter
    protected LongSparseArray<RecyclerView.Adapter> adapters;

    private List<RoomUIBean> rooms;

    /**
     * Full unfiltered item list from the last setData; each page sees only the subset that
     * filterItems returns for its room.
     */
    private List<T> items;

    // dp_10
    int horizontalPadding = AppContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
    // dp_6
    int verticalPadding = AppContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6);

    // dp_7
    int itemSpacing = AppContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_7);
    // dp_6
    int itemPadding = AppContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6);

    /**
     * Field initializers run in declaration order, so itemPadding and itemSpacing are already
     * resolved here. This one decoration instance is shared by every grid page and is removed
     * before each add, so it is never applied twice.
     */
    private SpaceItemDecoration spacingDecoration = new SpaceItemDecoration(itemPadding, itemSpacing);

    public HomePagerAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        context = activityRef.get();
        this.inflater = LayoutInflater.from(activityRef.get());

        pageInfos = new ArrayList<>();
        adapters = new LongSparseArray<>();
        rooms = new ArrayList<>();
        items = new ArrayList<>();
    }

    /**
     * Forces every cached adapter to redraw; pages that were destroyed already lost their adapters
     * in destroyItem.
     */
    public void refreshAdapters() {
        for (int i = 0; i < adapters.size(); i++) {
            RecyclerView.Adapter adapter = adapters.valueAt(i);
            adapter.notifyDataSetChanged();
        }
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        // On every live page the old listener is replaced by the new one; pages instantiated later
        // receive it in instantiateItem.
        RecyclerView.OnScrollListener oldListener = this.scrollListener;
        this.scrollListener = scrollListener;
        for (PageInfo pageInfo : pageInfos) {
            if (pageInfo.getRecyclerView() != null) {
                pageInfo.getRecyclerView().removeOnScrollListener(oldListener);
                pageInfo.getRecyclerView().addOnScrollListener(scrollListener);
            }
        }

    }

    private RecyclerView getRecyclerView(int position) {
        PageInfo pageInfo = findPageInfo(position);
        return pageInfo == null ? null : pageInfo.getRecyclerView();
    }

    /**
     * Scans the live pages linearly and returns the last entry with that position, or null when
     * that page is not instantiated.
     */
    private PageInfo findPageInfo(int position) {
        PageInfo searchPageInfo = null;
        for (PageInfo pageInfo : pageInfos) {
            if (pageInfo.getPosition() == position) {
                searchPageInfo = pageInfo;
            }
        }
        return searchPageInfo;
    }

    public boolean isScrolledToTop(int position) {
        RecyclerView recyclerView = getRecyclerView(position);
        // A page that is not instantiated counts as not at the top.
        if (recyclerView == null) {
            return false;
        } else {
            // An offset of 0 or less means the list shows its first pixel.
            return recyclerView.computeVerticalScrollOffset() <= 0;
        }
    }

    /**
     * Leaves pageInfos and style as they are: live pages keep their RecyclerViews, and the next
     * obtainAdapter for each room builds a new adapter.
     */
    public void clearData() {
        adapters.clear();
        rooms.clear();
        items.clear();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    /**
     * Every cached adapter must implement IHomeAdapter, or the cast throws. Afterwards the weak
     * activity reference is cleared, so activityRef.get() returns null.
     */
    public void release() {
        if (adapters.size() != 0) {
            for (int i = 0; i < adapters.size(); i++) {
                IHomeAdapter adapter = (IHomeAdapter) adapters.valueAt(i);
                adapter.clear();
            }
        }
        pageInfos.clear();
        adapters.clear();
        items.clear();
        activityRef.clear();
    }

    /**
     * Returns true only on a real change; clearing the cache then makes obtainAdapter create
     * adapters of the new style for every room.
     */
    private boolean updateStyle(Style newStyle) {
        if (style != newStyle) {
            style = newStyle;
            adapters.clear();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the rooms when they differ from the current ones.
     *
     * @return whether the rooms changed
     */
    public boolean updateRooms(List<RoomUIBean> newRooms) {
        boolean changed = true;
        // Rooms are compared by index with equals, so the same rooms in another order, such as [B,
        // A] against [A, B], count as changed and replace the list, and any size difference also
        // counts as changed. This method does not notify the pager itself.
        if (rooms.size() == newRooms.size()) {
            changed = false;
            for (int i = 0; i < rooms.size(); i++) {
                if (!newRooms.get(i).equals(rooms.get(i))) {
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            rooms.clear();
            rooms.addAll(newRooms);
        }
        return changed;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must be below rooms.size(); the room at that position selects the adapter from
        // the cache or has one created.
        long id = rooms.get(position).getId();

        RecyclerView.Adapter adapter = obtainAdapter(items, id);
        PageInfo pageInfo = findPageInfo(position);
        RecyclerView recyclerView = null;
        if (pageInfo != null) {
            recyclerView = pageInfo.getRecyclerView();

            // PageInfo entries are keyed by position, so when a different room now sits at this
            // position the entry takes the new room id, which setData's rebind then uses.
            if (pageInfo.getId() != id) {
                pageInfo.setId(id);
            }
        }
        if (recyclerView == null) {
            // Inflated without a parent; it is attached to the container further down.
            recyclerView = (RecyclerView) inflater.inflate(R.layout.layout_family_home_dev_list, null);
            recyclerView.setContentDescription(context.getString(R.string.auto_test_homepage_devicelist));
            if (scrollListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
            recyclerView.setHasFixedSize(false);
            // 禁止 RecyclerView 的动画效果
            if (recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            // The room id tag lets destroyItem drop this room's cached adapter.
            recyclerView.setTag(id);
            pageInfos.add(new PageInfo(position, id, recyclerView));
        }

        bindAdapter(recyclerView, adapter);
        // A reused RecyclerView may still be attached, so it is only added when it has no parent.
        if (recyclerView.getParent() == null) {
            container.addView(recyclerView);
        }

        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PageInfo pageInfo = findPageInfo(position);
        if (pageInfo != null) {
            // Removing the entry means a later instantiateItem at this position inflates a new
            // RecyclerView.
            pageInfos.remove(pageInfo);
        }
        RecyclerView recyclerView = pageInfo == null ? null : pageInfo.getRecyclerView();
        if (recyclerView != null) {
            container.removeView(recyclerView);

            // Drop the cached adapter of this room
            if (recyclerView.getTag() != null && recyclerView.getTag() instanceof Long) {
                // Revisiting this room later builds a new adapter through obtainAdapter.
                adapters.remove((Long) recyclerView.getTag());
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the RecyclerView itself, so reference identity is the match.
        return object == view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rooms.get(position).getName();
    }

    public String getPageKey(int position) {
        // With no rooms the key is "-1"; otherwise it is the id of the room at that position, as
        // text.
        if (rooms == null || rooms.size() == 0) {
            return "-1";
        } else {
            return String.valueOf(rooms.get(position).getId());
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: every page is treated as changed and recreated
        return POSITION_NONE;
    }

    /**
     * 设置新的数据
     *
     * @param items 新的数据
     * @param style 设备展示样式
     */
    public void setData(List<T> items, Style style) {
        // The list is copied into this adapter's own list (its elements are not), so later changes
        // to the caller's list do not show here.
        this.items.clear();
        this.items.addAll(items);

        // On a style change the cache is already empty, so obtainAdapter builds a new adapter for
        // each live page and bindAdapter swaps its layout manager. Otherwise each cached room
        // adapter just gets its filtered items, and layouts stay as they are.
        if (updateStyle(style)) {
            for (PageInfo pageInfo : pageInfos) {
                bindAdapter(pageInfo.recyclerView, obtainAdapter(this.items, pageInfo.id));
            }
        } else {
            for (int index = 0; index < adapters.size(); index++) {
                long roomId = adapters.keyAt(index);
                List<T> iItems = filterItems(items, roomId);
                IHomeAdapter iAdapter = (IHomeAdapter) adapters.valueAt(index);
                iAdapter.setData(iItems);
            }
        }
    }

    private RecyclerView.Adapter obtainAdapter(List<T> items, long roomId) {
        updateStyle(style);
        // Adapters are reused per room id; createAdapter receives the total item count, not the
        // filtered one.
        RecyclerView.Adapter adapter = adapters.get(roomId);

        if (adapter == null) {
            adapter = createAdapter(items.size(), roomId);
            adapters.put(roomId, adapter);
        }
        // Every call, even for a cached adapter, replaces its data with this room's filtered
        // items.
        if (adapter instanceof IHomeAdapter) {
            ((IHomeAdapter) adapter).setData(filterItems(items, roomId));
        }
        return adapter;
    }

    private void bindAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Grid adapters get a two-column GridLayoutManager with their span lookup, the shared
        // spacing decoration and horizontalPadding on both sides. Other adapters get a linear
        // manager, no decoration and verticalPadding on both sides. A new layout manager is made
        // on every call.
        if (adapter instanceof MultiHomeDelegateAdapter) {
            recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            gridLayoutManager.setSpanSizeLookup(((MultiHomeDelegateAdapter) adapter).getSpanSizeLookup());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.removeItemDecoration(spacingDecoration);
            recyclerView.addItemDecoration(spacingDecoration);
        } else {
            recyclerView.setPadding(verticalPadding, 0, verticalPadding, 0);
            CatchLinearLayoutManager linearLayoutManager = new CatchLinearLayoutManager(activityRef.get());
            recyclerView.removeItemDecoration(spacingDecoration);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public abstract RecyclerView.Adapter createAdapter(int itemCount, long roomId);

    public abstract List<T> filterItems(List<T> items, long roomId);

    /**
     * Links an instantiated page position to its room id and RecyclerView; the id changes when
     * another room moves to that position.
     */
    class PageInfo {
        int position;
        long id;
        RecyclerView recyclerView;

        public int getPosition() {
            return position;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public PageInfo(int position, long id, RecyclerView recyclerView) {
            this.position = position;
            this.id = id;
            this.recyclerView = recyclerView;
        }
    }
}
