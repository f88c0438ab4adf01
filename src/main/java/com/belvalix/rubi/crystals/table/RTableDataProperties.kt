/*
 * Holds a table's titles, optional styled items, optional per-title colors and row data, validated
 * when constructed.
 */
package com.belvalix.rubi.crystals.table

import androidx.compose.ui.text.AnnotatedString

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class RTableDataProperties(
    val titleList: List<String>,
    val annotatedItemList: List<AnnotatedString>? = null,
    val titleColors: List<RColor> = emptyList(),
    val tableContentList: List<TableItemData>
) {
    /**
     * Example: two titles with one color fail the check and throw IllegalStateException. Zero or
     * two colors pass.
     */
    init {
        //titleColors는 지정하지 않아도 되지만, 지정한다면 titleList와 크기가 같아야 한다
        check(titleColors.isEmpty() || (titleList.size == titleColors.size))
    }

}
