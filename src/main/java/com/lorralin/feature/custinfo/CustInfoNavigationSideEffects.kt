/*
 * Turns a stream of navigation actions into actual navigation for the customer-info screen. A
 * single collector, started once per composition, sends each action to one of three places:
 * Compose routes through the NavController, a result launcher for login, or coordinator calls that
 * open other activities. Screen state comes in as a lambda, so each handler reads the state as it
 * is when the action arrives, not when the composable was drawn. Bottom-sheet actions hide the
 * sheet in a remembered coroutine scope while the back stack is changed at once. Unlisted actions
 * fall through and are ignored.
 */
package com.lorralin.feature.custinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoActivityResultEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.ui.components.BusCustomInfoAction
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoNavigationCoordinator
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.streaks.base.StreaksVault

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@Composable
fun CustInfoNavigationSideEffects(
    state: () -> CustInfoScreenState,
    navigateActions: Flow<NavigateAction>,
    dispatch: (Action) -> Unit,
    dispatchers: DispatcherProvider,
    navController: NavController,
    bottomSheetState: ModalBottomSheetState,
) {
    val context = LocalContext.current
    // Bound reference to the vault's dispatch. It is obtained with the application context and
    // only handed on to payment navigation.
    val streakDispatcher = StreaksVault.getInstance(context.applicationContext)::dispatch

    // Coroutine scope for Composable context
    val scope = rememberCoroutineScope()

    // The launcher is registered during composition so it exists before any login action is
    // collected. Only RESULT_OK dispatches the success action, so a cancelled or failed login
    // leaves the screen unchanged.
    val loginScreenLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                dispatch(CustInfoActivityResultEventAction.OnLoginSuccessfulAction)
            }
        },
    )

    // Keyed on Unit, so the effect starts once and is not restarted by recomposition. Collection
    // is cancelled when this composable leaves the composition.
    LaunchedEffect(Unit) {
        // flowOn moves only the upstream emission to the default dispatcher. The collect block
        // still runs in the effect's own context, where the NavController calls below are made.
        navigateActions.flowOn(dispatchers.default).collect { navigateAction ->
            when (navigateAction) {
                is CustInfoNavigationAction.OpenWebViewAction -> {
                    // Uri.encode escapes both values so characters like & or ? inside the url or
                    // title cannot be read as extra query arguments of the route.
                    navController.navigate("web_view_screen?title=${Uri.encode(navigateAction.title)}&url=${Uri.encode(navigateAction.url)}") {
                        // Prevents stacking a second copy of the web view when it is already on
                        // top.
                        launchSingleTop = true
                    }
                }

                is BusCustomInfoAction.ViewTncClickedCTAAction -> {
                    navController.navigate("web_view_screen?title=${Uri.encode(navigateAction.title)}&url=${Uri.encode(navigateAction.url)}") {
                        launchSingleTop = true
                    }
                }

                is CustInfoAddonsAction.OpenAddOnsScreen -> {
                    navController.navigate("custom_ddd_ons_screen") {
                        launchSingleTop = true
                    }
                }

                is CustInfoAddonsAction.NavigateBackToCustInfoPageFromAdOns -> {
                    navController.navigateUp()
                }

                is CustInfoNavigationAction.OpenLoginScreenAction -> {
                    // When the user is already signed in, nothing is launched and no success
                    // action follows.
                    if (!AuthUtil.isUserSignedIn()) {
                        AppCommunicatorHelper.getAuthCommunicatorInstance().getLoginAsDialogIntent(context).apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        }.also {
                            loginScreenLauncher.launch(it)
                        }
                    }
                }

                is CustInfoNavigationAction.ChangeSeatAfterGenderTentativeError -> {
                    val activity = context as Activity
                    // Read fresh at handling time, so the seat layout screen gets the latest
                    // selections.
                    val currentState = state()
                    CustInfoNavigationCoordinator.openSeatLayoutScreen(
                        activity,
                        currentState,
                        navigateAction.forcedSeat,
                        navigateAction.genderType,
                    )
                    // Finishing after the seat screen opens removes this screen from the activity
                    // stack, so going back does not return to it.
                    activity.finish()
                }

                is CustInfoNavigationAction.ProceedToPaymentScreenClickedAction -> {
                    val activity = context as Activity
                    val currentState = state()
                    // The last argument is true when the add-on sheet was already shown or there
                    // is no add-on UI state. For example, a null addOnsUiItemState goes straight
                    // to payment, while non-null add-ons with the sheet not yet shown lead to
                    // OpenAddOnsScreen instead.
                    navigateToScreenBasedOnAddOns(
                        activity,
                        currentState,
                        dispatch,
                        navigateAction.validateApiStatus,
                        navigateAction.validateUserInputData,
                        navigateAction.isFromStreakAb,
                        streakDispatcher,
                        state().isAddonBottomSheetShown || state().addOnsUiItemState == null,
                    )
                }

                is CustInfoNavigationAction.OpenBusSearchScreen -> {
                    val activity = context as Activity
                    CustInfoNavigationCoordinator.openBusSearchScreen(activity, state())
                }
                
                is BottomSheetNavigationAction.OpenBottomSheet -> {
                    navController.navigate(navigateAction.destination)
                }
                
                is BottomSheetNavigationAction.CloseBottomSheet -> {
                    // hide is a suspending animation, so it is launched; the back-stack pop below
                    // does not wait for it to finish.
                    scope.launch {
                        bottomSheetState.hide()
                    }
                    onBottomSheetClose(navigateAction.destination, navController)
                }
                
                is BottomSheetNavigationAction.ChangeSeatErrorBottomSheet -> {
                    val femaleGenderSeats = navigateAction.femaleGenderSeats
                    if (femaleGenderSeats != null) {
                        // The TypeToken keeps the List<String> element type for Gson. Only a null
                        // list skips the argument; an empty list still sends forcedSeat=[].
                        val type = object : TypeToken<List<String>>() {}.type
                        val femaleSeatListJson = Gson().toJson(femaleGenderSeats, type)
                        // For example, seats ["S1","L2"] produce the route
                        // destination?forcedSeat=["S1","L2"].
                        navController.navigate("${navigateAction.destination}?forcedSeat=$femaleSeatListJson")
                    } else {
                        navController.navigate(navigateAction.destination)
                    }
                }
                
                is BottomSheetNavigationAction.DismissBottomSheet -> {
                    scope.launch {
                        bottomSheetState.hide()
                    }
                    // Unlike CloseBottomSheet, this goes up whatever the current destination is.
                    navController.navigateUp()
                }
                
                // Other navigation actions are not handled here
                else -> {}
            }
        }
    }
}

// Goes to payment when add-ons need no screen of their own, otherwise opens the add-ons screen
private fun navigateToScreenBasedOnAddOns(
    activity: Activity,
    state: CustInfoScreenState,
    dispatch: (Action) -> Unit,
    validateApiStatus: CustInfoV2Constants.VALIDATE_API_STATUS,
    validateUserInputData: ValidUserInputData?,
    isFromStreakAb: Boolean,
    streakDispatcher: (Action) -> Unit,
    shouldNavigateToPayment: Boolean,
) {
    // Both branches receive the same state snapshot taken by the caller.
    if (shouldNavigateToPayment) {
        CustInfoNavigationCoordinator.navigateToPaymentScreen(
            activity,
            state,
            dispatch,
            validateApiStatus,
            validateUserInputData,
            isFromStreakAb,
            streakDispatcher,
        )
    } else {
        // Opening add-ons is expressed as a dispatched action rather than a direct navigate call.
        dispatch(CustInfoAddonsAction.OpenAddOnsScreen)
    }
}

/**
 * Pops only when the current route equals the sheet's destination. A close arriving after the
 * sheet has already left does nothing, so it cannot pop an unrelated screen.
 */
private fun onBottomSheetClose(destination: String, navController: NavController) {
    if (navController.currentDestination?.route == destination) {
        navController.popBackStack()
    }
}
