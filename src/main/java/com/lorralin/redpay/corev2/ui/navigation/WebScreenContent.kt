/*
 * Chooses between two web payment screens. When useDortaRix is set, DortaRixWebScreenComponent
 * gets the whole RedPayState; otherwise NativeWebScreenComponent gets only the web payment data of
 * the in-progress collection. Both screens dispatch through the same callback.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.DortaRixWebScreenComponent
import com.lorralin.redpay.corev2.ui.screens.NativeWebScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * useDortaRix is fixed per instance, so the web implementation cannot switch between recompositions;
 * changing it needs a new instance.
 */
internal class WebScreenContent(
    private val useDortaRix: Boolean,
    private val onAction: (Action) -> Unit,
    private val state: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the selected branch reads state.value, so state changes recompose whichever screen
        // this instance was built for.
        when {
            useDortaRix -> {
                DortaRixWebScreenComponent(redPayState = state.value, dispatch = onAction)
            }

            else -> {
                // The native screen gets null web payment data when no collection is in progress
                // or when that collection has no webState.
                val paymentCollectionInProgressState = state.value.paymentCollectionInProgressState
                NativeWebScreenComponent(
                    webPaymentData = paymentCollectionInProgressState?.webState?.webPaymentData,
                    dispatch = onAction
                )
            }
        }
    }
}
