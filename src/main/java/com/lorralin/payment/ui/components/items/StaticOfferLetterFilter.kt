/*
 * Stores entered text with every character except letters and digits removed. For example, " ab-1
 * " becomes "ab1".
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.runtime.MutableState

private class StaticOfferLetterFilter(
    private val state: MutableState<String>
) : (String) -> Unit {
  override fun invoke(text: String) {
    state.value = text.filter { it.isLetterOrDigit() }.trim()
  }
}
