/*
 * Shows the header rows above the search results through ListAdapter diffing. Callers hand in a
 * map of header item states, and the values are sorted by type before they are submitted. The type
 * of each state also picks which item-model holder is inflated for it. When a row is bound, its
 * holder gets the state and one shared dispatch lambda, and then its bind() is called. Actions the
 * holders send back are routed either to the RTO click listener or to the header click listener.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.srp.searchV3.view.Item
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.searchv3.model.SearchAction
import `in`.redbus.android.busBooking.searchv3.model.SrpHeaderItemState
import `in`.redbus.android.busBooking.searchv3.view.RTOClickListener
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.BusCountItemModel
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.FilterTagItemModel
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.GFTBannerItemModel
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.NudgeViewItemModel
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.PlaceHolderItemModel
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.SafetyReviewItemModel
import `in`.redbus.android.busBooking.searchv3.view.itemmodel.SeatAssuranceItemModel
import `in`.redbus.android.common.uicomponents.ItemStateDiffCallback

@StabilityInferred(parameters = 0)
class SrpHeaderAdapter(
    private val srpHeaderAdapterClickListener: SrpHeaderAdapterClickListener,
    private val rtoClickListener: RTOClickListener
) :
    ListAdapter<SrpHeaderItemState, BaseItemModel<SrpHeaderItemState>>(
        ItemStateDiffCallback<SrpHeaderItemState>()
    ) {
    /**
     * One lambda is created per adapter and given to every holder, so all holder actions go
     * through handleAction.
     */
    private val dispatchAction: (Action) -> Unit = { action ->
        handleAction(action)
    }

    override fun onBindViewHolder(holder: BaseItemModel<SrpHeaderItemState>, position: Int) {
        with(getItem(position)) {
            (holder as BaseItemModel<ViewState>).state = this
            holder.dispatchAction = dispatchAction
            holder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemModel<SrpHeaderItemState> {
        // viewType comes from getItemViewType and is matched against Item.ItemType ordinals. Any
        // other value throws NotImplementedError when the holder is created.
        val srpCardholder = when (viewType) {
            Item.ItemType.PLACE_HOLDER.ordinal -> {
                PlaceHolderItemModel.create(parent)
            }

            Item.ItemType.SEAT_ASSURANCE.ordinal -> {
                SeatAssuranceItemModel.create(parent)
            }

            Item.ItemType.SAFETY_REVIEW.ordinal -> {
                SafetyReviewItemModel.create(parent)
            }

            Item.ItemType.NUDGE.ordinal -> {
                NudgeViewItemModel.create(parent)
            }

            Item.ItemType.GFT_BANNER.ordinal -> {
                GFTBannerItemModel.create(parent)
            }

            Item.ItemType.FILTER_TAG.ordinal -> {
                FilterTagItemModel.create(parent)
            }

            Item.ItemType.BUS_COUNT.ordinal -> {
                BusCountItemModel.create(parent)
            }

            else -> throw NotImplementedError()
        }
        return srpCardholder as BaseItemModel<SrpHeaderItemState>
    }

    /**
     * Only these two action types do anything here. Every other action is ignored without an
     * error.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is SearchAction.FilterTagItemClickAction -> rtoClickListener.rtoOperatorClicked(action.operatorId)
            is SearchAction.OpenTicketDetailScreenAction -> {
                srpHeaderAdapterClickListener.launchOpenTktDetailScreen()
            }
        }
    }

    /**
     * The id comes from the item's hashCode, so two states with equal hash codes get the same id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    /**
     * The same type value acts as the view type and as the sort key in setHeaderStateItems.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    fun setHeaderStateItems(items: Map<Int, SrpHeaderItemState>?) {
        // The map keys are dropped, and order comes only from type. For example, types 5, 2 and 3
        // are submitted as 2, 3, 5. sortedBy is stable, so items with the same type keep the map's
        // iteration order. A null map submits null, which clears the list.
        val sortedList: List<SrpHeaderItemState>? = items?.values?.sortedBy { it.type }
        submitList(sortedList)
    }

    override fun submitList(list: List<SrpHeaderItemState>?) {
        super.submitList(list)
        list?.size?.let {

        }
    }

    interface SrpHeaderAdapterClickListener {
        fun launchOpenTktCustomerInfoScreen()
        fun launchOpenTktDetailScreen()
    }
}
