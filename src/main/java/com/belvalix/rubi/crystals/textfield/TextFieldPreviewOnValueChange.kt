/*
 * A preview callback that ignores every value it is given.
 */
package com.belvalix.rubi.crystals.textfield

private object TextFieldPreviewOnValueChange : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
