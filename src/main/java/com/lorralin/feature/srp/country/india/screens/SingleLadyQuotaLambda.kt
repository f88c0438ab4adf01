/*
 * Shows the single-lady quota toggle. isEnabled sets the component's checked state, the booking
 * type comes from DisplaySingleLadyUiState, and the nullable action callback is forwarded as
 * onAction.
 */
package com.lorralin.feature.srp.country.india.screens

import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lorralin.feature.srp.country.india.components.SingleLadyQuotaComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState

// Compose Lambda for SearchUiItemState.DisplaySingleLadyUiState
internal class SingleLadyQuotaLambda(

    private val state: SearchUiItemState,
    private val isEnabled: Boolean,//compose param isEnabled
    private val function: ((Action) -> Unit)?,
){
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        SingleLadyQuotaComponent(
            checked = isEnabled,
            bookingType = (state as SearchUiItemState.DisplaySingleLadyUiState).bookingType,
            onAction = function
        )
    }
}
