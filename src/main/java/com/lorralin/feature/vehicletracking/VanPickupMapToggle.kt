/*
 * Flips a shared Boolean state each time it is invoked.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.runtime.MutableState

internal class VanPickupMapToggle(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
