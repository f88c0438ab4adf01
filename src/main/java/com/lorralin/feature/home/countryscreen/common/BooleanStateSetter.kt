/*
 * Adapts a Compose boolean state into a plain callback that stores each value it receives.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter(
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        state.value = value
    }
}
