/*
 * Each call creates a new Compose state holding the reference's current code, and later changes to
 * the reference do not update it.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref

private class StaticOfferTextState(
    private val code : Ref.ObjectRef<String>
) : () -> MutableState<String> {
    override fun invoke() = mutableStateOf(code.element)
}
