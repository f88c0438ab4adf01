/*
 * Describes one table row: its text cells plus optional colors, a highlight flag and rich-text
 * cells.
 */
package com.belvalix.rubi.crystals.table

import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class TableItemData(
    val itemList: List<String>,
    val itemColors: List<RColor> = listOf(),
    val isHighlighted: Boolean = false,
    val annotatedItemList: List<AnnotatedString>? = null
)
