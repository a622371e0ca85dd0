// Stand-in for the views the Kotlin Android Extensions plugin generates from this layout, for fragments.
package kotlinx.android.synthetic.main.homepage_device_management_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.HoldRecyclerView
import unnamed.R

val Fragment.rlDragRecyclerView: HoldRecyclerView
    get() = requireView().findViewById(R.id.rlDragRecyclerView)

val Fragment.tvRemoveDevices: TextView
    get() = requireView().findViewById(R.id.tvRemoveDevices)

val Fragment.rlEmptyView: View
    get() = requireView().findViewById(R.id.rlEmptyView)
