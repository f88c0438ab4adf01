/*
 * One selectable bottom-sheet entry. Only title is required, and uniqueId and itemId default to -1
 * and "-1".
 */
package com.lorralin.feature.custinfo.entities.states

data class GenericBottomSheetData(
    val uniqueId: Long = -1,
    val itemId: String = "-1",
    val title: String,
    val isSelected: Boolean = false,
    val value: String? = null,
    val code: String? = null
)
