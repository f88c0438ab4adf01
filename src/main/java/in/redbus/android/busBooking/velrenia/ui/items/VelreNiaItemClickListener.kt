/*
 * Routes a click on a trip-detail list card to that card's behaviour, picking the branch from the
 * actionType fixed when the listener is built, not from the clicked view. Most branches cast the
 * holder to the item model that belongs to the action type and call its dispatchAction with one or
 * two VelreNiaAction values, often built from the model's state cast to a specific
 * VelreNiaItemState subtype. The service-notes, on-time-guarantee and primo branches toggle views
 * directly instead, and the fallback copies a value to the clipboard. The holder and actionType
 * must match, or the cast throws ClassCastException when the click happens.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.feedback.VelreNiaUGCFeedbackCard
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

/**
 * The listener keeps the holder, so each branch reads the model's state when the click happens
 * rather than when the listener is created.
 */
class VelreNiaItemClickListener(
    val holder: RecyclerView.ViewHolder,
    private val actionType: Int
) : View.OnClickListener {

    /**
     * Only the service-notes branch uses v, as the arrow it rotates; a null v there just skips the
     * animation, and every other branch ignores it.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            BUS_BUDDY_JOURNEY_SHARE -> {
                val journeySharingModel =
                    (holder as VelreNiaJourneyShareItemModel)
                journeySharingModel.dispatchAction(VelreNiaAction.VehicleTrackingLinkAction.RequestVehicleTrackingLinkAction)

            }
            BUS_BUDDY_ADD_TO_CALENDER -> {
                val calenderModel = (holder as VelreNiaAddToCalendarItemModel)
                calenderModel.dispatchAction(VelreNiaAction.RequestAddJourneyToCalendarAction)
            }
            BUS_BUDDY_REFER_N_EARN -> {
                val referAndEarnModel = (holder as VelreNiaReferAndEarnModel)
                // The analytics call goes out before the screen-open action; the bus type it
                // passes comes from the card state, which must be a
                // VelreNiaReferAndEarnCardItemState.
                RBAnalyticsEventDispatcher.getInstance().getReferNEarnScreenEvents().referNEarnThankYouPageShareNowClick()
                referAndEarnModel.dispatchAction(
                    VelreNiaAction.OpenReferAndEarnScreenAction(
                        (referAndEarnModel.state as VelreNiaItemState.VelreNiaReferAndEarnCardItemState).busType
                    )
                )
            }
            BUS_BUDDY_INFO_CARD -> {
                val genericItemModel = (holder as VelreNiaGenericOneItemModel)
                // The info card's state carries its own action, so this branch forwards whatever
                // action the bound state holds instead of choosing one here.
                genericItemModel.dispatchAction((genericItemModel.state as VelreNiaItemState.GenericOneItemState).action)
            }
            BUS_BUDDY_TICKET_HEADER -> {
                val ferryTicketHeaderItemModel = (holder as VelreNiaFerryTopHeaderItemModel)
                // No model data is passed; the click only sets the current screen to
                // BUS_TICKET_DETAIL.
                ferryTicketHeaderItemModel.dispatchAction(
                    VelreNiaAction.SetCurrentScreenAction(
                        VelreNiaScreenState.Screen.BUS_TICKET_DETAIL
                    )
                )
            }
            BUS_BUDDY_SERVICE_NOTES -> {
                val serviceNoteModel = (holder as VelreNiaServiceNotesItemModel)
                // The model's expanded flag, not the view's visibility, decides the direction, so
                // the flag and the views stay in step only because this branch flips both.
                // Example: expanded is false, so the content is shown, the arrow turns to 180 and
                // the flag becomes true; the next click reverses all three.
                val expanded = serviceNoteModel.expanded
                if (expanded) {
                    serviceNoteModel.expandedContentViewGroup.gone()
                    v?.animate()?.rotation(0f)?.start()
                } else {
                    serviceNoteModel.expandedContentViewGroup.visible()
                    v?.animate()?.rotation(180f)?.start()
                }
                // The flag is flipped after the views change, using the value read into expanded
                // above.
                serviceNoteModel.expanded = !serviceNoteModel.expanded
            }
            BUS_BUDDY_DOWNLOAD_TICKET -> {
                val downloadTicketModel = (holder as VelreNiaDownloadTicketItemModel)
                // The PDF is requested in VIEW mode.
                downloadTicketModel.dispatchAction(VelreNiaAction.DownloadTicketAsPdfAction(VelreNiaScreenState.OpenPDFActionType.VIEW))
            }
            BUS_BUDDY_RATE_TRIP -> {
                val ugcModel = (holder as VelreNiaRatedTripItemModel)
                // The ticket comes from the state, while the rating count comes from the model's
                // ugcReviewCard, which must be a VelreNiaUGCFeedbackCard.
                ugcModel.dispatchAction(
                    VelreNiaAction.OpenUserFeedbackScreenAction(
                        ugcModel.state.ticket,
                        (ugcModel.ugcReviewCard as VelreNiaUGCFeedbackCard).ratingCount
                    )
                )
            }
            BUS_BUDDY_REFUNDABLE_UPGRADE -> {
                val refundableUpgradeModel = (holder as VelreNiaRefundableUpgradeItemModel)
                // This branch and the refund-details branch below dispatch the same policy request
                // with ticket number and email; they differ only in the state type they cast to.
                refundableUpgradeModel.dispatchAction(
                    VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction(
                        (refundableUpgradeModel.state as VelreNiaItemState.VelreNiaRefundableUpgradeItemState).ticketNo,
                        (refundableUpgradeModel.state as VelreNiaItemState.VelreNiaRefundableUpgradeItemState).emailId
                    )
                )
            }
            BUS_BUDDY_REFUND_DETAILS -> {
                val refundDetailsModel =
                    (holder as VelreNiaRescheduleRefundDetailsItemModel)
                refundDetailsModel.dispatchAction(
                    VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction(
                        (refundDetailsModel.state as VelreNiaItemState.VelreNiaRescheduleRefundDetailsItemState).ticketNo,
                        (refundDetailsModel.state as VelreNiaItemState.VelreNiaRescheduleRefundDetailsItemState).emailId
                    )
                )
            }
            BUS_BUDDY_REDBUDDY -> {
                val regbuddyModel = (holder as VelreNiaRedBuddyItemModel)
                // Two actions in this order: open the help screen with true, then the self-help
                // click action.
                regbuddyModel.dispatchAction(VelreNiaAction.OpenHelpScreenAction(true))
                regbuddyModel.dispatchAction(VelreNiaAction.SelfHelpClickedAction)
            }
            BUS_BUDDY_TTD_QUIZ -> {
                val ttdQuizModel = (holder as VelreNiaTTDQuizItemModel)
                // The quiz action is dispatched first, then its analytics action.
                ttdQuizModel.dispatchAction(VelreNiaAction.TTDQuizCardClickedAction)
                ttdQuizModel.dispatchAction(VelreNiaAction.TTDQuizCardClickedAnalyticsAction)
            }
            BUS_BUDDY_GROUP_CHAT_ENTRY -> {
                val groupChatEntryItemModel =
                    (holder as VelreNiaGroupChatEntryItemModel)
                groupChatEntryItemModel.dispatchAction(
                    VelreNiaAction.OpenGroupChatScreenAction
                )
            }
            BUS_BUDDY_ON_TIME_GUARANTEE -> {
                val onTimeGuaranteeItemModel =
                    (holder as VelreNiaOnTimeGuaranteeItemModel)
                // Anything other than GONE, including INVISIBLE, is treated as shown, so the click
                // hides it.
                if (onTimeGuaranteeItemModel.linearOtgDetail.visibility == View.GONE) {
                    onTimeGuaranteeItemModel.linearOtgDetail.visibility = View.VISIBLE
                } else {
                    onTimeGuaranteeItemModel.linearOtgDetail.visibility = View.GONE
                }
            }
            BUS_BUDDY_PRIMO -> {
                val model = (holder as VelreNiaPrimoItemModel)
                // Only VISIBLE and GONE are handled, so an INVISIBLE group ignores the click. The
                // arrow rotation is set at once rather than animated, and ViewPrimoExpandAction is
                // dispatched only when expanding, never when collapsing.
                if (model.primoExpandedGroup.visibility == View.VISIBLE) {
                    model.imageDropDown.rotation = 0f
                    model.primoExpandedGroup.visibility = View.GONE
                } else if (model.primoExpandedGroup.visibility == View.GONE) {
                    model.imageDropDown.rotation = 180f
                    model.primoExpandedGroup.visibility = View.VISIBLE
                    model.dispatchAction(VelreNiaAction.ViewPrimoExpandAction)
                }
            }
            BUS_BUDDY_RESCHEDULE_FREE -> {
                val rescheduleItemModel =
                    (holder as VelreNiaRescheduleItemModel)
                rescheduleItemModel.dispatchAction(VelreNiaAction.OpenFlexibleTicketInfoScreenAction)
            }
            BUS_BUDDY_G_WALLET -> {
                val googleWalletItemModel = (holder as VelreNiaGoogleWalletItemModel)
                // The whole wallet state goes into the add action, and the click action follows
                // it.
                googleWalletItemModel.dispatchAction(
                    VelreNiaAction.VelreNiaGoogleWalletAction.AddTicketToGoogleWalletAction(
                        googleWalletItemModel.state as VelreNiaItemState.VelreNiaGoogleWalletItemState
                    )
                )
                googleWalletItemModel.dispatchAction(VelreNiaAction.VelreNiaGoogleWalletAction.AddToGoogleWalletClickedAction)
            }
            BUS_BUDDY_RETURN_TRIP_INFO_WITH_RED_DEAL_CODE -> {
                val model = (holder as VelreNiaReturnTripInfoItemModel)
                // The same two actions, in the same order, as the book-now button in
                // VelreNiaReturnTripClickListener.
                model.dispatchAction(VelreNiaAction.OpenCalendarScreenForBookReturnTrip)
                model.dispatchAction(VelreNiaAction.BookReturnTripCardClickEvent)
            }
            BUS_BUDDY_RETURN_TRIP_RED_DEAL_CARD -> {
                val model = (holder as VelreNiaReturnTripRedDealItemModel)
                // The whole red-deal state is passed, so it must be a
                // VelreNiaReturnTripRedDealItemState.
                model.dispatchAction(
                    VelreNiaAction.OpenCalendarScreenForReturnTripRedDealAction(
                        model.state as VelreNiaItemState.VelreNiaReturnTripRedDealItemState
                    )
                )
            }
            BUS_BUDDY_SOCIAL_DISTANCING_NOTICE -> {
                val model = (holder as VelreNiaSocialDistanceItemModel)
                // The whole social-distance state is passed to the bottom-sheet action.
                model.dispatchAction(
                    VelreNiaAction.OpenSocialDistancingBottomSheet(
                        model.state as VelreNiaItemState.VelreNiaSocialDistanceItemState
                    )
                )
            }
            BUS_BUDDY_SURVEY_CARD -> {
                val model = (holder as VelreNiaSurveyLinkItemModel)
                model.dispatchAction(
                    VelreNiaAction.OpenSurveyLinkInfoScreenAction
                )
            }
            BUS_BUDDY_SHARE_TICKET_DETAILS_TO_CO_PAX -> {
                val model = (holder as VelreNiaSendTicketDetailsToCoPaxItemModel)
                // The co-passenger list and primary mobile number both come from the state; the
                // click action is dispatched after the input-screen action.
                model.dispatchAction(
                    VelreNiaAction.CoPassengerContactDetailsAction.OpenCoPassengerPhoneNumberInputScreenAction(
                        (model.state as VelreNiaItemState.VelreNiaTicketDetailsCoPassengerItemState).coPassengerInfoItemList,
                        (model.state as VelreNiaItemState.VelreNiaTicketDetailsCoPassengerItemState).primaryPassengerMobileNumber
                    )
                )
                model.dispatchAction(VelreNiaAction.CoPassengerContactDetailsAction.SendTicketDetailsClickedAction)
            }
            BUS_BUDDY_REST_STOP_CARD -> {
                val model =
                    (holder as VelreNiaRestStopsItemModel.VelreNiaRestStopItemModel)
                // The holder here is the nested rest-stop item model, and the feedback action
                // takes the model's restStop rather than a field of its state.
                model.dispatchAction(
                    VelreNiaAction.GiveRestStopFeedbackAction(model.restStop)
                )
            }
            // Any other action type is the travel protection refund claim card
            else -> {
                // Every actionType not listed above lands here, including unknown ones. The holder
                // must then be a VelreNiaTravelPlanRefundClaimItemModel or the cast throws.
                val refundCaimModel =
                    (holder as VelreNiaTravelPlanRefundClaimItemModel)
                // The state's tin is copied through the application context, with
                // R.string.copied_to_clip passed along with it.
                Utils.copyToClipboard(
                    App.getContext(),
                    (refundCaimModel.state as VelreNiaItemState.VelreNiaTravelProtectionRefundClaimItemState).tin,
                    R.string.copied_to_clip
                )
            }
        }
    }

    companion object {
        /**
         * The 23 values are distinct and fill 0 through 22, so every branch above is reachable and
         * none is shadowed. The refund-claim card has no constant; it is reached by any other
         * value, such as 23 or a negative number.
         */
        const val BUS_BUDDY_JOURNEY_SHARE = 7


        const val BUS_BUDDY_ADD_TO_CALENDER = 1
        const val BUS_BUDDY_REFER_N_EARN = 12
        const val BUS_BUDDY_INFO_CARD = 4
        const val BUS_BUDDY_TICKET_HEADER = 3
        const val BUS_BUDDY_SERVICE_NOTES = 0
        const val BUS_BUDDY_DOWNLOAD_TICKET = 2
        const val BUS_BUDDY_RATE_TRIP = 10
        const val BUS_BUDDY_REFUNDABLE_UPGRADE = 13
        const val BUS_BUDDY_REFUND_DETAILS = 15
        const val BUS_BUDDY_REDBUDDY = 11
        const val BUS_BUDDY_TTD_QUIZ = 22
        const val BUS_BUDDY_GROUP_CHAT_ENTRY = 6
        const val BUS_BUDDY_ON_TIME_GUARANTEE = 8
        const val BUS_BUDDY_PRIMO = 9
        const val BUS_BUDDY_RESCHEDULE_FREE = 14
        const val BUS_BUDDY_G_WALLET = 5
        const val BUS_BUDDY_RETURN_TRIP_INFO_WITH_RED_DEAL_CODE = 17
        const val BUS_BUDDY_RETURN_TRIP_RED_DEAL_CARD = 18
        const val BUS_BUDDY_SOCIAL_DISTANCING_NOTICE = 20
        const val BUS_BUDDY_SURVEY_CARD = 21
        const val BUS_BUDDY_SHARE_TICKET_DETAILS_TO_CO_PAX = 19
        const val BUS_BUDDY_REST_STOP_CARD = 16

    }

}
