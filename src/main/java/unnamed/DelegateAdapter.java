/*
 * Routes a RecyclerView's rows to the ItemDelegates added to delegatesManager. getItemViewType
 * asks the delegates in the order they were added and returns the index of the first that accepts
 * the position. onCreateViewHolder and onBindViewHolder use that index to reach the same delegate
 * again, so the delegate list must be complete before rows are shown and must not be reordered
 * later.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one item collection whose rows are made by ItemDelegates: each
 * position goes to the first delegate that takes it, and that delegate's index is the view type.
 */
public abstract class DelegateAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PresenterBinder {
    protected final DelegatesManager delegatesManager = new DelegatesManager();
    protected T items;

    public void setItems(T items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With delegates A and B, a position only B accepts gives type 1, and a position both
        // accept gives 0, because the first match wins.
        for (int i = 0; i < delegatesManager.delegates.size(); i++) {
            if (delegatesManager.delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        // A position no delegate accepts fails here, so no view type is ever returned without a
        // delegate behind it.
        throw new IllegalStateException("no delegate for position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The payload-free bind passes an empty list, so delegates always get a non-null payloads
        // list, and an empty one means a full bind.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The holder's own view type picks the delegate, which is the same index that created the
        // holder.
        delegatesManager.delegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder, payloads);
    }

    public static class DelegatesManager {
        final List<ItemDelegate> delegates = new ArrayList<>();

        public void addDelegate(ItemDelegate delegate) {
            delegates.add(delegate);
        }
    }
}
