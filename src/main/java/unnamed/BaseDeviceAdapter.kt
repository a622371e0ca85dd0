/*
 * Base RecyclerView adapter that holds a context and an optional item list, and reports the item
 * count from that list so subclasses only bind rows.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.group.device.management.widget.OnItemChangeListener

abstract class BaseDeviceAdapter<T : RecyclerView.ViewHolder, V>(
    context: Context,
    items: List<V>?
) : RecyclerView.Adapter<T>(),
    OnItemChangeListener {
    protected val context: Context
    protected val items: List<V>?

    init {
        this.context = context
        this.items = items
    }

    /**
     * A null list counts as empty, so no rows are shown.
     */
    override fun getItemCount(): Int {
        return items?.size
            ?: 0
    }

    override fun onBindViewHolder(holder: T, position: Int) {

    }
}
