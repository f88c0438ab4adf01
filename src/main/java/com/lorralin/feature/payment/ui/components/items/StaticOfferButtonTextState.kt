/*
 * A function object that, on each call, creates a new Compose mutable state holding the static
 * offer's button text.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lorralin.feature.payment.entities.states.OfferComponentState

private class StaticOfferButtonTextState(
    private val staticOfferState: OfferComponentState.StaticOfferState
) : () -> MutableState<String> {
    override fun invoke() = mutableStateOf(staticOfferState.bText)
}
