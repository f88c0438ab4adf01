package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun hideBottomSheet(sheetState: ModalBottomSheetState){
    sheetState.hide()
}



/**
 * Checks run in order and only the first match is handled, so an active collection wins over the
 * transaction-steps dialog and every abort action below.
 */
private suspend fun handleOnBackPressedAction(
    actionHandler: (RedPayAction) -> Unit,
    navController: NavController,
    redPayState: State<RedPayState>) {

    val currentRedPayState = redPayState.value

    // Payment Collection Flow.
    if(currentRedPayState.paymentCollectionInProgressState?.isPaymentCollectionInProgress == true){
        val onBackPressActionDebounce = WebPaymentAction.OnBackPressAction()
        actionHandler.invoke(onBackPressActionDebounce)
        // Wait up to 300 ms for the web payment screen to answer; a timeout gives null.
        val canGoBack = withTimeoutOrNull(300L) {
            onBackPressActionDebounce.completableDeferred.await()
        }
        // Only an explicit false cancels the payment; true or a timeout (null) does nothing
        // further here.
        if (canGoBack == false) {
            actionHandler.invoke(
                RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                    UserCancelledException()
                )
            )
        }
    }

    // Transaction Steps Flow
    else if(currentRedPayState.redPayUiState.destination == RedPayState.RedPayUiState.Destination.S_TRANSACTION_STEPS){
       actionHandler (RedPayNavigateAction.ShowTransactionStepsExitConfirmationDialogAction)
    }

    else if(currentRedPayState.paymentCollectionInProgressState != null){
        actionHandler.invoke(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                UserCancelledException()
            )
        )
        // Pops the web destination and everything above it, not just the top entry.
        navController.popBackStack(route = RedPayState.RedPayUiState.Destination.S_WEB.name, inclusive = true)
    }
    else if(currentRedPayState.paymentCollectionCreateSessionState != null){
        actionHandler.invoke(RedPayAction.AbortAction.AbortCreatePaymentCollectionSessionAction)
    }
    else if(currentRedPayState.paymentCollectionPreCheckState != null){
        actionHandler.invoke(RedPayAction.AbortAction.AbortPaymentCollectionPreCheckAction)
    }
    else if(currentRedPayState.paymentCollectionInitialState?.inProgress == true){
        actionHandler.invoke(RedPayAction.AbortAction.AbortCurrentInitialPaymentCollectionProcessAction)
    }
    else{

        // A null back stack entry or route counts as not being on home.
        if(navController.currentBackStackEntry?.destination?.route == RedPayState.RedPayUiState.Destination.S_HOME.name){
            actionHandler.invoke(RedPayNavigateAction.BackAction.HandleBackPressAction)
        }
        else{
            actionHandler.invoke(RedPayNavigateAction.BackAction.InvokeBackPressAction)
        }
    }
}
