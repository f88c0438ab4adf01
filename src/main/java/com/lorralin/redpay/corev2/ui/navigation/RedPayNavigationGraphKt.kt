/*
 * Supplies a navigation destination body that shows the payment loading screen.
 */
package com.lorralin.redpay.corev2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.PaymentScreenLoadingComponent

internal object RedPayNavigationGraphKt {
    /**
     * Typed as AnimatedContentScope.(NavBackStackEntry) -> Unit to fit a navigation-compose
     * destination; it ignores both the scope and the back stack entry.
     */
    internal val paymentLoadingLambda:
            @Composable
            AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { PaymentScreenLoadingComponent() }
}
