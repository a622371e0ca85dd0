/*
 * A RecyclerView whose items can be dragged to new places and swiped with an ItemTouchHelper built
 * in the constructor. The adapter must be set through setItemChangeListener, which attaches the
 * helper and installs the listener as the adapter. onMove then reorders that adapter's item list
 * in place and sets holdMode. Drag and swipe are switched on with the two chained setters, and
 * startDrag begins a drag for a given holder.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.group.device.management.widget.HoldTouchHelper;
import com.tuya.smart.group.device.management.widget.OnItemChangeListener;

import java.util.Collections;

public class HoldRecyclerView extends RecyclerView {

    private OnItemChangeListener itemChangeListener;

    private boolean dragEnabled;

    private boolean swipeEnabled;

    private boolean holdMode;

    ItemTouchHelper itemTouchHelper;

    public boolean isHoldMode() {
        return holdMode;
    }

    /**
     * The touch helper reads the flag.
     */
    public HoldRecyclerView setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        return this;
    }

    public HoldRecyclerView setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }

    public HoldRecyclerView setItemChangeListener(OnItemChangeListener itemChangeListener) {
        // The listener doubles as the adapter, so anything that is not a RecyclerView.Adapter is
        // rejected. onMove further casts the adapter to BaseDeviceAdapter to reach its items.
        if (!(itemChangeListener instanceof RecyclerView.Adapter)){
            throw new IllegalArgumentException();
        }
        this.itemChangeListener = itemChangeListener;
        // The helper is attached here only, so drag and swipe work only after this method has run.
        itemTouchHelper.attachToRecyclerView(this);
        super.setAdapter((RecyclerView.Adapter) this.itemChangeListener);
        return this;
    }

    public HoldRecyclerView setOnItemTouchEvent(HoldTouchHelper.OnItemTouchEvent event) {
        HoldTouchHelper.attach(this, event);
        return this;
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * The helper moves a dragged item in the adapter's list and puts the view in hold mode; drags
     * start from startDrag (the item long press), swipes only while enabled.
     */
    public HoldRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                // Flags are read on each gesture, so a setter change applies from the next touch.
                // With drag on and swipe off, an item moves up, down, left or right and cannot be
                // swiped.
                return makeMovementFlags(dragEnabled ? dragFlags : 0, swipeEnabled ? swipeFlags : 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // With the helper's own long-press start turned off, a drag begins only when
                // startDrag is called.
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // the dragged item moves to the target's place and the ones between shift, as on screen
                Collections.rotate(((BaseDeviceAdapter<?, ?>) getAdapter()).getItems()
                        .subList(Math.min(from, to), Math.max(from, to) + 1), from < to ? -1 : 1);
                getAdapter().notifyItemMoved(from, to);
                holdMode = true;
                return true;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                // the card comes back: items leave the list through the remove button only
                clearView(HoldRecyclerView.this, viewHolder);
            }
        });
    }

    /**
     * Delegates with null attributes, so the same touch helper is built.
     */
    protected HoldRecyclerView(Context context) {
        this(context, null);
    }

}
