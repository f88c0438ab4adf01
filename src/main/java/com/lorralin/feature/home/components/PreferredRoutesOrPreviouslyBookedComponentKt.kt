/*
 * Renders one home-screen section of route cards, each showing a source and a destination, or a
 * shimmer placeholder, depending on a GenericUIState. The entry composable casts the success
 * payload to the section model and hands a click callback down to the list. That callback reports
 * the tapped route to the caller and the card index to the event provider. The list lays cards out
 * horizontally and stretches a lone card to full width. Each card measures its text once to decide
 * whether the destination goes on its own line.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.PreferredRoutesOrPreviouslyBookedModel

/**
 * Picks what to draw from uiState. Loading shows the shimmer, while Error and any other state draw
 * nothing, so the section takes no space. position is passed unchanged into each card click event.
 */
@Composable
fun PreferredRoutesOrPreviouslyBookedComponent(
    uiState: GenericUIState,
    onClick: (PreferredRoutesOrPreviouslyBookedData) -> Unit,
    eventProvider: BaseEventProvider,
    position: Int,
) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // Success must carry a PreferredRoutesOrPreviouslyBookedModel here. Any other payload
            // makes this cast throw ClassCastException.
            val successData =
                uiState.successData as PreferredRoutesOrPreviouslyBookedModel
            if (successData.sectionData.cardId != 37 && successData.sectionData.cardId != 39) {
                successData.sectionData.header
            }
            val event = HashMap<String, Any?>().apply {
                put("sectionRank", successData.sectionData.score)
            }
            // On a tap the route goes to onClick first, then the event provider gets a label built
            // from title and index. For example, title "Recent" and index 2 give "Recent_2", sent
            // with position, index and title.
            PreferredRoutesOrPreviouslyBookedItemComponent(
                model = successData, function = { index, routes ->
                    onClick(routes)
                    event["cardRank"] = index
                    eventProvider.cardClickedEvent(
                        "${successData.title}_${index}",
                        position, index, successData.title
                    )
                },
            )
        }

        is GenericUIState.Loading -> {
            PreferredRoutesOrPreviouslyBookedLoadingComponent(

            )
        }

        is GenericUIState.Error<*> -> {

        }

        else -> {

        }
    }
}

/**
 * Draws a large title card from the section header, with a null header becoming an empty string,
 * and the subheader. Below it comes a horizontal list with one card per entry in model.routes.
 */
@Composable
fun PreferredRoutesOrPreviouslyBookedItemComponent(
    model: PreferredRoutesOrPreviouslyBookedModel,
    function: (Int, PreferredRoutesOrPreviouslyBookedData) -> Unit,
) {
    HomeContainerView(Modifier) {
        RTitleCard(
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            ),
            dataProperties = RTitleDataProperties(
                model.sectionData.header.orEmpty(),
                subTitle = model.sectionData.subHeader,
            )
        )
        // Content is inset 16dp at both ends and cards sit 10dp apart.
        LazyRow(
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(space = 10.dp)
        ) {
            // index is the zero-based position of the item in model.routes, and it is what the
            // function callback receives.
            itemsIndexed(
                items = model.routes
            ) { index, item ->
                PreferredRoutesOrPreviouslyBookedCard(
                    modifier = if (model.routes.size == 1) {
                        // With exactly one route the card fills the row's visible width. With two
                        // or more, each card is a fixed 296dp, and an empty list draws no cards.
                        Modifier.fillParentMaxWidth()
                    } else {
                        Modifier.width(296.dp)
                    },
                    data = item,
                    onClick = { function(index, item) }
                )

            }
        }
    }
}

/**
 * A card fixed at 80dp high, showing a tinted logo and the source and destination text inside a
 * shadowed card that forwards taps to onClick.
 */
@Composable
private fun PreferredRoutesOrPreviouslyBookedCard(
    modifier: Modifier = Modifier,
    data: PreferredRoutesOrPreviouslyBookedData,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.height(80.dp)
    ) {
        RBaseCardStructure(MaterialTheme.localShadow.level_2, 2, { onClick() }) {
            Row(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Holds three states: null until the text has been laid out once, then true or
                // false from the first measured line count. The null guard in onTextLayout means
                // it is set only once. Without it, the layout after a newline is inserted would be
                // measured again and could flip the value back and forth.
                var isTwoLine: Boolean? by remember {
                    mutableStateOf(null)
                }
                // Shows a local drawable at 46 by 48dp, tinted with the primary color.
                RImageView(
                    modifier = Modifier
                        .width(46.dp)
                        .height(48.dp),
                    imageModel = RContent(
                        RContentType.LOCAL_ID,
                        source = R.drawable.rblogo
                    ),
                    scale = ContentScale.Fit,
                    color = RColor.PRIMARY.getColor(),
                )
                // Text that is too long for the remaining width is cut off with an ellipsis.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    text = buildAnnotatedString {
                        append(data.sourceName)
                        append(" ")
                        // Reserves a 16sp square placeholder between the two names, centred on the
                        // text line. It matches the "imageId" entry declared in inlineContent
                        // below.
                        appendInlineContent(id = "imageId")
                        // If the first layout wrapped onto two or more lines, the destination is
                        // pushed to a fresh line so it starts cleanly. For example, "Springfield
                        // (gap) Riverdale" wrapping mid-way becomes source and gap on the first
                        // line, destination on the second. Otherwise a single space keeps
                        // everything on one line.
                        if (isTwoLine == true) {
                            append("\n")
                        } else {
                            append(" ")
                        }
                        append(data.destinationName)
                    },
                    inlineContent = mapOf(
                        "imageId" to InlineTextContent(
                            Placeholder(
                                width = 16.sp,
                                height = 16.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                            )
                        ) {

                        }
                    ),
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.body_b,
                    onTextLayout = { textLayoutResult ->
                        if (isTwoLine == null) isTwoLine = textLayoutResult.lineCount >= 2
                    }
                )
            }
        }
    }
}

@Composable
fun PreferredRoutesOrPreviouslyBookedLoadingComponent() {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            LoadingShimmerView(modifier = Modifier.size(296.dp, 80.dp), 1000)
            LoadingShimmerView(modifier = Modifier.size(296.dp, 80.dp), 1000)
            LoadingShimmerView(modifier = Modifier.size(296.dp, 80.dp), 1000)
        }
    }
}
