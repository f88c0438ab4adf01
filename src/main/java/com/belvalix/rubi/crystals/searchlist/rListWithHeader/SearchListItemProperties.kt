package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Data class for the properties of a search list item.
 */
data class SearchListItemProperties(
    val title: String? = "",
    val annotatedTitle: AnnotatedString? = null,
    val description: String?,
    val actionText: String?,
    val id:String?,
    val leadingRContent: RContent? = null
)
