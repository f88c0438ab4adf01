/*
 * Stores each scratch status the card reports into shared MutableState and emits
 * RtoScratchCardDone when the status is COMPLETED.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.runtime.MutableState
import com.belvalix.rubi.crystals.scratch.ScratchCardStatus
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction

private class ScratchCardStatusHandler(
    private val scratchStatus: MutableState<ScratchCardStatus>,
    private val onAction: (VelreNiaAction) -> Unit,
) : (ScratchCardStatus) -> Unit {
    override fun invoke(status: ScratchCardStatus) {
        scratchStatus.value = status
        // The check runs on every call, so a COMPLETED status reported twice emits the action
        // twice.
        if (scratchStatus.value == ScratchCardStatus.COMPLETED) {
            onAction(VelreNiaAction.RtoScratchCardDone)
        }
    }
}
