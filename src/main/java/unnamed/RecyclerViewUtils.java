package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * RecyclerView setup shared by the lists: rows that change are rebound in place, without the fade.
 */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    public static void setup(RecyclerView recyclerView) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
