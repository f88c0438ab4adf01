/*
 * Pulls the string arguments from the back-stack entry and passes them, with the action callback,
 * to the native web view component as a navigation destination.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.components.items.NativeWebViewComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction

/**
 * Composes [NativeWebViewComponent] as a navigation destination.
 */
internal class NativeWebViewRoute(
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // If the arguments Bundle is null or a key is absent, the two URLs fall back to empty
        // strings. successToastText has no fallback and is passed as null.
        NativeWebViewComponent(
            redirectionUrl = backStackEntry.arguments?.getString("redirectionUrl") ?: "",
            sUrl = backStackEntry.arguments?.getString("sUrl") ?: "",
            onAction = onAction,
            successToastText = backStackEntry.arguments?.getString("successToastText")
        )
    }
}
