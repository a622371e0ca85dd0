package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Child views of a list row, looked up once and kept in the row's tag.
 */
public final class ViewHolderUtils {
    private ViewHolderUtils() {
    }

    @SuppressWarnings("unchecked")
    public static View get(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<>();
            row.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = row.findViewById(id);
            views.put(id, child);
        }
        return child;
    }
}
