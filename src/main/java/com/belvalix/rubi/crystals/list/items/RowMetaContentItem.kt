package com.belvalix.rubi.crystals.list.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 *
 * The type of item based on how many meta items are in that row the details are stored in
 * content and it displays the content items in a row
 * 
 * Image: | Title |
 *        | desc |
 *        |meta| |more abc| |abc|
 *
 */

@Composable
fun RowMetaContentItem(
    modifier: Modifier = Modifier,
    metaItemsTypes: ListMetaContentType = ListMetaContentType.META_TYPE_1,
    metaItems: List<RContent>,
    maxItemsShown: Int = 5
) {
    val rowItemsWidth = getItemWidth(metaItemsTypes)

    // Nothing is emitted for an empty list, so no padded empty row takes up space.
    if (metaItems.isNotEmpty()) {
        Row(
            modifier = modifier.padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the first maxItemsShown entries are drawn. For example, 7 items with the
            // default of 5 show five images and then "+2". A limit of 0 shows no images and "+7".
            metaItems.forEachIndexed { index, content ->
                if (index < maxItemsShown) {
                    // The height is fixed at 24.dp and the width comes from the meta type; Fit keeps
                    // the aspect ratio within that box.
                    RImageView(
                        imageModel = content,
                        modifier = Modifier
                            .height(24.dp)
                            .width(rowItemsWidth),
                        scale = ContentScale.Fit,
                    )
                }
            }
            // Remaining items are summarised as a "+N" count
            if (metaItems.size > maxItemsShown) {
                RText(
                    text = "+${metaItems.size - maxItemsShown}",
                    color = RColor.SECONDARYTEXT.color,
                )
            }
        }
    }

}

/**
 * Gives the width for each meta type. The when is exhaustive over the enum, so a new constant must
 * get a branch here.
 */
fun getItemWidth(type: ListMetaContentType): Dp {
    return when(type){
        ListMetaContentType.META_TYPE_1 -> 37.dp
        ListMetaContentType.META_TYPE_2 -> 24.dp
    }
}
