package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Data class for the search items.
 *
 * Example:
 * SearchItem(id = "id123", name = "Search Title", description = "Search Item Description", actionText= "+", leadingRContent = RContent(type = Url, value = "https://images.example/image.png", placeHolder = 0, errorPlaceHolder = 0))
 * name -- the name of the search item.
 * description -- the description of the search item.
 * actionText -- action text of an item.
 * leadingRContent -- the image of the search item.
 */
@Stable
data class SearchItem(
    val id: String,
    val name: String? = "",
    val annotatedName: AnnotatedString? = null,
    val description: String? = null,
    val actionText: String? = null,
    val leadingRContent: RContent? = null
)
