/*
 * A no-argument callback that sets the held boolean state to true on every call and never sets it
 * back to false.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.runtime.MutableState

internal class SetStateTrueAction(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = true
    }
}
