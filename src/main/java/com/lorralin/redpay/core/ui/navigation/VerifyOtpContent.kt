/*
 * Renders the OTP verification destination by forwarding the current RedPayState and the onAction
 * callback to VerifyOtpScreenComponent. The screen's events reach the dispatcher as Actions.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.screens.VerifyOtpScreenComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class VerifyOtpContent(
    private val onAction: (Action) -> Unit,
    private val stateSource: State<RedPayState>,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Reading State.value in composition ties this call to the holder, so every new
        // RedPayState recomposes the screen.
        val uiState = stateSource.value
        VerifyOtpScreenComponent(uiState, onAction)
    }
}
