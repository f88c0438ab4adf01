/*
 * Composable wrapper for a dynamic offer row. It passes the stored offer state, the current
 * applied flag and the dispatcher on to getTrailingIcon.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.states.OfferComponentState

internal class DynamicOfferComponentStateContent(
    private val state: OfferComponentState.DynamicOfferState,
    private val dispatch: (Action) -> Unit,
    private val isOfferAppliedDelegate: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Reading isOfferAppliedDelegate.value inside the composable makes Compose recompose this
        // call whenever the flag changes.
        getTrailingIcon(
            state,
            isOfferAppliedDelegate.value,
            dispatch
        )
    }
}
