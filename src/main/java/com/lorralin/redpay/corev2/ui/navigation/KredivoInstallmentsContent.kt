/*
 * Renders the Kredivo installments route: the entry's "data" argument is parsed as JSON into a
 * KredivoInstallmentModel and passed to KredivoInstallmentsScreen, together with the Kredivo slice
 * of the current RedPayState and the action callback.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.lorralin.redpay.corev2.ui.screens.kredivo.KredivoInstallmentsScreen
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.data.KredivoInstallmentModel
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

private class KredivoInstallmentsContent(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val data = entry.arguments?.getString("data")
        // Gson returns null for a null string, so a missing argument gives a null model, while
        // malformed JSON throws instead.
        val model = Gson().fromJson(data, KredivoInstallmentModel::class.java)
        KredivoInstallmentsScreen(
            dispatch = onAction,
            installmentData = model,
            state = stateHolder.value.redPayUiState.kredivoState
        )
    }
}
