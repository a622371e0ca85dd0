package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int column;

    public ItemSpacingDecoration(int column) {
        this.column = column;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returns NO_POSITION (-1) for a view being removed. In Java -1 % 2 is -1, so that view
        // also gets the left gap.
        int position = parent.getChildAdapterPosition(view);
        // odd positions get a left gap, every item gets a top gap
        if (position % 2 != 0) {
            // Offsets are raw pixels and are not scaled by density.
            outRect.left = 16;
        }
        outRect.top = 40;
    }
}
