/*
 * Copies the offer code into a shared mutable text state. It writes only when the stored value
 * differs, which avoids redundant state writes.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.runtime.MutableState

internal class StaticOfferComponentTextSync(
    private val code: String,
    private val textDelegate: MutableState<String>
) {
    operator fun invoke() {
        if (textDelegate.value != code) {
            textDelegate.value = code
        }
    }
}
