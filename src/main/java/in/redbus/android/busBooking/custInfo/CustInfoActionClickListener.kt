/*
 * Handles clicks for many unrelated screens through one View.OnClickListener, with actionId
 * choosing the branch. In each branch, target and argument are untyped values that are cast to the
 * types that branch expects, and position indexes a list or identifies a row. Passing the wrong
 * combination throws ClassCastException only when the view is clicked. Most branches forward the
 * click to a listener held by the target or argument. Some branches also send analytics events or
 * update views directly.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.SeatLayoutEvents
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.busBooking.searchv3.OperatorDealCellItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.OperatorDealsV4Adapter
import `in`.redbus.android.busBooking.searchv3.view.adapter.OperatorLoyaltyAdapter
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpBottomSheetFiltersAdapter
import `in`.redbus.android.busBooking.searchv3.view.viewholder.OperatorDealsRowHolder
import `in`.redbus.android.busBooking.searchv3.view.viewholder.PreviouslyViewedBusesAdapter
import `in`.redbus.android.busBooking.searchv3.view.viewholder.PvbSrpItemState
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.busBooking.seatlayout.limousine.LimousineHashmapData
import `in`.redbus.android.busDetailV2.ui.BusDetailBottomSheetV2
import `in`.redbus.android.customviews.LinearTagView
import `in`.redbus.android.customviews.TagView
import `in`.redbus.android.data.objects.Tag
import `in`.redbus.android.data.objects.scratchcard.ScratchCardData
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.login.CoPassengerActivity
import `in`.redbus.android.referral.refer.ReferralHistoryFragment
import `in`.redbus.android.referral.refer.adapter.ReferralBottomFilterAdapter
import `in`.redbus.android.scratchcard.ScratchCardRvAdapter
import `in`.redbus.android.scratchcard.ScratchCardViewHolder
import `in`.redbus.android.view.PricePloySelectionListener

/**
 * Click listener shared by several screens; [actionId] selects which handling runs.
 */
class CustInfoActionClickListener(
    val target: Any?,
    val position: Int,
    val argument: Any?,
    val actionId: Int
) : View.OnClickListener {

    /**
     * Takes argument before position and forwards to the primary constructor. Because the
     * parameter types differ in order, a call such as (t, 3, a, 1) resolves to the primary
     * constructor and (t, a, 3, 1) resolves to this one.
     */
    constructor(target: Any?, argument: Any?, position: Int, actionId: Int) :
            this(target, position, argument, actionId)

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // The callback may be null, in which case only the view removal happens.
                val callback = this.target as CustInfoFareBreakup.FarebreakupCallback?
                val fareBreakup = this.argument as CustInfoFareBreakup
                // The addon row to remove is read from the clicked view's tag. If the tag is
                // missing, the cast throws.
                val addonView = v.getTag() as View
                // The callback is told about the position before the row leaves the container.
                callback?.onAddOnDetailsRemoved(this.position)
                fareBreakup.binding.addonFareContainer.removeView(addonView)
            }
            1 -> {
                val holder = this.target as RecyclerView.ViewHolder
                val adapter = this.argument as OperatorDealsV4Adapter
                // x and y are the item's centre in its parent's coordinates, using integer
                // division. For example, left 100 and right 301 give x = 200.
                val x = (holder.itemView.left + holder.itemView.right) / 2
                val y = (holder.itemView.top + holder.itemView.bottom) / 2
                // The item at position must be an OperatorDealCellItem. When its dealsCard is
                // null, no callback is made.
                val dealsCard = (adapter.items[this.position] as OperatorDealCellItem).dealsCard
                dealsCard?.let {
                    adapter.listener.operatorLoyaltyV4CardClicked(x, y, it, this.position, true, "TOP")
                }
            }
            2 -> {
                val holder = this.target as OperatorDealsRowHolder
                val adapter = this.argument as OperatorLoyaltyAdapter
                val x = (holder.itemView.left + holder.itemView.right) / 2
                val y = (holder.itemView.top + holder.itemView.bottom) / 2
                adapter.listener.operatorLoyaltyClicked(
                    x,
                    y,
                    adapter.items[this.position] as FilterResponse.Filter,
                    this.position, true
                )
            }
            // onClick returns Unit, so this return just ends the handler with the listener's
            // result.
            3 -> return (this.target as SrpBottomSheetFiltersAdapter.RecyclerItemClickListener).onFiltersButtonClick(
                this.position,
                this.argument as SearchInterstitialAndOverlayResponse.InterstitialCard.Action
            )
            4 -> {
                val adapter = this.target as PreviouslyViewedBusesAdapter
                val model = this.argument as BaseViewBindingItemModel<*, *>
                // The item is taken from the model's PvbSrpItemState and passed with an empty
                // string and two false flags.
                adapter.recyclerItemClickListener.onRecyclerItemClick(
                    this.position, (model.state as PvbSrpItemState).item,
                    model, false, "", false
                )
                // The analytics event is sent after the click has been forwarded.
                RBAnalyticsEventDispatcher.getInstance().sendGenericEvent(
                    "Previously Viewed Buses",
                    "PVB tapped in Carousel",
                    "NA"
                )
            }
            5 -> {
                val screen = this.target as SeatSelectionScreen
                val eventData = this.argument as HashMap<Int, LimousineHashmapData>
                // The proceed-tap event is logged before the screen confirms the seats.
                SeatLayoutEvents.sendLimousineProceedTap(eventData)
                screen.confirmNoSlSeats(this.position, eventData)
            }
            6 -> {
                val bottomSheet = this.target as BusDetailBottomSheetV2
                val busData = this.argument as BusData
                // The sheet is dismissed before the seat-select listener, which may be null, is
                // notified.
                bottomSheet.dismiss()
                bottomSheet.seatSelectListener?.onSelectSeatClicked(busData, this.position)
                RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.sendSelectSeatClicked()
            }
            7 -> {
                // Cases 7 and 8 are identical apart from the tag view class being cast.
                val tagView = this.target as LinearTagView
                val tag = this.argument as Tag
                tagView.mDeleteListener.onTagDeleted(tagView, tag, this.position)
            }

            8 -> {
                val tagView = this.target as TagView
                val tag = this.argument as Tag
                tagView.mDeleteListener.onTagDeleted(tagView, tag, this.position)
            }

            9 -> {
                val position = this.position
                val activity = this.target as CoPassengerActivity
                val listAdapter = this.argument as CoPassengerActivity.CoPassengerListAdapter
                RBAnalyticsEventDispatcher.getInstance().coPassengerEvents.sendDeleteCoPassengerEvent()
                // Hides the soft keyboard, but only when the activity has a focused view.
                activity.currentFocus?.let { currentFocus ->
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
                // A co-passenger with a nonzero id is deleted through the presenter while a
                // progress bar is shown. An id of 0 is removed only from the local list. The !!
                // throws if response is null.
                if (activity.response!!.get(position).id != 0) {
                    activity.showProgressBar()
                    activity.presenter.deleteCoPassenger(intArrayOf(activity.response!!.get(position).id))
                } else {
                    activity.response!!.removeAt(position)
                    // The removed slot is announced first, and then the whole list is refreshed.
                    listAdapter.notifyItemRemoved(position)
                    listAdapter.notifyDataSetChanged()
                }
                // This check runs after either branch. The server branch does not change the list
                // here, so at this point only a local removal can empty it.
                if (activity.response!!.size == 0) {
                    activity.binding.coPassengerList!!.visibility = View.GONE
                    activity.binding.noCoPassengerTv!!.visibility = View.VISIBLE
                }
            }


            10 -> {
                val FilterSelector = this.target as ReferralHistoryFragment.Filter
                val adapter = this.argument as ReferralBottomFilterAdapter
                // Toggles the filter's selection, sends the adapter's full filter list to the
                // listener, and then redraws only this row.
                FilterSelector.isSelected = !FilterSelector.isSelected
                adapter.filterClickListener.onFilterClicked(adapter.filters)
                adapter.notifyItemChanged(this.position)
            }
            11 -> {
                val adapter = this.target as ScratchCardRvAdapter
                val scratchCardViewHolder = this.argument as ScratchCardViewHolder
                // The first argument is the holder's current adapterPosition, while the card is
                // looked up by the stored position. These two values can differ if the list
                // changed after the row was bound.
                adapter.listener.onScratchCardClicked(
                    scratchCardViewHolder.adapterPosition,
                    adapter.scratchCardList.get(this.position) as ScratchCardData,
                    scratchCardViewHolder.maskImageView,
                    (adapter.scratchCardList.get(
                        this.position
                    ) as ScratchCardData).scratchState
                )
            }
            else -> {
                // Reached for any other actionId. The argument must be a Pair whose first value is
                // a Number, converted to Double, and its second value is ignored.
                return (this.target as PricePloySelectionListener).onSeatPricePloySelected(
                    ((this.argument as Pair<*, *>).first as Number).toDouble(),
                    this.position
                )
            }
        }
    }
}
