/*
 * Renders the WhatsApp pre-registration error entry. It casts the held state and passes its error
 * response, date and the optional action callback to WhatsAppPreRegisterOopsComponent.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.country.indonesia.components.WhatsAppPreRegisterOopsComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * List item showing the WhatsApp pre-registration error state.
 */
internal class WhatsAppPreRegisterOopsItem
    ( private val state: SearchUiItemState, private val onAction: ((Action) -> Unit)? ) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Throws ClassCastException if the state is not PreRegisterOopsUiState.
        val data = (state as SearchUiItemState.PreRegisterOopsUiState)
        WhatsAppPreRegisterOopsComponent(data.errorResponseState, data.date, onAction)
    }
}
