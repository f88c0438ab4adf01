/*
 * Composable that ties navigation to the refund-account store. A destination listener restores the
 * screen title whenever the ACCOUNT route is shown. A collector turns navigate actions into
 * NavController calls plus follow-up dispatches. The listener lives as long as the current
 * NavController in the composition, while the collector runs once for as long as this composable
 * stays composed.
 */
package com.lorralin.profile.bankNeft.domain.sideeffects

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.bankNeft.entities.actions.RefundAccAPIActions
import com.lorralin.profile.bankNeft.entities.actions.RefundAccNavigateActions
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIAction
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIDataAction
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

@Composable
fun RefundAccNavigationSideEffect(
    navController: NavController,
    state: RefundAccountsState,
    bottomSheetState: ModalBottomSheetState,
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    dispatch: (action: Action) -> Unit,
){

    // The listener is created once per navController, so it reads dispatch through this holder and
    // always invokes the latest lambda passed in.
    val currentDispatch = rememberUpdatedState(dispatch)
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.route == "ACCOUNT") {
                // Restore the screen title when the accounts screen is shown
                val action = RefundAccUIDataAction.UpdateTitle(AppUtils.getStringResource(R.string.refund_accounts))
                currentDispatch.value.invoke(action)
            }
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose, or when navController changes, stops an old controller
        // from calling into a composition that has left.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    LaunchedEffect(key1 = Unit) {
        // flowOn moves upstream emission to the default dispatcher, while the navigation calls
        // below still run in the effect's own context.
        navigateActions.flowOn(dispatchers.default).collect { action ->
            when (action) {
                is RefundAccNavigateActions.NavigateToFormView -> {
                    navController.navigate("CREATE") {
                        // launchSingleTop avoids stacking a second CREATE entry when one is
                        // already on top.
                        launchSingleTop = true
                    }
                }
                is RefundAccNavigateActions.OpenAccDetails ->{
                    // Leaving the form returns to the previous entry; if that is ACCOUNT, the
                    // listener above also restores the title, then the screen is marked loading
                    // and GetNEFTForm is requested.
                    navController.popBackStack()
                    dispatch.invoke(RefundAccUIAction.UpdateUIState(GenericUIState.Loading))
                    dispatch.invoke(RefundAccAPIActions.GetNEFTForm)
                }
            }
        }
    }
}
