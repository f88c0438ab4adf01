/*
 * Boolean callback that writes each value it receives into the wrapped MutableState.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.runtime.MutableState

private class IndSeatViewBooleanCallback(
    private val state: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        state.value = p1
    }
}
