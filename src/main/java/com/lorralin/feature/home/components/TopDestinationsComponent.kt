/*
 * Renders a home-screen section of destination cards from a generic UI state. A loading state
 * shows three shimmer placeholders, a success state shows a titled horizontal row of cards, and
 * error or any other state draws nothing. TopDestinationsComponent picks the branch and wires
 * clicks. TopDestinationsItemComponent lays out the header and the row, passing each card's
 * zero-based index upward, and TopDestinationCard draws one fixed-size card. A card tap first
 * calls the caller's onClick with the destination, then reports a click event carrying that index
 * and the section position.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.TopDestinationsData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.TopDestinationsModel
import kotlin.text.drop
import kotlin.text.replace
import kotlin.text.take

/**
 * sectionPosition is not used for layout; it is passed unchanged into every card click event so
 * the event can name which home section was tapped.
 */
@Composable
internal fun TopDestinationsComponent(
    uiState: GenericUIState,
    onClick: (TopDestinationsData) -> Unit,
    eventProvider: BaseEventProvider,
    sectionPosition: Int,
) {
    // Error and unmatched states emit no UI, so the section takes no space instead of showing a
    // message.
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // A Success state must carry a TopDestinationsModel here; the as cast throws
            // ClassCastException for any other payload.
            val data = uiState.successData as TopDestinationsModel

            var params = hashMapOf<String,Any>()
            params["sectionRank"] = data.sectionData.score

            // The index comes from itemsIndexed, so tapping the first card sends label Top
            // destinations_0 with index 0. onClick runs before the event is sent.
            TopDestinationsItemComponent(data) { index, item ->
                onClick(item)
                params["cardRank"] = index
                eventProvider.cardClickedEvent(
                    "Top destinations_$index",
                    sectionPosition,
                    index,
                    data.title
                )
            }
        }

        is GenericUIState.Loading -> {
            TopDestinationsLoadingComponent()
        }
        is GenericUIState.Error<*> -> {}
        else -> {}
    }
}

/**
 * Turns each card's no-argument click into a call carrying the card's list position and its item,
 * so the caller can report which card was tapped.
 */
@Composable
private fun TopDestinationsItemComponent(
    data: TopDestinationsModel, onItemClick: (Int, TopDestinationsData) -> Unit
) {
    HomeContainerView(Modifier) {
        // A null section header falls back to an empty title, while the subheader is passed
        // through as it is.
        RTitleCard(
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            ),
            dataProperties = RTitleDataProperties(
                title = data.sectionData.header ?: "",
                subTitle = data.sectionData.subHeader
            )
        )
        val topDestinations = data.topDestinations
        // Cards sit 12dp apart, with 16dp of padding before the first card and after the last.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),

            ) {
            // No key is given, so the index passed to onItemClick is the card's current position
            // in topDestinations.
            itemsIndexed(topDestinations) { index, items ->
                TopDestinationCard(items) {  onItemClick(index, items) }
            }
        }
    }
}

@Composable
private fun TopDestinationCard(data: TopDestinationsData, onClick: () -> Unit) {
    // The card is fixed at 140 by 100dp. A 76dp panel sits on top and a 24dp tag strip sits below
    // it, and 76 plus 24 fills the whole height.
    Box(modifier = Modifier.size(width = 140.dp, height = 100.dp)) {
        // Shadow and tap handling come from RBaseCardStructure; the lambda only forwards the tap
        // to onClick.
        RBaseCardStructure(
            localCustomShadow = MaterialTheme.localShadow.level_2,
            id = 2,
            onClick = { onClick() },
            content = {
                Column(
                    modifier = Modifier
                        .background(Color.parse(data.colorHash))
                        .fillMaxSize(), verticalArrangement = Arrangement.Top
                ) {
                    // The outer column is painted with the parsed colorHash. This panel covers its
                    // top 76dp with the surface colour and rounds only its bottom corners by 16dp,
                    // so the destination colour shows around those corners and in the strip
                    // beneath. Vertical padding of 16dp leaves 76 minus 32, or 44dp, of content
                    // height, which matches the image height.
                    Column(
                        Modifier
                            .testTag("top_destination_card")
                            .clip(
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 16.dp,
                                    bottomStart = 16.dp
                                )
                            )
                            .background(MaterialTheme.localColors.surface)
                            .fillMaxWidth()
                            .height(76.dp)
                            .padding(vertical = 16.dp)
                            .padding(
                                start = 16.dp,
                                end = 4.dp
                            ), Arrangement.Top
                    ) {
                        // The image and the text share one box: the image is aligned to the end
                        // and the text column to the start.
                        Box(Modifier.fillMaxWidth()) {
                            // replace changes every occurrence of the segment; a URL that lacks it
                            // is used unchanged.
                            val imageUrlModified = data.img.replace("contextualcard", "contextualcardv2")
                            // FillBounds stretches the image to exactly 38 by 44dp without keeping
                            // its aspect ratio.
                            RImageView(
                                imageModel = RContent(RContentType.IMAGE_URL, imageUrlModified),
                                modifier = Modifier
                                    .size(38.dp, 44.dp)
                                    .align(Alignment.CenterEnd),
                                scale = ContentScale.FillBounds
                            )
                            Column(
                                modifier = Modifier.align(Alignment.CenterStart),
                                verticalArrangement = Arrangement.Top
                            ) {
                                RText(
                                    text = data.destinationName,
                                    maxLines = 1,
                                    style = MaterialTheme.localTypography.body_b,
                                    color = RColor.PRIMARYTEXT.getColor()
                                )
                                // First four characters in medium weight, the rest in bold
                                Row(modifier = Modifier, horizontalArrangement = Arrangement.Start) {
                                    // take and drop never fail on short input. Text abcdefg splits
                                    // into abcd and efg, while a three-character text goes wholly
                                    // into this RText and the next one renders empty.
                                    RText(
                                        text = data.text.take(4),
                                        maxLines = 1,
                                        style = MaterialTheme.localTypography.subhead_m,
                                        color = RColor.SECONDARYTEXT.getColor()
                                    )
                                    RText(
                                        text = data.text.drop(4),
                                        maxLines = 1,
                                        style = MaterialTheme.localTypography.subhead_b,
                                        color = RColor.SECONDARYTEXT.getColor()
                                    )
                                }
                            }
                        }
                    }
                    // The remaining 24dp strip has no background of its own, so the destination
                    // colour shows through. Its 8dp side padding bounds the centred one-line
                    // persuasion tag.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .padding(horizontal = 8.dp)
                    ) {
                        RText(
                            text = data.persuasionTag,
                            modifier = Modifier
                                .testTag("txt_persuasion_tag")
                                .align(Alignment.Center)
                                .fillMaxWidth(),
                            color = RColor.PRIMARYTEXT.getColor(),
                            style = MaterialTheme.localTypography.footnote_b,
                            maxLines = 1,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            },
        )
    }
}

@Composable
private fun TopDestinationsLoadingComponent() {
    // Placeholder shown while loading: three fixed 140 by 180dp shimmer blocks, 8dp apart, on
    // white with 16dp padding. The count stays at three however many destinations later load.
    Column(
        Modifier
            .background(RColor.FULLWHITE.getColor())
            .padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            LoadingShimmerView(Modifier.size(width = 140.dp, height = 180.dp), 1000)
            LoadingShimmerView(Modifier.size(width = 140.dp, height = 180.dp), 1000)
            LoadingShimmerView(Modifier.size(width = 140.dp, height = 180.dp), 1000)
        }
    }
}
