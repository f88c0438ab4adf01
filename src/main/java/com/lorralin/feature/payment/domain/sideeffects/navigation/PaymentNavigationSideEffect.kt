/*
 * Wires up the payment screen's navigation side effects. For as long as the composable stays in
 * composition, it keeps a destination-changed listener attached to the NavController. It also
 * collects the flow of navigate actions and hands each one to
 * PaymentNavigationSideEffectCollector, together with the activity, scopes, a state supplier and a
 * launcher whose result is dispatched back as an action. The top-level helpers below do the actual
 * exits: each builds or requests a target screen through
 * AppCommunicatorHelper.coreCommunicatorInstance, starts it and finishes the current activity.
 * State is passed as a lambda, so helpers read the latest screen state at the moment they run.
 */
package com.lorralin.feature.payment.domain.sideeffects.navigation

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.common.states.RebookStatusUiState
import com.lorralin.core.network.payment.repository.UrlConstants
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentIntentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.data.InputParams
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.flowOn

private const val TAG = "PAY_SE_NAV"

@Composable
fun PaymentNavigationSideEffect(
    state:() -> RedPaymentScreenState,
    navigateActions: Flow<NavigateAction>,
    dispatch: (Action) -> Unit,
    isMetroBooking: Boolean,
    isActivityBooking: Boolean,
    isRoundTripFlowEnabled: Boolean,
    dispatchers: DispatcherProvider,
    navController: NavController,
) {
    // A scope tied to this composition, passed to the collector in addition to the
    // LaunchedEffect's own scope, so work launched from it is cancelled when the composable
    // leaves.
    val coroutineScope = rememberCoroutineScope()
    // The composable must be hosted directly by an AppCompatActivity, because any other
    // LocalContext makes this cast throw.
    val activity = LocalContext.current as AppCompatActivity
    // The launcher has to be registered during composition. Its result is not handled here but is
    // forwarded unchanged as ProcessFailureScreenActivityResultAction, so the reducer decides what
    // a returning failure screen means.
    val openFailureScreen = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult ->
            dispatch(PaymentIntentAction.ProcessFailureScreenActivityResultAction(activityResult))
        })

    // Keyed on Unit, so this runs once per entry into composition. awaitCancellation holds it open
    // until disposal, and the finally block then detaches the listener so it stops receiving
    // destination changes from a NavController that outlives this screen.
    LaunchedEffect(Unit){
        val destinationListener = PaymentDestinationChangedListener(dispatch, this, activity, state)
        navController.addOnDestinationChangedListener(destinationListener)
        try {
            awaitCancellation()
        } finally {
            navController.removeOnDestinationChangedListener(destinationListener)
        }
    }

    // flowOn moves only the upstream emissions to the default dispatcher. The collector itself
    // still runs in the LaunchedEffect's context, which is where it starts activities and touches
    // the NavController.
    LaunchedEffect(Unit) {
        navigateActions.flowOn(dispatchers.default).collect(
                PaymentNavigationSideEffectCollector(
                    dispatch,
                    activity,
                    navController,
                    this,
                    coroutineScope,
                    dispatchers,
                    state,
                    isRoundTripFlowEnabled,
                    openFailureScreen
                )
        )
    }
}
/**
 * Copies seven fields positionally, so the argument order must stay aligned with InputParams'
 * constructor parameters.
 */
fun getInputParams(rebookStatusUiState: RebookStatusUiState): InputParams {
    return InputParams(
        rebookStatusUiState.titleIconUrl,
        rebookStatusUiState.title,
        rebookStatusUiState.subTitle,
        rebookStatusUiState.content,
        rebookStatusUiState.contentIconUrl,
        rebookStatusUiState.buttonText,
        rebookStatusUiState.footerText
    )
}

/**
 * Calls state() on each read, so it sees the current selection. An empty or null instrument name
 * falls back to sectionName, and sectionId 77 forces sectionName even when a name exists. For
 * example, name "" with sectionName "Zero" yields "Zero", which the final check then maps to
 * "Wallet". It returns null when nothing is selected.
 */
internal fun getInstrumentName(state: () -> RedPaymentScreenState): String? {
    var instrumentName = state().redPayState.selectedPaymentInstrumentData?.instrumentName
    if (instrumentName.isNullOrEmpty()) {
        instrumentName = state().redPayState.selectedPaymentInstrumentData?.sectionName
    } else if (state().redPayState.selectedPaymentInstrumentData?.sectionId == 77) {
        instrumentName = state().redPayState.selectedPaymentInstrumentData?.sectionName
    }
    if (instrumentName == "Zero") {
        instrumentName = "Wallet"
    }
    return instrumentName
}

/**
 * Only an explicit true opens the bus pass selection screen with a slide transition; false and
 * null both just close the activity.
 */
internal fun navigateBackToVelreNiaSelectionScreen(activity: Activity, isBusPass: Boolean?) {
    if (isBusPass == true) {
        AppCommunicatorHelper.coreCommunicatorInstance?.getBusPassSelectionScreen(activity)
        activity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        activity.finish()
    } else {
        activity.finish()
    }
}

/**
 * Branches run in strict precedence. A round-trip booking returns to the onward results screen.
 * Otherwise, an enabled tentative-error flag plus a non-null errorCode returns RESULT_OK carrying
 * that code to the caller. Otherwise, an unblocked seat reopens seat layout and anything else
 * reopens search. The last two require the journey to be a Bus with non-null source and
 * destination cities, or the !! operators throw.
 */
internal fun navigateBackToBusFLow(
    activity: Activity,
    action: PaymentNavigateAction.NavigateBackToRespectiveScreenAction,
    state: RedPaymentScreenState
) {
    if (AppCommunicatorHelper.coreCommunicatorInstance?.isRoundTripBooking() == true) {
        AppCommunicatorHelper.coreCommunicatorInstance?.navigateToOnwardSRP(activity)
        activity.finish()
    } else {
        // Only the first component of the returned pair is checked here.
        if (AppCommunicatorHelper.coreCommunicatorInstance?.isPokusTentativeErrorEnabled()?.first == true && action.errorCode != null) {
            val intent = Intent()
            intent.putExtra("errorCode", action.errorCode)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            if (action.isSeatUnblocked) {
                // Reschedule data is forwarded only when journeyType equals "RESCHEDULE", and the
                // failure kind is always NO_ACTION on this path.
                navigateToSeatLayoutScreen(
                    activity = activity,
                    selectedBus = (state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData,
                    failure = UrlConstants.GenderTentativeFailureAction.NO_ACTION,
                    data = if ((state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.journeyType == "RESCHEDULE") (state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.cancellationRescheduleData else null,
                    isPaymentTimeOut = true,
                    source = (state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSourceCityData!!,
                    destination = (state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDestinationCityData!!,
                    onwardDoj = (state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData,
                    isRoundTripFlowEnabled = state!!.orderInfoState.isRoundTripBooking,
                    isFromPayment = action.isFromPayment,
                    isEditInfoRequired = action.isEditInfoRequired,
                )
            } else {
                navigateToSearchScreen(
                    activity,
                    data = null,
                    isPaymentTimeOut = true,
                    source = (state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSourceCityData!!,
                    destination = (state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDestinationCityData!!,
                    doj = (state!!.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData
                )
            }
        }
    }
}

/**
 * Starts whatever intent the communicator returns for ferry slot selection, applies the slide
 * animation, then closes the payment activity.
 */
internal fun navigateBackToFerryTimeSelection(activity: Activity) {
    activity.startActivity(
        AppCommunicatorHelper.coreCommunicatorInstance?.getFerrySlotSelectionIntent(
            activity
        )
    )
    activity.overridePendingTransition(
        R.anim.slide_in_right,
        R.anim.slide_out_left
    )
    activity.finish()
}

/**
 * An OTB booking targets the home screen class with no route extras. Every other booking targets
 * the search results class with SOURCE, DESTINATION and DOJ attached.
 */
internal fun navigateToSearchScreen(
    activity: Activity,
    isOtbBooking: Boolean = false,
    data: CancellationReschedulableData? = null,
    isPaymentTimeOut: Boolean = false,
    inputParams: InputParams? = null,
    source: CityData?,
    destination: CityData?,
    doj: DateOfJourneyData?
) {
    val intent = Intent()
    if (isOtbBooking) {
        AppCommunicatorHelper.coreCommunicatorInstance?.let {
            it.getHomeScreenClassName()?.let {
                intent.setClass(activity, it)
            }
        }
    } else {
        AppCommunicatorHelper.coreCommunicatorInstance?.let {
            it.getSRPClassName()?.let {
                intent.setClass(activity, it)
            }
        }
        intent.putExtra("SOURCE", source)
        intent.putExtra("DESTINATION", destination)
        intent.putExtra("DOJ", doj)
    }
    // CLEAR_TOP with BROUGHT_TO_FRONT brings an existing instance of the target forward and
    // removes the activities stacked above it, instead of growing the back stack.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
    // inputParams takes priority. The generic error message is attached only when there are no
    // inputParams and the exit was not a timeout; for example, timeout=true with inputParams=null
    // adds neither extra.
    if (inputParams != null) {
        intent.putExtra("inputParams", inputParams)
    } else if (!isPaymentTimeOut) {
        intent.putExtra("ERROR_MSG", activity.getString(R.string.something_wrong))
    }
    // Always put, even when null, so the receiver sees the key regardless.
    intent.putExtra("RESCHEDULEDATA", data)
    if (isOtbBooking) {
        intent.putExtra("OTB_ERROR", true)
    }
    activity.startActivity(intent)
    activity.finish()
}

/**
 * Branch order matters. The round-trip selection is cleared first, then an OTB booking goes to
 * search. Rebooking or ambassador bookings refresh the summary screen and return without finishing
 * this activity. Rubicon seat layout opens and finishes. Only after all of that is the classic
 * seat layout or search used.
 */
internal fun navigateToSeatLayoutScreen(
    activity: Activity,
    isOtbBooking: Boolean = false,
    selectedBus: BusData?,
    failure: UrlConstants.GenderTentativeFailureAction,
    message: String? = null,
    data: CancellationReschedulableData? = null,
    isPaymentTimeOut: Boolean = false,
    inputParams: InputParams? = null,
    source: CityData?,
    destination: CityData?,
    onwardDoj: DateOfJourneyData? = null,
    isRoundTripFlowEnabled: Boolean,
    isWFT: Boolean = false,
    isFromPayment: Boolean = false,
    isEditInfoRequired: Boolean = false
) {

    if (isRoundTripFlowEnabled) AppCommunicatorHelper.coreCommunicatorInstance?.clearRoundTripSelectionOnBackPress()

    if (isOtbBooking) {
        navigateToSearchScreen(
            activity = activity,
            isOtbBooking = isOtbBooking,
            data = data,
            isPaymentTimeOut = isPaymentTimeOut,
            source = source,
            destination = destination,
            doj = onwardDoj
        )
        return
    }

    if (AppCommunicatorHelper.coreCommunicatorInstance?.isReBooking() == true
        || AppCommunicatorHelper.coreCommunicatorInstance?.isAmbassadorBooking() == true
    ) {
        // A null message is sent as an empty string.
        AppCommunicatorHelper.coreCommunicatorInstance?.refreshOTBSummaryScreen(
            activity,
            message ?: ""
        )
        return
    }

    if (AppCommunicatorHelper.coreCommunicatorInstance?.isRubiconSeatLayoutEnabled() == true) {
        AppCommunicatorHelper.coreCommunicatorInstance?.navigateToRubiconSeatLayout(
            context = activity,
            isWft = isWFT,
            isFromPayment = isFromPayment,
            isEditInfoRequired = isEditInfoRequired
        )
        activity.finish()
        return
    }

    var intent: Intent? = null
    // The classic seat layout is used only for a bus that reports available seats; a null bus or
    // isSeatAvailable of false or null falls to the search branch.
    if (selectedBus != null && selectedBus.isSeatAvailable == true && !isOtbBooking) {
        intent = AppCommunicatorHelper.coreCommunicatorInstance?.getSeatLayoutIntent(activity)

        // The bus is serialized to JSON and converted by the communicator into the seat layout's
        // own bus type, rather than passing BusData directly.
        val gson = Gson()
        val selectedBusJson = gson.toJson(selectedBus)
        intent?.putExtra(
            "SELECTED_BUS",
            AppCommunicatorHelper.coreCommunicatorInstance?.getSeatLayoutBusData(selectedBusJson)
        )

        intent?.putExtra("ERROR_MSG", message)
        intent?.putExtra("RESCHEDULEDATA", data)
        if (isRoundTripFlowEnabled) {
            intent?.putExtra("isRoundTripFlow", isRoundTripFlowEnabled)
            // In round-trip flow the seat layout is started with NEW_TASK in addition to the
            // round-trip extra.
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The failure kind travels as its enum ordinal, so reordering
        // GenderTentativeFailureAction's constants changes what the receiver decodes.
        intent?.putExtra("gender_tentative_error", failure.ordinal)

        if (inputParams != null && intent != null) {
            val inputParamsJson = gson.toJson(inputParams)
            intent.putExtra(
                "inputParams",
                AppCommunicatorHelper.coreCommunicatorInstance?.getInputParamForOldSeatLayout(
                    inputParamsJson
                )
            )
        }
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    } else {
        // The toast is shown only when a message exists, before falling back to the search screen.
        if (!message.isNullOrEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
        navigateToSearchScreen(
            activity = activity,
            isOtbBooking = isOtbBooking,
            data = data,
            isPaymentTimeOut = isPaymentTimeOut,
            source = source,
            destination = destination,
            doj = onwardDoj
        )
    }
    // Runs after either branch, so the payment activity closes whether the seat layout or the
    // search screen was opened.
    activity.finish()
}
