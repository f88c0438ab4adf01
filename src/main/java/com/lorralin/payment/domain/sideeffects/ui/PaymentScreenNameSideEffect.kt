/*
 * Turns navigation actions into screen-name updates: it listens to the stream of action states,
 * keeps only destination-setting navigation actions, and dispatches a UI action carrying a
 * localized title when the order detail destination is chosen. Collection runs in a coroutine tied
 * to this composable's scope, with strings read through a repository built from the current
 * context.
 */
package com.lorralin.payment.domain.sideeffects.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.caldroid.R
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.data.repository.AndroidResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Composable
fun PaymentScreenNameSideEffect(
    actionStates: Flow<ActionState.Always<*, *>>,
    dispatch: (Action) -> Unit,
    dispatchers: DispatcherProvider
) {
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // The collector lambda outlives recompositions, so reading through this state gives it the
    // latest repository rather than the one present at launch.
    val resourceRepository by rememberUpdatedState(
        AndroidResourceRepository(context)
    )

    // The Unit key starts collection once per entry into composition; recomposition does not
    // restart it.
    LaunchedEffect(Unit) {
        scope.launch(dispatchers.default) {
            actionStates
                .map { it.action }
                .filterIsInstance<PaymentNavigateAction.SetDestinationAction>()
                .collect { action ->
                    when (action.destination) {
                        RedPaymentScreenState.Destination.S_ORDER_DETAIL -> {
                            // Runs on the dispatcher chosen at launch, not the caller's, so
                            // dispatch must accept calls from that thread.
                            dispatch(
                                RedPayUiAction.UpdateScreenNameAction(
                                    resourceRepository.getString(R.string.order_details)
                                )
                            )
                        }
                        else -> {}
                    }
                }
        }
    }
}
