/*
 * Renders a full-width row with a left column of optional content (capped amenity icons, a
 * previously-booked tag and vehicle tags) and a rounded pill holding a forward arrow on the right.
 * BusTagsView builds the layout and hands the amenity list to HorizontalAmenitiesSectionComponent.
 * That component decides how many icons to draw and flags the last drawn one, so that ImageItem
 * appends the overflow count.
 */
package com.belvalix.rubi.bus.gems.srp.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.srp.one.PersonalizedTags
import com.belvalix.rubi.bus.gems.srp.one.PreviouslyBookedTag
import com.belvalix.rubi.bus.gems.srp.one.VehicleTagDataProperties
import com.belvalix.rubi.bus.gems.srp.one.VehicleTags
import com.belvalix.rubi.bus.gems.srp.one.inBetweenPadding
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R

/**
 * Eight identical local icons with the default cap of 3 exercise the overflow path: three icons
 * are drawn, and the third is followed by "+5" and the text_more string.
 */
@Preview
@Composable
fun ArrowPreview() {
    BusTagsView(contents = listOf(
        RContent(
            type = RContentType.LOCAL_ID,
            source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
        ),
        RContent(
            type = RContentType.LOCAL_ID,
            source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
        ),
        RContent(
            type = RContentType.LOCAL_ID,
            source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
        ),
        RContent(
            type = RContentType.LOCAL_ID,
            source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
        ),
        RContent(
            type = RContentType.LOCAL_ID,
            source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
        ),
        RContent(
            type = RContentType.LOCAL_ID,
            source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
        ),
        RContent(
        type = RContentType.LOCAL_ID,
        source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
    ),
        RContent(
        type = RContentType.LOCAL_ID,
        source = com.belvalix.rubi.ions.R.drawable.rubi_ic_bus_icon,
    )))
}

/**
 * Every input is optional. A null or empty contents list skips the amenity section along with its
 * extra spacer. A null vehicleTags skips VehicleTags. tags is passed to PreviouslyBookedTag even
 * when null.
 */
@Composable
fun BusTagsView(
    contents: List<RContent>? =null,
    vehicleTags: List<VehicleTagDataProperties>? =null,
    tags: PersonalizedTags? = null
) {
    Spacer(modifier = Modifier.height(inBetweenPadding))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // weight(1f) gives this column all the width the arrow box does not need, so the arrow
        // stays at the end. The row's Alignment.Bottom lines the arrow up with the column's bottom
        // edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            //Amenities
            if (contents.isNullOrEmpty().not()) {
                Spacer(modifier = Modifier.height(inBetweenPadding))
                // The let supplies a non-null list from the nullable parameter; the emptiness
                // check above already guarantees it is present.
                contents?.let {
                    HorizontalAmenitiesSectionComponent(
                        it,
                    )
                }
            }
            PreviouslyBookedTag(tags)
            vehicleTags?.let {
                VehicleTags(it)
            }
        }
        Box(
            modifier =
            Modifier
                .background(RColor.PRIMARYCONTAINER.getColor(), MaterialTheme.localShapes.shape_24dp)
                .padding(horizontal = 7.dp, vertical = 3.dp),
        ) {
            // Size works out as 18dp icon plus 1dp padding each side, giving 20dp, inside 7dp/3dp
            // box padding. The pill is therefore 34dp wide and 26dp tall.
            RIcon(
                painter = painterResource(id = com.belvalix.rubi.ions.R.drawable.rubi_forward_arrow), contentDescription = "", modifier = Modifier
                    .padding(1.dp)
                    .size(18.dp), color = RColor.PRIMARYTEXT)
        }
    }
}

/**
 * Draws at most maxItems icons in a 4dp-spaced row. Items beyond the cap are not drawn and only
 * feed the overflow count.
 */
@Composable
fun HorizontalAmenitiesSectionComponent(
    items: List<RContent>,
    maxItems: Int = 3,
) {
    // This is the smaller of the list size and the cap. With 2 items, two icons are drawn and no
    // label appears. With 5 items and the default cap, three icons are drawn.
    val displayItemsCount = if (items.size > maxItems) maxItems else items.size
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // showMore is true only on the last drawn icon, and only when items were cut off. In that
        // case maxItems equals displayItemsCount, so passing it as shownCount yields the hidden
        // count. For example, 5 items gives "+2" after the third icon.
        repeat(displayItemsCount) { index ->
            ImageItem(
                showMore = items.size > displayItemsCount && index == displayItemsCount - 1,
                totalCount = items.size,
                content = items[index],
                shownCount = maxItems
            )
        }
    }
}

/**
 * Draws an info-surface tag only when tags is non-null and its tag text is non-empty; the
 * annotated string and icon are passed through unchanged.
 */
@Composable
private fun OperatorTag(tags: PersonalizedTags?) {
    if (!tags?.tag.isNullOrEmpty()) {
        RTag(
            dataProperties = RTagDataProperties(tags?.tag ?: "", tags?.annotatedString, tags?.icon),
            rTagColors = RTagDefaults.tagColors(RColor.INFOSURFACE)
        )
    }
}

/**
 * Draws one 24dp icon stretched to fill its bounds. When showMore is set, it adds an 8dp gap and a
 * tertiary-coloured footnote reading "+" followed by totalCount minus shownCount and the text_more
 * string. Callers must keep totalCount above shownCount or the number shown will be zero or
 * negative.
 */
@Composable
fun ImageItem(
     showMore: Boolean =false,
     totalCount: Int,
     content: RContent,
     shownCount: Int
) {
    Row(horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        RImageView(imageModel = content,modifier = Modifier.size(24.dp),
            scale = ContentScale.FillBounds)
        if (showMore) {
            Spacer(modifier = Modifier.width(8.dp))
            RText(
                text = "+${totalCount - shownCount} ${stringResource(id = R.string.text_more)}",
                color = RColor.TERTIARYTEXT.getColor(),
                style = MaterialTheme.localTypography.footnote_r
            )
        }
    }

}
