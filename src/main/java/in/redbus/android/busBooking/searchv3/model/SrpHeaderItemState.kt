package `in`.redbus.android.busBooking.searchv3.model

import com.lorralin.core.entities.srp.searchV3.view.Item
import com.lorralin.core.utils.flywheelUtils.ItemState

/**
 * The rows above the search results. type is the row's Item.ItemType ordinal, which also orders
 * the rows; id is the type's name, so there is at most one row of each kind.
 */
sealed class SrpHeaderItemState(itemType: Item.ItemType) : ItemState {

    override val id: Any = itemType.name
    override val type: Int = itemType.ordinal

    object PlaceHolderItemState : SrpHeaderItemState(Item.ItemType.PLACE_HOLDER)

    object SeatAssuranceItemState : SrpHeaderItemState(Item.ItemType.SEAT_ASSURANCE)

    data class SafetyReviewItemState(val message: String?) : SrpHeaderItemState(Item.ItemType.SAFETY_REVIEW)

    data class NudgeItemState(val title: String?, val imgUrl: String?) : SrpHeaderItemState(Item.ItemType.NUDGE)

    data class GFTBannerItemState(val gtfMessage: String?) : SrpHeaderItemState(Item.ItemType.GFT_BANNER)

    data class FilterTagItemState(val operatorName: String?, val operatorId: Int) : SrpHeaderItemState(Item.ItemType.FILTER_TAG)

    data class BusCountItemState(val count: Int) : SrpHeaderItemState(Item.ItemType.BUS_COUNT)
}
