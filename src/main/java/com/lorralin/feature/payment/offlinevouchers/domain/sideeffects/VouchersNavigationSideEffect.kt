/*
 * Turns navigation actions from a flywheel action stream into Compose navigation, bottom sheet and
 * activity changes. A BackHandler intercepts back presses and only dispatches OnBackPressedAction.
 * When that action comes back through actionStates, a coroutine flips a saveable flag pair. The
 * flip disables interception and lets a LaunchedEffect forward the press to the system dispatcher,
 * then restore interception. Other actions pop the back stack, navigate to route strings, hide the
 * sheet, or start the home activity with clear-top and new-task flags and finish the current one.
 */
package com.lorralin.feature.payment.offlinevouchers.domain.sideeffects

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VouchersNavigationSideEffect(
    getState: () -> OfflineVoucherScreenState,
    states: Flow<OfflineVoucherScreenState>,
    dispatch: (Action) -> Unit,
    actionStates: Flow<ActionState.Always<Action, OfflineVoucherScreenState>>,
    navigateActions: Flow<NavigateAction>,
    navController: NavController,
    sheetState: ModalBottomSheetState
) {
    val state by states.collectAsStateWithLifecycle(initialValue = getState())

    val context = LocalContext.current
    val activity = context as ComponentActivity

    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // Null when no owner is provided; the forwarded press then does nothing and only the flag pair
    // resets.
    val onBackPressedDispatcher = onBackPressedDispatcherOwner?.onBackPressedDispatcher

    val scope = rememberCoroutineScope()
    val coreCommunicator: CommunicatorValueProvider? =
        remember { AppCommunicatorHelper.coreCommunicatorInstance }

    // first: back handler enabled, second: forward the back press to the system dispatcher
    var backHandlerEnabled by rememberSaveable {
        // Starts as intercepting and not forwarding; rememberSaveable keeps the pair across
        // configuration changes.
        mutableStateOf(true to false)
    }
    var handleOnBackPressedActionJob: Job? by remember {
        mutableStateOf(null)
    }

    // The effect exists only while the forward flag is set. Resetting the pair removes it, so each
    // new back press enters the branch again and relaunches the effect.
    if (backHandlerEnabled.second) {
        LaunchedEffect(Unit) {
            // The pair is (false, true) at this point, so this BackHandler is disabled and the
            // press reaches the next enabled callback or the activity's default back handling.
            onBackPressedDispatcher?.onBackPressed()
            backHandlerEnabled = true to false
        }
    }

    // Dispatching instead of navigating lets the press travel through the action stream before
    // anything happens.
    BackHandler(enabled = backHandlerEnabled.first) {
        dispatch(VoucherNavigationAction.OnBackPressedAction)
    }

    // The flag change runs in the composition scope. The returned Job lets a later back press
    // cancel one that has not run yet.
    fun handleOnBackPressedAction(): Job = scope.launch {
        backHandlerEnabled = false to true
    }

    // Keyed on Unit, collection starts once when this enters composition and survives
    // recompositions. flowOn moves only the upstream map and filter to Default, so collect and the
    // NavController calls stay on the effect's dispatcher.
    LaunchedEffect(key1 = Unit) {
        actionStates
            .map { it.action }
            .filterIsInstance<VoucherNavigationAction>()
            .flowOn(Dispatchers.Default)
            .collect { action ->
                when (action) {
                    is VoucherNavigationAction.OnBackPressedAction -> {
                        // Cancelling first means rapid repeated presses leave at most one pending
                        // flag change.
                        handleOnBackPressedActionJob?.cancel()
                        handleOnBackPressedActionJob = handleOnBackPressedAction()
                    }

                    is VoucherNavigationAction.PopScreenBackStackAction -> {
                        navController.popBackStack()
                    }

                    // NavigateToHomeScreen is matched by equality rather than a type check.
                    VoucherNavigationAction.NavigateToHomeScreen -> {
                        val intent = Intent(
                            activity,
                            AppCommunicatorHelper.coreCommunicatorInstance?.getHomeScreenClassName()
                        ).apply {
                            // CLEAR_TOP drops activities above an existing home activity in the
                            // task. The finish call below keeps the voucher screen from staying
                            // behind.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    }

                    is VoucherNavigationAction.VoucherTimeOutAction -> {
                        // The route must match a destination in the NavController's graph,
                        // otherwise navigate throws IllegalArgumentException.
                        navController.navigate("BS_EXPIRY")
                    }

                    is VoucherNavigationAction.DismissBottomSheetAction -> {
                        // hide suspends while the sheet animates. Launching separately keeps the
                        // collector from waiting on it.
                        scope.launch { sheetState.hide() }
                    }

                    is VoucherNavigationAction.DismissDialogAction -> {
                        // Pops the top destination, same as PopScreenBackStackAction.
                        navController.popBackStack()
                    }

                    is VoucherNavigationAction.OnCompletePaymentButtonClickAction -> {
                        navController.navigate("BS_IN_PROGRESS")
                    }

                    is VoucherNavigationAction.OrderDetailsScreenAction -> {
                        navController.navigate("BS_ORDER_DETAILS")
                    }

                    is VoucherNavigationAction.OpenMyTripsScreenAction -> {
                        val intent = Intent(
                            activity,
                            AppCommunicatorHelper.coreCommunicatorInstance?.getHomeScreenClassName()
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Same home navigation as above, plus a boolean extra under this key.
                            putExtra(
                                "shouldOpenMyTrips",
                                true
                            )
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    }

                    is VoucherNavigationAction.OnSelfHelpClickAction -> {
                        // The safe call skips this silently when no communicator instance is set.
                        AppCommunicatorHelper.coreCommunicatorInstance?.openHelpScreen(activity)
                    }

                    else -> {}
                }
            }
    }
}
