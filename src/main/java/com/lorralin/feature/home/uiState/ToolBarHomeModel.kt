/*
 * Holds toolbar entries, where the list itself may be null rather than just empty.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.AbstractPersonalizedData

data class ToolBarHomeModel(
    val toolbarItems: List<AbstractPersonalizedData>?,
)
