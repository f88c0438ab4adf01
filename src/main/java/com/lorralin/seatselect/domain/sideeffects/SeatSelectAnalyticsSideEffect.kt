/*
 * Turns seat-selection actions into analytics events. The constructor subscribes to the action
 * stream, keeps only AnalyticsAction instances and passes each one to handleActions. handleActions
 * then picks a branch by action type. Each branch builds its event values from the action, the
 * BookingDataStore and, for some branches, the current SeatSelectScreenState, and then sends them
 * through the dispatcher, BusEvents, ET or FenbenorUtils. Events are only read and sent, never
 * written back as state, so screen behaviour does not depend on whether they succeed.
 */
package com.lorralin.seatselect.domain.sideeffects

import android.os.Bundle
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.seat.SeatSelectLayout
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import com.lorralin.seatselect.ui.SeatSelectV2Activity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.payment.paymentv3.common.FenbenorUtils
import `in`.redbus.android.util.ET
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Has no public methods: building the object is enough to start reporting, because init registers
 * the collector on the side effect's scope.
 */
@Suppress("unused")
class SeatSelectAnalyticsSideEffect(
    private val analytics: RBAnalyticsEventDispatcher,
    private val analyticsEngine: AnalyticsEngineProvider,
    private val bookingDataStore: BookingDataStore,
    private val featureConfig: FeatureConfig,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine at once in the constructing thread up to its first
        // suspension, so the collector is subscribed before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only AnalyticsAction instances reach handleActions; a screen-action branch below
            // matches only when the incoming action is also an AnalyticsAction.
            actions.filterIsInstance<AnalyticsAction>().collect { action ->
                handleActions(action)
            }
        }
    }

    /**
     * Runs on the single collector coroutine. Branches that only send a call run inline. Branches
     * that read state or do more work launch a child coroutine in scope and return at once, so the
     * next action is collected without waiting. The when has no else branch, so unmatched actions
     * are ignored.
     */
    private fun handleActions(action: AnalyticsAction) {
        when (action) {
            is SeatSelectAnalyticsAction.SendEventsOnOpenAnalyticsAction -> {
                scope.launch {
                    val attributeMap = HashMap<String, String>()
                    // The operator and flexi attributes are read only when a bus is selected.
                    if (bookingDataStore.selectedBus != null) {
                        attributeMap["operatorName"] =
                            BookingDataStore.getInstance().selectedBus.travelsName
                        attributeMap["flexiAvailable"] =
                            if (bookingDataStore.selectedBus.isFlexiOp) "Yes" else "No"
                    }
                    // The seat-progress flag is checked first. If both flags are on, the screen
                    // name gets the "_C" suffix. If neither is on, it gets "_B".
                    if (featureConfig.isSeatProgressEnabled) {
                        BusEvents.gaOpenScreen(SeatSelectV2Activity::class.simpleName + "_C")
                    } else if (featureConfig.isSeatLayoutBottomSheetEnabled) {
                        BusEvents.gaOpenScreen(SeatSelectV2Activity::class.simpleName)
                    } else {
                        BusEvents.gaOpenScreen(SeatSelectV2Activity::class.simpleName + "_B")
                    }
                    // The search version is appended directly to the class name, with no
                    // separator.
                    BusEvents.gaSearchVersionTrack(SeatSelectV2Activity::class.simpleName + featureConfig.getBusSearchVersion())
                    FenbenorUtils.logEvent("SEATLAYOUT")
                }
            }
            is SeatSelectAnalyticsAction.SendEventOnInputReceivedAnalyticsAction -> {
                scope.launch {
                    // Any exception from a store read or a send lands in the catch. Events after
                    // the failing step are not sent, and the coroutine ends without reporting it.
                    try {
                        val routeId = bookingDataStore.selectedBus.routeId.toString()
                        val sourceCity = bookingDataStore.sourceCity.name
                        val destinationCity = bookingDataStore.destCity.name
                        val dateOfJourney = bookingDataStore.dateOfJourneyData.getDateOfJourney(1)
                        val packageInfo = bookingDataStore.selectedBus.getPackageInfo()
                        // An event counts as a package only if the package id is positive and the
                        // feature flag is on. An id of 0 falls back to the plain route fields.
                        val isPilgrimage = packageInfo.id > 0 && featureConfig.isPilgrimagePackageEnabled
                        val productEventBundle = Bundle().apply {
                            putString(
                                "name",
                                if (isPilgrimage) {
                                    // Example: source "A", destination "B", 2 nights and 3 days
                                    // give "A/B/2N3D". Without a package the name is "A - B".
                                    sourceCity + "/" + destinationCity + "/" + packageInfo.night + "N" + packageInfo.day + "D"
                                } else {
                                    "$sourceCity - $destinationCity"
                                }
                            )
                            putString(
                                "id",
                                if (isPilgrimage) packageInfo.id.toString() else routeId
                            )
                            putString(
                                "price",
                                bookingDataStore.selectedBus.minfr.toString()
                            )
                            putString(
                                "brand",
                                bookingDataStore.selectedBus.travelsName
                            )
                            putString(
                                "category",
                                if (isPilgrimage) "Packages" else bookingDataStore.selectedBus.type
                            )
                            putString(
                                "variant",
                                bookingDataStore.dateOfJourneyData.getDateOfJourney(3)
                            )
                            putString("currency", AppUtils.getAppCurrencyName())
                            putString("language", AppUtils.getAppLanguage())
                        }
                        val productList = ArrayList<Bundle>()
                        productList.add(productEventBundle)

                        // init receives the route and journey values on the same events object
                        // before the open and product-detail events are sent.
                        analytics.busSeatLayoutEvents.init(
                            routeId, sourceCity, destinationCity, dateOfJourney
                        )
                        analytics.busSeatLayoutEvents.sendSeatLayoutOpenEvent()
                        analytics.enhancedEcomEvents.sendProductDetailEvent()

                        // The state is read only after the open events, because only the
                        // reschedule check below needs it.
                        val state = awaitState()

                        // When seatSelectInput has reschedule data, an extra date-change launch
                        // event is sent.
                        if (state.seatSelectInput?.rescheduleData != null) {
                            analytics.busSeatLayoutEvents.sendDateChangeSeatLayoutLaunch()
                        }
                        // A null busCategory or a null isAc both report as non-AC, because the
                        // comparison is with true.
                        analytics.busSeatLayoutEvents.sendBusTypeEvent(
                            bookingDataStore.selectedBus.busCategory?.isAc == true
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            is SeatSelectScreenAction.SetSeatDataResponseAction -> {
                state().seatSelectInput?.selectedBus?.isRtc
                state().seatSelectInput?.selectedBus?.isLmbFlow
                state().seatSelectInput?.selectedBus?.travelsName

                scope.launch {
                    // Counts distinct z values across all seats. Seats with z 0 and z 1 give 2, so
                    // "Double". Only z 0 gives "Single". An empty map gives 0, which also reports
                    // "Double".
                    val seatDeckType = if(action.seatResponseItems.values.distinctBy { it.z }.size == 1) "Single" else "Double"
                    analytics.busScreenEvents.sendSeatDeckType(seatDeckType)

                    val totalAvailableSeat =
                        action.seatResponseItems.values.filter { it.isAvailable }.size
                    analytics.busScreenEvents.sendTotalAvailableSeats(totalAvailableSeat)

                    // The load event is sent only when the selected bus, the journey date and the
                    // response are all non-null.
                    if (bookingDataStore.selectedBus != null && bookingDataStore.dateOfJourneyData != null && action.seatDataResponse != null) {
                        BusEvents.sendSeatLayoutLoadEvent(
                            bookingDataStore.selectedBus,
                            bookingDataStore.dateOfJourneyData,
                            action.seatDataResponse,
                            null
                        )
                    }
                }
            }
            is SeatSelectScreenAction.ErrorLoadingSeatDataResponseAction -> {
                // Runs inline with the action's source/destination, operator and exception
                // message, without reading state.
                analytics.busSeatLayoutEvents.sendSeatLayoutLoadErrorEventV2(
                    action.srcDst,
                    action.opt,
                    action.exception.message
                )
            }
            is SeatSelectAnalyticsAction.SendProceedToBpDpAnalyticEvent -> {
            }
            is SeatSelectScreenAction.UpdatePricePloyItemsAction -> {
                // Reports how many price-ploy items the action carries, so an empty list reports
                // 0.
                analytics.busScreenEvents.sendPricePloyAppearEvent(action.pricePloyItems.size)
            }
            is SeatSelectScreenAction.SeatSelectionCompletedAction -> {
                scope.launch {
                    try {
                        val state = awaitState()

                        // Selected seat ids come from the state's SeatItemState entries. The fares
                        // come from seatResponseItems, looked up with the same ids as keys.
                        val selectedSeatIdList = state.items?.values?.filterIsInstance<SeatSelectScreenState.SeatSelectItemState.SeatItemState>()?.filter { it.selected }?.map { it.id }
                        val totalSelectedSeats = selectedSeatIdList?.size ?: 0
                        val selectedSeats = state.seatResponseItems?.filter { selectedSeatIdList?.contains(it.key) == true }
                        // Fares are summed as Double and then narrowed to Float. Example: seats at
                        // 500 and 650 give 1150.0f. A null items or response map gives a count of
                        // 0 and a fare of 0f.
                        val totalFare = selectedSeats?.values?.sumOf { it.fares.amount.toDouble() }?.toFloat() ?: 0f

                        // Sent before the store reads below, so a failing read does not stop this
                        // event.
                        ET.trackSeatSelectionDoneClick()

                        val routeId = bookingDataStore.selectedBus.routeId.toString()
                        val sourceCity = bookingDataStore.sourceCity.name
                        val destinationCity = bookingDataStore.destCity.name

                        analytics.busScreenEvents.sendSeatSelectDoneEvent(
                            totalSelectedSeats, totalFare,
                            routeId, sourceCity, destinationCity,
                            bookingDataStore.dateOfJourneyData.getDateOfJourney(1)
                        )

                        analytics.busScreenEvents.sendSeatSelectedPricePloy(
                            totalFare,
                            bookingDataStore.selectedBus.routeId.toString(),
                            bookingDataStore.sourceCity.name,
                            bookingDataStore.destCity.name,
                            bookingDataStore.dateOfJourneyData.getDateOfJourney(1)
                        )

                        analytics.busScreenEvents.sendSeatSelectedFareDetails(
                            totalFare,
                            bookingDataStore.selectedBus.routeId.toString(),
                            bookingDataStore.sourceCity.name,
                            bookingDataStore.destCity.name,
                            bookingDataStore.dateOfJourneyData.getDateOfJourney(1)
                        )

                        // Lower counts seats with z 0 and upper counts seats with z 1. Seats on
                        // any other z value are counted in neither.
                        var lowerSelected = 0
                        var upperSelected = 0
                        val selectedSeatsList = state.items?.values?.filterIsInstance<SeatSelectScreenState.SeatSelectItemState.SeatItemState>()?.filter { it.selected }

                        selectedSeatsList?.let { list ->
                            lowerSelected = list.count { it.z == 0 }
                            upperSelected = list.count { it.z == 1 }
                        }

                        // One event is sent per deck that has selected seats, whatever the count.
                        // Three lower seats and no upper seats give a single "Lower" event.
                        if(lowerSelected != 0) {
                            BusEvents.gaLowerSeatsSelected()
                            analytics.busScreenEvents.sendSeatSelectionEvent(
                                "Lower",
                                bookingDataStore.selectedBus.routeId.toString(),
                                bookingDataStore.sourceCity.name,
                                bookingDataStore.destCity.name,
                                bookingDataStore.dateOfJourneyData.getDateOfJourney(1)
                            )
                        }

                        if(upperSelected != 0) {
                            BusEvents.gaUpperSeatsSelected()
                            analytics.busScreenEvents.sendSeatSelectionEvent(
                                "Upper",
                                bookingDataStore.selectedBus.routeId.toString(),
                                bookingDataStore.sourceCity.name,
                                bookingDataStore.destCity.name,
                                bookingDataStore.dateOfJourneyData.getDateOfJourney(1)
                            )
                        }
                    } catch (e: Exception) {
                        // A failure is printed, and any deck events not yet sent are skipped.
                        e.printStackTrace()
                    }
                }
            }
            is SeatSelectAnalyticsAction.SeatSelectedAnalyticsAction -> {
                scope.launch {
                    val state = awaitState()
                    // The price-ploy seat event is tracked only when the state holds at least one
                    // price-ploy item. With a null or empty list, the coroutine returns without
                    // sending anything.
                    if(state.pricePloyItems.isNullOrEmpty()) {
                        return@launch
                    }
                    ET.trackPricePloySeatSelected(action.item.amount)
                }
            }
            is SeatSelectAnalyticsAction.SeatSelectLegendInfoClickedAction -> {
                // The tap event is sent for every click. The named event says "Viewed" only for
                // SHOWN, and every other type reports "Hidden".
                analytics.busSeatLayoutEvents.sendLegendTapEvent()
                analytics.busSeatLayoutEvents.sendEvent(
                    if (action.type == SeatSelectLayout.SeatSelectLegendInfoClickedAction.Type.SHOWN) "Seat Legend Viewed"
                    else "Seat Legend Hidden"
                )
            }
            is SeatSelectScreenAction.SelectSeatItemAction -> {
                // Sends the action's name() together with the seat id as the only attribute.
                analytics.busSeatLayoutEvents.sendEvent(
                    action.name(),
                    mapOf("id" to action.id)
                )
            }
            is SeatSelectScreenAction.SelectPricePloyItemAction -> {
                // Uses the same shape as seat selection, but with the price-ploy item's id.
                analytics.busSeatLayoutEvents.sendEvent(
                    action.name(),
                    mapOf("id" to action.id)
                )
            }
            is SeatSelectAnalyticsAction.SendNitroEventsAction -> {
                // Passes the action's name and label through unchanged, inline and without reading
                // state.
                analytics.nitroEventsEvents.sendNitroSeatEvents(action.name, action.label)
            }
        }
    }
}
