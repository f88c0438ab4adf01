/*
 * Holds the whole state of a trip/ticket screen as one immutable data class that implements the
 * flywheel State type, so each change is made by building a new instance with copy(). Nested types
 * split out sub-states that load on their own: ticket detail stages, cancellation and reschedule
 * policy, tracking link, rating sheet data and CTA feedback. Two derived members read the loaded
 * ticket. getSelectedTicketInfo picks one ticket entry by the selected live-tracking ticket
 * number, and isConnectingService counts the entries.
 */
package com.lorralin.feature.velrenia.entities.states

import com.alrovex.flywheel.State
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyPoko
import com.lorralin.core.entities.velrenia.Questions
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.uiaction.UpdateActivityStateAction
import java.util.ArrayDeque
import java.util.Deque

/**
 * Defaults describe a screen that has not loaded yet. loading is true, items and topHeaderItems
 * each hold only the LoadingItemUIState placeholder, and ticketDetailState starts at Loading.
 * Being a data class, two states are equal only when every field is equal, and copy() changes just
 * the fields it is given.
 */
data class VelreNiaScreenState(
    val loading: Boolean = true,
    val ticketDetailScreenState: VelreNiaTicketDetailScreenState? = VelreNiaTicketDetailScreenState(),
    val items: Set<VelreNiaItemUIState> = setOf(VelreNiaItemUIState.LoadingItemUIState),
    val topHeaderItems  :Set<VelreNiaItemUIState>  = setOf(VelreNiaItemUIState.LoadingItemUIState),
    val screen: Deque<Screen> = ArrayDeque(),
    val journeyStatus: JourneyStatus = JourneyStatus.UPCOMING,
    val velreNiaIntentData: VelreNiaIntentData? = null,
    val ticketNumber: String? = null,
    val activityState: UpdateActivityStateAction.ActivityState = UpdateActivityStateAction.ActivityState.UNKNOWN,
    val ticketDetailState: TicketDetailState? = TicketDetailState.Loading,
    val itemRules: List<ItemRule>? = null,
    val cancellationPolicyState: CancellationPolicyState = CancellationPolicyState(),
    val screenTitle: String? = null,
    val rtrCountdown: Long? = null,
    val tabItems: MutableMap<String, RContent> = mutableMapOf(),
    val isUserSignedIn: Boolean? = null,
    val showLottie: Boolean = false,
    val isJourneyAddedToCalendar: Boolean? = null,
    val showModifyBottomSheet: Boolean? = false,
    val showNpsBottomSheet: Boolean = false,
    val forceUserToAddTripToCalendar: Boolean = false,
    val scrollToTrackingItem: Boolean = false,
    val showAmenityFeedbackButton: Boolean = false,
    val shouldDisplayLiveTrackingAction: Boolean = false,
    val isRtrFlowTimerRunning: Boolean? = null,
    val isVehicleTrackingInProgress: Boolean? = null,
    val returnOffer: ReturnOfferPoko? = null,
    val boardingPointImagesPoko: BoardingPointImagesPoko? = null,
    val galleryData: GalleryData? = null,
    val busDelayHistory : String? = null,
    val wakeUpItemData : WakeUpItemData? = null,
    val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>? = null,
    val restStopForFeedback: Triple<RestStopsPoko.RSDetailPoko?, Boolean?, Exception?>? = null,
    val timeLeftForTripToStartInMinutes: Long? = null, // in minutes
    val packageCancellationPoliciesPoko: List<PackageCancellationPolicyPoko>? = null,
    val refundData: RefundData? = null,
    val velreNiaSafetyPlusItemState: VelreNiaItemUIState.VelreNiaSafetyPlusItemUIState? = null,
    val selectedRtcTabPosition: Int? = 0,
    val vehicleLocationUpdatesResponse: VehicleLocationUpdateResponseV2? =null,
    val exception: Exception? = null,
    val liveTrackingException : Exception? = null,
    val velreNiaScratchCardItemState: VelreNiaItemUIState.VelreNiaScratchCardItemUIState? = null,
    val cardPositionList: HashMap<String, Int> = HashMap(),
    val backgroundColor: RColor = RColor.PRIMARY,
    val showPrimoComponent: Boolean = false,
    val primoTrip: TicketDetailPoko.PrimoVideo? = null,
    val crossSellBottomBannerData: VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner? = null,
    val animateCrossSellBanner: Boolean = true,
    @Deprecated("Use busChangePolicyType instead, It will be removed with streak development ETA 22nd Feb")
    val isFreeDateChange: Boolean = false,
    val busChangePolicyType: Int = -1,
    val isFlexiTicket: Boolean = false,
    val cancellationPolicyForTicketData: CancellationPolicyForTicketData?= null,
    val cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse? = null,
    val enableScroll: Boolean = false,
    val allianceOfferData: AllianceOfferResponse? = null,
    val isTripRated: Boolean = false,
    val isUserEligibleToRate: Boolean = false,
    val isDownloadingWhatsAppShareContent: Boolean = false,
    val istDownloadingPdfTicket: Boolean = false,
    val vehicleTrackingLinkState: VehicleTrackingLinkState? = null,
    val isDownloadAndViewPDFTicket: Boolean = false,
    val cancellationPolicyRescheduleState: CancellationPolicyRescheduleState? = null,
    val redTvContentState: RedTvDataProperties? = null,
    val isNpsStatusRequired: Boolean = true,
    val refreshTicketDetailsOnResume: Boolean = false,
    val showStudentValidationItem : Boolean = false,
    val showBpFeedbackCta: Boolean? = null,
    val isBpFeedbackInProgress: Boolean = false,
    val isRateTripBottomSheetOpen :Boolean = false,
    val isFlexiBottomSheetOpen :Boolean = false,
    val phoneNumbers: List<Pair<String, String>>?= null,
    val nudgeState :VelreNiaItemUIState.VelreNiaNudgeUiState? = null ,
    val ratingBottomSheetData :RatingAndReviewBottomSheetData = RatingAndReviewBottomSheetData(
        rating = 0,
        uuid = "",
        src = "",
        dest = "",
        doj = "",
        operatorName = "",
    ),
    val tripRatedReviewDetails : UgcReviewCardResponse? = null,
    val isExpandedViewVisible :Boolean = false,
    val isUserOffline: Boolean = false,
    val topHeaderItemList: MutableList<String> = mutableListOf(),
    val ctaFeedback : CTAFeedbackContent?= null,
    val selectedPhoneNo: String? = null,
    val isStreakAvailable: Boolean? = false,
    val trackingFeedbackData: LiveTrackingFeedbackData? = null,
    val returnTripOfferItemState: VelreNiaItemUIState.VelreNiaRtoItemUIState? = null,
    val currentSelectedLiveTrackingTin: String? = null,
    val isNativeRatingsBottomSheetShown: Boolean = false,
    val vanPickupData: BpDpCardDataProperties.VanPickupData? = null
) : State {

    // The loading flag must always be given. The link and the error start as null, so a fresh
    // instance with loading = true carries neither a result nor a failure.
    data class VehicleTrackingLinkState(
        val loading: Boolean,
        val link: String? = null,
        val error: Exception? = null
    ): State

    // Phase of the trip shown on the screen. The screen state starts at UPCOMING until another
    // value is copied in.
    enum class JourneyStatus {
        UPCOMING, IN_JOURNEY, COMPLETED, CANCELLED
    }

    // The default instance is not loading and has no exception. isTicketCancellable stays null
    // until a value is set, which keeps "not known" apart from an explicit false.
    data class CancellationPolicyState(
        val loading: Boolean = false,
        val isTicketCancellable: Boolean? = null,
        val exception: Exception? = null
    )

    // The base class exposes ticket so readers can get the ticket data without checking which
    // stage is active. Loading passes null, and both data stages pass their ticketData up.
    sealed class TicketDetailState(val ticket: TicketDetailPoko?) {
        object Loading : TicketDetailState(null)
        /**
         * The ticket data is available but no item rules are attached at this stage.
         */
        data class InitialTicketData(val ticketData: TicketDetailPoko): TicketDetailState(ticketData)
        /**
         * The final stage, which carries the ticket together with its item rules.
         */
        data class FullTicketDetailData(val ticketData: TicketDetailPoko, val itemRules: List<ItemRule>): TicketDetailState(ticketData)
    }


    // Mirrors CancellationPolicyState for the cancel/reschedule policy. The default is not
    // loading, with neither a policy nor an error set.
    data class CancellationPolicyRescheduleState(val loading: Boolean = false,
        val cancelReschedulePolicy: CancelPolicyV2? = null,
        val error: Exception? = null
    )

    // Values pushed onto the screen deque held by the screen state. The deque starts empty.
    enum class Screen {
        BUS_HOME, BUS_TICKET_DETAIL, AMENITIES, IMAGE_VIEWER
    }

    // Returns null when no ticket is loaded, which includes the Loading stage, or when the ticket
    // has no ticketsInfo. With no selected ticket number it returns the first entry, or null if
    // the list is empty. Otherwise it builds a map keyed by ticketNo and looks up the selected
    // number, so an unknown number gives null. With duplicate ticketNo values, associateBy keeps
    // the last entry. For example, with entries "A" and "B", a selected "B" returns B and no
    // selection returns A.
    fun getSelectedTicketInfo(): TicketDetailPoko.TicketsInfo?{
        val ticketInfoDeepLink = currentSelectedLiveTrackingTin
        val ticketsInfoList = ticketDetailState?.ticket?.ticketsInfo ?: return null
        return if(ticketInfoDeepLink == null){
            ticketsInfoList.firstOrNull()
        }else ticketsInfoList.associateBy { it.ticketNo }[ticketInfoDeepLink]
    }

    /** True if there is more than 1 TicketInfo **/
    val isConnectingService
        get() = (ticketDetailState?.ticket?.ticketsInfo?.size ?: 0) > 1

    // Only rating and ratedFrom have defaults, with ratedFrom set to "mytrips". The screen state's
    // default instance fills the rest with empty strings and a rating of 0, so readers cannot tell
    // "not set" from empty values.
    data class RatingAndReviewBottomSheetData(
        val rating: Int = 0,
        val uuid: String,
        val src: String,
        val dest: String,
        val doj: String,
        val operatorName: String,
        val ratedFrom: String = "mytrips"
    )
    // ctaSubtype must always be supplied, while questions may be null when there is no question
    // list.
    data class CTAFeedbackContent(
        val questions : List<Questions> ?=null,
        val ctaSubtype: Int
    )
    // Selects between the two ways a PDF ticket can be opened: sharing it or viewing it.
    enum class OpenPDFActionType {
        SHARE,
        VIEW
    }
}
