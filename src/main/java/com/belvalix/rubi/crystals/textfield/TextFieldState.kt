/*
 * Three distinct integer codes naming the states a text field can be in.
 */
package com.belvalix.rubi.crystals.textfield

object TextFieldState {
    const val SUCCESS = 1
    const val ERROR = 2
    const val DEFAULT = 3
}
