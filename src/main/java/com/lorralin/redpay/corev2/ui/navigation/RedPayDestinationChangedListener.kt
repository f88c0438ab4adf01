/*
 * Listens for NavController destination changes and reports each one that maps to a known
 * Destination as a SetDestinationAction, with labels taken from the current order state.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope

private class RedPayDestinationChangedListener(
    private val scope: CoroutineScope,
    private val onAction: (action: Action) -> Unit,
    private val context: Context,
    private val stateHolder: State<RedPayState>
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        des: NavDestination,
        bundle: Bundle?
    ) {
        // A null route is skipped, and a route that names no Destination constant makes valueOf
        // throw, which runCatching turns into null; in both cases no action is sent.
        val currentDestination =
            des.route?.let { runCatching { RedPayState.RedPayUiState.Destination.valueOf(it) }.getOrNull() }
        currentDestination?.let { destination ->
            val payableAmount = stateHolder.value.orderState?.totalFormattedPayableAmount
            // Falls back to the plain "pay" label when no raw amount is available either
            val payTitle =
                stateHolder.value.orderState?.totalPayableAmount?.let {
                    ("${context.getString(R.string.pay)} $it").trim()
                } ?: context.getString(R.string.pay)
            val totalFormattedPayableAmount =
                stateHolder.value.orderState?.totalFormattedPayableAmount
            // The formatted amount is used as the name when present; otherwise payTitle is used,
            // so a raw amount of 150 gives the pay string followed by " 150". The subtitle carries
            // the same formatted amount, or null.
            onAction(
                RedPayNavigateAction.SetDestinationAction(
                    destination = destination,
                    name = payableAmount ?: payTitle,
                    subtitle = totalFormattedPayableAmount
                )
            )
        }
    }
}
