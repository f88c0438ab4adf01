/*
 * Returns the Success payload cast to T, or null for any other state.
 */
package com.lorralin.core.uistate

fun <T> GenericUIState.getValue(): T? =
    when (this) {
        is GenericUIState.Success<*> -> successData as T
        else -> null
    }
