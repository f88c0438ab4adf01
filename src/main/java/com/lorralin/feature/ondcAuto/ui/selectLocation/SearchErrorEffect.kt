/*
 * On each call, reads the screen state once. If searchLoadError is set, it shows a short
 * something-went-wrong toast and then leaves through onExit.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.State

import com.lorralin.ondcAuto.R

class SearchErrorEffect(
    private val context: Context,
    private val onExit: () -> Unit,
    private val stateHolder: State<OndcAutoBookingFlowScreenState>,
) {
    suspend operator fun invoke() {
        // The body never actually suspends, and when the flag is false the call does nothing.
        if (stateHolder.value.searchLoadError) {
            Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            onExit()
        }
    }
}
