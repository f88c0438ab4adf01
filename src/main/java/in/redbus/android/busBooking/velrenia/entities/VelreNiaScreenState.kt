/*
 * Holds the immutable state of a ticket and trip detail screen as one data class that implements
 * the flywheel State interface, with nested types that group the sub-states of each section. The
 * defaults describe the first render: loading is true, items holds only LoadingItemState,
 * ticketDetailState is Loading and the screen stack is empty. Most sections are nullable and start
 * null, so null stands for "not fetched or not shown". Many sub-states hold a loading flag, a
 * result and an exception side by side, and nothing here keeps those fields consistent with each
 * other.
 */
package `in`.redbus.android.busBooking.velrenia.entities

import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import com.alrovex.flywheel.State
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.velrenia.CTAQuestionStateResponse
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyPoko
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.home.TTDCrossSellData
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponse
import com.lorralin.core.entities.seat.CancelPolicyV2
import `in`.redbus.android.R
import com.lorralin.core.uiaction.UpdateActivityStateAction
import java.util.ArrayDeque
import java.util.Deque
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.collections.immutable.ImmutableList

/**
 * A data class copy() is shallow, so the screen deque, the cardPositionList map and the var
 * selectedPhoneNumber are shared between a state and its copies; changing one of them in place
 * also changes every copy that shares it. Exception fields take part in equals, and Throwable
 * compares by identity, so two states are equal only if they hold the same exception instance.
 */
data class VelreNiaScreenState(
    val loading: Boolean = true,
    val ticketDetailScreenState: VelreNiaTicketDetailScreenState? = VelreNiaTicketDetailScreenState(),
    val items: Set<VelreNiaItemState> = setOf(VelreNiaItemState.LoadingItemState),
    val screen: Deque<Screen> = ArrayDeque(),
    val journeyStatus: JourneyStatus = JourneyStatus.UPCOMING,
    val velreNiaIntentData: VelreNiaIntentData? = null,
    val ticketNumber: String? = null,
    val activityState: UpdateActivityStateAction.ActivityState = UpdateActivityStateAction.ActivityState.UNKNOWN,
    val ticketDetailState: TicketDetailState? = TicketDetailState.Loading,
    val itemRules: List<ItemRule>? = null,
    val velreNiaBpDpItemState: VelreNiaItemState.VelreNiaBpDpItemState? = null,
    val cancellationPolicyState: CancellationPolicyState = CancellationPolicyState(),
    val screenTitle: String? = null,
    val rtrCountdown: LiveData<Long>? = null,
    val isUserSignedIn: Boolean? = null,
    val showLottie: Boolean = false,
    val isPromoAnimationShown: Boolean = false,
    val isJourneyAddedToCalendar: Boolean? = null,
    val forceUserToAddTripToCalendar: Boolean = false,
    val scrollToTrackingItem: Boolean = false,
    val showAmenityFeedbackButton: Boolean = false,
    val shouldDisplayLiveTrackingAction: Boolean = false,
    val isRtrFlowTimerRunning: Boolean? = null,
    val isVehicleTrackingInProgress: Boolean? = null,
    val returnOffer: ReturnOfferPoko? = null,
    val boardingPointImagesPoko: BoardingPointImagesPoko? = null,
    val busDelayHistory: String? = null,
    val wakeUpItemData: WakeUpItemData? = null,
    val amenities: List<Triple<Int, String, String>>? = null,
    val travelTips: Pair<String, Map<String, String>>? = null,
    val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>? = null,
    val restStopForFeedback: Triple<RestStopsPoko.RSDetailPoko, Boolean, Exception?>? = null,
    val timeLeftForTripToStartInMinutes: Long? = null,
    val packageCancellationPoliciesPoko: List<PackageCancellationPolicyPoko>? = null,
    val refundData: RefundData? = null,
    val addonState: AddonState? = null,
    val velreNiaSafetyPlusItemState: VelreNiaItemState.VelreNiaSafetyPlusItemState? = null,
    val vehicleLocationUpdatesResponse: VehicleLocationUpdateResponse? = null,
    val exception: Exception? = null,
    val liveTrackingException: Exception? = null,
    val velreNiaScratchCardItemState: VelreNiaItemState.VelreNiaScratchCardItemState? = null,
    val cardPositionList: HashMap<String, Int> = HashMap(),
    val velreNiaFlexiCardItemState: VelreNiaItemState.VelreNiaFlexiCardItemState? = null,
    @ColorRes val backgroundColor: Int = R.color.primaryColor,
    val showPrimoComponent: Boolean = false,
    val primoTrip: TicketDetailPoko.PrimoVideo? = null,
    val isFreeDateChange: Boolean = false,
    val isFlexiTicket: Boolean = false,
    val cancellationPolicyForTicketData: CancellationPolicyForTicketData? = null,
    val cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse? = null,
    val enableScroll: Boolean = false,
    val allianceOfferData: AllianceOfferResponse? = null,
    val isTripRated: Boolean = false,
    val isDownloadingWhatsAppShareContent: Boolean = false,
    val istDownloadingPdfTicket: Boolean = false,
    val vehicleTrackingLinkState: VehicleTrackingLinkState? = null,
    val isDownloadAndViewPDFTicket: Boolean =false,
    val cancellationPolicyRescheduleState: CancellationPolicyRescheduleState? = null,
    val redTvContentState: RedTvContentState? = null,
    val isNpsStatusRequired: Boolean = true,
    val refreshTicketDetailsOnResume: Boolean = false,
    val showStudentValidationItem: Boolean = false,
    val isBpFeedbackInProgress: Boolean = false,
    val questionForCTAFeedback : List<CTAQuestionStateResponse>? = null,
    val questionForCTAFeedbackSubType : Int =0,
    var selectedPhoneNumber : String? = null,
    val feedbackState : FeedbackState = FeedbackState(),
    val ttdCrossSellData: TTDCrossSellContentState? = null,
    val isGoogleWalletAvailable: Boolean? = null

) : State {

    // redTvFeedResponseJsonString keeps the raw feed text alongside the parsed videoItemStates,
    // and the two can be read independently.
    data class RedTvContentState(
        val redTvFeedResponseJsonString: String,
        val sectionTitle: String,
        val contentType: ContentType,
        val videoItemStates : ImmutableList<VideoItemState>
    ) {
        /**
         * Only two layouts exist for the RedTv section, so any other orientation needs a new
         * constant here.
         */
        enum class ContentType { HORIZONTAL, VERTICAL }

        /**
         * All four fields are non-null, so an item cannot be built while any of its strings is
         * missing.
         */
        data class VideoItemState(
            val id: String,
            val title: String,
            val imageUrl: String,
            val videoUrl: String
        )
    }

    // Only title and subTitle may be null; the city, country, image format and button text are
    // required to build the cross-sell section.
    data class TTDCrossSellContentState(
        val title: String?,
        val subTitle: String?,
        val crossSellItems: List<TTDCrossSellData>,
        val imageFormat: String,
        val cityId: String,
        val cityName: String,
        val countryId: String,
        val btnText: String
    )


    // The base property ticket lets a caller read the payload without matching the subtype.
    // Loading passes null, while both data variants pass their non-null ticketData, so ticket is
    // null only for Loading.
    sealed class TicketDetailState(val ticket: TicketDetailPoko?) {
        object Loading : TicketDetailState(null)
        /**
         * The full variant carries its own itemRules next to the ticket. The screen state also has
         * a separate top-level itemRules field, and this code does not keep the two in sync.
         */
        data class FullTicketDetailData(
                val ticketData: TicketDetailPoko,
                val itemRules: List<ItemRule>
                        ) : TicketDetailState(ticketData)

        /**
         * Holds a ticket without rules, so a state like this has a ticket but no item rules yet.
         */
        data class InitialTicketData(val ticketData: TicketDetailPoko) : TicketDetailState(ticketData)
    }




    // Pairs a journey status with a boarding and dropping item state, so both travel together as
    // one value.
    data class PointContainer(
        val journeyStatus: JourneyStatus,
        val velreNiaBpDpItemState: VelreNiaItemState.VelreNiaBpDpItemState
    )

    // isTicketCancellable is a three-way value: null means unknown, then true or false once it is
    // known.
    data class CancellationPolicyState(
        val loading: Boolean = false,
        val isTicketCancellable: Boolean? = null,
        val exception: Exception? = null
    )

    // Holds the reschedule policy result, its loading flag and its error in the same loose form as
    // CancellationPolicyState.
    data class CancellationPolicyRescheduleState(
        val loading: Boolean = false,
        val cancelReschedulePolicy: CancelPolicyV2? = null,
        val error: Exception? = null
    )

    // These constants are the elements of the screen Deque on the state, which starts as an empty
    // ArrayDeque.
    enum class Screen {
        BUS_HOME,
        BUS_TICKET_DETAIL,
        PILGRIMAGE_HOME,
        PILGRIMAGE_TICKET_DETAIL,
        AMENITIES,
        IMAGE_VIEWER
    }

    // Existing addons and post-funnel addons are separate nullable parts, so either one can be set
    // without the other.
    data class AddonState(
        val existingAddonState: ExistingAddonState? = null,
        val postFunnelAddonState: PostFunnelAddonState? = null
    ) {
        /**
         * addonIds and addonsText are derived alongside addonOrderDetailResponse, but they are
         * stored as independent nullable fields.
         */
        data class ExistingAddonState(
            val loading: Boolean = false,
            val addonOrderDetailResponse: List<AddonOrderDetailResponse>? = null,
            val addonIds: List<String>? = null,
            val addonsText: String? = null,
            val error: Exception? = null
        )

        /**
         * Both maps are LinkedHashMap, so iterating them yields entries in insertion order.
         * response and totalAddonAmount have no defaults, and the total is kept as a String rather
         * than a number.
         */
        data class PostFunnelAddonState(
            val addonInsurance: AddOnsData? = null,
            val postFunnelAddonItemStates: LinkedHashMap<String, VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.PostFunnelAddonItemState>,
            val fareBreakupItemState: LinkedHashMap<String, VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.AddonProceedButtonItemState>,
            val response: AddonsResponse,
            val totalAddonAmount: String
        )
    }
    // Implements State itself, so it can be handled as a standalone state. loading has no default
    // and must be given.
    data class VehicleTrackingLinkState(
        val loading: Boolean,
        val link: String? = null,
        val error: Exception? = null
    ) : State

    // showBpFeedbackCta is a nullable var, so it can change in place after construction, and the
    // data class equals and hashCode then follow its current value.
    data class FeedbackState(
        var showBpFeedbackCta : Boolean ? = null,
        val showNavigationFeedbackCta : Boolean = false,
        val showCallFeedbackCta : Boolean = false
    )

    // Separates sharing the PDF ticket from viewing it; no field of this file uses it.
    enum class OpenPDFActionType {
        SHARE, VIEW
    }

    // The screen state defaults to UPCOMING until the status is set.
    enum class JourneyStatus {
        UPCOMING,
        IN_JOURNEY,
        COMPLETED,
        CANCELLED
    }
}
