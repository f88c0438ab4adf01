/*
 * Turns a stream of payment navigation actions into NavController moves or Activity launches, and
 * reports each NavController destination change back through dispatch. A destination listener
 * registered in a DisposableEffect dispatches the new route, plus a typed destination when the
 * route matches a RedPaymentScreenState.Destination name. A LaunchedEffect collects
 * navigateActions, handles several action types inline and hands the rest to
 * PaymentNavigationCollector. Two result launchers feed Activity results back as
 * PaymentIntentAction values. The top-level helpers build Intents from BookingDataStore and finish
 * the current Activity, so the payment screen closes once they run.
 */
package com.lorralin.payment.domain.sideeffects.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentIntentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.communicator.appCommunicator.SeatUtlis
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Must run inside an AppCompatActivity's composition; state is a lambda so each handler reads the
 * latest screen state when an action arrives, not the state at first composition.
 */
@Composable
fun PaymentNavigationSideEffect(
    state: () -> RedPaymentScreenState,
    navigateActions: Flow<NavigateAction>,
    dispatch: (Action) -> Unit,
    dispatchers: DispatcherProvider,
    navController: NavController
) {
    // Work launched here is cancelled when this composable leaves composition, including the
    // delayed Kredivo launch below.
    val coroutineScope = rememberCoroutineScope()
    // The cast throws ClassCastException if the local context is not itself an AppCompatActivity,
    // such as a wrapped context.
    val lifecycleOwner = LocalContext.current as AppCompatActivity
    // The failure-screen result is not handled here; it is dispatched so reducers decide what to
    // do with it.
    val openFailureScreenLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            dispatch(PaymentIntentAction.ProcessFailureScreenActivityResultAction(it))
        }

    // Both the regular and the in-store Kredivo screens use this one launcher, so either result
    // arrives as ProcessKredivoActivityResultAction.
    val openKredivoScreenLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            dispatch(PaymentIntentAction.ProcessKredivoActivityResultAction(it))
        }

    // Keyed on navController, so a new controller gets a fresh listener and the old one is removed
    // in onDispose.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val currDestRoute = destination.route
            // The raw route is dispatched first, even when it is null or matches no Destination.
            dispatch(PaymentAction.UpdateRouteAction(currDestRoute))
            currDestRoute?.let {
                // Enum valueOf throws IllegalArgumentException for unknown names; runCatching
                // turns that into null, so a route such as a parameterised path only updates the
                // route.
                val dest = runCatching {
                    RedPaymentScreenState.Destination.valueOf(
                        it
                    )
                }.getOrNull()
                dest?.let {
                    dispatch(PaymentNavigateAction.SetDestinationAction(dest))
                }

            }
        }

        // The Navigation library calls a newly added listener at once with the current
        // destination, if any, so the state is synced without waiting for a move.
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    // Keyed on Unit, so collection starts once and is not restarted by recomposition. flowOn
    // changes only the upstream context; the collect body runs in this effect's coroutine, where
    // NavController and startActivity calls are made.
    LaunchedEffect(Unit) {
        navigateActions
            .flowOn(dispatchers.default)
            .collect {
                // Types not matched here fall to the else branch and go to
                // PaymentNavigationCollector, which receives the same dispatch, state, scope and
                // launchers.
                when (it) {
                    is PaymentNavigateAction.GoToRouteAction -> {
                        navController.navigate(it.route, null, it.navOption)
                    }

                    is PaymentNavigateAction.GoToErrorScreenAction -> {
                        // This leaves the payment flow: the helper starts another Activity and
                        // finishes this one.
                        navigateToErrorScreen(
                            activity = lifecycleOwner,
                            rescheduleData = it.reschedulableData,
                            suppressErrorMessage = it.suppressErrorMessage,
                            params = it.rebookParams,
                        )
                    }

                    is PaymentNavigateAction.GoToHomeScreenAction -> {
                        openBookingScreen(
                            activity = lifecycleOwner,
                            isOtb = false,
                            data = it.selectedBus,
                            action = Constants.GenderTentativeFailureAction.NO_ACTION,
                            errorMessage = it.errorMessage,
                            rescheduleData = it.reschedulableData,
                            seatLayoutFlag = it.seatTypeFlag,
                            params = it.params,
                        )
                    }

                    is PaymentNavigateAction.GoToHomeScreenOnFailureAction -> {
                        openBookingScreenOnFailure(
                            activity = lifecycleOwner,
                            data = it.selectedBus,
                            // GUESS: a seat-number tentative failure is what DISABLE_SELECTED_SEAT answers (BusPaymentFragment's seat error codes).
                            action = Constants.GenderTentativeFailureAction.DISABLE_SELECTED_SEAT,
                        )
                    }

                    is PaymentNavigateAction.GoToPostKredivoProcessingScreenAction -> {
                        // Read at the moment the action arrives, so it reflects whatever the
                        // reducers stored before emitting this action.
                        val kInStoreUrlInfo = state().kredivoInStoreUrlInfoData
                        val p = Pair(
                            Bundle().apply {
                                putParcelable(Constants.KEY_BUNDLE_KREDIVO_IN_STORE_URL_DATA, kInStoreUrlInfo)
                            },
                            Bundle().apply {
                                putBoolean(Constants.KEY_BUNDLE_KREDIVO_IS_IN_STORE_ENABLED, true)
                            },
                        )
                        // Waits 3000 ms before launching; if the composition goes away first, the
                        // launch is cancelled and no screen opens.
                        coroutineScope.launch {
                            // Add a small delay before launching kredivo in store screen
                            delay(3000)
                            openKredivoScreenLauncher.launch(paymentIntentCommunicator.openKredivoInStoreScreenActivity(lifecycleOwner, p))
                        }
                    }

                    is PaymentNavigateAction.GoToPostTransactionScreenAction -> {
                        navigateToPostTransactionScreen(
                            coroutineScope = coroutineScope,
                            launcher = openFailureScreenLauncher,
                            params = it.params,
                        )
                    }

                    is PaymentNavigateAction.OpenKredivoScreenAction -> {
                        val payload = it.payload
                        val p = Pair(
                            Bundle().apply {
                                putString(Constants.KEY_BUNDLE_KREDIVO_CUSTOMER_TOKEN, payload.kredivoCustomerToken)
                                putString(Constants.KEY_BUNDLE_KREDIVO_TRANSACTION_ID, payload.kredivoTransactionId)
                                putString(Constants.KEY_BUNDLE_KREDIVO_URL, payload.kredivoUrl)
                            },
                            Bundle().apply {
                                // With no extract response or no booking id, an empty string is
                                // sent instead of null.
                                putString(Constants.KEY_BUNDLE_KREDIVO_BOOKING_ID, state().extractResponse?.bookingId.orEmpty())
                            },
                        )
                        openKredivoScreenLauncher.launch(paymentIntentCommunicator.openKredivoScreenActivity(lifecycleOwner, p))
                    }

                    is PaymentNavigateAction.NavigateBackAction -> {
                        // Only pops the in-composable back stack; the hosting Activity stays open.
                        navController.popBackStack()
                    }

                    else -> {
                        // handle all the others here
                        PaymentNavigationCollector(dispatch, lifecycleOwner, navController, state, openKredivoScreenLauncher,
                            coroutineScope, dispatchers, coroutineScope, openFailureScreenLauncher).emit(it)
                    }
                }
            }
    }
}

/**
 * Reopens an earlier screen after a payment error and always finishes the given Activity. Non-OTB
 * flows go to the search results screen, rebuilt from BookingDataStore's source, destination and
 * journey date.
 */
fun navigateToErrorScreen(
    activity: Activity,
    isOtb: Boolean = false,
    rescheduleData: CancellationReschedulableData? = null,
    suppressErrorMessage: Boolean = false,
    params: RebookBottomSheetDialog.InputParams? = null,
) {
    val intent = Intent()
    if (isOtb) {
        intent.setClass(activity, HomeScreen::class.java)
    } else {
        val dataStore = BookingDataStore.getInstance()
        intent.setClass(activity, Navigator.getSrpScreenClass())
        intent.putExtra("SOURCE", dataStore.sourceCity)
        intent.putExtra("DESTINATION", dataStore.destCity)
        intent.putExtra("DOJ", dataStore.dateOfJourneyData)
    }
    // CLEAR_TOP removes Activities above an existing instance of the target, so the user does not
    // return into the payment screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
    // Rebook params and the generic error message are exclusive: with params set no ERROR_MSG is
    // added; with params null and suppressErrorMessage false the generic text is added; with both
    // unset, nothing.
    if (params != null) {
        intent.putExtra("inputParams", params)
    } else if (!suppressErrorMessage) {
        intent.putExtra("ERROR_MSG", activity.getString(com.caldroid.R.string.something_wrong))
    }
    // Added even when null; the receiver then reads a null extra.
    intent.putExtra("RESCHEDULEDATA", rescheduleData)

    // OTB errors are also reported to analytics here, which is why callers in the OTB path do not
    // send their own event.
    if (isOtb) {
        intent.putExtra("OTB_ERROR", true)
        RBAnalyticsEventDispatcher.getInstance()
            .getBusPaymentScreenEvents()
            .sendBusPaymentErrorEvent("OTB_ERROR")
    }
    activity.startActivity(intent)
    activity.finish()
}

// Launches the post-transaction screen's intent (params) for a result, on the composition's scope.
private fun navigateToPostTransactionScreen(
    coroutineScope: CoroutineScope,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    params: Intent,
) {
    coroutineScope.launch { launcher.launch(params) }
}

// Name of the selected payment instrument, falling back to its section name.
internal fun getInstrumentName(state: () -> RedPaymentScreenState): String? {
    var instrumentName = state().redPayState.selectedPaymentInstrumentData?.instrumentName
    if (!instrumentName.isNullOrEmpty()) {
        // Section 77 uses the section name even when an instrument name exists; for example name
        // "Card" with section 77 and section name "S" gives "S".
        if (state().redPayState.selectedPaymentInstrumentData?.sectionId == 77) {
            instrumentName = state().redPayState.selectedPaymentInstrumentData?.sectionName
        }
    } else {
        instrumentName = state().redPayState.selectedPaymentInstrumentData?.sectionName
    }
    // The literal "Zero" is reported as "Wallet"; a null selected instrument yields null.
    return if (instrumentName == "Zero") "Wallet" else instrumentName
}


/**
 * Every path ends with the Activity finished, either directly or through navigateToErrorScreen.
 */
fun openBookingScreen(
    activity: Activity,
    isOtb: Boolean,
    data: BusData?,
    action: Constants.GenderTentativeFailureAction,
    errorMessage: String?,
    rescheduleData: CancellationReschedulableData?,
    suppressErrorMessage: Boolean = false,
    seatLayoutFlag: Boolean?,
    params: RebookBottomSheetDialog.InputParams? = null,
) {

        val dataStore = BookingDataStore.getInstance()
        // The round-trip flag is captured before being cleared, so the seat-selection Intent below
        // can still carry it.
        val isRoundTripFlow = BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled

        if (isRoundTripFlow) {
            BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(false)
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(false)
        }

        // OTB skips seat selection and passes no rebook params, so only the generic message can be
        // attached.
        if (isOtb) {
            // Handles analytics event internally
            navigateToErrorScreen(activity, isOtb, rescheduleData, suppressErrorMessage)
            return
        }

        // Rebooking and ambassador bookings skip this block and return to the OTB summary with the
        // store's request params.
        if (!BookingDataStore.getInstance().isReBooking() && !BookingDataStore.getInstance().isAmbassadorBooking()) {
            var intent: Intent?
            if (data != null && data.isSeatAvailable && !isOtb) {
                // Only a known bus with seats available returns to seat selection; otherwise the
                // user is sent to the search results.
                intent =
                    SeatSelectCommunicator.getSeatSelectActivityIntent(activity)
                intent.putExtra("SELECTED_BUS", data)
                intent.putExtra("ERROR_MSG", errorMessage)
                intent.putExtra("RESCHEDULEDATA", rescheduleData)
                if (isRoundTripFlow) {
                    intent.putExtra("isRoundTripFlow", isRoundTripFlow)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The enum ordinal is sent, so the receiver depends on the declaration order of
                // GenderTentativeFailureAction.
                intent.putExtra("gender_tentative_error", action.ordinal)
                if (params != null) {
                    intent.putExtra("inputParams", params)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val dateOfJourneyData: DateOfJourneyData = dataStore.dateOfJourneyData
                val returnDateOfJourneyData: DateOfJourneyData = dataStore.dateOfJourneyData
                val isUserOptedForReturnTrip = dataStore.isUserOptedForReturnTrip
                // When the new seat layout screen is in use, no prepared Intent is passed and the
                // error extras above are not forwarded.
                val intent1 = if (Navigator.isRDlNewSeatLayoutScreen()) null else intent
                SeatUtlis.navigateToSeatLayoutScreen(
                    activity, data, null, null, 0,
                    isRoundTripFlow, dateOfJourneyData,returnDateOfJourneyData,
                    null, null,null,null,
                    isUserOptedForReturnTrip,false,true,
                    false, null, "seat_layout_screen",false,
                    seatLayoutFlag, intent1,
                )
                RBAnalyticsEventDispatcher.getInstance().busPaymentScreenEvents
                    .sendBusPaymentErrorEvent(errorMessage)
            } else {
                // Here isOtb is already known to be false, so navigateToErrorScreen opens the
                // search results screen; the Toast shows only for a non-empty message.
                if (!errorMessage.isNullOrEmpty()) {
                    Toast.makeText(
                        activity, errorMessage,
                        Toast.LENGTH_LONG,
                    ).show()
                }
                navigateToErrorScreen(activity, isOtb, rescheduleData, suppressErrorMessage)
            }
            activity.finish()
            return
        } else {
            // A null message becomes an empty string so the summary screen always gets a String
            // extra.
            val errorMessageToPut = errorMessage ?: ""
            val intent = Intent(activity, OTBSummaryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(
                "REQUEST_PARAM",
                BookingDataStore.getInstance().getOtbRequestParams(),
            )
            intent.putExtra("ERROR_MSG", errorMessageToPut)
            activity.startActivity(intent)
            activity.finish()
        }
    }

fun openBookingScreenOnFailure(
    activity: AppCompatActivity,
    data: BusData?,
    action: Constants.GenderTentativeFailureAction,
) {
    // Fixed values for a tentative-booking failure: no message shown, no reschedule data, no
    // rebook params, and the seat layout flag set to false.
    openBookingScreen(
        activity = activity,
        isOtb = false,
        data = data,
        action = action,
        errorMessage = null,
        rescheduleData = null,
        suppressErrorMessage = true,
        seatLayoutFlag = false,
        params = null,
    )
}
