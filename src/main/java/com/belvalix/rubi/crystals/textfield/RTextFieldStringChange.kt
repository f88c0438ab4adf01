/*
 * Forwards each edited string unchanged; RTextFieldInputField remembers one per onValueChange.
 */
package com.belvalix.rubi.crystals.textfield

internal class RTextFieldStringChange(private val onValueChange: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) {
        onValueChange(it)
    }
}
