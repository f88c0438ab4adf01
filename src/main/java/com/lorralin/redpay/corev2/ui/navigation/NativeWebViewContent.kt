/*
 * Renders the native web view route by reading three arguments from the back stack entry and
 * passing them to NativeWebViewComponent, together with the selected instrument's name from
 * RedPayState.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.items.NativeWebViewComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

private class NativeWebViewContent(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backstackEntry: NavBackStackEntry
    ) {
        // A missing URL argument becomes an empty string and a missing wallet-linking flag becomes
        // false, so the component gets non-null values here; only instrumentName can be null, when
        // no instrument is selected.
        val redirectionUrl = backstackEntry.arguments?.getString("redirectionUrl") ?: ""
        val sUrl = backstackEntry.arguments?.getString("sUrl") ?: ""
        val isForWalletLinking = backstackEntry.arguments?.getBoolean("isForWalletLinking") ?: false
        NativeWebViewComponent(
            instrumentName = stateHolder.value.selectedPaymentInstrumentData?.instrumentName,
            isForWalletLinking = isForWalletLinking,
            redirectionUrl = redirectionUrl,
            sUrl = sUrl,
            onAction = onAction
        )
    }
}
