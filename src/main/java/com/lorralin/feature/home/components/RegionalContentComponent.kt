/*
 * Renders a home-screen section of regional content cards from a GenericUIState. It shows a
 * shimmer placeholder row while loading, a titled horizontal list of cards on success, and nothing
 * otherwise. RegionalContentComponent picks the branch, and RegionalContentItemComponent lays out
 * the header and the LazyRow of private RegionalContentCard items. A tap travels from the card to
 * the item component, which adds the card's zero-based index. It then reaches the top component,
 * which logs a click event through eventProvider before handing off to a navigation callback.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.RegionalContentData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.RegionalContentModel

/**
 * sectionPosition is passed unchanged as the logged event's position, and onClick defaults to a
 * no-op, so a caller that sets neither callback gets only the event.
 */
@Composable
fun RegionalContentComponent(
    uiState: GenericUIState, onClick: (RegionalContentData) -> Unit = {}, eventProvider: BaseEventProvider, sectionPosition: Int,
    // HomeScreenCommon's form: the tapped content's url.
    onDeeplinkClick: ((String) -> Unit)? = null
) {
    // Only Loading and Success draw anything; any other state emits no UI, so the section takes no
    // space.
    when (uiState) {
        is GenericUIState.Loading -> RegionalContentLoadingComponent()

        is GenericUIState.Success<*> -> {
            // This is an unchecked cast: a Success carrying any other payload type throws
            // ClassCastException during composition.
            val model = uiState.successData as RegionalContentModel
                val eventData = hashMapOf("sectionRank" to model.sectionData.score)
            // cardClickedRank is the zero-based position from itemsIndexed, so tapping the third
            // card reports 2.
            RegionalContentItemComponent(model = model) { cardClickedRank: Int, data: RegionalContentData ->
                eventData["cardRank"] = cardClickedRank
                // The section title is used both as the event value and as sectionName.
                val event = "${model.title}"
                eventProvider.cardClickedEvent(
                    value = event, position = sectionPosition, cardRank = cardClickedRank, sectionName = model.title
                )
                // invoke returns Unit, which is never null, so when onDeeplinkClick is set the
                // elvis branch is skipped and onClick never runs. Only when onDeeplinkClick is
                // null does onClick receive the whole data object. The event above is logged in
                // both cases.
                onDeeplinkClick?.invoke(data.contentUrl) ?: onClick(data)
            }
        }

        else -> {
            // No-op
        }
    }
}

@Composable
fun RegionalContentItemComponent(model: RegionalContentModel, onItemClick: (Int, RegionalContentData) -> Unit) {
    HomeContainerView(
        modifier = Modifier
    ) {
        // A missing header becomes an empty title, while subHeader is passed through as is, null
        // included.
        val title = model.sectionData.header ?: ""
        RTitleCard(
            contentProperties = TitleContentProperties(title = TextDesignProperties(titleType = TitleStyle.LARGE)),
            dataProperties = RTitleDataProperties(
                title = title, subTitle = model.sectionData.subHeader
            )
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Cards appear in model.items order, and the index given here is what the click
            // handler later reports as the card rank.
            itemsIndexed(model.items) { index, regionalContent ->
                RegionalContentCard(regionalContent) {
                    onItemClick(index, regionalContent)
                }
            }
        }
    }
}

@Composable
fun RegionalContentLoadingComponent() {
    // This placeholder does not depend on any data, so it looks the same for every section while
    // loading.
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // There are always three shimmer boxes, whatever the item count turns out to be. They
        // share the real cards' 304dp height but are 296dp wide instead of 328dp, and this Row
        // does not scroll.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            LoadingShimmerView(
                Modifier
                    .size(296.dp, 304.dp),
                1000
            )
            LoadingShimmerView(
                Modifier
                    .size(296.dp, 304.dp),
                1000
            )
            LoadingShimmerView(
                Modifier
                    .size(296.dp, 304.dp),
                1000
            )
        }
    }

}

@Composable
private fun RegionalContentCard(data: RegionalContentData, onClick: (String) -> Unit) {
    // The card has a fixed 328x304dp size, so the 192dp image, the spacers, the tag row and up to
    // two title lines must fit within 304dp.
    Box(
        modifier = Modifier
            .size(328.dp, 304.dp)
    ) {
        // The whole data object is passed as id, and a tap calls onClick with the content url.
        // Inside, the image is drawn with FillBounds, which stretches it to the full width and
        // 192dp height without keeping its aspect ratio.
        RBaseCardStructure(
            localCustomShadow = MaterialTheme.localShadow.level_2,
            id = data,
            onClick = { onClick(data.contentUrl) },
            content = {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.localColors.surface)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    (RImageView(
                        imageModel = RContent(
                            type = RContentType.IMAGE_URL, source = data.imageUrl
                        ), modifier = Modifier
                            .testTag("image_regional_content")
                            .fillMaxWidth()
                            .height(192.dp),
                        scale = ContentScale.FillBounds
                    ))
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .testTag("persuasion_tag_list")
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Every tag is followed by a 6dp gap, the last one included; an empty tag
                        // list leaves an empty row.
                        data.tags.forEach { text ->
                            RTag(
                                dataProperties = RTagDataProperties(
                                    tag = text
                                ), rTagColors = RTagDefaults.tagColors(
                                    backgroundColor = RColor.INFOSURFACE
                                )
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                    }
                    // The 8dp gap appears only when there is at least one tag, so on a tagless
                    // card the title sits directly below the 16dp gap under the image.
                    if(data.tags.isNotEmpty()){
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // The title is cut off after two lines so that it stays within the card's
                    // fixed height.
                    RText(
                        text = data.title,
                        modifier = Modifier
                            .testTag("regional_content_title")
                            .padding(horizontal = 16.dp),
                        style = MaterialTheme.localTypography.body_b,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        )
    }
}
