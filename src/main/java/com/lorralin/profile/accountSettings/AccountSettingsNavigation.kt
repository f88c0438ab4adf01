/*
 * Builds the account-settings navigation graph, with two full screens and three bottom-sheet
 * destinations. All five destinations share the same dispatch callback for user actions. The two
 * sheets that show screen data collect it from the states flow. They seed it with getState() so
 * the first frame has a value before the flow emits. Every sheet also gets onSheetDismiss, which
 * tells the caller whether the sheet closed with success. Because accompanist bottomSheet
 * destinations are used, this navController must have a bottom-sheet navigator, hosted in a
 * ModalBottomSheetLayout.
 */
package com.lorralin.profile.accountSettings

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.bottomSheet
import com.alrovex.flywheel.Action
import com.lorralin.profile.accountSettings.entities.states.AccountSettingsScreenState
import com.lorralin.profile.accountSettings.ui.DeleteAccountScreen
import com.lorralin.profile.accountSettings.ui.bottomsheets.AccountDeletionFailureBottomSheet
import com.lorralin.profile.accountSettings.ui.bottomsheets.DeleteAccountBottomSheet
import com.lorralin.profile.accountSettings.ui.bottomsheets.LogoutBottomSheet
import kotlinx.coroutines.flow.Flow

@Composable
@OptIn(ExperimentalMaterialNavigationApi::class)
fun AccountSettingsNavigation(
    navController : NavHostController,
    getState: () -> AccountSettingsScreenState,
    states: Flow<AccountSettingsScreenState>,
    dispatch: (Action) -> Unit,
    onSheetDismiss: (success: Boolean) -> Unit,
    startDestination: String = "ACCOUNT_SETTINGS_SCREEN",
    onScroll: (isScrollingUp: Boolean) -> Unit
) {
    // A startDestination passed by the caller must match one of the routes registered below.
    NavHost(navController = navController, startDestination = startDestination
    ) {
        composable(route = "ACCOUNT_SETTINGS_SCREEN") {
            AccountSettingsScreen(dispatch, onScroll)
        }
        composable(route = "DELETE_ACCOUNT_SCREEN") {
            // Unlike the settings screen, this screen gets both getState and states, so it reads
            // the state itself.
            DeleteAccountScreen(getState, states, dispatch, onScroll)
        }
        bottomSheet("LOGOUT_BS") {
            LogoutBottomSheet(
                dispatch = dispatch,
                onSheetDismiss = onSheetDismiss
            )
        }
        bottomSheet("DELETE_ACCOUNT_BS") {
            // Collection is lifecycle-aware, so updates pause while this sheet's back-stack entry
            // is below STARTED.
            val state = states.collectAsStateWithLifecycle(initialValue = getState()).value
            DeleteAccountBottomSheet(
                buttonEnabled = state.isDeleteButtonLoading,
                reason = state.userFeedback,
                dispatch = dispatch,
                onSheetDismiss = onSheetDismiss
            )
        }
        bottomSheet("ACCOUNT_DELETION_FAILURE_BS") {
            val state = states.collectAsStateWithLifecycle(initialValue = getState()).value
            val deactivateFailureData = state.deactivateFailureData
            AccountDeletionFailureBottomSheet(
                failure = deactivateFailureData,
                dispatch,
                onSheetDismiss
            )
        }
    }
}
