/*
 * Defines the closed set of action values that flow through the ticket-detail screen: requests to
 * load data, the loaded results, errors, user taps, navigation, scroll and toast events, and
 * analytics. Each value can also carry marker supertypes (UserAction, NavigateAction,
 * AnalyticsAction, ErrorAction, EventAction), so a single value can be matched by several roles at
 * once. Related flows are grouped in nested sealed types, but membership follows each type's
 * declared supertypes and not where it is nested. Several values are declared inside
 * VelreNiaAction yet implement only AnalyticsAction or NavigateAction. Many features follow a
 * request, loaded and error pattern, such as GetBoardingPointImagesAction,
 * BoardingPointImagesLoadedAction and ErrorGettingBoardingPointImagesAction.
 */
package `in`.redbus.android.busBooking.velrenia.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import android.content.Intent
import com.alrovex.flywheel.EventAction
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.velrenia.RestStopsPoko
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem
import com.lorralin.core.entities.velrenia.CTAQuestionStateResponse
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.entities.velrenia.PartnerOfferDetails
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyPoko
import com.lorralin.core.entities.velrenia.CustomGeoPoint
import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.RegisterGeoFenceSideEffect
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import androidx.lifecycle.MutableLiveData
import android.net.Uri
import java.util.LinkedHashMap
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponse

/**
 * Sealed, so every direct implementer must sit in this package and module. A when over
 * VelreNiaAction that has a branch per direct subtype or nested group needs no else. A group such
 * as BpFeedbackAction can be covered by one is-branch.
 */
sealed interface VelreNiaAction : Action {
    /**
     * AddonAction extends Action, not VelreNiaAction, so its subclasses are not VelreNiaAction
     * values even though they are nested here.
     */
    sealed class AddonAction : Action {
        /**
         * Takes the whole ticket, while the existing-funnel request below takes only a uuid
         * string.
         */
        data class GetPostFunnelAddonsAction(val ticket: TicketDetailPoko) : AddonAction()
        /**
         * Overrides exception from ErrorAction, so handlers that match on ErrorAction pick it up.
         */
        data class ErrorLoadingPostFunnelAddonsAction(override val exception: Exception) :
            AddonAction(),
            ErrorAction

        data class GetExistingFunnelAddonsAction(val uuid: String) : AddonAction()
        /**
         * Holds a plain exception field and does not implement ErrorAction, unlike the post-funnel
         * error above. A branch on ErrorAction therefore misses it, and it needs its own branch or
         * an AddonAction branch.
         */
        data class ErrorLoadingExistingFunnelAddonsAction(val exception: Exception) : AddonAction()
        /**
         * The state is nullable, so a null result is still a loaded action and must be handled
         * apart from a real ExistingAddonState.
         */
        data class ExistingFunnelAddonsLoadedAction(val addonsState: VelreNiaScreenState.AddonState.ExistingAddonState?) :
            AddonAction()

        /**
         * Implements both UserAction and NavigateAction, so it matches either marker check as well
         * as AddonAction.
         */
        data class OpenAddonDetailAction(val addon: AddOnsData) : AddonAction(), UserAction, NavigateAction
        /**
         * This extends VelreNiaAction directly rather than AddonAction, so an exhaustive when over
         * AddonAction never sees it.
         */
        data class OpenAddOnCancelConfirmationDialogAction(val addonId: String) :
            VelreNiaAction, UserAction, NavigateAction

        /**
         * A singleton object with no payload; every use is the same instance and compares by
         * identity.
         */
        object AddonProceedButtonAction : AddonAction(), UserAction, NavigateAction
        data class AddonRemovedAction(val addon: AddOnsData) : AddonAction()
        /**
         * Carries the shown flag as a Boolean, so both the shown and the not-shown cases arrive
         * through this one type.
         */
        data class BCPInsuranceShown(val isBCPShown: Boolean) : AddonAction()

        /**
         * Selected and DeSelected are separate types with the same payload shape, so the class
         * tells which way the change went rather than a flag.
         */
        data class BCPAddonSelected(val addon: AddOnsData) : AddonAction()

        data class BCPAddonDeSelected(val addon: AddOnsData) : AddonAction()

        /**
         * A plain AddonAction with no UserAction or NavigateAction marker, unlike
         * ShowTermsAndConditionAction in UpdateAddonInsuranceAction.
         */
        data class BCPTermsClicked(val tnc: String) : AddonAction()

        /**
         * Accepts any AddonState, while the two loaded actions narrow to ExistingAddonState or
         * PostFunnelAddonState.
         */
        data class UpdateAddonsStateAction(val addonsState: VelreNiaScreenState.AddonState): AddonAction()
        /**
         * Identifies the addon only by its id string, not by an AddOnsData value.
         */
        data class RemoveAddonFromFareBreakupAction(val addonId: String): AddonAction()

        /**
         * Every subtype inherits UserAction from this parent. A when over
         * UpdateAddonInsuranceAction is exhaustive with three branches.
         */
        sealed class UpdateAddonInsuranceAction: AddonAction(), UserAction {
            data class ShowTermsAndConditionAction(val tncLink: String): UpdateAddonInsuranceAction()
            data class AddonInsuranceRemovedAction(val addonId: String):
                UpdateAddonInsuranceAction()

            data class AddonInsuranceAddedAction(val addonId: String):
                UpdateAddonInsuranceAction()
        }

        /**
         * Also an AnalyticsAction, so the loaded result reaches analytics handlers as well as the
         * state handling for AddonAction.
         */
        data class PostFunnelAddonsLoadedAction(val addonsState: VelreNiaScreenState.AddonState.PostFunnelAddonState): AddonAction(), AnalyticsAction
        /**
         * Implements VelreNiaAction directly, not AddonAction, so a branch over AddonAction never
         * receives it; the same holds for SetAddonsCancellationStatusAction below.
         */
        data class OpenAddonsCancellationScreenAction(
            val selectedAddonsId: List<String>,
        ): VelreNiaAction, UserAction, NavigateAction

        /**
         * isFromMyTrips is a nullable Boolean, so null is a third value distinct from false.
         */
        data class SendAddonConfirmationGaEventAction(
            val addons: List<AddonOrderDetailResponse>,
            val isFromMyTrips: Boolean?,
        ) : AddonAction(), AnalyticsAction

        data class SetAddonsCancellationStatusAction(val isAddonsCancelled: Boolean): VelreNiaAction

        /**
         * isRowAddon is the only thing that tells two clicks on the same addon apart.
         */
        data class ViewDetailClickAction(val addon: AddOnsData, val isRowAddon: Boolean) : AddonAction()

        data class UpdatePriceAction(val addon: AddOnsData) : AddonAction()

        /**
         * Each subclass passes its own addonId up as id, so id always equals addonId and handlers
         * can read it from the base type. Data-class equality uses only addonId and the class, so
         * an Add and a Remove with the same id are not equal.
         */
        sealed class UpdatePostFunnelAddonAction(val id: String) :
            AddonAction(),
            UserAction {
            data class AddPostFunnelAddonAction(val addonId: String) : UpdatePostFunnelAddonAction(addonId)

            data class RemovePostFunnelAddonAction(val addonId: String) : UpdatePostFunnelAddonAction(addonId)

            data class ShowAddonDetailPostFunnelAction(val addonId: String) : UpdatePostFunnelAddonAction(addonId)
        }
    }

    /**
     * Elements of the list may be null, whereas OpenBusAmenitiesScreenAction needs non-null
     * triples. Passing the list on means dropping nulls first; for example, filterNotNull turns
     * [a, null, b] into [a, b].
     */
    data class AmenitiesLoadedAction(val amenities: List<Triple<Int, String, String>?>, val showAmenityFeedbackButton: Boolean) : VelreNiaAction

    data class BoardingPointImagesLoadedAction(val bpImages: BoardingPointImagesPoko) : VelreNiaAction

    /**
     * Only name may be null; the uuid, question type, answer and the two tag strings are required.
     * It is both a user and a navigation action.
     */
    data class BpDpFeedbackAction(
        val name: String?,
        val uuid: String,
        val questionType: String,
        val answerText: String,
        val gaTag: String,
        val questionSegmentGA: String
    ) : VelreNiaAction, UserAction, NavigateAction

    /**
     * The response is nullable, so an empty result arrives as a loaded action with null. A failure
     * uses the separate ErrorLoadingAllianceOfferTilesAction instead.
     */
    data class AllianceOfferTilesLoadedAction(val allianceOfferResponse: AllianceOfferResponse?) : VelreNiaAction

    /**
     * BookReturnTicketAction carries the user and navigation markers, while
     * BookReturnTripCardClickEvent below is analytics-only. Each is matched by its own role.
     */
    object BookReturnTicketAction : VelreNiaAction, UserAction, NavigateAction

    object BookReturnTripCardClickEvent : VelreNiaAction, AnalyticsAction

    /**
     * A when over VelreNiaBoardingPassAction is exhaustive with its four nested types.
     */
    sealed interface VelreNiaBoardingPassAction: VelreNiaAction {
        /**
         * terminalNumber may be null.
         */
        data class GetVelreNiaBoardingPassAction(val terminalNumber: String?) : VelreNiaBoardingPassAction
        /**
         * Passes the whole item state to navigation rather than single fields.
         */
        data class VelreNiaBoardingPassClickAction(val state: VelreNiaItemState.VelreNiaBoardingPassDetailsItemState) :
            VelreNiaBoardingPassAction, NavigateAction

        /**
         * The clicked and displayed analytics actions share a payload shape and differ only by
         * class.
         */
        data class VelreNiaBoardingPassCardClickedAnalyticsAction(val status: String) :
            VelreNiaBoardingPassAction, AnalyticsAction

        data class VelreNiaBoardingPassCardDisplayedAnalyticsAction(val status: String) :
            VelreNiaBoardingPassAction, AnalyticsAction
    }

    /**
     * Covers the request, the Boolean result, the error and the open-screen step of one flow, so a
     * single is-branch can route all four.
     */
    sealed interface BpFeedbackAction : VelreNiaAction {

        data class GetBpFeedbackStateAction(
            val ticket: TicketDetailPoko,
            val journeyStatus: VelreNiaScreenState.JourneyStatus
        ) : BpFeedbackAction
        data class BpFeedBackStateLoadedAction(val showBpFeedbackCta: Boolean) : BpFeedbackAction
        data class ErrorGettingBpFeedBackStateAction(override val exception: Exception) : BpFeedbackAction, ErrorAction
        /**
         * A payload-free singleton.
         */
        object OpenBpFeedbackScreenAction : BpFeedbackAction, NavigateAction
    }

    /**
     * Declared inside VelreNiaAction but implements only NavigateAction, so an exhaustive when
     * over VelreNiaAction never includes it.
     */
    data class BpDpFeedbackShown(val gaTag: String, val questionSegmentGA: String) : NavigateAction

    /**
     * Items arrive as a Set, so entries equal under VelreNiaItemState's equals collapse into one.
     */
    data class VelreNiaScreenItemsLoadedAction(val items: Set<VelreNiaItemState>) : VelreNiaAction

    /**
     * An analytics action whose only payload is the isFromMyTrips flag.
     */
    data class VelreNiaFenbenorEvent(val isFromMyTrips: Boolean) : VelreNiaAction, AnalyticsAction

    /**
     * Availability is requested with a payload-free object and answered with a Boolean update. The
     * two analytics members are singletons.
     */
    sealed interface VelreNiaGoogleWalletAction : VelreNiaAction {
        object CheckGoogleWalletAvailabilityAction : VelreNiaGoogleWalletAction
        data class UpdateGoogleWalletAvailabilityAction(val isGoogleWalletAvailable: Boolean) :
            VelreNiaGoogleWalletAction

        data class AddTicketToGoogleWalletAction(val googleWalletItemState: VelreNiaItemState.VelreNiaGoogleWalletItemState) :
            VelreNiaGoogleWalletAction

        object AddToGoogleWalletDisplayedAction : VelreNiaGoogleWalletAction, AnalyticsAction
        object AddToGoogleWalletClickedAction : VelreNiaGoogleWalletAction, AnalyticsAction
    }

    /**
     * phoneNumbers is nullable, so a null list and an empty list are distinct values for the
     * handler to treat.
     */
    data class CallAction(val title: String, val phoneNumbers: List<Pair<String, String>>?) :
        VelreNiaAction,
        UserAction,
        NavigateAction

    /**
     * Each loading action carries one Boolean that decides whether its call-to-action is shown.
     */
    sealed interface CTAFeedBackAction : VelreNiaAction {
        data class NavigationFeedBackLoadingAction(
            val showNavigationFeedbackCta: Boolean
        ) : CTAFeedBackAction

        data class CallFeedBackLoadingAction(
            val showCallFeedbackCta: Boolean
        ) : CTAFeedBackAction

        // Nested here but not a CTAFeedBackAction itself
        data class CTAFeedBackStateAction(
            val subType: Int,
        ) : VelreNiaAction, UserAction, NavigateAction
    }

    /**
     * serviceTypeList is a MutableList. Data-class equals and hashCode read its current contents,
     * so changing the list after the action is built changes how the action compares.
     */
    data class VelreNiaUpsellRevampAction(
        val velreNiaUpsellWidgetState: VelreNiaUpsellWidgetState,
        val serviceTypeList: MutableList<MyBookingsServFeatures>? = null,
        val title: String? = null
    ) : VelreNiaAction

    /**
     * The history arrives as one String, while the request carries operatorId, serviceId and
     * rbBpId.
     */
    data class BusDelayHistoryLoadedAction(val busDelayHistory: String) : VelreNiaAction

    data class BusFeaturesMetaLoadedAction(val velreNiaSafetyPlusItemState: VelreNiaItemState.VelreNiaSafetyPlusItemState) :
        VelreNiaAction

    data class ChangeRtrTimerStatusAction(
        val isRtrFlowTimerRunning: Boolean,
    ) : VelreNiaAction

    /**
     * Marked UserAction, unlike the RTR timer status change above, which carries no marker.
     */
    data class ChangeWakeUpCallStatusAction(
        val isWakeUpCallEnabled: Boolean,
    ) : VelreNiaAction, UserAction

    /**
     * Listing Action adds nothing, since VelreNiaAction already extends it. Both ids may be null,
     * while isRescheduled is required.
     */
    data class CancelScheduledLocalPushForTicketAction(
        val ticketUUID: String?,
        val ticketNo: String?,
        val isRescheduled: Boolean,
    ) : VelreNiaAction, Action

    /**
     * An EventAction that carries the Intent to inspect.
     */
    data class CheckShouldOpenBusSearchScreenForReturnTripRedDealAction(
        val intent: Intent,
    ) : VelreNiaAction, EventAction


    /**
     * All four identifiers are required non-null strings. The outcome comes back as
     * TicketCancellableStatusLoadedAction.
     */
    data class CheckIfTicketIsCancellableAction(
        val tin: String, val uuid: String, val email: String, val mobileNo: String,
    ) : VelreNiaAction


    /**
     * Both fields are nullable, so all four combinations can occur, including both null and both
     * set. The consumer decides which one wins.
     */
    data class CancelPolicyForTicketLoadedAction(
        val cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
        val exception: Exception?,
    ) : VelreNiaAction

    /**
     * A when over CancelReschedulePolicyAction covers only the request and the loaded action.
     */
    sealed interface CancelReschedulePolicyAction : VelreNiaAction {
        /**
         * The request is also an AnalyticsAction. email defaults to null, so a caller may pass
         * only tin.
         */
        data class GetCancelReschedulePolicyAction(
            val tin: String,
            val email: String? = null,
        ) : CancelReschedulePolicyAction, AnalyticsAction

        /**
         * The loaded result is a NavigateAction and its policy may be null.
         */
        data class CancelReschedulePolicyLoadedAction(
            val cancelPolicyV2: CancelPolicyV2?,
        ) : CancelReschedulePolicyAction, NavigateAction

        /**
         * Implements only AnalyticsAction, not CancelReschedulePolicyAction or VelreNiaAction, so
         * a when over VelreNiaAction never sees it despite the nesting.
         */
        data class RefundRescheduleCardDisplayedAction(val isTppPolicy: String) : AnalyticsAction
    }

    data class CopyToClipBoardAction(val copyContent: String) : NavigateAction, UserAction, VelreNiaAction

    /**
     * restStop is nullable here, while the give and open feedback actions require a non-null one.
     */
    data class ClearRestStopFeedbackAction(val restStop: RestStopsPoko.RSDetailPoko?) : VelreNiaAction

    data class EnableScrollAction(val enableScroll: Boolean) : VelreNiaAction

    /**
     * A when over this group is exhaustive with its two members.
     */
    sealed interface CoPassengerContactDetailsAction: VelreNiaAction {

        object SendTicketDetailsClickedAction : VelreNiaAction, CoPassengerContactDetailsAction, AnalyticsAction

        /**
         * The co-passenger list may be null, while the primary passenger number is required.
         */
        data class OpenCoPassengerPhoneNumberInputScreenAction(
            val coPassengerInfoItemList: List<CoPassengerInfoItem>?,
            val primaryPassengerPhoneNumber: String
        ) : NavigateAction, CoPassengerContactDetailsAction
    }

    object DateChangeVsCancelBottomSheetDisplayed : VelreNiaAction, AnalyticsAction

    /**
     * Not an ErrorAction, so handlers keyed on ErrorAction do not receive it.
     */
    data class ErrorGettingRefundStatusAction(val exception: Exception) : VelreNiaAction

    data class DownloadTicketAsPdfAction(val openPDFTicketActionType: VelreNiaScreenState.OpenPDFActionType) : VelreNiaAction

    /**
     * From here through ErrorLoadingAllianceOfferTilesAction, each error overrides exception from
     * ErrorAction, except ErrorLoadingTicketDetailsAction.
     */
    data class ErrorGettingWakeUpItemDataAction(override val exception: Exception) : VelreNiaAction, ErrorAction

    data class ErrorGettingRestStopLocationsAction(override val exception: Exception) : VelreNiaAction, ErrorAction

    data class ErrorDownloadingTicketAsPdfAction(override val exception: Exception) : VelreNiaAction, ErrorAction

    data class ErrorGettingBoardingPointImagesAction(
        override val exception: Exception
    ) : VelreNiaAction, ErrorAction

    data class ErrorLoadingScratchCardDataAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    data class ErrorLoadingRestStopsAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    data class ErrorLoadingBusFeaturesMetaAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    data class ErrorLoadingPackageCancellationPolicyAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    /**
     * An AnalyticsAction rather than an ErrorAction. It reaches analytics handlers but not
     * handlers that match on ErrorAction.
     */
    data class ErrorLoadingTicketDetailsAction(val exception: Exception) : VelreNiaAction, AnalyticsAction

    data class ErrorLoadingAllianceOfferTilesAction(override val exception: Exception) : VelreNiaAction,
        ErrorAction

    data class ExpandQrCode(val url: String) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Because the parent implements AnalyticsAction, every FlexiCardAction is an analytics action,
     * including the error and state-loaded ones.
     */
    sealed class FlexiCardAction : VelreNiaAction, AnalyticsAction {
        object StartCallPubSubAction : FlexiCardAction()
        data class RequestRescheduleCallAction(val userPhoneNo: String, val operatorPhoneNo: String): FlexiCardAction()
        object ShowChangeNoLayoutAction: FlexiCardAction()
        data class UpdateUserContactNumberAction(val userEnteredPhoneNo: String) : FlexiCardAction()
        data class ShowFeedbackInputScreenAction(val type: String): FlexiCardAction()
        /**
         * feedback is an Int, while the feedback screen action above takes a String type.
         */
        data class SubmitFeedbackAction(val userPhoneNo: String, val feedback: Int) : FlexiCardAction()
        /**
         * The only Flexi subtype that is also an ErrorAction.
         */
        data class ErrorRequestingRescheduleStatusUpdateAction(override val exception: Exception) : FlexiCardAction(), ErrorAction
        data class RequestRescheduleStatusUpdateAction(val callInitiatedResponse: VelreNiaItemState.VelreNiaFlexiCardItemState.CallInitiatedResponse) : FlexiCardAction()
        /**
         * Carries a complete item state rather than separate fields.
         */
        data class FlexiItemStateLoadedAction(
            val itemState: VelreNiaItemState.VelreNiaFlexiCardItemState
        ) : FlexiCardAction()
        data class CheckCallStatusAction(val userPhoneNo: String): FlexiCardAction()
    }

    /**
     * Declared directly under VelreNiaAction, not FlexiCardAction, so it is not an
     * AnalyticsAction.
     */
    data class FlexiCardDisplayEvent(val date: String, val time: String,val isFromMyTrips: Boolean) : VelreNiaAction

    /**
     * Its result arrives as CancelPolicyForTicketLoadedAction, which carries both a nullable
     * response and a nullable exception.
     */
    data class GetCancelPolicyForTicketAction(val itemUuid: String) : VelreNiaAction

    /**
     * Only tin is required. The result comes back as ItemRulesLoadedAction.
     */
    data class GetItemRulesAction(val tin: String, val uuid: String?, val email: String?, val screen: String?) : VelreNiaAction

    /**
     * rbBpId is an Int, while the operator and service ids are Strings.
     */
    data class GetBusArrivalDelayHistoryAction(
        val operatorId: String,
        val serviceId: String,
        val rbBpId: Int
    ) : VelreNiaAction

    /**
     * operatorFeatures must be a non-null list, while temperature may be null.
     */
    data class GetBusFeaturesMetaAction(
        val uuid: String,
        val operatorFeatures: List<TicketDetailPoko.OperatorFeature>,
        val temperature: TicketDetailPoko.Temperature?
    ) : VelreNiaAction

    data class GetBoardingPointImagesAction(val uuid: String) : VelreNiaAction

    /**
     * The property name UUID is upper-case as declared, and OpenNpsBottomSheet uses the same
     * spelling.
     */
    data class GetNpsLinkStatus(val UUID: String) : VelreNiaAction

    object GetPointContainerAction : VelreNiaAction

    object GetAllianceOfferTilesAction : VelreNiaAction

    /**
     * amenities may be null, which differs from an empty list.
     */
    data class GetAmenitiesAction(
        val uuid: String,
        val amenities: List<Int>?,
        val journeyStatus: VelreNiaScreenState.JourneyStatus
    ) : VelreNiaAction

    object GenericSurveyCardAction: VelreNiaAction,AnalyticsAction

    object FlexiCardViewAction : VelreNiaAction,AnalyticsAction

    /**
     * Pairs with PackageCancellationPolicyLoadedAction and
     * ErrorLoadingPackageCancellationPolicyAction.
     */
    object GetPackageCancellationPolicyAction:VelreNiaAction

    /**
     * This object and GetBusTicketDetailScreenItemsAction are distinct requests. Their results
     * differ too: a Set for this one and a LinkedHashMap for the other.
     */
    object GetVelreNiaScreenItemsAction : VelreNiaAction

    object GetBusTicketDetailScreenItemsAction : VelreNiaAction

    /**
     * With only tin given, the defaults fill the rest. For example, GetTicketDetailsAction("T1")
     * has screen "mybookings", null uuid and email, and isNpsStatusRequired true. tin itself may
     * be null.
     */
    data class GetTicketDetailsAction(
        val tin: String?,
        val screen: String = "mybookings",
        val uuid: String? = null,
        val email: String? = null,
        val isNpsStatusRequired: Boolean = true
    ) : VelreNiaAction, UserAction

    /**
     * The deprecation only raises warnings at use sites. The object stays in the sealed set, so an
     * exhaustive when must still cover it.
     */
    @Deprecated("Replace with redDeal")
    object GetReturnTicketOfferAction : VelreNiaAction

    data class GetRestStopLocationsAction(val ticket: TicketDetailPoko) : VelreNiaAction, UserAction

    /**
     * Takes the journey status along with the ticket, unlike GetRestStopLocationsAction.
     */
    data class GetRestStopsAction(
        val ticket: TicketDetailPoko, val journeyStatus: VelreNiaScreenState.JourneyStatus
    ) : VelreNiaAction, UserAction

    data class GiveRestStopFeedbackAction(
        val restStop: RestStopsPoko.RSDetailPoko
    ) : VelreNiaAction, UserAction

    /**
     * Every identifier is nullable and cancelRevamp defaults to false. A failure uses
     * ErrorGettingRefundStatusAction.
     */
    data class GetRefundStatusAction(
        val email: String?,
        val uuid: String?,
        val orderUuid: String?,
        val mobileNo: String?,
        val cancelRevamp: Boolean = false
    ) : VelreNiaAction

    object GetScratchCardDetail : VelreNiaAction



    data class GetTripRateCheckAction(val uuid: String) : VelreNiaAction

    /**
     * Not sealed, so types outside this package may also implement it. A when over it alone
     * therefore needs an else.
     */
    interface GetQuestionForCTAFeedBackAction : VelreNiaAction {
        /**
         * This implements VelreNiaAction directly rather than GetQuestionForCTAFeedBackAction, so
         * checks on that interface match only the response action.
         */
        data class GetCTAFeedBackQuestionAction(val subType: Int) : VelreNiaAction, UserAction,
            NavigateAction
        /**
         * Returns the subType with the answers, so a response can be matched to the question
         * request that used the same subType.
         */
        data class GetCTAFeedBackQuestionResponseAction(
            val response:
            List<CTAQuestionStateResponse>, val subType: Int
        ) : GetQuestionForCTAFeedBackAction
    }

    data class ItemRulesLoadedAction(val itemRules: List<ItemRule>) : VelreNiaAction

    data class NavigateTo360ViewAction(val link: String) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Requires non-null triples, unlike AmenitiesLoadedAction.
     */
    data class OpenBusAmenitiesScreenAction(val facilities: List<Triple<Int, String, String>>) : VelreNiaAction,
        UserAction, NavigateAction

    /**
     * isPromo defaults to false. A separate promo type exists as well, and the two never compare
     * equal even when they hold the same Intent.
     */
    data class OpenBusSearchScreenForReturnTripAction(
        val intent: Intent,
        val isPromo: Boolean = false
    ) : VelreNiaAction, UserAction, NavigateAction

    data class OpenBusSearchScreenForReturnTripPromoAction(
        val intent: Intent
    ) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Shares its state type with OpenCalendarScreenForReturnTripRedDealAction, which adds an
     * isPromo flag.
     */
    data class OpenCalendarScreenForReturnPromoAction(val state: VelreNiaItemState.VelreNiaReturnTripRedDealItemState) :
        VelreNiaAction, UserAction, NavigateAction

    object OpenCalendarScreenForBookReturnTrip : VelreNiaAction, UserAction, NavigateAction

    object OpenBusAmenitiesFeedbackScreenAction : VelreNiaAction, UserAction, NavigateAction

    /**
     * Implements four roles at once, so user, navigation and analytics handlers all match it.
     */
    data class OpenAllianceOfferDetailAction(val alliaceOfferItemState: VelreNiaItemState.VelreNiaAllianceOfferItemState.AllianceOfferItemState) :
        VelreNiaAction, UserAction, NavigateAction, AnalyticsAction

    object JourneyAddedToCalendarAction : VelreNiaAction, AnalyticsAction

    /**
     * Coordinates travel as a Pair of Doubles, read through first and second.
     */
    data class NavigateToBpDpWithGoogleMapsAppAction(val latLng: Pair<Double, Double>) : VelreNiaAction,
        UserAction, NavigateAction


    object LoadingTicketDetailsAction : VelreNiaAction

    data class OpenBoardingPointFullScreenImageViewerAction(val position: Int) : VelreNiaAction,
        UserAction, NavigateAction

    /**
     * openHelpScreenDirectly defaults to false.
     */
    data class OpenHelpScreenAction(val openHelpScreenDirectly: Boolean = false) : VelreNiaAction,
        UserAction, NavigateAction

    object OpenHomeScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenFullScreenLiveTrackingScreenAction(val position: Int) : VelreNiaAction,
        UserAction, NavigateAction

    object OpenDialerForPackagePilgrimageAction : VelreNiaAction, UserAction, NavigateAction

    object OpenEmailAppForPackagePilgrimageAction : VelreNiaAction, UserAction, NavigateAction

    object OpenFlexibleTicketInfoScreenAction : VelreNiaAction, UserAction, NavigateAction

    /**
     * Not a UserAction, unlike OpenHomeScreenAction.
     */
    object OpenHomeScreenForCoverGenius : NavigateAction, VelreNiaAction


    /**
     * All three fields are required. The action carries user, navigation and analytics roles.
     */
    data class OpenDefaultBrowser(
        val url: String, val title: String,
        val fromViewDetails: Boolean
    ) :
        VelreNiaAction, UserAction, NavigateAction, AnalyticsAction

    object OpenGroupChatScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenInsuranceTncAction(val tncLink: String) : VelreNiaAction, UserAction,
        NavigateAction

    data class OpenClaimRefundWebViewForTravelPlanAction(val claimRefundLink: String) :
        VelreNiaAction, UserAction, NavigateAction

    /**
     * The flag records whether the request came from the date-change-versus-cancel sheet. The same
     * flag appears on OpenRescheduleJourneyScreenAction.
     */
    data class OpenCancellationScreenAction(val fromDateChangeVsCancelBottomSheet: Boolean) :
        VelreNiaAction, UserAction, NavigateAction

    data class OpenDialerAppAction(val phoneNumber: String) : VelreNiaAction, UserAction,
        NavigateAction

    object OpenInAppReviewAction : VelreNiaAction, NavigateAction

    data class OpenGameZopInWebBrowserAction(val deeplinkUrl: String) : VelreNiaAction,
        NavigateAction

    data class OpenCalendarScreenForReturnTripRedDealAction(
        val state: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
        val isPromo: Boolean = false
    ) : VelreNiaAction, UserAction, NavigateAction

    data class OpenPartnerOfferTAndCBottomSheetAction(val partnerOffer: PartnerOfferDetails.PartnerOffer) : VelreNiaAction, UserAction, NavigateAction


    data class OpenNpsBottomSheet(val UUID: String) : VelreNiaAction, NavigateAction

    /**
     * Unlike the cancellation screen action, this one is also an AnalyticsAction and carries
     * isFullRescheduleScreen.
     */
    data class OpenRescheduleJourneyScreenAction(
        val fromDateChangeVsCancelBottomSheet: Boolean,
        val isFullRescheduleScreen: Boolean
    ) : VelreNiaAction, UserAction, NavigateAction, AnalyticsAction


    data class OpenRestStopFeedbackScreenAction(
        val restStop: RestStopsPoko.RSDetailPoko,
    ) : VelreNiaAction, NavigateAction

    /**
     * The details list may be null.
     */
    data class OpenReportAnIssuePopupAction(val reportAnIssueDetails: List<String>?) : VelreNiaAction, UserAction, NavigateAction, AnalyticsAction

    object OpenRefundGuaranteeTermsAndConditionsAction : VelreNiaAction, NavigateAction

    object OpenSafetyPlusAuditScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenReferAndEarnScreenAction(val bookingType: String) : VelreNiaAction, UserAction, NavigateAction

    object OpenReferAndEarnScreenAfterLoginAction : VelreNiaAction, UserAction, NavigateAction

    /**
     * Both ids are nullable.
     */
    data class OpenNEFTRefundScreen(val orderUUID : String?, val uuid : String?) : VelreNiaAction, NavigateAction

    data class OpenPassOrderDetailsAction(val orderId : String) : VelreNiaAction, UserAction, NavigateAction

    data class OpenOperatorBusPassListScreenAction(
        val sourceId: String,
        val desId: String,
        val sourceName: String,
        val desName: String,
    ) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Pairs the ticket with an Int ratingCount.
     */
    data class OpenUserFeedbackScreenAction(
        val ticket: TicketDetailPoko,
        val ratingCount: Int
    ) : VelreNiaAction, UserAction, NavigateAction

    object OpenSurveyLinkInfoScreenAction : VelreNiaAction, UserAction, NavigateAction

    object OpenWalletHistoryScreenAction : VelreNiaAction, UserAction, NavigateAction

    data class OpenWebViewScreenAction(
        val redirectionURL: String
    ) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Only url is required. For example, OpenWebViewV2ScreenAction("u") gets externalSettings
     * true, addDefaultHeaders false, and null for the other fields.
     */
    data class OpenWebViewV2ScreenAction(
        val url: String,
        val formSubmissionIntent: String? = null,
        val itemType: String? = null,
        val title: String? = null,
        val externalSettings: Boolean = true,
        val addDefaultHeaders: Boolean = false,
        val exitUrl: String? = null
    ) : VelreNiaAction, UserAction, NavigateAction

    data class OpenSocialDistancingBottomSheet(
        val state: VelreNiaItemState.VelreNiaSocialDistanceItemState
    ) : VelreNiaAction, UserAction, NavigateAction

    data class PackageCancellationPolicyLoadedAction(
        val packageCancellationPolicies: List<PackageCancellationPolicyPoko>
    ) : VelreNiaAction

    data class PartnerOfferClickedAction(
        val eventAction: String,
        val eventLabel: String
    ) : VelreNiaAction, AnalyticsAction

    data class PointContainerLoadedAction(
        val pointContainer: VelreNiaScreenState.PointContainer
    ) : VelreNiaAction

    /**
     * Implements only AnalyticsAction, not VelreNiaAction, so an exhaustive when over
     * VelreNiaAction never covers it.
     */
    data class PolicyPopupDismissedAction(
        val dismissType: String
    ) : AnalyticsAction

    /**
     * Implements only AnalyticsAction, so it sits outside the sealed VelreNiaAction hierarchy and
     * a when over VelreNiaAction does not cover it.
     */
    data class PolicyTermsAndConditionClickedAction(val linkType:String) : AnalyticsAction

    object PopupDismissedAction : VelreNiaAction

    object ProceedToCancellationAction : VelreNiaAction, UserAction, NavigateAction

    // Refund Details Actions
    data class RefundStatusLoadedAction(val refundData: RefundData) : VelreNiaAction

    /**
     * Nested sealed group; each RedTvAction is also a VelreNiaAction and can be matched as one
     * branch.
     */
    sealed interface RedTvAction : VelreNiaAction {

        /**
         * Both SelectVideoAction and ShareVideoAction are navigation actions; the content update
         * and fetch actions are not.
         */
        data class SelectVideoAction(val id: String) : RedTvAction, NavigateAction

        data class ShareVideoAction(val title: String, val videoUrl:String, val videoId:String) : RedTvAction, NavigateAction

        data class UpdateRedTvContentStateAction(
            val redTvContentState: VelreNiaScreenState.RedTvContentState
        ) : RedTvAction

        /**
         * Only busTypeId may be null.
         */
        data class GetContentAction(
            val sourceId:String, val destinationId:String, val operatorId:String, val busTypeId:String?
        ) : RedTvAction

        object OpenRedTvFeedAction : RedTvAction, NavigateAction
    }

    /**
     * Both geo lists are nullable, and geoType reuses the enum-like type from
     * RegisterGeoFenceSideEffect.
     */
    data class RegisterGeoFenceAction(
        val ticket: TicketDetailPoko,
        val geoType: RegisterGeoFenceSideEffect.GeoFenceType,
        val restStops: List<RestStopsGeosPoko>?,
        val customGeoPoints: List<CustomGeoPoint>?
    ) : VelreNiaAction

    /**
     * The resume refresh and the plain refresh are separate objects, so handlers can treat them
     * differently.
     */
    object RefreshTicketDetailsOnResumeAction : VelreNiaAction

    object RefreshTicketDetailsAction : VelreNiaAction

    object RequestAddJourneyToCalendarAction : VelreNiaAction, EventAction

    /**
     * Serves only to group names: the nested types implement VelreNiaAction or AnalyticsAction
     * directly, never this interface, so a when over it has no cases.
     */
    sealed interface ReschedulePromptOnCancellationAction : VelreNiaAction {

        data class OpenReschedulePromptOnCancellationAction(
            val currentRescheduleCharge: String
        ) : VelreNiaAction, UserAction, NavigateAction

        /**
         * This and the prompt analytics actions below are AnalyticsAction only, not
         * VelreNiaAction, so a when over VelreNiaAction never sees them.
         */
        data class ReschedulePromptDisplayedAction(
            val cancellationType: String
        ) : AnalyticsAction

        data class ReschedulePromptCTAClickAction(
            val cancellationType: String,
            val ctaType: String,
        ) : AnalyticsAction

        data class ReschedulePromptDismissedAction(
            val cancellationType: String,
            val tapType: String
        ) : AnalyticsAction

        /**
         * A payload-free analytics singleton.
         */
        object ReschedulePromptViewPolicyClickAction : AnalyticsAction
    }

    object SelfHelpDisplayedAction : VelreNiaAction, AnalyticsAction

    object SelfHelpClickedAction : VelreNiaAction, AnalyticsAction

    object SafetyPlusAuditAction : VelreNiaAction, AnalyticsAction

    /**
     * Marked UserAction, unlike RefreshTicketDetailsAction.
     */
    object RetryLoadingTicketDetailsAction : VelreNiaAction, UserAction

    /**
     * An EventAction carrying a collapsingToolBar flag. SmoothScrollToPositionAction carries only
     * the position.
     */
    data class ScrollToPositionAction(val position: Int, val collapsingToolBar: Boolean) : VelreNiaAction, EventAction

    /**
     * Each rest stop is paired with a Boolean.
     */
    data class RestStopsLoadedAction(val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>) : VelreNiaAction

    /**
     * Deprecated like GetReturnTicketOfferAction, yet still a member an exhaustive when must
     * cover.
     */
    @Deprecated("Replace with redDeal")
    data class ReturnTicketOfferLoadedAction(val returnOffer: ReturnOfferPoko) : VelreNiaAction

    data class ReturnTripAction(val eventDescription: String, val route: String) : VelreNiaAction, AnalyticsAction

    data class ScratchCardDataLoadedAction(val velreNiaScratchCardItemState: VelreNiaItemState.VelreNiaScratchCardItemState) : VelreNiaAction

    data class SetCurrentScreenAction(val screen: VelreNiaScreenState.Screen) : VelreNiaAction, NavigateAction

    /**
     * Holds a reference to the same MutableLiveData, so values set on it after dispatch are seen
     * by whoever keeps the action's field.
     */
    data class SetRtrCountDownTimerAction(val rtrCountdown: MutableLiveData<Long>) :
        VelreNiaAction

    data class SetScreenTitleAction(val title: String) : VelreNiaAction

    data class SetLottieAnimationStatusAction(val showLottie: Boolean) :
        VelreNiaAction

    data class SetTicketCancellationStatusAction(val isTicketCancelled: Boolean) :
        VelreNiaAction

    data class SetJourneyStatusAction(val journeyStatus: VelreNiaScreenState.JourneyStatus) : VelreNiaAction

    /**
     * The WhatsApp number may be null, while ticketInfo is required.
     */
    data class SendTicketDetailsToWhatsAppAction(
        val rbBusinessWhatsAppNumber: String?,
        val ticketInfo: String
    ) : VelreNiaAction, UserAction, NavigateAction

    data class SendTicketOnTelegramAppAction(val shareEndPoint: String) :
        VelreNiaAction, UserAction, NavigateAction

    /**
     * Implements only AnalyticsAction, not VelreNiaAction, so it sits outside the sealed hierarchy
     * and exhaustive checks over VelreNiaAction skip it.
     */
    data class SendScrollDepthAction(
        val className: String?,
        val position: Int,
        val gaTag: String
    ) : AnalyticsAction

    /**
     * payload defaults to null and once to false. For example, SendEventAction("x") has no payload
     * and once false.
     */
    data class SendEventAction(
        val name: String,
        val payload: Map<String, Any>? = null,
        val once: Boolean = false
    ) : VelreNiaAction,
        AnalyticsAction

    data class SendAdsEventAction(
        val adName: String,
        val gaAction: String
    ) : VelreNiaAction,
        AnalyticsAction

    /**
     * An analytics action with a URL, while ShowQrCodeDialogAction is a payload-free user and
     * navigation action.
     */
    data class ShowQrCodeDialogToUserAction(
        val qrCodeUrl: String
    ) : VelreNiaAction, AnalyticsAction

    object ShowTravelTipToUserAction : VelreNiaAction, AnalyticsAction

    /**
     * Deprecated, but still a sealed member that exhaustive checks must cover.
     */
    @Deprecated("Not used")
    object ShowTrackMyBusAction : VelreNiaAction, AnalyticsAction

    /**
     * offerCode is optional here, whereas ShowReturnRedDealPromoNudge below has no such field.
     * Both carry event, analytics and VelreNiaAction roles.
     */
    data class ShowReturnPromoNudge(
        val returnTripPromoState: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
        val operatorId: String,
        val offerCode: String? = null
    ) : VelreNiaAction, EventAction, AnalyticsAction

    data class ShowReturnRedDealPromoNudge(
        val returnTripPromoState: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
        val operatorId: String
    ) : VelreNiaAction, EventAction, AnalyticsAction

    data class ShowToastAction(val message: String) : VelreNiaAction, EventAction

    data class SmoothScrollToPositionAction(val position: Int) : VelreNiaAction, EventAction

    object ShowSnackBarAd : VelreNiaAction, EventAction

    object ShowMultipleQRCodeDetailsScreenAction : VelreNiaAction, UserAction, NavigateAction

    object ShowQrCodeDialogAction : VelreNiaAction, UserAction, NavigateAction

    /**
     * Sharing and viewing a PDF each carry a Uri as navigation actions.
     */
    data class SharePdfTicketAction(val uri: Uri) : VelreNiaAction, NavigateAction

    /**
     * Implements only VelreNiaAction, with none of the marker interfaces.
     * StopVehicleTrackingAction is the data-free counterpart.
     */
    data class StartVehicleTrackingAction(
        val ticket: TicketDetailPoko,
        val journeyStatus: VelreNiaScreenState.JourneyStatus
    ) : VelreNiaAction

    /**
     * A payload-free singleton, so every stop request is the same instance.
     */
    object StopVehicleTrackingAction : VelreNiaAction

    /**
     * A when over this group is exhaustive with its four members.
     */
    sealed interface StudentValidationAction : VelreNiaAction {
        data class ErrorGettingStudentValidationStatusAction(
            override val exception: Exception
        ): StudentValidationAction, ErrorAction

        /**
         * Implements four marker roles on top of StudentValidationAction.
         */
        data class OpenStudentValidationScreen(
            val url: String
        ): StudentValidationAction, NavigateAction, AnalyticsAction, UserAction

        data class UpdateStudentValidationStatusAction(
            val showStudentValidationItem: Boolean
        ): StudentValidationAction

        object ValidateStudentAction: StudentValidationAction
    }

    /**
     * responseNo is an Int, paired with a PointDetail from the BpDp item state.
     */
    data class SubmitCTAFeedbackAction(
        val pointDetail: VelreNiaItemState.VelreNiaBpDpItemState.PointDetail,
        val responseNo: Int
    ): VelreNiaAction, UserAction, NavigateAction

    data class SubmitSelectedPartnerOfferDetailsAction(
        val partnerOffer: PartnerOfferDetails.PartnerOffer
    ): VelreNiaAction, UserAction

    /**
     * Not sealed, like GetQuestionForCTAFeedBackAction, so a when over it alone needs an else.
     */
    interface TTDCrossSellAction : VelreNiaAction {
        data class GetTTDCrossSellDataAction(val destinationId: String) : TTDCrossSellAction
        data class UpdateTTDCrossSellDataAction(val ttdCrossSellData: VelreNiaScreenState.TTDCrossSellContentState) : TTDCrossSellAction
        /**
         * Needs all three strings, and is also a NavigateAction.
         */
        data class TTDCrossSellCardClickAction(val cityId: String, val countryId: String, val cityName: String) : TTDCrossSellAction, NavigateAction
        data class TTDCrossSellCardClickedAnalyticsAction(val cityName: String) : TTDCrossSellAction, AnalyticsAction
        data class TTDCrossSellCardDisplayedAnalyticsAction(val cityName: String) : TTDCrossSellAction, AnalyticsAction
    }

    /**
     * Carries isNpsStatusRequired alongside the state, matching the same field on
     * GetTicketDetailsAction. TicketDetailsRefreshedAction has no such flag.
     */
    data class TicketDetailsLoadedAction(
        val ticket: VelreNiaScreenState.TicketDetailState,
        val isNpsStatusRequired: Boolean
    ) : VelreNiaAction

    /**
     * A LinkedHashMap keeps insertion order and one value per key. Putting "a", then "b", then "a"
     * again keeps the order a, b, with the second "a" value replacing the first.
     */
    data class TicketDetailScreenItemsLoadedAction(
        val items: LinkedHashMap<String, VelreNiaItemState>
    ) : VelreNiaAction

    data class TicketDetailsRefreshedAction(val ticket: VelreNiaScreenState.TicketDetailState) : VelreNiaAction

    object TTDQuizCardClickedAnalyticsAction : VelreNiaAction, AnalyticsAction

    object TTDQuizCardClickedAction : VelreNiaAction, NavigateAction

    /**
     * Like CancelPolicyForTicketLoadedAction, it pairs a result with a nullable exception, so both
     * can be present together.
     */
    data class TicketCancellableStatusLoadedAction(val isTicketCancellable: Boolean, val exception: Exception?) : VelreNiaAction

    object TelegramTicketDetailsClickEvent : VelreNiaAction, AnalyticsAction

    object UserCardRefreshed : VelreNiaAction, AnalyticsAction

    data class ToggleBubbleTrackerAction(val isBubbleTrackerEnabled: Boolean) :
        VelreNiaAction, UserAction

    /**
     * An EventAction with three fields that are read together.
     */
    data class TripRateCheckStateChangeAction(
        val isRated: Boolean,
        val isUserEligibleToRate: Boolean,
        val ratingCount: Int
    ) : VelreNiaAction, EventAction

    data class UpdatePromoAnimationShownAction(val isShown: Boolean) : VelreNiaAction

    /**
     * The triple allows a null rest stop and a null exception independently.
     */
    data class UpdateRestStopFeedbackAction(val restStopForFeedback: Triple<RestStopsPoko.RSDetailPoko?, Boolean, Exception?>) :
        VelreNiaAction

    /**
     * refundStatusMessage is the only defaulted field and sits between required ones. Positional
     * callers must still pass it; named arguments let it default to null.
     */
    data class UpdateTicketIdAction(
       val refundAmount: String,
       val currentTicketId: String?,
       val currentUuId: String?,
       val currentOrderId: String?,
       val currentOrderUuid: String?,
       val newTicketId: String?,
       val newOrderId: String?,
       val cancelledPassengers: Map<String, String>?,
       val travelProtectRefundText: String?,
       val travelProtectClaimLink: String?,
        val coverGeniusRefundText: String?,
        val refundStatusMessage: String? = null,
        val coverGeniusClaimLink: String?,
        val isRefundAmountAvailable: Boolean,
        val isQuickRefundUiEnabled: Boolean,
        val refundMode: Int?,
        val timeTakenForRefundCredit: String?,
        val arn: String?
    ) : VelreNiaAction

    /**
     * Declares no members, and its only implementer is declared beside it rather than inside.
     */
    sealed interface VehicleTrackingAction : VelreNiaAction

    /**
     * Implements VelreNiaAction directly, not VehicleTrackingAction, so code matching on
     * VehicleTrackingAction sees only the error case.
     */
    data class VehicleTrackingLoadedAction(
        val response: VehicleLocationUpdateResponse,
    ) : VelreNiaAction

    data class ErrorLoadingVehicleTrackingAction(
        override val exception: Exception,
    ) : VehicleTrackingAction, ErrorAction

    // Actions for requesting, loading and sharing the vehicle tracking link
    sealed interface VehicleTrackingLinkAction : VelreNiaAction {
        /**
         * The request and get objects are distinct singletons, so each is matched separately.
         */
        object RequestVehicleTrackingLinkAction : VehicleTrackingLinkAction
        object GetVehicleTrackingLinkAction : VehicleTrackingLinkAction
        data class VehicleTrackingLinkLoadedAction(val link: String) : VehicleTrackingLinkAction
        /**
         * Overrides exception from ErrorAction.
         */
        data class ErrorGettingVehicleTrackingLinkAction(override val exception: Exception) :
            VehicleTrackingLinkAction, ErrorAction

        data class ShareVehicleTrackingLinkAction(val link: String) : VehicleTrackingLinkAction,
            NavigateAction
    }


    data class ViewTicketAsPDFAction(val uri: Uri) : VelreNiaAction, NavigateAction

    /**
     * All three identifiers are nullable.
     */
    data class ViewRefundStatusAction(val ticketId:String?,val currentUuId: String?,val orderUuid: String?) : VelreNiaAction,
        UserAction, NavigateAction


    data class AutoViewRefundStatusAction(val url: String) : VelreNiaAction, UserAction, NavigateAction

    data class WakeUpItemDataLoadedAction(val wakeUpItemData: WakeUpItemData): VelreNiaAction

    /**
     * enabled is the only payload, and the action also counts as analytics.
     */
    data class PrimoStatusAction(val enabled: Boolean): VelreNiaAction, AnalyticsAction

    object WakeUpCallStatusAction: VelreNiaAction, AnalyticsAction

    object ViewPrimoExpandAction: VelreNiaAction, UserAction, AnalyticsAction

    object WhatsAppTicketDetailsClickEvent : VelreNiaAction, AnalyticsAction
}
