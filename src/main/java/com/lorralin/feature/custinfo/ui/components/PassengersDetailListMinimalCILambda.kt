/*
 * Binds a passenger state, an Android context and an action callback into a private wrapper that
 * calls the minimal CI passenger list composable with no arguments.
 */
package com.lorralin.feature.custinfo.ui.components

import android.content.Context

import androidx.compose.runtime.Composable

import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.PassengerItemState

private class PassengersDetailListMinimalCILambda(
    private val state: PassengerItemState,
    private val context: Context,
    private val function: (Action) -> Unit
) {
    @Composable
    operator fun invoke() {
        PassengersDetailListMinimalCI(state, context, function)
    }
}
