/*
 * Reports the negation of the current state value through onValueChange, without writing the state
 * itself.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.runtime.State

class ToggleValue(
    private val onValueChange: (Boolean) -> Unit,
    private val state: State<Boolean>
) {

    suspend operator fun invoke() {
        onValueChange.invoke(!state.value)
    }
}
