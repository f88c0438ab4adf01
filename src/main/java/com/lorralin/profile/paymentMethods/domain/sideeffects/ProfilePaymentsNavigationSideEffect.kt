/*
 * Watches the navigation actions for the payment methods screen and turns each one into a
 * NavController step. An open action navigates to the card deletion bottom sheet, passing the
 * instrument's type and identifier as route query values. A close action hides the sheet and then
 * pops it off the back stack.
 */
package com.lorralin.profile.paymentMethods.domain.sideeffects

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsNavigationActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@Composable
internal fun ProfilePaymentsNavigationSideEffect(
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    navController: NavController,
    bottomSheetState: ModalBottomSheetState
) {
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so collection starts once when the composable enters composition, is not
    // restarted on recomposition, and is cancelled when it leaves.
    LaunchedEffect(Unit) {
        navigateActions.flowOn(dispatchers.default).collect {
            when (it) {
                is ProfilePaymentsNavigationActions.OpenSavedPaymentInstrumentDeletionBottomSheet -> {
                    navController.navigate("CONFIRM_CARD_DELETION_BS?instrumentPgType=${it.instrumentPgType}&uniqueIdentifier=${it.uniqueIdentifier}")
                }
                is ProfilePaymentsNavigationActions.ClosePaymentInstrumentDeletionBottomSheet -> {
                    // The sheet runs in a separate coroutine so the collector isn't held up.
                    // popBackStack waits until hide() has finished or been cancelled, so the sheet
                    // animates out before its destination is removed.
                    scope.launch {
                        bottomSheetState.hide()
                    }.invokeOnCompletion { navController.popBackStack() }
                }
            }
        }
    }
}
