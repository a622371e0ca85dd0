/*
 * Shows the user's own devices in a reorderable list or two-column grid, where tapping selects
 * them for removal and long-pressing starts a drag. The presenter supplies data through
 * showDeviceList, and updateDeviceList refills the one shared deviceList that the adapter was
 * given. Selection state lives on each bean's tag and is toggled through the presenter. The
 * activity must be attached before onActivityCreated, because the presenter is built from it
 * there. Back-press in hold mode asks whether to save: saving waits for onUpdateSuccess before the
 * activity finishes, while onUpdateFailure only hides the loading indicator.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.tuya.android.tracker.core.ViewTrackerAgent
import com.tuya.smart.group.api.AbsHomepageService
import com.tuya.smart.group.device.management.view.DeviceManagementActivity
import com.tuya.smart.group.device.management.view.IDeviceManagementActivity
import com.tuya.smart.group.device.management.view.IDeviceManagementFragment
import com.tuya.smart.group.device.management.widget.HoldTouchHelper
import com.tuya.smart.group.view.bean.HomeItemUIBean
import com.tuya.smart.group.view.bean.Style
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuyasmart.stencil.adapter.CatchLinearLayoutManager
import kotlinx.android.synthetic.main.homepage_device_management_fragment.*

class DeviceManagementFragment : BaseFragment(),
    IDeviceManagementFragment {

    private lateinit var activity: DeviceManagementActivity
    private lateinit var deviceManagementPresenter: DeviceManagementPresenter
    private lateinit var shake: Animation

    // Id of a bean to preselect when the list first arrives; because it is lateinit,
    // setSelectedUiBeanId has to run before the presenter delivers a list.
    private lateinit var selectedUiBeanId: String
    // The adapters are built with this exact instance, so it is cleared and refilled in place and
    // never reassigned; otherwise the adapter would keep showing the old list.
    private var deviceList = arrayListOf<HomeItemUIBean>()
    // Sorts by clientSortId in descending order: ids 3, 7, 5 become 7, 5, 3.
    private val comparator = Comparator<HomeItemUIBean> { lhs, rhs ->
        if (rhs.clientSortId >
            lhs.clientSortId
        ) 1 else if (rhs.clientSortId == lhs.clientSortId) 0 else -1
    }

    fun getLayoutResId(): Int {
        return R.layout.homepage_device_management_fragment
    }

    override fun showDeviceList(list: List<HomeItemUIBean>) {
        updateDeviceList(list)
    }

    // Only resets the tags; the adapter is not notified here, so rows redraw on the next refresh.
    override fun clearSelection() {
        if (deviceList.size > 0) {
            for (bean in deviceList) {
                bean.tag=null
            }
        }
    }

    override fun refreshList() {
        try {
            rlDragRecyclerView.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    override fun getPageName(): String {
        return TAG
    }

    // The presenter is created before loadDevices and initRecyclerView, and the adapter may still
    // be unset when the first list arrives, which is why adapter access is null-safe.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        deviceManagementPresenter = DeviceManagementPresenter(
            activity,
            this
        )
        shake =
            AnimationUtils.loadAnimation(context, R.anim.homepage_device_management_anim_device_card_shake)
        deviceManagementPresenter.loadDevices()
        tvRemoveDevices.setOnClickListener {
            ViewTrackerAgent.onClick(it)
            deviceManagementPresenter.removeSelectedDevices()
        }
        initRecyclerView()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as DeviceManagementActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }


    // Skips the whole update once the fragment is detached, because the views and the activity
    // used below may no longer be valid.
    private fun updateDeviceList(list: List<HomeItemUIBean>?) {
        if (isDetached) {
            return
        }
        deviceList.clear()
        if (list != null) {
            for (bean in list) {
                // Shared devices are never listed, so they cannot be selected, reordered or
                // removed here.
                if (bean.isShared) {
                    continue
                }
                // The bean whose id matches the pending id is marked selected and registered with
                // the presenter, so it shows as selected after the load.
                if (TextUtils.equals(bean.id, selectedUiBeanId)) {
                    bean.tag=true
                    deviceManagementPresenter.selectItem(bean)
                }
                deviceList.add(bean)
            }
            // The pending id is cleared after the first non-null list, so later reloads do not
            // select that device again.
            selectedUiBeanId=""
        }
        if (deviceList.size > 1) {
            deviceList.sortWith(comparator)
        }

        rlDragRecyclerView.adapter?.notifyDataSetChanged()
        // With no devices, editing is turned off and the remove button is hidden; any non-empty
        // list turns both back on.
        if (deviceList.size <= 0) {
            showEmptyView()
            activity.setEditEnabled(false)
            tvRemoveDevices.visibility = View.GONE
        } else {
            hideEmptyView()
            activity.setEditEnabled(true)
            tvRemoveDevices.visibility = View.VISIBLE
        }
    }

    private fun initRecyclerView() {
        rlDragRecyclerView.setHasFixedSize(false)
        (rlDragRecyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )
        rlDragRecyclerView
            .setDragEnabled(true)
            .setSwipeEnabled(true)
            .setOnItemTouchEvent(object :
                HoldTouchHelper.OnItemTouchEvent {
                override fun onItemLongPress(
                    view: RecyclerView?,
                    vh: RecyclerView.ViewHolder?,
                    position: Int
                ) {
                    (view as HoldRecyclerView).startDrag(vh)
                }

                override fun onItemClick(
                    view: RecyclerView?,
                    vh: RecyclerView.ViewHolder?,
                    position: Int
                ) {
                    try {
                        // Guards against a tap position from a stale layout that is past the end
                        // of the current list.
                        if (position >= deviceList.size) {
                            return
                        }
                        val item = deviceList[position]
                        // The row is redrawn only when the presenter reports that the selection
                        // actually changed.
                        if (deviceManagementPresenter.toggleSelection(item)) {
                            rlDragRecyclerView.adapter?.notifyItemChanged(position)
                        }
                        println(
                            "onItemClick--position:$position"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        //布局切换
        if (deviceManagementPresenter.getStyle() ===
            Style.TYPE_FEW
        ) {
            rlDragRecyclerView
                .setLayoutManager(
                    CatchLinearLayoutManager(
                        activity
                    )
                )
            rlDragRecyclerView
                .setItemChangeListener(
                    LinearDeviceAdapter(
                        activity,
                        deviceList
                    )
                )
        } else {
            val horizontalSpace = AppContextHolder.getAppContext().resources
                .getDimensionPixelOffset(R.dimen.dp_7)
            val verticalSpace = AppContextHolder.getAppContext().resources
                .getDimensionPixelOffset(R.dimen.dp_6)
            rlDragRecyclerView
                .setLayoutManager(GridLayoutManager(activity, 2))
            rlDragRecyclerView
                .addItemDecoration(
                    SpaceItemDecoration(
                        horizontalSpace,
                        verticalSpace
                    )
                )
            rlDragRecyclerView
                .setItemChangeListener(GridDeviceAdapter(
                    activity,
                    deviceList
                )
                )
            // Captured once after the grid manager is set, so the scroll listener always shakes
            // items of this grid manager.
            var layoutManager = rlDragRecyclerView.layoutManager
            rlDragRecyclerView
                .addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int
                        ) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // When scrolling stops, the cells that are now on screen get the shake
                            // animation, so newly revealed cards shake too.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                shakeVisibleItems(
                                    layoutManager
                                )
                            }
                        }
                    })
        }
    }

    // Only grid layouts shake; for any other manager this does nothing. It walks every position
    // from the first to the last visible one and skips those without a view.
    private fun shakeVisibleItems(manager: RecyclerView.LayoutManager?) {
        if (manager is GridLayoutManager) {
            val firstItemPosition = manager.findFirstVisibleItemPosition()
            val lastItemPosition = manager.findLastVisibleItemPosition()
            println(
                "firstItemPosition:$firstItemPosition  lastItemPosition:$lastItemPosition"
            )
            for (i in firstItemPosition..lastItemPosition) {
                val view = manager.findViewByPosition(i)
                view?.startAnimation(shake)
            }
        }
    }

    override fun showText(text: String) {
        activity.showText(text)
    }

    override fun setRemoveEnabled(enabled: Boolean) {
        try {
            tvRemoveDevices.isEnabled = enabled
        } catch (e: Exception) {
        }
    }

    // The presenter is torn down first, then every bean's selection tag is reset.
    override fun onDestroy() {
        super.onDestroy()
        deviceManagementPresenter.onDestroy()
        clearSelection()
    }

    // Ends a save: hides the loading indicator, tells the homepage service (when it is registered)
    // that the homepage changed, and closes the activity.
    override fun onUpdateSuccess() {
        ProgressUtil.hideLoading()
        val homepageService =
            MicroServiceManager.getInstance()
                .findService(
                    AbsHomepageService::class.java.name
                ) as AbsHomepageService?
        if (homepageService != null) {
            homepageService.onHomepageChanged()
        }
        activity.finishActivity()
    }

    // On failure the user stays on this screen with the unsaved order still shown.
    override fun onUpdateFailure(errorCode: String?, errorMsg: String?) {
        ProgressUtil.hideLoading()
    }

    override fun showEmptyView() {
        rlEmptyView.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        rlEmptyView.visibility = View.GONE
    }

    // Outside hold mode this goes straight back; in hold mode the user chooses between saving the
    // new order and leaving without saving.
    fun handleBackPressed() {
        if (rlDragRecyclerView.isHoldMode) {
            val dialogContent = getString(R.string.fm_whether_to_save_the_order_change)
            val positiveText = activity.resources.getString(R.string.save)
            val negativeText = activity.resources.getString(R.string.not_save)
            FamilyDialogUtils.showConfirmAndCancelDialog(
                activity, "", dialogContent, positiveText, negativeText,
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    // Saving does not leave the screen here; onUpdateSuccess closes the activity
                    // once the presenter reports success.
                    override fun onConfirmClick() {
                        ProgressUtil.showLoading(activity)
                        saveDeviceOrder()
                    }

                    override fun onCancelClick() {
                        activity.goBack()
                    }
                }
            )
        } else {
            activity.goBack()
        }
    }

    // Replaces the activity set in onAttach; the cast fails for any implementation other than
    // DeviceManagementActivity.
    fun setActivity(activity: IDeviceManagementActivity) {
        this.activity = activity as DeviceManagementActivity
    }

    // Sends deviceList to the presenter in its current order.
    fun saveDeviceOrder() {
        deviceManagementPresenter.saveOrder(deviceList)
    }

    fun setSelectedUiBeanId(uiBeanId: String) {
        this.selectedUiBeanId =uiBeanId
    }

    companion object {
        private var TAG = "DeviceManagementFragment"
    }
}
