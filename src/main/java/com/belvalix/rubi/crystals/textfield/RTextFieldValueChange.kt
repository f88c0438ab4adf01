/*
 * Wraps a TextFieldValue callback as a function object, passing each value, selection and
 * composition included, straight through.
 */
package com.belvalix.rubi.crystals.textfield

import androidx.compose.ui.text.input.TextFieldValue

internal class RTextFieldValueChange(private val onValueChange: (TextFieldValue) -> Unit) :
    (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        onValueChange(it)
    }
}
