/*
 * Draws the student-details verification card in a lazy list row and sends the card's events back
 * to the caller through onResult.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

internal class VelreNiaStudentValidationItem(
    private val state: VelreNiaItemUIState,
    private val onResult: (Any?) -> Unit
) {
    /**
     * onResult takes Any?, so whoever receives it must check the type of each value the component
     * sends before using it.
     */
    @Composable
    fun invoke(item: LazyItemScope) = with(item){
        // The cast throws unless state is VelreNiaStudentValidationUIState; onResult is handed to
        // the component unchanged.
        VerifyStudentDetailsComponent(
            modifier = Modifier.lazyColumnCardPadding(),
            uiState = state as VelreNiaItemUIState.VelreNiaStudentValidationUIState,
            dispatch = onResult
        )
    }
}
