/*
 * Holds a string resource id and its format arguments, which default to none.
 */
package com.lorralin.core.uistate.modals

data class StringResourceModal(
    val stringId: Int,
    val argumentList: List<Any> = emptyList()
)
