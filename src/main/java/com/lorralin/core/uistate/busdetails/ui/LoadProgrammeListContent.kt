/*
 * Stores the list, title and position so that LoadProgrammeList can be rendered later by calling
 * the instance inside a composition.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable

/**
 * Content wrapper for [LoadProgrammeList].
 */
class LoadProgrammeListContent(
    private val items: List<Any?>,
    private val title: String,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        LoadProgrammeList(items, title, index)
    }
}
