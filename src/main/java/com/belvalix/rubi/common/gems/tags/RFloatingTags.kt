package com.belvalix.rubi.common.gems.tags

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults

/**
 * Displays tags in a wrapping [RFlowLayout] aligned to the start.
 *
 * @param list A list of [FloatingTagProperties] objects that define each tag's content and style.
 *   A null or empty list renders nothing.
 * @param design The [FloatingTagDesign] that controls horizontal and vertical spacing,
 *   and an optional override color applied uniformly to all tags.
 */
@Composable
fun RFloatingTags(
    list : List<FloatingTagProperties>?,
    design: FloatingTagDesign
){

    // Horizontal padding spaces tags within a row and vertical padding spaces the rows; tags wrap
    // onto new rows aligned to the start edge.
    RFlowLayout(Modifier, design.horizontalPadding, design.verticalPadding, alignment = RFlowAlignment.START) {
        // A null list still emits an empty flow layout, so no tags are drawn.
        list?.forEach{
            val rTagProperties =
                RTagDataProperties(it.tag, leadingContent = it.leadingContent, leadingIcon = it.leadingIcon)
            // A non-null design.tagColor overrides every tag's own tagColor.
            RTag(
                dataProperties = rTagProperties,
                rTagColors = RTagDefaults.tagColors(backgroundColor = design.tagColor ?: it.tagColor)
            )
        }
    }

}

@Composable
@Preview(showBackground = true)
fun RFloatingTagsPrev() {

    // Duplicate labels are not merged; each entry renders its own tag.
    val list = mutableListOf<FloatingTagProperties>().also {
        it.add(FloatingTagProperties("Preferred by you"))
        it.add(FloatingTagProperties("Preferred"))
        it.add(FloatingTagProperties("AC"))
        it.add(FloatingTagProperties("Clean"))
        it.add(FloatingTagProperties("Preferred by you"))
        it.add(FloatingTagProperties("Preferred"))
        it.add(FloatingTagProperties("AC"))
        it.add(FloatingTagProperties("Clean"))
    }

    RFloatingTags(list = list, design = FloatingTagDesign())
}
