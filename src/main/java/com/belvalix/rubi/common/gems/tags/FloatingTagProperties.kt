package com.belvalix.rubi.common.gems.tags

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Data class defining the properties for a single tag in a [RFloatingTags].
 *
 * @param tag The text label to display inside the tag.
 * @param leadingIcon Optional drawable resource ID for an icon to show before the label.
 * @param tagColor The [RColor] used for the tag's colors.
 *   Defaults to [RColor.SUCCESSCONTAINER].
 * @param leadingContent Optional [RContent] to render before the label.
 */
data class FloatingTagProperties(
    val tag : String,
    val leadingIcon : Int? = null,
    val tagColor : RColor = RColor.SUCCESSCONTAINER,
    val leadingContent: RContent? = null
)
