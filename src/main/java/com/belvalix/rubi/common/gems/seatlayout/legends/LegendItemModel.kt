/*
 * One legend row: id (default -1), styled title, and seat entries keyed by string.
 */
package com.belvalix.rubi.common.gems.seatlayout.legends

import androidx.compose.ui.text.AnnotatedString

data class LegendItemModel(
    val id : Any? = -1,
    val title : AnnotatedString,
    val legendSeatList : HashMap<String,LegendSeatData>
)
