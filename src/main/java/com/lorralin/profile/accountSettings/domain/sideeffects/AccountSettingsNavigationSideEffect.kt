/*
 * A composable that subscribes once to the screen's navigation action flow and turns each action
 * into NavController calls, a finish of the hosting activity, or a move to the home screen.
 * Collection runs in a LaunchedEffect keyed on Unit, so it lives while this composable stays in
 * the composition and restarts only if it leaves and re-enters. openHome is the shared exit path
 * for the logout and home actions.
 */
package com.lorralin.profile.accountSettings.domain.sideeffects

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsApiActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsNavigationActions
import com.lorralin.profile.accountSettings.entities.states.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Carries out the account settings navigation actions: pages and sheets are routes of the
 * AccountSettingsNavigation graph (named as [Destination]); a close pops the top entry. Logging out
 * (also after a completed deletion) tells the server, clears the local user and opens home with
 * the action's bundle, as does NavigateToHome without the logout. The sheets open in
 * [bottomSheetState] through the controller's bottom-sheet navigator.
 */
@Composable
fun AccountSettingsNavigationSideEffect(
    navigateActions: Flow<NavigateAction>,
    dispatch: (Action) -> Unit,
    dispatcherProvider: DispatcherProvider,
    controller: NavController,
    bottomSheetState: ModalBottomSheetState
) {
    // Read during composition, because composition locals cannot be read inside the suspend effect
    // block; the captured context is later used to open home and to finish.
    val context = LocalContext.current
    LaunchedEffect(key1 = Unit) {
        // flowOn moves only the upstream work; collect and the NavController calls stay in the
        // effect's coroutine on the composition's dispatcher.
        navigateActions.flowOn(dispatcherProvider.default).collect { action ->
            when (action) {
                is AccountSettingsNavigationActions.OpenLogoutBottomSheet -> controller.navigate(Destination.LOGOUT_BS.name)
                is AccountSettingsNavigationActions.OpenDeleteAccountScreen -> controller.navigate(Destination.DELETE_ACCOUNT_SCREEN.name)
                is AccountSettingsNavigationActions.OpenDeleteAccountBottomSheet -> controller.navigate(Destination.DELETE_ACCOUNT_BS.name)
                is AccountSettingsNavigationActions.OpenAccountDeletionFailureBottomSheet -> controller.navigate(Destination.ACCOUNT_DELETION_FAILURE_BS.name)
                is AccountSettingsNavigationActions.CloseLogoutBottomSheet,
                is AccountSettingsNavigationActions.CloseDeleteAccountScreen,
                is AccountSettingsNavigationActions.CloseDeleteAccountBottomSheet,
                is AccountSettingsNavigationActions.CloseAccountDeletionFailureBottomSheet -> controller.popBackStack()
                is AccountSettingsNavigationActions.LogoutUser -> {
                    // The API action is only dispatched here; the local logout and the move home
                    // follow straight after in the same step.
                    dispatch(AccountSettingsApiActions.LogoutUser)
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.forceLogoutUser()
                    openHome(context, action.bundle)
                }
                is AccountSettingsNavigationActions.NavigateToHome -> openHome(context, action.bundle)
                is AccountSettingsNavigationActions.OnBackPressed -> {
                    // popBackStack returns false when nothing is left to pop, and the back press
                    // then finishes the activity if the context is one.
                    if (!controller.popBackStack()) (context as? Activity)?.finish()
                }
            }
        }
    }
}

/**
 * The intent carries only extras and flags, and the rest is left to openHomeScreen. When no core
 * communicator exists, home is not opened but the activity still finishes.
 */
private fun openHome(context: Context, bundle: Bundle?) {
    val intent = Intent()
    bundle?.let { intent.putExtras(it) }
    // CLEAR_TOP with NEW_TASK removes activities above an existing home instance, and NEW_TASK
    // also lets a non-activity context start it.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
    AppCommunicatorHelper.getCoreCommunicatorInstance()?.openHomeScreen(context, intent)
    (context as? Activity)?.finish()
}
