/*
 * Sealed action type with one declared case, errorCtaClicked, a singleton object that carries no
 * data.
 */
package com.belvalix.rubi.common.gems.errorScreen

sealed class ErrorScreenActions {
    object errorCtaClicked : ErrorScreenActions()
}
