/*
 * Sets the space around each RecyclerView item. Each item gets half of spacing on the left and
 * right, so two side-by-side items end up spacing apart, with topSpacing above and nothing below.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int topSpacing;

    public SpaceItemDecoration(int topSpacing, int spacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        // Both branches set the same value, so positions 0 and 1 get topSpacing like every other
        // item.
        if (itemPosition == 0  || itemPosition == 1) {
            outRect.top = topSpacing;
        } else {
            outRect.top = topSpacing;
        }
        outRect.bottom = 0;
    }
}
