// The views of layout homepage_device_management_fragment, as the old Kotlin Android Extensions
// plugin made them for fragments (each access looks the view up).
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
