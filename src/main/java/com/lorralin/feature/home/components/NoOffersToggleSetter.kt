/*
 * Writes each received boolean into the shared state, so composables reading that state recompose.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.MutableState

internal class NoOffersToggleSetter(private val state: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        state.value = show
    }
}
