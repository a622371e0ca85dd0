package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.group.device.management.widget.HoldTouchHelper;
import com.tuya.smart.group.device.management.widget.OnItemChangeListener;

/**
 * RecyclerView whose setters return this so they can be chained.
 */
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
     * The flag is only stored here.
     */
    public HoldRecyclerView setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        return this;
    }

    public HoldRecyclerView setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }

    /**
     * The listener must also be the adapter; anything else throws IllegalArgumentException. The
     * touch helper is attached before the adapter is set.
     */
    public HoldRecyclerView setItemChangeListener(OnItemChangeListener itemChangeListener) {
        if (!(itemChangeListener instanceof RecyclerView.Adapter)){
            throw new IllegalArgumentException();
        }
        this.itemChangeListener = itemChangeListener;
        itemTouchHelper.attachToRecyclerView(this);
        super.setAdapter((RecyclerView.Adapter) this.itemChangeListener);
        return this;
    }

    public HoldRecyclerView setOnItemTouchEvent(HoldTouchHelper.OnItemTouchEvent event) {
        HoldTouchHelper.attach(this, event);
        return this;
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.b(viewHolder);
    }

    /**
     * Passes a null Context to the superclass.
     */
    protected HoldRecyclerView() {
        super(null);
    }

}
