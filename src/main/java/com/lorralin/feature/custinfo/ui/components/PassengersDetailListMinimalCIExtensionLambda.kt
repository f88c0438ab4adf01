/*
 * Captures a passenger's state, action callback, list index, validation info and enabled flag, so
 * the minimal CI extension composable can later be called with no arguments.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.Composable

import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState

internal class PassengersDetailListMinimalCIExtensionLambda(
    private val state: PassengerItemState,
    private val function: (Action) -> Unit,
    private val index: Int,
    private val validationInfo: MPaxValidationInfo,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // Passes the stored values on unchanged, in constructor order.
        PassengersDetailListMinimalCIExtension(state, function, index, validationInfo, enabled)
    }
}
