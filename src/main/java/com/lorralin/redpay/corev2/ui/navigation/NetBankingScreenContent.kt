/*
 * Composable route content for the net-banking screen: each composition reads the shared state
 * holder's current value and passes it, together with the action dispatcher, to the screen
 * component.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.NetBankScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class NetBankingScreenContent(private val onAction: (Action) -> Unit, val state: State<RedPayState>){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry){
        NetBankScreenComponent(state.value,onAction)
    }
}
