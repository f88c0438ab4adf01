/*
 * Watches the stream of action states and, whenever a destination is set to either order-detail
 * screen, dispatches a screen-name update carrying that action's title and subtitle. Collection
 * starts once, when the composable enters composition, and runs on the default dispatcher.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private const val TAG = "PAY_NAV_SE_NAME"

@Suppress("UNUSED_VARIABLE", "unused")
@Composable
fun PaymentScreenNameSideEffect(
    actionStates: Flow<ActionState.Always<*, *>>,
    dispatch: (Action) -> Unit,
    dispatchers: DispatcherProvider,
) {
    // This scope is cancelled when the composable leaves composition, which also stops the
    // collection launched from it.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Keeps the latest repository instance for this composition.
    val currentResourceRepository by rememberUpdatedState(AndroidResourceRepository(context.applicationContext))

    // Listens for destination changes off the main thread and updates the screen name.
    LaunchedEffect(Unit) {
        // Because collection runs on the default dispatcher, dispatch is also called from that
        // dispatcher's threads.
        coroutineScope.launch(dispatchers.default) {
            // Each state is reduced to its action, and only destination-set actions pass through.
            actionStates.map { it.action }.filterIsInstance<PaymentNavigateAction.SetDestinationAction>()
                .collect { action ->
                    handleSetDestination(dispatch, action)
                }
        }
    }
}

private fun handleSetDestination(
    dispatch: (Action) -> Unit,
    action: PaymentNavigateAction.SetDestinationAction,
) {
    // Both order-detail destinations dispatch the same update; any other destination dispatches
    // nothing, so the current screen name stays as it was.
    when (action.destination) {
        RedPaymentScreenState.Destination.S_ORDER_DETAIL -> {
            dispatch(RedPayUiAction.UpdateScreenNameAction(action.title, subtitle = action.subTitle))
        }
        RedPaymentScreenState.Destination.NEW_ORDER_DETAIL -> {
            dispatch(RedPayUiAction.UpdateScreenNameAction(action.title, subtitle = action.subTitle))
        }

        else -> Unit
    }
}
