/*
 * Turns the trip screen's list of VelreNiaItemState into cards. The type number each state carries
 * selects, in onCreateViewHolder, the item model that builds that card's holder. The dispatch
 * callback and a VelreNiaItemDiffCallback go to BaseItemModelListAdapter. Several type numbers are
 * also handled by TicketDetailAdapter: 1, 2, 19, 39 and 64 build the same models there. Type 25
 * builds a different model in each adapter. So a state's type has to be read against the adapter
 * it is submitted to.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.BaseItemModelListAdapter
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaItemDiffCallback
import `in`.redbus.android.busBooking.velrenia.ui.items.*
import `in`.redbus.android.busBooking.velrenia.ui.items.bpdp.VelreNiaTrackingItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail.VelreNiaGarveVoItemModel

/**
 * The cards of the trip screen: each item's type picks its view holder.
 */
class VelreNiaAdapter(
    dispatchAction: (Action) -> Unit,
) : BaseItemModelListAdapter<VelreNiaItemState>(dispatchAction, VelreNiaItemDiffCallback()) {

    /**
     * The carousels inside the cards share one pool of rows.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * This number comes back to onCreateViewHolder as viewType. Holders are reused only between
     * states of the same type, so every type a state can carry needs a branch below.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    /**
     * The cast gives every branch the declared return type and is unchecked at run time because of
     * type erasure. Any type without a branch, for example 0, throws NotImplementedError("viewType
     * = 0") while the holder is being created.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemModel<ViewState> = when (viewType) {
        // Type 1 (loading) is shared with the ticket detail screen, which renders it with the same
        // model.
        1 -> VelreNiaLoadingItemModel.create(parent)
        2 -> VelreNiaTicketPhoneInstructionItemModel.create(parent)
        3 -> VelreNiaHeaderActionItemModel.create(parent)
        4 -> VelreNiaAddToCalendarItemModel.create(parent)
        6 -> VelreNiaTrackingItemModel.create(parent)
        7 -> VelreNiaBoardingPointImagesItemModel.create(parent)
        8 -> VelreNiaGroupChatEntryItemModel.create(parent)
        9 -> VelreNiaReturnTripRedDealItemModel.create(parent)
        10 -> VelreNiaPrimoItemModel.create(parent)
        11 -> VelreNiaOnTimeGuaranteeItemModel.create(parent)
        12 -> VelreNiaWakeUpItemModel.create(parent)
        13 -> VelreNiaAmenitiesItemModel.create(parent)
        14 -> VelreNiaTravelTipsItemModel.create(parent)
        15 -> VelreNiaRestStopsItemModel.create(parent)
        16 -> VelreNiaInsuranceItemModel.create(parent)
        // Types 17 and 47 get the adapter's one recycledViewPool, so rows that scroll out of the
        // inner list of any such card can be reused by another card of either type.
        17 -> VelreNiaPostFunnelAddonsItemModel.create(parent, recycledViewPool)
        18 -> VelreNiaBeforeJourneyInfoItemModel.create(parent)
        19 -> VelreNiaModifiedCancelledItemModel.create(parent)
        20 -> VelreNiaSafetyPlusItemModel.create(parent)
        21 -> VelreNiaSocialDistanceItemModel.create(parent)
        22 -> VelreNiaMessageItemModel.create(parent)
        23 -> VelreNiaQrCodeRefInstructionsModel.create(parent)
        24 -> VelreNiaGenericOneItemModel.create(parent)
        // On the ticket detail screen, 25 builds VelreNiaFerryTicketDetailItemModel instead of
        // this header.
        25 -> VelreNiaFerryTopHeaderItemModel.create(parent)
        26 -> VelreNiaFerryOnwardBpDetailsItemModel.create(parent)
        27 -> VelreNiaFerryReturnBpDetailsItemModel.create(parent)
        28 -> VelreNiaRescheduleItemModel.create(parent)
        29 -> VelreNiaSurveyLinkItemModel.create(parent)
        30 -> VelreNiaMTicketInfoItemModel.create(parent)
        31 -> VelreNiaSendSmsEmailInfoItemModel.create(parent)
        32 -> VelreNiaBoardingPassItemModel.create(parent)
        33 -> VelreNiaPassDetailsItemModel.create(parent)
        34 -> VelreNiaPassIntroCardItemModel.create(parent)
        35 -> VelreNiaScratchCardModel.create(parent)
        36 -> FlexiTicketCustomizedCardModel.create(parent)
        37 -> VelreNiaJourneyShareItemModel.create(parent)
        38 -> VelreNiaWhatsAppItemModel.create(parent)
        39 -> VelreNiaDownloadTicketItemModel.create(parent)
        40 -> VelreNiaRedTvContentItemModel.create(parent)
        41 -> VelreNiaServiceNotesItemModel.create(parent)
        42 -> VelreNiaStudentValidationItemModel.create(parent)
        43 -> VelreNiaRefundGuaranteeItemModel.create(parent)
        44 -> VelreNiaDiscountFareInfoModel.create(parent)
        45 -> VelreNiaRatedTripItemModel.create(parent)
        46 -> VelreNiaReferAndEarnModel.create(parent)
        // This is the same pool as type 17, which keeps the rows of all these carousels in one
        // place.
        47 -> VelreNiaAllianceOfferItemModel.create(parent, recycledViewPool)
        48 -> VelreNiaGarveVoItemModel.create(parent)
        49 -> VelreNiaReturnTripModel.create(parent)
        50 -> VelreNiaReturnTripDummyView.create(parent)
        51 -> VelreNiaReturnTripInfoItemModel.create(parent)
        52 -> VelreNiaSendTicketDetailsToCoPaxItemModel.create(parent)
        53 -> VelreNiaGameZopItemModel.create(parent)
        54 -> VelreNiaGoogleWalletItemModel.create(parent)
        55 -> VelreNiaPartnerOffersItemModel.create(parent)
        56 -> VelreNiaMealInfoItemModel.create(parent)
        57 -> VelreNiaRescheduleRefundDetailsItemModel.create(parent)
        58 -> VelreNiaRefundableUpgradeItemModel.create(parent)
        59 -> VelreNiaInsuranceCardItemModel.create(parent)
        60 -> VelreNiaCancelCalloutItemModel.create(parent)
        61 -> VelreNiaTTDCrossSellItemModel.create(parent)
        62 -> VelreNiaTTDQuizItemModel.create(parent)
        63 -> VelreNiaTravelProtectionItemModel.create(parent)
        64 -> VelreNiaTravelPlanRefundClaimItemModel.create(parent)
        65 -> VelreNiaBubbleTrackerItemModel.create(parent)
        66 -> VelreNiaBoardingPassDetailsItemModel.create(parent)
        // 305 stands apart from the running 1–66 numbering; the state for this card must carry
        // exactly 305.
        305 -> VelreNiaRedBuddyItemModel.create(parent)
        else -> throw NotImplementedError("viewType = $viewType")
    } as BaseItemModel<ViewState>

    /**
     * The simple class name of the card at position, for scroll-depth analytics; null when there
     * is no such position.
     */
    fun getItemViewSimpleClassName(position: Int): String? =
        if (position in 0 until itemCount) getItem(position)::class.java.simpleName else null
}
