/*
 * Holds a passenger item state so the error section composable can be called later as an
 * argument-free composable function.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.Composable

import com.lorralin.feature.custinfo.entities.states.PassengerItemState

internal class PassengerSectionErrorComponentLambda(
    private val state: PassengerItemState
) {
    @Composable
    operator fun invoke() {
        PassengerSectionErrorComponent(state)
    }
}
