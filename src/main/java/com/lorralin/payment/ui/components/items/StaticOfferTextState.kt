/*
 * Initializer that creates a new mutable state seeded with the ref's current string on each call.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref

internal class StaticOfferTextState(private val text: Ref.ObjectRef<String>) : () -> MutableState<String>{
    override fun invoke() = mutableStateOf(this.text.element)
}
