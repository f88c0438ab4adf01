/*
 * Turns navigation actions from the seat-selection screen into Android UI work: closing the
 * screen, showing the vehicle detail fragment, handing chosen seats to the booking flow, showing
 * bottom sheets, or going back to search results. Collection starts in the init block and keeps
 * only NavigateAction values. The activity is read through a weak reference for each action, so
 * actions that arrive after it has been collected are dropped. Each action is handled on the main
 * dispatcher by one when chain. The search redirect reads the shared booking stores and may reset
 * round-trip data before it leaves the screen.
 */
package com.lorralin.seatselect.domain.sideeffects

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction.NavigateAction.ConcludeSeatSelectionAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction.NavigateAction.RedirectToSearchScreenAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction.NavigateAction.ShowGftDialogAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction.NavigateAction.ShowRebookDialogAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction.NavigateAction.ShowSingleLadyMaleWarningDialogAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction.NavigateAction.ShowWftDialogAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction.SetupVehicleDetailSectionAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.custInfo.addons.GenericBottomSheet
import `in`.redbus.android.common.CloseScreenAction
import `in`.redbus.android.communicator.VehicleDetailCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.wft.views.WFTErrorHandlingBottomSheet
import `in`.redbus.android.payment.gft.ui.navigator.GFTNavigator
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Holds the activity only weakly, so this side effect does not keep a destroyed screen alive;
 * busBookingFlow is held strongly for the seat hand-off.
 */
class SeatSelectNavigateSideEffect(
    private val busBookingFlow: BusBookingFlow,
    activity: WeakReference<AppCompatActivity>,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {
    init {
        // UNDISPATCHED runs the coroutine at once on the constructing thread up to its first
        // suspension, so the collector is registered before construction finishes instead of
        // waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<NavigateAction>()
                .collect { action ->
                    activity.get()?.let { context -> processNavigateAction(action, context) }
                }
        }
    }

    /**
     * Switches to the main dispatcher because fragment transactions, dialogs and activity calls
     * must run on the UI thread; a NavigateAction that matches no branch does nothing, since the
     * when has no else.
     */
    private suspend fun processNavigateAction(
        action: NavigateAction,
        activity: AppCompatActivity
    ) =
        withContext(dispatchers.main) {
            when {

                action is CloseScreenAction -> {
                    activity.onBackPressed()
                }

                action is SetupVehicleDetailSectionAction -> {
                    val lifecycle = activity.lifecycle
                    // A fragment commit after the activity has saved its state throws
                    // IllegalStateException, so the section is skipped when the screen is below
                    // STARTED.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        return@withContext
                    }
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    val fragment = VehicleDetailCommunicator.getVehicleDetailFragment(action.bundle)!!
                    // Replaces any fragment already in the fl_bus_detail container instead of
                    // stacking a second one.
                    transaction.replace(
                        R.id.fl_bus_detail,
                        fragment,
                        "VehicleDetailFragment"
                    ).commit()
                }

                action is ConcludeSeatSelectionAction -> {
                    // The legacy seat layout is converted to SeatLayoutDataV2 here, while the
                    // other legacy objects are passed as they are; the final argument is always
                    // null from this screen.
                    busBookingFlow.onSeatSelected(
                        activity, SeatLayoutDataV2.getSeatLayoutDataV2(action.legacySeatLayoutData),
                        action.legacySelectedSeats,
                        action.legacyBusData,
                        action.isRefundGuaranteeAvailable,
                        action.legacyBusDetails,
                        null
                    )
                    dispatch(SeatSelectAnalyticsAction.SendProceedToBpDpAnalyticEvent)
                    // overridePendingTransition affects the transition already pending, so it has
                    // to come after the onSeatSelected call to animate that hand-off.
                    activity.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    );
                }

                action is ShowWftDialogAction -> {
                    // Unlike the rebook and warning sheets, this sheet and the GFT dialog below
                    // are shown without a lifecycle check.
                    WFTErrorHandlingBottomSheet.newInstance(
                        action.title,
                        action.message
                    ).show(
                        activity.supportFragmentManager,
                        WFTErrorHandlingBottomSheet::class.simpleName
                    )
                }

                action is ShowGftDialogAction -> {
                    GFTNavigator.showGFTRedirectionDialog(
                        action.rebookResponse,
                        false,
                        activity.supportFragmentManager
                    )
                }

                action is ShowRebookDialogAction -> {
                    val lifecycle = activity.lifecycle
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        return@withContext
                    }
                    RebookBottomSheetDialog.newInstance(
                        action.inputParams,
                    ).show(
                        activity.supportFragmentManager,
                        "RebookBottomSheetDialog"
                    )
                }

                action is ShowSingleLadyMaleWarningDialogAction -> {
                    val lifecycle = activity.lifecycle
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        return@withContext
                    }
                    // The separate tag keeps this male-warning sheet apart from other
                    // GenericBottomSheet instances in the fragment manager.
                    GenericBottomSheet(
                        4
                    ).show(
                        activity.supportFragmentManager,
                        "GenericBottomSheetMale"
                    )
                }

                action is RedirectToSearchScreenAction -> {
                    // Read before branching; it is treated as false when the screen input or its
                    // flag is null.
                    val isFromDynamicDeepLink = state().seatSelectInput?.isFromDynamicDeeplink ?: false
                    // In a round-trip selection the screen only finishes, which returns to
                    // whatever activity is below it, and no new search screen is started.
                    if (BookingDataStore.getRoundTripBookingDataStore()
                            .isRTCRoundTripSelection
                    ) {
                        activity.finish()

                    } else {
                        val bookingDataStoreInstance = BookingDataStore.getInstance()
                        val intent = Intent(activity, Navigator.getSrpScreenClass())
                        // CLEAR_TOP makes an existing search results activity in the task come to
                        // the front, and the activities above it are finished, so a duplicate is
                        // not stacked.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("SOURCE", bookingDataStoreInstance.sourceCity)
                        intent.putExtra("DESTINATION", bookingDataStoreInstance.destCity)
                        intent.putExtra("DOJ", bookingDataStoreInstance.dateOfJourneyData)

                        // Round-trip state is reset only when the flow was enabled, in this order:
                        // disable the flag, clear the selection, then clear all remaining data.
                        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled) {
                            BookingDataStore.getRoundTripBookingDataStore()
                                .setIsRoundTripFlowEnabled(false)
                            BookingDataStore.getRoundTripBookingDataStore()
                                .clearRoundTripSelection()
                            BookingDataStore.getRoundTripBookingDataStore().clearAllData()
                        }
                        // The deep-link extra is added only when true; the receiving screen sees
                        // no extra at all in the false case.
                        if (isFromDynamicDeepLink) {
                            intent.putExtra("is_from_dynamic_deeplink", true)
                        }
                        activity.startActivity(intent)
                        // Finishing after startActivity removes the seat screen so that back
                        // navigation from search does not return to it.
                        activity.finish()
                    }
                }

            }
        }
}
