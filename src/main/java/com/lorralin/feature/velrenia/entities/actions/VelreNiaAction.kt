/*
 * Declares the message types for the VelreNia screen as a sealed VelreNiaAction hierarchy rooted
 * in the flywheel Action. Data classes carry a payload in read-only properties, and objects are
 * payload-free signals. Requests, loaded results and failures are separate types, and related ones
 * are grouped under nested sealed interfaces such as BoardingPointImagesAction or
 * VehicleTrackingLinkAction. Marker interfaces (UserAction, NavigateAction, AnalyticsAction,
 * EventAction, ErrorAction) are mixed in per type, so other code can treat an action by category
 * as well as by exact class. A few nested types implement only NavigateAction, EventAction or
 * Action, which places them outside the sealed set.
 */
package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import android.content.Intent
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.alrovex.flywheel.EventAction
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.liveTracking.LiveTrackingRating
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyPoko
import com.lorralin.core.entities.velrenia.CustomGeoPoint
import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.feature.velrenia.domain.sideeffects.RegisterGeoFenceSideEffect
import com.lorralin.feature.velrenia.entities.states.RefundData
import android.net.Uri
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.feature.velrenia.entities.states.WakeUpItemData

/**
 * Sealed, so a `when` over VelreNiaAction must cover every case declared here.
 */
sealed interface VelreNiaAction : Action {
    /**
     * leadId is required but comes after a defaulted parameter, so a caller that omits
     * getHelpByDefaultShown must pass leadId as a named argument.
     */
    data class GetHelpAction(val getHelpByDefaultShown: Boolean = false,val leadId: String) : VelreNiaAction, UserAction

    data class ReachOutAction(
        val shouldDisableReachOut: Boolean
    ) : VelreNiaAction, UserAction, NavigateAction

    /**
     * As a plain object, equality is by identity and toString prints the class name with a hash.
     */
    object BackPressNavigationAction: VelreNiaAction, UserAction, NavigateAction

    /**
     * It still implements both UserAction and NavigateAction, like the object above. As a data
     * object, its toString prints just its simple name.
     */
    data object BackPressNavigationActionNoUserActionTracking: VelreNiaAction, UserAction, NavigateAction

    data class DisableReachOut(val disableReachOut: Boolean) : VelreNiaAction

    /**
     * feedbackQuestions may be null. responseNo and bpSection are always supplied.
     */
    data class BpDpFeedbackAction(
        val feedbackQuestions: VelreNiaScreenState.CTAFeedbackContent?,
        val responseNo: Int,
        val bpSection: Boolean,
    ) : VelreNiaAction, UserAction, NavigateAction

    data class AbortJourneyAction(
        val resolveAlert: Boolean,
    ) : VelreNiaAction, UserAction, NavigateAction

    data class AlertSelectedButtonActionAction(
        val updatedSelectedButtonAction: AlertSelectedButtonAction,
    ) : VelreNiaAction

    /**
     * Only amenities is required. showAmenityFeedbackButton defaults to false.
     */
    data class AmenitiesLoadedAction(val amenities: List<Triple<Int, String, String>>, val showAmenityFeedbackButton: Boolean = false) : VelreNiaAction

    object FetchEtaData : VelreNiaAction

    /**
     * Only etaDetails is required. The third element of each Triple is a nullable Int, and every
     * other field has a default, so a caller with no tracking data can pass just the list.
     */
    data class  ETADetailsLoadedAction(val etaDetails: List<Triple<String, String, Int?>>,
                                       val isLiveTracking: String? = null,
                                       val liveTrackingBusNumber: String? = null,
                                       val lastTrackingDeviceTime: String = "",
                                       val coordinates: Pair<Double, Double> = Pair(0.0, 0.0),
                                       val liveBusData : String? = null
    ) : VelreNiaAction

    /**
     * The response is nullable, so a missing result is delivered through this same type.
     */
    data class AllianceOfferTilesLoadedAction(
        val allianceOfferResponse: AllianceOfferResponse?,
    ) : VelreNiaAction

    /**
     * Implements only NavigateAction, not VelreNiaAction, so it is outside the sealed set and a
     * `when` over VelreNiaAction never sees it.
     */
    data class BpDpFeedbackShown(
        val gaTag:String,
        val questionSegmentGA:String,
    ) : NavigateAction

    /**
     * Nested sealed group extending VelreNiaAction, so a handler can match all image actions
     * together or each one.
     */
    sealed interface BoardingPointImagesAction: VelreNiaAction{
        /**
         * Holds the uuid that the boarding point images are requested for.
         */
        data class GetBoardingPointImagesAction(val uuid: String): BoardingPointImagesAction
        /**
         * Carries the raw BoardingPointImagesPoko, as distinct from the GalleryData carried by
         * BoardingPointImagesLoadedAction.
         */
        data class ProcessBpImagesData(val boardingPointImagesPoko: BoardingPointImagesPoko): BoardingPointImagesAction
        data class BoardingPointImagesLoadedAction(val galleryData: GalleryData): BoardingPointImagesAction
        /**
         * Overrides exception from ErrorAction, so it can be handled like the other ErrorAction
         * types as well as within this group.
         */
        data class ErrorGettingBoardingPointImagesAction(
            override val exception: Exception
        ): BoardingPointImagesAction, ErrorAction
    }

    /**
     * The delay history arrives as a single String, not as a structured type.
     */
    data class BusDelayHistoryLoadedAction(val busDelayHistory: String) : VelreNiaAction

    /**
     * This is both a NavigateAction and a VelreNiaAction. A null phoneNumbers list is allowed and
     * is distinct from an empty one.
     */
    data class CallAction(val title: String, val phoneNumbers: List<Pair<String, String>>?,
                          val cardType: String = "") : NavigateAction, VelreNiaAction
    /**
     * items and topHeaderItems are Sets, so elements that are equal appear only once. tabItems
     * maps a String key to its RContent.
     */
    data class VelreNiaScreenItemsLoadedAction(
        val items: Set<VelreNiaItemUIState>,
        val topHeaderItems: Set<VelreNiaItemUIState>,
        val tabItems: Map<String, RContent>
    ) : VelreNiaAction

    /**
     * Wraps one ready-made Safety Plus item state rather than raw operator data.
     */
    data class BusFeaturesMetaLoadedAction(val velreNiaSafetyPlusItemState: VelreNiaItemUIState.VelreNiaSafetyPlusItemUIState): VelreNiaAction
    /**
     * A single type carries both outcomes: the policy response and the exception are each
     * nullable, and nothing in the type links one to the other.
     */
    data class CancelPolicyForTicketLoadedAction(val cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
                                                 val exception: Exception?): VelreNiaAction

    /**
     * Groups the boarding point feedback actions, so one branch can match the whole group while
     * each member stays a VelreNiaAction.
     */
    sealed interface BpFeedbackAction : VelreNiaAction {

        /**
         * The only member of this group that is also a NavigateAction.
         */
        object OpenBpFeedbackScreenAction: BpFeedbackAction, NavigateAction

        /**
         * Carries the full ticket together with the journey status.
         */
        data class GetBpFeedbackStateAction(val ticket: TicketDetailPoko,
                               val journeyStatus: VelreNiaScreenState.JourneyStatus) : BpFeedbackAction
        data class BpFeedBackStateLoadedAction(val showBpFeedbackCta: Boolean): BpFeedbackAction
        data class ErrorGettingBpFeedBackStateAction(override val exception: Exception):
            BpFeedbackAction, ErrorAction
    }

    data class ChangeRtrTimerStatusAction(val isRtrFlowTimerRunning : Boolean): VelreNiaAction

    /**
     * Both identifiers are nullable, so either one may be absent. isRescheduled is always
     * supplied.
     */
    data class CancelScheduledLocalPushForTicketAction(val ticketUUID: String?, val ticketNo: String?, val isRescheduled: Boolean) : VelreNiaAction, Action

    /**
     * All four fields are non-null Strings. Unlike GetRefundStatusAction, none of them may be
     * omitted.
     */
    data class  CheckIfTicketIsCancellableAction(
        val tin: String,
        val uuid: String,
        val email: String,
        val mobileNo: String
    ) : VelreNiaAction


    object CloseVelreNiaScreenAction : VelreNiaAction, UserAction,NavigateAction

    /**
     * Implements NavigateAction but not UserAction, unlike CloseVelreNiaScreenAction above.
     */
    object CloseNpsBottomSheet : VelreNiaAction,NavigateAction

    data class ChangeWakeUpCallStatusAction(val isWakeUpCallEnabled: Boolean) : VelreNiaAction, UserAction


    /**
     * Carries the whole Intent, so any extras on it travel with the action.
     */
    data class CheckShouldOpenBusSearchScreenForReturnTripRedDealAction(val intent : Intent) : VelreNiaAction


    /**
     * bannerData is nullable, so this same type can carry a missing banner.
     */
    data class CrossSellBottomFixedBannerAction(val bannerData : VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner ?) : VelreNiaAction

    data class CrossSellBottomBannerShouldAnimateAction(val shouldAnimate : Boolean) : VelreNiaAction

    /**
     * restStop is nullable, unlike in GiveRestStopFeedbackAction.
     */
    data class ClearRestStopFeedbackAction(val restStop: RestStopsPoko.RSDetailPoko?) : VelreNiaAction

    /**
     * exception here is a plain property, not an ErrorAction override. This type is marked as an
     * AnalyticsAction instead.
     */
    data class ErrorLoadingTicketDetailsAction(
        val exception: Exception
    ) : VelreNiaAction, AnalyticsAction

    /**
     * Like the action above, it does not implement ErrorAction, so code that matches ErrorAction
     * does not receive it.
     */
    data class ErrorLoadingVehicleTrackingAction(
        val exception: Exception
    ) : VelreNiaAction

    data class ErrorGettingRefundStatusAction(
        val exception: Exception
    ) : VelreNiaAction

    /**
     * Implements ErrorAction by overriding exception, as do the error types that follow.
     */
    data class ErrorGettingRestStopLocationsAction(
        override val exception: Exception
    ) : VelreNiaAction, ErrorAction

    data class ErrorGettingWakeUpItemDataAction(
        override val exception: Exception
    ) : VelreNiaAction,ErrorAction

    data class ErrorLoadingPackageCancellationPolicyAction(
        override val exception: Exception,
    ) : VelreNiaAction, ErrorAction

    /**
     * The requested PDF handling is expressed as an OpenPDFActionType from the screen state.
     */
    data class DownloadTicketAsPdfAction(val openPDFTicketActionType: VelreNiaScreenState.OpenPDFActionType): VelreNiaAction

    data class ErrorDownloadingTicketAsPdfAction(
        override val exception: Exception,
    ) : VelreNiaAction, ErrorAction

    data class ErrorLoadingRestStopsAction(
        override val exception: Exception,
    ) : VelreNiaAction, ErrorAction

    /**
     * isCard has no default but sits between defaulted parameters, so any call that skips
     * cardTitle must name its later arguments.
     */
    data class DeeplinkRedirection(
        val url: String,
        val cardTitle: String? = null,
        val isCard: Boolean,
        val lob: String?= null,
        val locationIdentifier :String?=null,
        val city: String? = null
    ) : VelreNiaAction, UserAction,NavigateAction

	/**
	 * Implements EventAction rather than VelreNiaAction, so an exhaustive when over VelreNiaAction
	 * does not have to cover it.
	 */
	data class FreeBusChangeActionEvent(val clickSource:String, val isFreeBusChange: Boolean, val extras:String? = null) : EventAction

	/**
	 * Every identifier is nullable, and cancelRevamp defaults to false.
	 */
	data class GetRefundStatusAction(
		val email:String?,
		val uuid:String?,
		val orderUuid:String?,
		val mobileNo:String?,
		val cancelRevamp:Boolean = false,
	) : VelreNiaAction

	object GetBusTicketDetailScreenItemsAction : VelreNiaAction

	object GetVelreNiaScreenItemsAction : VelreNiaAction

	/**
	 * temperature is nullable, while operatorFeatures must be a list, which may be empty.
	 */
	data class GetBusFeaturesMetaAction(
		val uuid:String,
		val operatorFeatures:List<TicketDetailPoko.OperatorFeature>,
		val temperature: TicketDetailPoko.Temperature?
	) : VelreNiaAction

	object GetPackageCancellationPolicyAction : VelreNiaAction

	data class GetCancelPolicyForTicketAction(
		val itemUuid : String
	) : VelreNiaAction

	/**
	 * Unlike GetRestStopLocationsAction, this one also carries the journey status.
	 */
	data class GetRestStopsAction(
		val ticket: TicketDetailPoko,
		val journeyStatus: VelreNiaScreenState.JourneyStatus,
	) : VelreNiaAction, UserAction

	data class GetRestStopLocationsAction(
		val ticket: TicketDetailPoko
	) : VelreNiaAction, UserAction

	/**
	 * rbBpId is an Int, while the other two identifiers are Strings.
	 */
	data class GetBusArrivalDelayHistoryAction(
		val operatorId: String,
		val serviceId: String,
		val rbBpId: Int
	) : VelreNiaAction

	/**
	 * The overridden toString produces the same text a data class would generate. equals and
	 * hashCode are still generated from UUID.
	 */
	data class GetNpsLinkStatus(val UUID: String) : VelreNiaAction {
		override fun toString(): String {
			return "GetNpsLinkStatus(UUID=$UUID)"
		}
	}

    @Deprecated("Replace with redDeal")
    @StabilityInferred(parameters = 0)
    object GetReturnTicketOfferAction: VelreNiaAction

    object JourneyAddedToCalendarAction : VelreNiaAction

    /**
     * tin is nullable but has no default, so it must always be passed. screen defaults to
     * "mybookings" and isNpsStatusRequired defaults to true.
     */
    @StabilityInferred(parameters = 0)
    data class GetTicketDetailsAction(
        val tin: String?,
        val screen: String = "mybookings",
        val uuid: String? = null,
        val email: String? = null,
        val isNpsStatusRequired: Boolean = true,
    ) : VelreNiaAction

    /**
     * Takes a non-null rest stop, in contrast to ClearRestStopFeedbackAction.
     */
    @StabilityInferred(parameters = 0)
    data class GiveRestStopFeedbackAction(
        val restStop: RestStopsPoko.RSDetailPoko,
    ) : VelreNiaAction, UserAction

    @StabilityInferred(parameters = 0)
    data class ItemRulesLoadedAction(val itemRules:List<ItemRule>): VelreNiaAction


    /**
     * Groups the live tracking feedback actions, so a handler can match them with one branch.
     */
    sealed interface LiveTrackingFeedbackAction : VelreNiaAction {

        @StabilityInferred(parameters = 0)
        data class GetLiveTrackingFeedbackTagsAction(
            val selectedIndex: Int
        ) : LiveTrackingFeedbackAction

        /**
         * tagList is typed as the concrete HashMap rather than Map.
         */
        @StabilityInferred(parameters = 0)
        data class LiveTrackingFeedbackTagsLoadedAction(
            val tagList: HashMap<String, String>
        ) : LiveTrackingFeedbackAction

        /**
         * The selected tags are passed as one String, not as a list.
         */
        @StabilityInferred(parameters = 0)
        data class SubmitLiveTrackingFeedbackAction(
            val selectedTagCodes: String,
            val selectedIndex: Int,
            val comment: String
        ) : LiveTrackingFeedbackAction

        @StabilityInferred(parameters = 0)
        data class CloseLiveTrackingFeedbackAction(val isFeedbackSubmitted: Boolean) :
            LiveTrackingFeedbackAction

        @StabilityInferred(parameters = 0)
        data class UpdateFeedBackRatingList(val items: List<LiveTrackingRating>) :
            LiveTrackingFeedbackAction
    }

    /**
     * Both coordinates and isBpCardClicked are nullable, so a caller can pass a partial location
     * and an unknown card source.
     */
    data class NavigateToBpDpWithGoogleMapsAppAction(val latLng: Pair<Double?, Double?>, val isBpCardClicked: Boolean?) : VelreNiaAction, UserAction, NavigateAction

    data class NavigateTo360ViewAction(val link: String, val isBpCardClicked: Boolean) : VelreNiaAction, UserAction, NavigateAction

    /**
     * position is an index into the boarding point images.
     */
    data class OpenBoardingPointFullScreenImageViewerAction(val position: Int) : VelreNiaAction, UserAction, NavigateAction

    data class NavigateToExpandedTicketAction(val ticket: TicketDetailPoko) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Implements only NavigateAction, not VelreNiaAction, so it sits outside this sealed hierarchy
     * and a when over VelreNiaAction never matches it.
     */
    object NavigateToSearchRtoOfferAction : NavigateAction

    object NoInternetErrorAction : VelreNiaAction

    /**
     * Carries the raw requestCode and resultCode with the result Intent, which may be null, in the
     * same shape Android hands them to onActivityResult.
     */
    data class OnActivityResultAction(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    ) : VelreNiaAction

    data class OpenBusSearchScreenForReturnTripAction(val intent: Intent) : VelreNiaAction, UserAction, NavigateAction

    data class OpenBusAmenitiesScreenAction(val facilities: List<Triple<Int, String, String>>) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Carries a ManagedActivityResultLauncher, whose registered callback receives the calendar's
     * ActivityResult. Data-class equality compares the launcher through its own equals.
     */
    data class OpenCalendarScreenForReturnTripRedDealAction(val state: VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState, val resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) : VelreNiaAction, UserAction, NavigateAction

    /**
     * Both the list and each name and number inside it may be null, which is looser than the list
     * in CallAction.
     */
    data class OpenCallDialogBottomSheet(val phoneNumbers: List<Pair<String?, String?>>?) : VelreNiaAction, NavigateAction

    sealed interface BasicInfo : VelreNiaAction {
        /**
         * A plain class with no properties, so equality is by reference and two instances are
         * never equal.
         */
        class GetDataAction : VelreNiaAction
        /**
         * A plain class rather than a data class, so it has no generated equals, copy or toString.
         */
        class GetCancellationPolicyAction(val fromDateChangeVsCancelBottomSheet: Boolean) : VelreNiaAction
        /**
         * filterForModify is nullable, while isModiAsCancel is always given.
         */
        class GetKeyInfoAction(val isModiAsCancel: Boolean, val filterForModify: String?) : VelreNiaAction
    }

    data class OpenDialerAppAction(val phoneNumber: String): UserAction, NavigateAction, VelreNiaAction

    data class OpenModifyBottomSheet(val showBottomSheet: Boolean): NavigateAction, VelreNiaAction

    data class OpenHelpScreenAction(val openHelpScreenDirectly: Boolean = false): VelreNiaAction, NavigateAction, UserAction

    data class OpenFlexiBottomSheetViewAction(val showBottomSheet: Boolean): VelreNiaAction

    object OpenRefundGuaranteeTermsAndConditionsAction : VelreNiaAction, NavigateAction

    /**
     * Shares the fromDateChangeVsCancelBottomSheet flag with
     * BasicInfo.GetCancellationPolicyAction.
     */
    data class OpenCancellationScreenAction(val fromDateChangeVsCancelBottomSheet: Boolean) : UserAction, VelreNiaAction, NavigateAction

    object OpenInAppReviewAction : NavigateAction, VelreNiaAction

    /**
     * status is the single Boolean outcome reported after OpenInAppReviewAction.
     */
    data class InAppReviewResultAction(val status: Boolean) : VelreNiaAction

    data class OpenNpsBottomSheet(val UUID: String): NavigateAction, VelreNiaAction

    /**
     * ratingValue is an Int that travels with the uuid into the web view navigation.
     */
    data class OpenNpsWebViewNavigationAction(val uuid: String, val ratingValue: Int): NavigateAction, VelreNiaAction

    object OpenSurveyLinkInfoScreenAction : NavigateAction,UserAction,VelreNiaAction

    object OpenSeatLayoutDetailsScreenAction : NavigateAction,VelreNiaAction

    object OpenFullScreenLiveTrackingScreenAction : UserAction, NavigateAction, VelreNiaAction

    /**
     * Marked as a user, navigation and analytics action at the same time.
     */
    data class OpenRescheduleJourneyScreenAction(val isFullRescheduleScreen: Boolean, val source: String) : UserAction, NavigateAction,
        AnalyticsAction, VelreNiaAction

    object RefreshTicketDetailsOnResumeAction : VelreNiaAction


    /**
     * All three fields are nullable and have no defaults, so each must be passed, even as null.
     */
    data class RefreshTicketDetailsAction(
        val tin: String?,
        val selectedItem: Int?,
        val uuid: String?,
    ) : VelreNiaAction

    /**
     * A plain interface, not a sealed one, so it can be implemented outside this file, and a when
     * over RedTvAction needs an else branch.
     */
    interface RedTvAction : VelreNiaAction {
        data class UpdateRedTvContentStateAction(val redTvContentState: RedTvDataProperties) :
            RedTvAction

        /**
         * busTypeId is the only optional identifier.
         */
        data class GetContentAction(
            val sourceId: String,
            val destinationId: String,
            val operatorId: String,
            val busTypeId: String?,
        ) : RedTvAction

        object OpenRedTvFeedAction : RedTvAction, NavigateAction {}

        /**
         * Carries both the video id and its position.
         */
        data class SelectVideoAction(val id: String, val position: Int) : RedTvAction,
            NavigateAction {}
    }

    data class RatingBarClickAction(val ratingCount: Int) : VelreNiaAction

    data class PackageCancellationPolicyLoadedAction(val packageCancellationPolicies: List<PackageCancellationPolicyPoko>) :
        VelreNiaAction

    object ProceedToCancellationAction : VelreNiaAction, UserAction, NavigateAction

    /**
     * Only url is required. externalSettings defaults to true, and every other flag defaults to
     * false or null.
     */
    data class OpenWebViewV2ScreenAction(
        val url: String,
        val formSubmissionIntent: String? = null,
        val itemType: String? = null,
        val title: String? = null,
        val externalSettings: Boolean = true,
        val addDefaultHeaders: Boolean = false,
        val exitUrl: String? = null,
        val isFullScreen: Boolean = false,
        val shouldCloseOnCallback: Boolean = false,
    ) : VelreNiaAction , UserAction, NavigateAction

    object RtoScratchCardDone : VelreNiaAction

    /**
     * Each rest stop is paired with a Boolean flag.
     */
    data class RestStopsLoadedAction(val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>) :
        VelreNiaAction

    /**
     * tripDataPoko may be null.
     */
    data class TripDataLoadedAction(val tripDataPoko: TripTrackDataPoko?) : VelreNiaAction

    data class SmartRecommendationAction(val smartRecommendation: SmartRecommendationResponse?) :
        VelreNiaAction

    data class RefundStatusLoadedAction(
        val refundData: RefundData,
    ) : VelreNiaAction

    /**
     * restStops and customGeoPoints are both nullable, so either set of points can be left out for
     * a given geoType.
     */
    data class RegisterGeoFenceAction(
        val ticket: TicketDetailPoko,
        val geoType: RegisterGeoFenceSideEffect.GeoFenceType,
        val restStops: List<RestStopsGeosPoko>?,
        val customGeoPoints: List<CustomGeoPoint>?,
    ) : VelreNiaAction

    object RequestAddJourneyToCalendarAction : VelreNiaAction


    data class RtcTabSelectedAction(val selectedItem: Int) : VelreNiaAction

    data class SetCurrentScreenAction(val screen: VelreNiaScreenState.Screen) : VelreNiaAction, NavigateAction

    /**
     * The countdown is held as a Long.
     */
    data class SetRtrCountDownTimerAction(val rtrCountdown: Long) : VelreNiaAction

    data class SetJourneyStatusAction(
        val journeyStatus: VelreNiaScreenState.JourneyStatus,
    ) : VelreNiaAction

    data class SetLottieAnimationStatusAction(
        val showLottie: Boolean,
    ) : VelreNiaAction


    data class SetScreenTitleAction(
        val title: String,
    ) : VelreNiaAction

    data class SetTicketCancellationStatusAction(
        val isTicketCancelled: Boolean,
    ) : VelreNiaAction

    /**
     * Deprecated with a warning only, like GetReturnTicketOfferAction, whose result it carries.
     */
    @Deprecated("Replace with redDeal")
    data class ReturnTicketOfferLoadedAction(val returnOffer: ReturnOfferPoko) : VelreNiaAction

    @Deprecated("Not used")
    object ShowTrackMyBusAction : VelreNiaAction, AnalyticsAction

    object StartVehicleTrackingAction : VelreNiaAction

    object StopVehicleTrackingAction : VelreNiaAction

    /**
     * message and icon are required. changeState defaults to false and snackType defaults to
     * SnackBarType.SUCCESS.
     */
    data class ShowSnackBarAction(
        val message: String,
       val icon : Int,
        val changeState : Boolean = false,
        val snackType: SnackBarType = SnackBarType.SUCCESS
    ) : VelreNiaAction

    /**
     * Implements EventAction as well as VelreNiaAction, so it belongs to both categories.
     */
    data class ShowToastAction(val message : String) : VelreNiaAction , EventAction

    data class ShowNativeRatingsBottomSheetShown(val isVisible: Boolean): VelreNiaAction

    /**
     * Nested sealed group, so handlers can match all student validation actions with one branch
     * and still see each as a VelreNiaAction.
     */
    sealed interface StudentValidationAction : VelreNiaAction {

        object ValidateStudentAction : StudentValidationAction

        data class UpdateStudentValidationStatusAction(
            val showStudentValidationItem: Boolean,
        ) : StudentValidationAction

        /**
         * The only member of this group that implements ErrorAction.
         */
        data class ErrorGettingStudentValidationStatusAction(
            override val exception: Exception,
        ) : StudentValidationAction, ErrorAction

        data class OpenStudentValidationScreen(
            val url: String,
        ) : StudentValidationAction , NavigateAction
    }

    /**
     * Carries the same Uri type as ViewTicketAsPDFAction and differs from it only by type.
     */
    data class SharePdfTicketAction(
        val uri: Uri
    ) : VelreNiaAction, NavigateAction

    data class StreakAvailable(val isAvbl: Boolean) : VelreNiaAction

    /**
     * Carries an isNpsStatusRequired flag with the same name as the one on GetTicketDetailsAction.
     * TicketDetailsRefreshedAction has no such flag.
     */
    data class TicketDetailsLoadedAction(
        val ticket: VelreNiaScreenState.TicketDetailState,
        val isNpsStatusRequired: Boolean
    ) : VelreNiaAction

    /**
     * Like CancelPolicyForTicketLoadedAction, it delivers success and failure in one type, with a
     * nullable exception beside the result.
     */
    data class TicketCancellableStatusLoadedAction(
        val isTicketCancellable: Boolean,
        val exception: Exception?
    ) : VelreNiaAction

    data class TicketDetailsRefreshedAction(val ticket: VelreNiaScreenState.TicketDetailState): VelreNiaAction

    data class TicketExpandedViewAction(val isVisible: Boolean): VelreNiaAction

    data class ToggleBubbleTrackerAction(
        val isBubbleTrackerEnabled: Boolean
    ): VelreNiaAction, UserAction

    /**
     * Groups the loading of CTA feedback content with its result, which may be null.
     */
    sealed interface TriggerCTAFeedbackAction : VelreNiaAction {

        data class LoadCTAFeedBackAction(val subType: Int) : TriggerCTAFeedbackAction

        data class CTAFeedBackLoadedAction(val ctaFeedbackContent: VelreNiaScreenState.CTAFeedbackContent?) :
            TriggerCTAFeedbackAction
    }

    /**
     * Extends Action directly rather than VelreNiaAction, so these actions fall outside an
     * exhaustive when over VelreNiaAction and need their own branch.
     */
    sealed class TripRatingAction : Action {
        /**
         * Each subclass calls the TripRatingAction constructor, which is only possible here
         * because a sealed class's constructor is not public.
         */
        data class GetTripReviewDetailsAction(
            val uuid: String
        ) : TripRatingAction()

        data class GetTripRateCheckAction(
            val uuid: String
        ) : TripRatingAction()

        data class TripReviewDetailsLoadedAction(
            val ugcReviewCardResponse: UgcReviewCardResponse
        ) : TripRatingAction()

        /**
         * Also an EventAction, and it carries the rating state as two flags plus a count.
         */
        data class TripRateCheckStateChangeAction(
            val isRated: Boolean,
            val isUserEligibleToRate: Boolean,
            val ratingCount: Int
        ) : TripRatingAction(), EventAction

        /**
         * Belongs to three categories: a trip rating action, an event and a navigation.
         */
        data class UserEligibleToRate(
            val src: String,
            val dest: String,
            val doj: String,
            val operator: String,
            val ratingCount: Int
        ) : TripRatingAction(), EventAction, NavigateAction

        /**
         * An object, so it compares by identity and carries no data.
         */
        object TripRateBottomSheetCloseAction :
            TripRatingAction(), EventAction,NavigateAction

        object TripRateBottomSheetOpenAction :
            TripRatingAction(), EventAction,NavigateAction
    }

    /**
     * Updates the rest stop feedback data.
     *
     * @property restStopForFeedback Triple containing:
     *   - [RestStopsPoko.RSDetailPoko]: Details of the rest stop.
     *   - [Boolean]: A flag for the feedback.
     *   - [Exception]: An error for the feedback.
     */
    data class UpdateRestStopFeedbackAction(
        val restStopForFeedback: Triple<RestStopsPoko.RSDetailPoko?, Boolean?, Exception?>
    ) : VelreNiaAction

    /**
     * tin may be null.
     */
    data class UpdateSelectedLiveTrackingAction(val tin: String?) : VelreNiaAction

    /**
     * Action to update the ticket ID and related information in the state.
     * It carries the information related to ticket cancellation and refund.
     * @property refundAmount The refund amount.
     * @property currentTicketId The current ticket ID.
     * @property currentUuId The current UUID.
     * @property currentOrderId The current Order ID.
     * @property currentOrderUuid The current Order UUID.
     * @property newTicketId The new ticket ID to be set.
     * @property newOrderId The new order ID to be set.
     * @property cancelledPassengers The map of cancelled passengers.
     * @property refundStatusMessage The refund status message to display.
     * @property isRefundAmountAvailable Indicates if the refund amount is available.
     * @property isQuickRefundUiEnabled Indicates if Quick Refund UI should be enabled.
     * @property refundMode The refund mode.
     * @property timeTakenForRefundCredit The time taken for refund credit.
     * @property arn The ARN.
     * @property newUuid The new UUID to be set.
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
        val refundStatusMessage: String? = null,
        val isRefundAmountAvailable: Boolean,
        val isQuickRefundUiEnabled: Boolean,
        val refundMode: Int?,
        val timeTakenForRefundCredit: String?,
        val arn: String?,
        val newUuid: String?
    ) : VelreNiaAction

    /**
     * Carries header entries as plain Strings rather than item states.
     */
    data class UpdateTopHeaderItemListAction(val items: List<String>) : VelreNiaAction

    /**
     * Groups fetching, loading, failing, requesting and sharing the vehicle tracking link under
     * one sealed interface.
     */
    sealed interface VehicleTrackingLinkAction : VelreNiaAction {
        object GetVehicleTrackingLinkAction : VehicleTrackingLinkAction
        data class VehicleTrackingLinkLoadedAction(val link: String) : VehicleTrackingLinkAction
        data class ErrorGettingVehicleTrackingLinkAction(override val exception: Exception) :
            VehicleTrackingLinkAction,
            ErrorAction

        /**
         * An object, separate from GetVehicleTrackingLinkAction, with no payload.
         */
        object RequestVehicleTrackingLinkAction : VehicleTrackingLinkAction
        /**
         * Also a NavigateAction, and it carries the link to share.
         */
        data class ShareVehicleTrackingLinkAction(val link: String) : VehicleTrackingLinkAction,
            NavigateAction
    }


    /**
     * Wraps the V2 vehicle location response unchanged.
     */
    data class VehicleTrackingLoadedAction(val response: VehicleLocationUpdateResponseV2) :
        VelreNiaAction


    /**
     * Marked as both a user action and an analytics action, with no payload.
     */
    object ViewPrimoExpandAction : VelreNiaAction, UserAction, AnalyticsAction

    /**
     * All three identifiers are nullable.
     */
    data class ViewRefundStatusAction(
        val ticketId: String?, val currentUuId: String?,
        val orderUuid: String?
    ) : VelreNiaAction, UserAction, NavigateAction

    data class ViewTicketAsPDFAction(val uri: Uri) : VelreNiaAction, NavigateAction

    /**
     * The payload is a WakeUpItemData from the screen state package.
     */
    data class WakeUpItemDataLoadedAction(val wakeUpItemData: WakeUpItemData) : VelreNiaAction
}
