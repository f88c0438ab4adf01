/*
 * Turns the booking-confirmation / trip-details screen's actions into analytics events and a few
 * background scheduling jobs. Every action reaches handle(), whose when picks one branch by action
 * type; most branches read the current VelreNiaScreenState for the ticket's gaTag and use
 * getItemPriority to learn where a card sits. Four boolean flags limit some screen events to once
 * per visible session and are cleared on ON_STOP, while sentOnceEvents suppresses repeat
 * pushAnalyticsEvent calls for the object's whole lifetime. A full ticket load runs
 * sendTicketDetailEvents, which subscribes to journey repository jobs, launches coroutines and
 * dispatches an add-on confirmation action that handle() has its own branch for. The companion's
 * sendTicketBookedEvent builds the purchase payloads and needs no instance.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.events.EventHelper
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.analytics.GA4.GA4FunnelEvent
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.addons.AddonInfo
import `in`.redbus.android.analytics.bus.VelreNiaV3Events
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.base.oneway.BaseMixSideEffect
import `in`.redbus.android.base.oneway.SendAnalyticsEventOnOpenAction
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaIntentData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import com.lorralin.core.uiaction.UpdateActivityStateAction
import `in`.redbus.android.common.actions.OnBackPressedAction
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.payment.paymentv3.common.FenbenorUtils
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.rbfirebase.RBFirebaseController
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.ET
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The last five constructor arguments go to BaseMixSideEffect; state(), launch, dispatch,
 * addDisposable, schedulerProvider.current and coroutineDispatcherProvider.IO, used below, are
 * reached through it rather than declared here.
 */
class VelreNiaAnalyticsActionListenerSideEffect(
    private val journeyRepository: JourneyRepository,
    resourceRepository: AndroidResourceRepository,
    private val rbAnalyticsEventDispatcher: RBAnalyticsEventDispatcher,
    internal val analyticsEngine: AnalyticsEngineProvider,
    private val featureConfig: FeatureConfig,
    private val bookingDataStore: BookingDataStore,
    internal val crashlyticsCore: FirebaseCrashlytics,
    store: Store<VelreNiaScreenState>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseMixSideEffect(
    store,
    threadExecutorService,
    coroutineDispatcherProvider,
    schedulerProvider,
    compositeDisposable
) {

    /**
     * This flag and the next three each guard one screen event so it fires at most once until the
     * UpdateActivityStateAction ON_STOP branch clears all four; a flag is set only after its event
     * has been sent.
     */
    private var bpDpEventSent = false
    private var qrCodeEventSent = false
    private var vehicleTrackingEventSent = false
    private var selfHelpEventSent = false
    /**
     * Used as the Log tag by the coroutine exception handler in sendTicketDetailEvents.
     */
    internal val tag = "VelreNiaAaListenerSe"
    /**
     * Keys are (event name, original params) pairs; Kotlin pairs and maps compare by content, so
     * ("gameZopShown", null) sent twice is one key. Only pushAnalyticsEvent reads or adds to it,
     * and nothing removes entries, so ON_STOP does not reset it.
     */
    private val sentOnceEvents = HashSet<Pair<String, Map<String, Any?>?>>()

    /**
     * Holds a copy of the screen's items taken in the UserCardRefreshed branch; that branch is the
     * only place it is assigned or read.
     */
    private lateinit var items: List<VelreNiaItemState>
    /**
     * Finds the first rule in the current state whose type equals itemType and returns its
     * priority. It returns 0 when itemType is null, the rules are null or empty, no rule matches,
     * or the matching rule has a null priority. Example: rules [(type "a", priority 3)] and
     * itemType "a" give 3. Some callers send only when the result is above 0.
     */
    private fun getItemPriority(itemType: String?):Int{
        val itemRules = state<VelreNiaScreenState>().itemRules
        return if(itemType != null && !itemRules.isNullOrEmpty()){
            itemRules.firstOrNull { itemType == it.type }?.priority ?: 0
        }else 0
    }

    /**
     * Sends the bus-score sort experiment event only when the core communicator exists and returns
     * a non-null variant; it pushes through the AnalyticsEngine singleton instead of the injected
     * analyticsEngine. sendTicketDetailEvents calls it in a coroutine for booking-funnel tickets
     * only.
     */
    internal fun busScoreEvents(ticketNo: String) {
        val busScoreSortABVariant = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getBusScoreSortABVariant()
        if (busScoreSortABVariant != null) {
            val map = EventHelper.busScoreEvents("TY", ticketNo, busScoreSortABVariant)
            AnalyticsEngine.getInstance().pushEvent("ab_exp_sort_bus_score", map)
        }
    }

    /**
     * Maps each RedTvAction subtype to one "redTv" event whose redtv_clicks value names the
     * interaction; GetContentAction sends nothing. The sign-in status is read once per call and
     * shared by every payload.
     */
    private fun sendRedTvEvent(action: VelreNiaAction.RedTvAction){
        val signedStatus = if(AuthUtils.isUserSignedIn()) "LoggedIn" else "Guest"
        val eventName = "redTv"
        when(action){
            is VelreNiaAction.RedTvAction.GetContentAction -> {}
            is VelreNiaAction.RedTvAction.OpenRedTvFeedAction -> {
                analyticsEngine.pushEvent(eventName, mapOf(
                    "page" to "VelreNia",
                    "uxEventType" to "OnClick",
                    "redtv_clicks" to "view all clicked",
                    "screenName" to "VelreNia",
                    "signin_status" to signedStatus,
                    "category" to BusinessUnit.BUS,
                    "isMriConsumed" to "TRUE",
                    "userType" to AuthUtils.getUserType()
                ))
            }
            is VelreNiaAction.RedTvAction.SelectVideoAction -> {
                // A selected card carries the action's id as video_id; sharing, below, uses the
                // action's videoId field.
                analyticsEngine.pushEvent(eventName, mapOf(
                    "page" to "VelreNia",
                    "uxEventType" to "OnClick",
                    "redtv_clicks" to "redTv_card_selected",
                    "screenName" to "VelreNia",
                    "signin_status" to signedStatus,
                    "category" to BusinessUnit.BUS,
                    "isMriConsumed" to "TRUE",
                    "video_id" to action.id,
                    "userType" to AuthUtils.getUserType()
                ))
            }
            is VelreNiaAction.RedTvAction.ShareVideoAction -> {
                analyticsEngine.pushEvent(eventName, mapOf(
                    "page" to "VelreNia",
                    "uxEventType" to "OnClick",
                    "redtv_clicks" to "share",
                    "screenName" to "VelreNia",
                    "signin_status" to signedStatus,
                    "category" to BusinessUnit.BUS,
                    "isMriConsumed" to "TRUE",
                    "video_id" to action.videoId,
                    "userType" to AuthUtils.getUserType()
                ))
            }
            is VelreNiaAction.RedTvAction.UpdateRedTvContentStateAction -> {
                // Each content-state update is reported as an OnDisplay "card shown" event; no
                // flag limits it, so repeated updates send repeated events.
                analyticsEngine.pushEvent(eventName, mapOf(
                    "page" to "VelreNia",
                    "uxEventType" to "OnDisplay",
                    "redtv_clicks" to "redTv_card_shown",
                    "screenName" to "VelreNia",
                    "signin_status" to signedStatus,
                    "category" to BusinessUnit.BUS,
                    "isMriConsumed" to "TRUE",
                    "userType" to AuthUtils.getUserType()
                ))
            }
        }
    }
    /**
     * Drops the call only when sentOnce is true and the same (name, params) pair has been recorded
     * before. Every sent event is recorded, even with sentOnce false, so a later once-call with
     * identical name and params is skipped. Entries with null values are removed before sending:
     * {"a" to 1, "b" to null} goes out as {"a"=1}, and null params go out as an empty map. The
     * dedupe key keeps the original params, nulls included.
     */
    private fun pushAnalyticsEvent(name: String, params: Map<String, Any?>? = null,sentOnce: Boolean = false) {
        val event = name to params
        if (sentOnce && event in sentOnceEvents) {
            return
        }

        // The !! cannot fail here, because filterValues has already removed every null value.
        val finalParams = HashMap<String, Any>().apply {
            params?.filterValues { it != null }?.forEach { (key, value) ->
                this[key] = value!!
            }
        }

        analyticsEngine.pushEvent(name, finalParams)
        sentOnceEvents.add(event)
    }

    /**
     * Reports the add-ons in the response as rendered on this screen through the
     * additional-services dispatcher.
     */
    private fun sendAddonsRenderedEvent(poko: TicketDetailPoko, response: AddonsResponse, isFromMyTrips: Boolean?){
        val addons = response.data
        rbAnalyticsEventDispatcher.additionalServicesEvent.addonsRenderedVelreNia(addons)
        val passenger = if(poko.passengerDetails.isNullOrEmpty()) "" else poko.passengerDetails[0].name
        if(addons.size >= 1 && isFromMyTrips == false){
            val list = ArrayList<AddonInfo>()
            addons.forEach{
                list.add(AddonInfo(
                    it.uuid, it.title, null,
                    it.unitAdded, it.type
                ))
            }
        }
    }

    /**
     * The only caller passes a TicketCancellableStatusLoadedAction, so the cast holds. Any
     * exception from the cast or the dispatcher is logged and ignored. The gaTag is null while no
     * ticket is loaded in state.
     */
    private fun sendCancellableStatusEvent(action: Action){
        try {
            val isTicketCancellable = (action as VelreNiaAction.TicketCancellableStatusLoadedAction).isTicketCancellable
            val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
            rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaCancelTicketEvent(isTicketCancellable, ticket?.gaTag)
        }catch (e: Exception){ Log.e("sendVelreNiaCancelTicketEvent error", "" + e.message) }
    }

    /**
     * Runs in two phases: booking-funnel events that only apply when the screen was not opened
     * from My Trips, then a try block that chooses the screen-open events. A missing
     * "isFromMyTrips" extra counts as true, so the funnel phase is skipped; a missing shortcut
     * extra counts as false.
     */
    private fun sendOnOpenEvents(action: SendAnalyticsEventOnOpenAction, isTicketRescheduled: Boolean){
        val isFromMyTrips:Boolean = action.intent.getBooleanExtra("isFromMyTrips", true)
        val isfromShortcutIntent = action.intent.getBooleanExtra("isfrom_upcoming_shortcut", false)
        val analyticsEvents = rbAnalyticsEventDispatcher
        val dataStore = bookingDataStore
        if(!isFromMyTrips) {
            // Reads the selected bus from the BookingDataStore singleton with safe calls, so a
            // null bus sends null AB status and affinity.
            GA4FunnelEvent.redDealABEvents(
                    "bus buddy",
                    "Transaction completed",
                    BookingDataStore.getInstance().selectedBus?.redDealAbStatus,
                    BookingDataStore.getInstance().selectedBus?.rfmAffinity
                )
            // For OTB bookings, updates the stored card and sends the OTB confirmation; an
            // exception from that event is printed and does not stop the later events.
            if(dataStore.isOTBBooking){
                RBFirebaseController.updateCard(dataStore.cardName)
                try {
                    BusEvents.onOTBConfirmation(
                        dataStore.sourceCity.name, dataStore.destCity.name,
                        dataStore.dateOfJourneyData.getDateOfJourney(1), dataStore.selectedBus.travelsName,
                        dataStore.cardName
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // For LMB flows, parent location names are preferred only when both cities have one;
            // otherwise the plain city names are used. replace with ignoreCase removes every "
            // (All Locations)" occurrence, for example "Pune (All Locations)" becomes "Pune".
            if(dataStore.isLMBFlow){
                if(dataStore.sourceCity.parentLocationName != null && dataStore.destCity.parentLocationName != null){
                    analyticsEvents.velreNiaScreenEvents.sendLMBInThankYouPage(dataStore!!.sourceCity.parentLocationName.replace(" (All Locations)", "", true), dataStore.destCity.parentLocationName.replace(" (All Locations)", "", true))
                }else if(dataStore.sourceCity != null && dataStore.destCity != null){
                    analyticsEvents.velreNiaScreenEvents.sendLMBInThankYouPage(dataStore!!.sourceCity.name.replace(" (All Locations)", "", true), dataStore.destCity.name.replace(" (All Locations)", "", true))
                }
            }
            // Starts the screen events with route id, source, destination and the journey date
            // formatted by getDateOfJourney(1), only when a selected bus and journey date are set.
            if(dataStore!!.selectedBus != null && dataStore.dateOfJourneyData != null){
                analyticsEvents.velreNiaScreenEvents.init(
                    dataStore.selectedBus.routeId!!.toString(), dataStore.selectedBus.src,
                    dataStore.selectedBus.dst, dataStore.dateOfJourneyData.getDateOfJourney(1)
                )
            }
            // The insurance AB event is sent only for a non-empty variant and outside the nitro
            // flow.
            val variant = Pokus.getInsuranceScreenVariant("MANDATORY_INSURANCE_AB_V2")
            if (!variant.isNullOrEmpty() && ! BookingDataStore.getInstance().isNitroFlow) {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoInsuranceABGenericEvents("Transaction complete", variant)
            }
        }
        // Everything in this block is wrapped so an exception from any event is printed and the
        // remaining open handling ends there without crashing.
        try {
            // Opened from My Trips: reports the trip details screen view and "my_trips" as the
            // source.
            if (isFromMyTrips) {
                BusEvents.gaOpenScreen("TripDetailsScreen")
                BusEvents.pushEvent("VelreNiaV3")
                analyticsEvents.velreNiaScreenEvents.sendVelreNiaSourceEvent("my_trips")
            } else {
                // Booking funnel: OTB bookings and rescheduled tickets each add their own event on
                // top of the screen-open event chosen below.
                if (dataStore.isOTBBooking)
                    analyticsEvents.otbEvents.sendBookingConfirmationScreenSuccessulBookingEvent()
                if (isTicketRescheduled)
                    analyticsEvents.velreNiaScreenEvents.sendDateChangeBookingConfirmationEvent()
                // A plain booking (neither rebooking nor OTB) reports the confirmation screen with
                // "booking_funnel" as source; rebookings and OTB bookings report the OTB-type
                // screen open instead.
                if (!dataStore.isReBooking && !dataStore.isOTBBooking) {
                    BusEvents.gaOpenScreen("BusBookingConfirmation")
                    analyticsEvents.velreNiaScreenEvents.sendVelreNiaSourceEvent("booking_funnel")
                }else if (featureConfig.isNewVelreNiaEnabled || featureConfig.isPilgrimagePackageEnabled)
                    BusEvents.gaOTBTypeBookingScreenOpenEvent("BusBuddyV3Activity")
                else
                    BusEvents.gaOTBTypeBookingScreenOpenEvent("BusBuddyV3Activity")
                // Added when the intent came from the upcoming-trip shortcut, whatever the booking
                // type.
                if (isfromShortcutIntent)
                    analyticsEvents.shortCutEvents.sendVelreNiaShortcutEvent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entry point for every action; actions with no branch are ignored. Kotlin picks the first
     * matching branch, so an action that is both one of the VelreNiaAction types listed before the
     * AnalyticsAction branch and an AnalyticsAction is handled only by that earlier branch, and
     * the branches after it are reached only by actions that are not AnalyticsAction.
     */
    override fun handle(action: Action) {
        val analyticsEvents = rbAnalyticsEventDispatcher
        when (action) {
            is VelreNiaAction.ShowReturnPromoNudge -> pushAnalyticsEvent("bus_buddy_click_event", mapOf("velreNia_clicks" to "RTPromoDisplayed","screenName" to "Bus Buddy","description" to "When the RTO offer bottom tray displayed on velrenia"),true)
            is VelreNiaAction.ShowReturnRedDealPromoNudge -> pushAnalyticsEvent(
                "bus_buddy_click_event",
                mapOf(
                    "velreNia_clicks" to "RTRPromoDisplayed",
                    "screenName" to "VelreNia",
                    "description" to "When the RTO offer bottom tray displayed on velrenia"
                ),
                true
            )
            is VelreNiaAction.UserCardRefreshed -> {
                try {
                    items = state<VelreNiaScreenState>().items.toList()
                    val cardPositionList = state<VelreNiaScreenState>().cardPositionList
                    items.forEachIndexed { index, card ->
                        cardPositionList[card.id] = index
                    }
                } catch (e: Exception) {
                    Log.e("cardPositionList error", "" + e.message)
                }
            }
            is VelreNiaAction.ShowQrCodeDialogToUserAction -> {
                if (!qrCodeEventSent) {
                    val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                    analyticsEvents.busScreenEvents.sendVelreNiaQrCodeShownEvent(ticket?.gaTag)
                    qrCodeEventSent = true
                }
            }

            is VelreNiaAction.ReturnTripAction -> analyticsEvents.busScreenEvents.velreNiaReturnTripEvents(action.eventDescription,action.route)
            is VelreNiaAction.RestStopsLoadedAction -> {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val position = getItemPriority(VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(15))
                if(position > 0) {
                    analyticsEvents.busScreenEvents.sendVelreNiaRestStopsEvent(position, ticket?.gaTag)
                }
            }
            is VelreNiaAction.ProceedToCancellationAction -> {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                analyticsEvents.busScreenEvents.sendVelreNiaCancelTicketTapEvent(ticket?.gaTag)
            }
            is VelreNiaAction.BoardingPointImagesLoadedAction -> {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val position = getItemPriority(VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(7))
                analyticsEvents.busScreenEvents.sendBusBpImagesDisplayedEvent(position, ticket?.gaTag)
            }
            is VelreNiaAction.AmenitiesLoadedAction -> {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val position = getItemPriority(VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(13))
                analyticsEvents.busScreenEvents.sendVelreNiaAmenities( position, ticket?.gaTag)
            }
            is VelreNiaAction.VehicleTrackingLoadedAction -> {
                sendVehicleTrackingEvent(action)
            }
            is VelreNiaAction.ErrorLoadingVehicleTrackingAction -> {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                analyticsEvents.busScreenEvents.sendVelreNiaVehicleTrackingEvent("error", ticket?.gaTag, null)
                analyticsEvents.busScreenEvents.sendBusAssignmentEvent("error","","",null, ticket?.gaTag)
            }

            is VelreNiaAction.WakeUpCallStatusAction -> {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val position = getItemPriority(VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(12))
                analyticsEvents.busScreenEvents.sendVelreNiaWakepUpEvent(position, ticket?.gaTag)
            }
            is VelreNiaAction.ChangeWakeUpCallStatusAction -> {
                try {
                    val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                    val isWakeUpCallEnabled = action.isWakeUpCallEnabled
                    val position = getItemPriority(VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(12))
                    analyticsEvents.busScreenEvents.sendVelreNiaWakeUpTapEvent(isWakeUpCallEnabled, position, ticket?.gaTag)
                }catch (e: Exception){ Log.e("sendBusTrackMyBusTapEvent error", "" + e.message) }
            }
            is VelreNiaAction.NavigateToBpDpWithGoogleMapsAppAction -> {
                try {
                    val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                    val itemType = VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(6)
                    val itemPriority = getItemPriority(itemType)
                    analyticsEvents.busScreenEvents.sendVelreNiaViewDirectionsTapEvent(action.latLng.first, action.latLng.second,itemPriority, ticket?.gaTag)
                }catch (ex: Exception){ Log.e("sendVelreNiaViewDirectionsTapEvent error", "" + ex.message) }
            }
            is VelreNiaAction.ShowQrCodeDialogAction -> {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                analyticsEvents.busScreenEvents.sendVelreNiaQrCodeTapEvent(ticket?.gaTag)
            }
            is VelreNiaAction.ShowMultipleQRCodeDetailsScreenAction -> {
                analyticsEvents.busScreenEvents.sendVelreNiaMultipleQrCodeClickedEvent()
            }
            is VelreNiaAction.TicketCancellableStatusLoadedAction -> sendCancellableStatusEvent(action)
            is VelreNiaAction.CallAction -> {
                val itemType = VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(6)
                val position = getItemPriority(itemType)
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                analyticsEvents.busScreenEvents.sendVelreNiaClickContract(action.title, action.phoneNumbers?.map { it.second }, position, ticket?.gaTag)
            }
            is VelreNiaAction.BpDpFeedbackAction -> {
                analyticsEvents.busScreenEvents.sendCrowdSourceResponseSubmitEvent(action.questionSegmentGA, action.answerText, action.gaTag)
            }
            is VelreNiaAction.BpDpFeedbackShown ->{
                analyticsEvents.busScreenEvents.sendCrowdSourceResponseShownEvent(action.questionSegmentGA, action.gaTag)
            }
            is VelreNiaAction.ShowTravelTipToUserAction -> {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val position = getItemPriority(VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(14))
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVelreNiaTravelTipEvent(position, ticket?.gaTag)
            }
            is VelreNiaAction.PointContainerLoadedAction -> {
                sendBpDpViewDirectionsEvent()
            }
            is VelreNiaAction.SelfHelpClickedAction -> sendSelfHelpClickedEvent(action)
            is VelreNiaAction.SendAdsEventAction -> {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendAdClickEvent(action.adName, action.gaAction)
            }
            is VelreNiaAction.SendScrollDepthAction -> {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendScrollDepthEvent(action.className, action.position, action.gaTag)
            }
            is VelreNiaAction.OpenFullScreenLiveTrackingScreenAction -> {
                BusEvents.gaTMBClicked()
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val position = getItemPriority(VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(6))
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusTrackMyBusTapEvent(true, position, ticket?.gaTag)
            }
            is VelreNiaAction.SafetyPlusAuditAction -> RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendSafetyAuditCardViewedEvent()
            is VelreNiaAction.GenericSurveyCardAction -> RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGenericSurveyCardViewEvent()
            is VelreNiaAction.OpenWebViewV2ScreenAction -> {
                if (action.itemType == "Survey_form"){
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGenericSurveyCardClickEvent()
                }
            }
            is VelreNiaAction.SelfHelpDisplayedAction -> {
                if(!selfHelpEventSent){
                    val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                    val position = getItemPriority(
                        VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(
                            VelreNiaItemState.VelreNiaRedBuddyItemState.type
                        )
                    )
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVelreNiaSelfHelpEvent(position, ticket?.gaTag)
                    selfHelpEventSent = true
                }
            }
            is VelreNiaAction.DownloadTicketAsPdfAction -> {
                when (action.openPDFTicketActionType) {
                    VelreNiaScreenState.OpenPDFActionType.VIEW -> RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVelreNiaDownloadTicketEvent()
                    else -> {
                        val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVelreNiaShareTicketEvent(ticket?.gaTag)
                    }
                }
            }
            is SendAnalyticsEventOnOpenAction -> {
                val isTicketRescheduled = state<VelreNiaScreenState>().ticketDetailState?.ticket?.isRescheduled ?: false
                sendOnOpenEvents(action, isTicketRescheduled)
            }
            is OnBackPressedAction -> ET.trackBackButtonEvent()
            is UpdateActivityStateAction -> {
                if(action.activityState == UpdateActivityStateAction.ActivityState.ON_STOP) {
                    bpDpEventSent = false
                    qrCodeEventSent = false
                    vehicleTrackingEventSent = false
                    selfHelpEventSent = false
                }
            }
            is VelreNiaAction.TicketDetailsLoadedAction -> {
                if (action.ticket is VelreNiaScreenState.TicketDetailState.FullTicketDetailData){
                    val velreNiaIntentData = state<VelreNiaScreenState>().velreNiaIntentData
                    velreNiaIntentData?.let { sendTicketDetailEvents(action.ticket, it) }
                    sendInAppChatDisplayedEvents(action)
                }
            }
            is VelreNiaAction.OpenGroupChatScreenAction -> sendInAppChatTapEvents()
            is VelreNiaAction.AddonAction.SendAddonConfirmationGaEventAction -> {
                val addons = action.addons
                if(action.isFromMyTrips == false) {
                    if (bookingDataStore.isAddonInFunnel) {
                        analyticsEvents.additionalServicesEvent.addonsOnConfirmation(addons)
                    } else if (bookingDataStore.isFromAddonFullPage) {
                        analyticsEvents.additionalServicesEvent.addonsOnConfirmationFullPage(addons)
                        bookingDataStore.isFromAddonFullPage = false
                    }else if (bookingDataStore.isFromNotificationAddon) {
                        analyticsEvents.additionalServicesEvent.addonsOnConfirmationNotificationPage(addons)
                        bookingDataStore.isFromNotificationAddon = false
                    }
                    else {
                        analyticsEvents.additionalServicesEvent.addonsOnConfirmationVelreNia(addons)
                    }
                }
            }

            is VelreNiaAction.AddonAction.PostFunnelAddonsLoadedAction -> {
                analyticsEvents.additionalServicesEvent.addonsRenderedVelreNia(action.addonsState.response.data)
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                ticket?.let {
                    val isFromMyTrips = state<VelreNiaScreenState>().velreNiaIntentData?.isFromMyTrips ?: false
                    sendAddonsRenderedEvent(ticket, action.addonsState.response, isFromMyTrips)
                }
            }
            is VelreNiaAction.JourneyAddedToCalendarAction -> analyticsEvents.velreNiaScreenEvents.sendCalenderInviteEvent()
            is VelreNiaAction.ErrorLoadingTicketDetailsAction -> analyticsEvents.velreNiaScreenEvents.velreNiaErrorEvent()
            is VelreNiaAction.OpenGameZopInWebBrowserAction -> pushAnalyticsEvent("gameZopClicked")
            is VelreNiaAction.RedTvAction -> {
                sendRedTvEvent(action)
            }
            is VelreNiaAction.VelreNiaScreenItemsLoadedAction -> if(action.items.map { it.type }.contains(41)){
                pushAnalyticsEvent("gameZopShown", sentOnce = true)
            }
            is VelreNiaAction.NavigateTo360ViewAction -> pushAnalyticsEvent("openStreetView", mapOf("screen" to "velreNia"))
            is VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction -> if(action.showStudentValidationItem){
                pushAnalyticsEvent("VelreNia", mapOf("event" to "studentValidationCardDisplayed", "screen" to "VelreNia", "userType" to AuthUtils.getUserType()))
            }
            is VelreNiaAction.StudentValidationAction.OpenStudentValidationScreen -> pushAnalyticsEvent("VelreNia", mapOf("event" to "studentValidationCardClicked", "screen" to "VelreNia", "userType" to AuthUtils.getUserType()))
            is VelreNiaAction.BpFeedbackAction.BpFeedBackStateLoadedAction -> if(action.showBpFeedbackCta){
                pushAnalyticsEvent("VelreNia", mapOf("event" to "BpFeedbackCtaDisplayed", "screen" to "VelreNia"))
            }
            is VelreNiaAction.BpFeedbackAction.OpenBpFeedbackScreenAction -> pushAnalyticsEvent("VelreNia", mapOf("event" to "BpFeedbackCtaClicked", "screen" to "VelreNia"))
            is VelreNiaAction.SendEventAction -> pushAnalyticsEvent(action.name, action.payload, action.once)
            is AnalyticsAction -> {
                if (action is VelreNiaAction.CoPassengerContactDetailsAction.SendTicketDetailsClickedAction) {
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendTicketDetailsToCoPaxClickAction("velreNiaSendTicketDetailsClicked")
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendVelreNiaSendTicketDetailsClickedClickAction()
                }
                when {
                    // Sent only when the loaded ticket has a uuid; otherwise nothing is sent for
                    // this action.
                    action is VelreNiaAction.ViewPrimoExpandAction -> {
                        state<VelreNiaScreenState>().ticketDetailState?.ticket?.uuid.let {
                            if (it != null) {
                                analyticsEvents.velreNiaScreenEvents.sendRbPrimoExpandEvent(it)
                            }
                        }
                    }
                    // Sent only when the state's cancellation policy has non-empty reschedule
                    // charges; both charge values are read again from state for the payload.
                    action is VelreNiaAction.DateChangeVsCancelBottomSheetDisplayed -> {
                        if(!state<VelreNiaScreenState>().cancellationPolicyForTicketData?.rescheduleCharges.isNullOrEmpty())
                            analyticsEvents.velreNiaScreenEvents.sendDateChangeVsCancelDisplayEvent(state<VelreNiaScreenState>().cancellationPolicyForTicketData?.rescheduleCharges, state<VelreNiaScreenState>().cancellationPolicyForTicketData?.cancellationCharges)
                    }
                    // Only reschedules started from the date-change-vs-cancel sheet land here;
                    // other reschedule actions fall through to sendAction.
                    action is VelreNiaAction.OpenRescheduleJourneyScreenAction && action.fromDateChangeVsCancelBottomSheet -> {
                        if(!state<VelreNiaScreenState>().cancellationPolicyForTicketData?.rescheduleCharges.isNullOrEmpty())
                            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendDateChangeClickedVsCancelEvent(state<VelreNiaScreenState>().cancellationPolicyForTicketData?.rescheduleCharges, state<VelreNiaScreenState>().cancellationPolicyForTicketData?.cancellationCharges)
                    }
                    else -> analyticsEvents.velreNiaScreenEvents.sendAction(action)
                }
                // Every AnalyticsAction reaches this second when, including those already handled
                // by the first one; types not listed send nothing more.
                when (action) {
                    is VelreNiaAction.VelreNiaFenbenorEvent -> {
                        // Logs "MYTRIPS" or "THANKYOU" depending on where the screen was opened
                        // from.
                        if(action.isFromMyTrips){
                            FenbenorUtils.logEvent("MYTRIPS")
                        }else{
                            FenbenorUtils.logEvent("THANKYOU")
                        }
                    }
                    is VelreNiaAction.OpenAllianceOfferDetailAction -> RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendAllianceOfferViewDetailsEvent(action.alliaceOfferItemState.title)
                    is VelreNiaAction.OpenDefaultBrowser -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendAllianceOfferInstallClickedEvent(action.title, action.fromViewDetails)
                    }
                    is VelreNiaAction.OpenReportAnIssuePopupAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendReportAnIssueClickEvent()
                    }
                    is VelreNiaAction.PartnerOfferClickedAction -> {
                        analyticsEvents.velreNiaScreenEvents.sendPartnerOfferClickEvent(action.eventAction, action.eventLabel)
                    }
                    is VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendbookingPolicyClickedEvent("No")
                    }
                    is VelreNiaAction.CancelReschedulePolicyAction.RefundRescheduleCardDisplayedAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendBookingPolicyDisplayedEvent(action.isTppPolicy)
                    }
                    is VelreNiaAction.PolicyTermsAndConditionClickedAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.termsAndConditionClickedEventForTpp(action.linkType)
                    }
                    is VelreNiaAction.PolicyPopupDismissedAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.cancelReschedulePolicyPopupDismissEvent(action.dismissType)
                    }
                    is VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptDismissedAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.cancelReschedulePromptDismissEvent(action.cancellationType, action.tapType)
                    }
                    is VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptDisplayedAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.cancelReschedulePromptShownEvent(action.cancellationType)
                    }
                    is VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptCTAClickAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.cancelReschedulePromptCTAClickedEvent(action.cancellationType, action.ctaType)
                    }
                    is VelreNiaAction.ReschedulePromptOnCancellationAction.ReschedulePromptViewPolicyClickAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.cancelReschedulePromptViewPolicyClicked()
                    }
                    is VelreNiaAction.TTDCrossSellAction.TTDCrossSellCardDisplayedAnalyticsAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.ttdCrossSellCardDisplayedEvent(action.cityName)
                    }
                    is VelreNiaAction.TTDCrossSellAction.TTDCrossSellCardClickedAnalyticsAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.ttdCrossSellCardClickedEvent(action.cityName)
                    }
                    is VelreNiaAction.TTDQuizCardClickedAnalyticsAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.ttdGamificationCardClickedEvent()
                    }
                    is VelreNiaAction.VelreNiaBoardingPassAction.VelreNiaBoardingPassCardClickedAnalyticsAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.bbBoardingPassCardClickedEvent(action.status)
                    }
                    is VelreNiaAction.VelreNiaBoardingPassAction.VelreNiaBoardingPassCardDisplayedAnalyticsAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.bbBoardingPassCardDisplayedEvent(action.status)
                    }
                    is VelreNiaAction.VelreNiaGoogleWalletAction.AddToGoogleWalletDisplayedAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.addToGoogleWalletDisplayedEvent()
                    }
                    is VelreNiaAction.VelreNiaGoogleWalletAction.AddToGoogleWalletClickedAction -> {
                        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.addToGoogleWalletClickedEvent()
                    }
                    else -> {}
                }
            }
            is VelreNiaAction.FlexiCardViewAction -> RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendFlexiCardViewEvent()
            is VelreNiaAction.FlexiCardAction.ShowChangeNoLayoutAction -> RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendChangeNoClicked()
            is VelreNiaAction.FlexiCardAction.RequestRescheduleCallAction -> {
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendReqRescheduleClicked()
                analyticsEngine.pushEvent(EventSource.CLM, "flexiRescheduleClicked")
            }
            is VelreNiaAction.OpenCancellationScreenAction -> {
                if(action.fromDateChangeVsCancelBottomSheet && !state<VelreNiaScreenState>().cancellationPolicyForTicketData?.rescheduleCharges.isNullOrEmpty())
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendCancelClickedVsDateChangeEvent(state<VelreNiaScreenState>().cancellationPolicyForTicketData?.rescheduleCharges, state<VelreNiaScreenState>().cancellationPolicyForTicketData?.cancellationCharges)
            }
            is VelreNiaAction.FlexiCardDisplayEvent -> {
                val map = HashMap<String, Any>()
                map["date"] = action.date
                map["time"] = action.time
                if (action.isFromMyTrips) {
                    analyticsEngine.pushEvent(EventSource.CLM, "velreNiaScreenFlexiDisplay", map)
                } else {
                    analyticsEngine.pushEvent(EventSource.CLM, "thankYouScreenFlexiDisplay", map)
                }
            }
            is VelreNiaAction.WhatsAppTicketDetailsClickEvent -> analyticsEngine.pushEvent(EventSource.GA, "shareTicketDetailsToWhatsAppClicked")
            is VelreNiaAction.TelegramTicketDetailsClickEvent -> analyticsEngine.pushEvent(EventSource.GA, "shareTicketDetailsToTelegramClicked")
            is VelreNiaAction.BookReturnTripCardClickEvent -> analyticsEngine.pushEvent(EventSource.GA, "velreNiaBookReturnClicked")
        }
    }

    /**
     * Returns without any event when no ticket or no group chat details are loaded. "Chat now" is
     * sent only for in-app chat, while the member count and operator status are sent for every
     * group chat. Exceptions are logged and ignored.
     */
    private fun sendInAppChatTapEvents(){
        try {
            val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
            val groupInfo = ticket?.groupChatDetails ?: return
            val itemType = VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(8)
            val position = getItemPriority(itemType)
            @Suppress("SENSELESS_COMPARISON")
            if (groupInfo.isInAppChat)
                rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaInAppChatChatNow(position, ticket?.gaTag)
            rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaInAppChatNoOfUsers(groupInfo.totalMembers, ticket?.gaTag)
            rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaInAppChatOperatorStatus(groupInfo.operatorJoined, ticket?.gaTag)
        }catch (ex: Exception){ Log.e("In app chat tap error", "" + ex.message) }
    }

    /**
     * All three displayed events need group chat details with isInAppChat true. The group comes
     * from the action's ticket, but position and gaTag come from the state's ticket.
     */
    private fun sendInAppChatDisplayedEvents(action: VelreNiaAction.TicketDetailsLoadedAction){
        try {
            val groupInfo = action.ticket.ticket?.groupChatDetails
            @Suppress("SENSELESS_COMPARISON")
            if (groupInfo != null && groupInfo.isInAppChat) {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val itemType = VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(8)
                val position = getItemPriority(itemType)
                rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaInAppChatDisplayed(position, ticket?.gaTag)
                rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaInAppChatDisplayedUsers(groupInfo.totalMembers, ticket?.gaTag)
                rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaInAppChatDisplayedOperator(groupInfo.operatorJoined, ticket?.gaTag)
            }
        }catch (ex: Exception){
            Log.e("In app chat error", "" + ex.message)
        }
    }

    /**
     * The type check keeps any other action from sending anything; every ticket field is read with
     * safe calls, so a missing ticket sends nulls along with the priority.
     */
    private fun sendSelfHelpClickedEvent(action: Action){
        try {
            if(action is VelreNiaAction.SelfHelpClickedAction) {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val position = getItemPriority(
                    VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(
                        VelreNiaItemState.VelreNiaRedBuddyItemState.type
                    )
                )
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVelreNiaSelfHelpClickEvent(
                    ticket?.bPDetails?.time,
                    ticket?.journeyDate,
                    ticket?.ticketNo,
                    ticket?.routeId,
                    position,
                    ticket?.gaTag
                )
            }
        }catch (e: Exception){ Log.e("sendVelreNiaSelfHelpClickEvent error", "" + e.message) }
    }

    /**
     * Sent at most once per visible session. The flag is set only after both events go out, so an
     * exception leaves it false and the next tracking load tries again.
     */
    private fun sendVehicleTrackingEvent(action: Action) {
        if (vehicleTrackingEventSent) {
            return
        }
        try {
            val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
            val response = (action as VelreNiaAction.VehicleTrackingLoadedAction).response
            val vehicleInfo = response.vehicle
            val hashMap = HashMap<String, Any>()
            // A street-view marker is added for each point that has a link; with a boarding link
            // only, the map is {"boarding_streetViewLink"="shown"}.
            response.user?.boarding?.let { boardingPoint ->
                boardingPoint.streetViewLink?.let {
                    hashMap["boarding_streetViewLink"] = "shown"
                }
            }

            response.user?.dropping?.let { droppingPoint ->
                droppingPoint.streetViewLink?.let {
                    hashMap["dropping_streetViewLink"] = "shown"
                }
            }
            rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaVehicleTrackingEvent("Available", ticket?.gaTag, hashMap)
            // A missing registration number or operator name is sent as "NA", and missing contact
            // numbers as an empty list.
            rbAnalyticsEventDispatcher.busScreenEvents.sendBusAssignmentEvent("available", vehicleInfo?.registrationNumber?:"NA", response.busOperator?.name?:"NA", vehicleInfo?.contactNumber?.map { it.contact } ?: emptyList(), ticket?.gaTag)
            vehicleTrackingEventSent = true
        }catch (e: Exception){ Log.e("sendBusTrackMyBusTapEvent error", "" + e.message) }
    }

    /**
     * Sent at most once per visible session and only when the priority for item type 6 is above 0;
     * with priority 0 the flag stays false, so a later PointContainerLoadedAction tries again.
     */
    private fun sendBpDpViewDirectionsEvent() {
        if (bpDpEventSent) {
            return
        }
        try {
            val pointItemState = state<VelreNiaScreenState>().velreNiaBpDpItemState
            val mapPoint = pointItemState?.pointDetail
            mapPoint?.phoneNumbers?.forEach {
                it.toString()
            }

            // A pair whose first and second values are sent as the two coordinates; null when no
            // point is loaded.
            val lat = mapPoint?.latitudeLongitude
            val position = getItemPriority(VelreNiaUtilsV3.getVelreNiaItemRuleFromItemType(6))
            if (position > 0) {
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusTrackMyBusEvent(position, ticket?.gaTag)
                rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaViewDirectionsEvent(lat?.first, lat?.second, mapPoint?.timeData?.time, position, ticket?.gaTag)
                bpDpEventSent = true
            }
        }catch (ex: Exception){ Log.e("sendVelreNiaViewDirectionsEvent error", "" + ex.message) }
    }
    /**
     * Called only for full ticket data with intent data present. It mixes direct events,
     * coroutines and repository Rx jobs subscribed on schedulerProvider.current. Each subscription
     * is handed to addDisposable so the base type can dispose it, and it also dispatches an action
     * back to the store.
     */
    private fun sendTicketDetailEvents(
        data: VelreNiaScreenState.TicketDetailState.FullTicketDetailData,
        velreNiaIntentData: VelreNiaIntentData
    ) {
        // The bus-score event runs in a coroutine and only for tickets opened from the booking
        // funnel.
        launch {
            if (!velreNiaIntentData.isFromMyTrips) {
                busScoreEvents(data.ticketData.ticketNo)
            }
        }
        // Funnel tickets that are not cancelled and have rbProgram 2 trigger this repository
        // event; the primo event further down is sent for every rbProgram 2 ticket.
        if (!velreNiaIntentData.isFromMyTrips && !velreNiaIntentData.isTicketCancelled) {
            if (data.ticketData.rbProgram != null && data.ticketData.rbProgram == 2 ) {
                val disposable: Disposable = journeyRepository.sendRbAnalyticsEvent555(data.ticketData).subscribeOn(schedulerProvider.current)
                    .subscribe()
                addDisposable(disposable)
            }
        }
        // The same variable holds each subscription in turn; each one is added before the variable
        // is reassigned, so none is lost.
        var disposable: Disposable = journeyRepository.removeObsoleteOneTimeBooking(data.ticketData).subscribeOn(schedulerProvider.current)
            .subscribe()
        addDisposable(disposable)
        // The four reminder and notification jobs are scheduled for funnel tickets, or for My
        // Trips opens with auto sync.
        if (!velreNiaIntentData.isFromMyTrips || velreNiaIntentData.isAutoSync) {
            disposable = journeyRepository.scheduleCrowdSourcing(data.ticketData).subscribeOn(schedulerProvider.current)
                .subscribe()
            addDisposable(disposable)
            disposable = journeyRepository.scheduleJourneyReminderNotification(data.ticketData).subscribeOn(schedulerProvider.current)
                .subscribe()
            addDisposable(disposable)
            disposable = journeyRepository.scheduleLocalPushForUgc(data.ticketData).subscribeOn(schedulerProvider.current)
                .subscribe()
            addDisposable(disposable)
            disposable = journeyRepository.scheduleLocalPushForAmenities(data.ticketData)
                .subscribeOn(schedulerProvider.current).subscribe()
            addDisposable(disposable)
        }
        // The booking event runs on the IO dispatcher; its exception handler logs with this
        // class's tag instead of crashing. The intent data is read from state again when the
        // coroutine runs, not taken from the parameter.
        if (!velreNiaIntentData.isFromMyTrips) {
            val ticketData = data.ticketData
            launch(coroutineDispatcherProvider.IO + CoroutineExceptionHandler { _, throwable ->
                Log.e(tag, "sendTransactionEvent error", throwable)
            }) { sendTicketBookedEvent(ticketData, state<VelreNiaScreenState>().velreNiaIntentData) }
        }
        // The user type is sent as the string "true" or "false" from isFromMyTrips.
        rbAnalyticsEventDispatcher.velreNiaScreenEvents.sendUserTypeOnThankYouPage(velreNiaIntentData.isFromMyTrips.toString())

        if (data.ticketData.rbProgram != null && data.ticketData.rbProgram == 2 ) {
            disposable = journeyRepository.sendPrimoRbAnalyticsEvent(data.ticketData).subscribeOn(schedulerProvider.current)
                .subscribe()
            addDisposable(disposable)
        }

        // Sent when a return offer exists but has not been applied; the last argument is true only
        // when an item rule with id 8 exists and the new return-offer card is enabled.
        if (data.ticketData.returnOfferDetail != null && !data.ticketData.isReturnOfferApplied ) {
            rbAnalyticsEventDispatcher.velreNiaScreenEvents.selectedBusEventForRTR(
                data.ticketData.source,
                data.ticketData.destination,
                data.ticketData.travelsName,
                data.ticketData.itemsRules?.firstOrNull { it.id == 8 } != null && featureConfig.isRtrNewCard()
            )
        }
        // Package confirmations need both package and itinerary data, and only count for funnel
        // tickets that are not cancelled.
        if (data.ticketData.packageInfo != null && data.ticketData.itineraryData != null && !velreNiaIntentData.isFromMyTrips  && !velreNiaIntentData.isTicketCancelled) {
            VelreNiaV3Events.packageConfirmEvent()
        }
        // Add-on confirmation is reported only after the existing add-on state has finished
        // loading.
        if (state<VelreNiaScreenState>().addonState != null && state<VelreNiaScreenState>().addonState?.existingAddonState != null && state<VelreNiaScreenState>().addonState?.existingAddonState?.loading == false) {
            VelreNiaV3Events.addonsOnConfirmation(state<VelreNiaScreenState>().addonState?.existingAddonState?.addonOrderDetailResponse)
        }
        // When the ticket has add-ons, the dispatched action reaches handle()'s
        // SendAddonConfirmationGaEventAction branch, which reports only when isFromMyTrips is
        // false.
        data.ticketData.addons?.let {
            dispatch(VelreNiaAction.AddonAction.SendAddonConfirmationGaEventAction(it, velreNiaIntentData.isFromMyTrips))
        }
        // A missing source screen name is reported as "others".
        rbAnalyticsEventDispatcher.busScreenEvents.velreNiaLaunched(velreNiaIntentData.sourceScreenName ?: "others",data.ticketData.isReschedulable, data.ticketData.gaTag)
        rbAnalyticsEventDispatcher.busScreenEvents.sendBusRescheduleTicketEvent(data.ticketData.isReschedulable, data.ticketData.gaTag)
        // Scroll depth is sent with the number of item rules as the total.
        rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaScrollDepthEvent(data.itemRules.size, data.ticketData.gaTag)
        // Tickets without GPS are reported as awaiting tracking, with no extra params.
        if(!data.ticketData.isGPSEnabled)
            rbAnalyticsEventDispatcher.busScreenEvents.sendVelreNiaVehicleTrackingEvent("TrackingAwaited", data.ticketData.gaTag, null)
        // Position is the index of id 23 among the item rule ids, or -1 when it is missing or
        // there are no rules; ids [5, 23, 9] give 1. The event is sent only when the id is found,
        // and a null gaTag is sent as "".
        data.ticketData.temperature?.let {
            val map = hashMapOf(
                "position" to (data.ticketData.itemsRules?.map { it.id }?.indexOf(23) ?: -1),
                "state" to state<VelreNiaScreenState>().journeyStatus,
            ).apply {
                this["Bus_buddy_launch_time"] = data.ticketData.gaTag ?: ""
            }
            if(map["position"] != -1)
            analyticsEngine.pushEvent(EventSource.GA, "bus_buddy_temperature_card_displayed", map)
        }
        // Sent for funnel tickets only. trip_type is "return" when the intent's round-trip return
        // ticket number equals this ticket number, otherwise "onward"; srp_values joins source and
        // destination as "A_B", and connected_service is "Yes" when layover data exists.
        val eventName = "ticket_load"
        state<VelreNiaScreenState>().velreNiaIntentData?.let { item ->
            if (!item.isFromMyTrips) {
                val tripType = if (state<VelreNiaScreenState>().velreNiaIntentData?.roundTripReturnTicketNumber == data.ticketData.ticketNo) "return" else "onward"
                analyticsEngine.pushEvent(
                    eventName, mapOf(
                        "bus_operator" to data.ticketData.travelsName,
                        "srp_values" to data.ticketData.source + "_" + data.ticketData.destination,
                        "trip_type" to tripType,
                        "connected_service" to if (data.ticketData.layOverData != null) "Yes" else "No",
                    ))
            }
        }
    }

    /**
     * Kept in the companion so it can be called without an instance; sendTicketDetailEvents calls
     * it from an IO coroutine.
     */
    companion object {
        /**
         * Builds the purchase attribute map, then sends the Branch purchase events, the booking
         * event keyed by ticket number, the CLM and ferry confirmations, the enhanced-ecommerce
         * purchase and a GA event. velreNiaIntentData may be null, in which case no instrument
         * name is passed.
         */
        fun sendTicketBookedEvent(
            ticket: TicketDetailPoko,
            velreNiaIntentData: VelreNiaIntentData?
        ) {

            val map: MutableMap<String, Any> = HashMap()
            // Ferry tickets are recognised by busType equal to the FERRY unit's name, ignoring
            // case.
            val isFerryUser =
                ticket.busType.equals(BusinessUnit.FERRY.name, ignoreCase = true)
            map["totalFare"] = ticket.ticketFare.amount.toString()
            // "AC" when busType contains "AC" or "A/C" in any case, for example "A/C Sleeper";
            // "Seater" gives "Non-AC".
            map["isAc"] =
                if (ticket.busType.contains("AC", true) || ticket.busType.contains(
                        "A/C",
                        true
                    )
                ) "AC" else "Non-AC"

            // rbProgram 2 marks a primo ticket; the same flag later picks the primo key suffix.
            val isPrimo = ticket.rbProgram == 2
            map["isPrimo"] = if (isPrimo) "Primo" else "Non-Primo"
            map["rtc"] = if (ticket.isRtc) "rtc" else "private"
            map["is_tripreward"] =
                if (ticket.streakData == null) "Not_a_tr" else "BO_tripreward"
            // The women-funnel check returns a string, so only the exact text "true" selects
            // "women".
            map["funnel_type"] = if (WomenFunnelUtils.isFemaleBooking() == "true") "women" else "regular"
            // Stored as the ticket's boolean value, not as text like the other entries.
            map["is_fc"] = ticket.isCancellablePostJourney


            val primoKeyAttribute = if (isPrimo) "primo" else "Non_primo"

            // Ferry tickets send one CUSTOMPURCHASE event with no attributes, keyed
            // "<userType>_<ferry unit name>_<language>". Other tickets send PURCHASE with the map,
            // keyed "<userType>_<primo suffix>_<language>", and new users also get NEW-PURCHASE
            // keyed "<primo suffix>_<language>".
            if (isFerryUser) {
                ET.sendEventBranch("CUSTOMPURCHASE", null, "${AuthUtils.getUserType()}_${BusinessUnit.FERRY.name}_${AppUtils.getAppLanguage()}")
            } else {
                if (AuthUtils.getUserType().equals("new", true)) {
                    ET.sendEventBranch("NEW-PURCHASE", map, "${primoKeyAttribute}_${AppUtils.getAppLanguage()}")
                }
                ET.sendEventBranch(BRANCH_STANDARD_EVENT.PURCHASE.toString(), map, "${AuthUtils.getUserType()}_${primoKeyAttribute}_${AppUtils.getAppLanguage()}")
            }
            // Every booked ticket also sends this event carrying only the ticket number as "tin".
            val eventBranchMap: MutableMap<String, Any> = HashMap()
            eventBranchMap["tin"] = ticket.ticketNo
            ET.sendEventBranch("Bus-ticket-booking", eventBranchMap, null)

            val transactions: MutableMap<String, Any> = HashMap()
            val items: MutableMap<String, Any> = HashMap()
            transactions["id"] = ticket.ticketNo
            transactions["affiliation"] = "Mobile App Store"
            transactions["revenue"] = ticket.ticketFare.amount.toString()

            items["name"] = "${ticket.source} - ${ticket.destination}"
            items["id"] = ticket.routeId
            items["price"] = ticket.ticketFare.amount.toString()
            items["brand"] = ticket.travelsName
            items["category"] = "Bus"
            items["variant"] = ticket.busType
            items["quantity"] = ticket.passengerDetails.size.toString()


            // Passes the selected bus from the BookingDataStore singleton and the intent's payment
            // instrument name.
            CLMFunnelEvent.onTicketConfirmationLoad(ticket, BookingDataStore.getInstance().selectedBus, velreNiaIntentData?.instrumentName)
            if (ticket.busType.equals("Ferry", true)) {
                FerryHelper.getBusPassCommunicatorInstance().onTicketDetailsLoad(ticket, BookingDataStore.getInstance().selectedBus, velreNiaIntentData?.instrumentName)
            }
            // When the ticket has add-ons, the first add-on's fare breakup total is sent; without
            // add-ons that value is null.
            RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents.sendPurchaseEvent(ticket.ticketNo, ticket.discount, ticket.insuranceCharges, ticket.addons?.first()?.addonFareBreakupResponse?.totalAmount)
            // The GA event carries the ticket number as "tin" in a Bundle built by bundleOf.
            AnalyticsEngine.getInstance().pushEvent(EventSource.GA, "VelreNia_TicketBooked", bundleOf("tin" to ticket.ticketNo))
        }
    }
}
