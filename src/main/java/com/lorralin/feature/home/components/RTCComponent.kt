/*
 * Shows a home-screen section with a title and a horizontally scrolling row of travel cards,
 * picking what to draw from a generic UI state. RTCTravelCard is the entry point: success data
 * goes to RTCTravelCardItem, a loading state shows the RTCCardLoading shimmer placeholder, and an
 * error or any other state draws nothing. RTCTravelCardItem reads the header, subheader and item
 * list from the model's rtcTravelUiStateItem. It puts the title above a LazyRow inside
 * HomeContainerView and builds one RCard23 per item.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.cards.RCard23
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.RTCHomeModel

/**
 * Placeholder shaped like the loaded section: two bars of 100x24 and 200x18 dp stand in for the
 * title and subtitle, then three fixed 140x200 dp blocks stand in for cards, all on a white
 * background with 16 dp padding.
 */
@Composable
fun RTCCardLoading() {
    Column(
        modifier = Modifier
            .background(color = RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        LoadingShimmerView(
            Modifier.size(
                width = 100.dp,
                height = 24.dp
            ),
            1000,
        )
        LoadingShimmerView(
            Modifier.size(
                width = 200.dp,
                height = 18.dp
            ),
            1000,
        )
        // A plain Row, unlike the loaded LazyRow, so the three placeholder blocks do not scroll.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            LoadingShimmerView(
                Modifier.size(
                    width = 140.dp,
                    height = 200.dp
                ),
                1000,
            )
            LoadingShimmerView(
                Modifier.size(
                    width = 140.dp,
                    height = 200.dp
                ),
                1000,
            )
            LoadingShimmerView(
                Modifier.size(
                    width = 140.dp,
                    height = 200.dp
                ),
                1000,
            )
        }
    }
}

@Preview
@Composable
fun RTCLoadingPreview() {
    RTCCardLoading()
}

/**
 * Draws the section heading in the large title style. mergeDescendants with an empty block makes
 * accessibility services read the title and subtitle as one node without adding any extra
 * semantics.
 */
@Composable
fun RTCTitle(tittle: String, subTittle: String) {
    RTitleCard(
        modifier = Modifier.semantics(
            mergeDescendants = true
        ) {

        },
        contentProperties = TitleContentProperties(
            title = TextDesignProperties(
                titleType= TitleStyle.LARGE,
            ),
        ),
        dataProperties = RTitleDataProperties(
            title = tittle,
            subTitle = subTittle,
        ),
    )
}

@Composable
fun RTCTravelCard(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
) {
    // Only Success and Loading produce UI; Error and the else branch compose nothing, so the
    // section takes no space in those states.
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // The cast requires the success payload to be an RTCHomeModel; any other type throws
            // ClassCastException during composition.
            RTCTravelCardItem(uiState.successData as RTCHomeModel,eventProvider)
        }

        is GenericUIState.Loading -> {
            RTCCardLoading()
        }

        is GenericUIState.Error<*> -> {

        }

        else -> {}
    }
}

@Composable
fun RTCTravelCardItem(
    data: RTCHomeModel,
    eventProvider: BaseEventProvider,
) {
    // Read once here, because the item lambdas below need a Context to format each card's
    // accessibility text.
    val context = LocalContext.current
    HomeContainerView(
        modifier = Modifier,
    ) {
        // run scopes the model, so rtcTravelUiStateItem below is a property of data.
        data.run {
            RTCTitle(
                tittle = rtcTravelUiStateItem.header,
                subTittle = rtcTravelUiStateItem.subHeader,
            )
            // The LazyRow composes only the cards near the viewport. It has 16 dp padding at both
            // ends and 10 dp between cards, and because reverseLayout is false, item 0 sits at the
            // start.
            LazyRow(
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                reverseLayout = false,
            ) {
                // No key is given, so items are identified by position. The index is passed to the
                // card as its position and also selects the first card below.
                itemsIndexed(
                    rtcTravelUiStateItem.items,
                ) { index, item ->
                    RCard23(
                        modifier = Modifier.clearAndSetSemantics {
                            // clearAndSetSemantics drops the card's own child semantics and
                            // replaces them with a single description. The description comes from
                            // a string resource with two arguments, item.name then item.title.
                            contentDescription =
                                context.getString(
                                    R.string.rtc_card_description,
                                    item.name,
                                    item.title
                                )
                        },
                        data = CardDataProperties(
                            title = item.name,
                            subTitle = item.title,
                            position = index,
                        ),
                        designProperties = CardDesignProperties(
                            width = 200.dp,
                            height = 140.dp,
                            shadowProperties = MaterialTheme.localShadow.level_2,
                            cardContentProperties = ContentProperties(
                                content = RContent(
                                    type = RContentType.IMAGE_URL,
                                    source = item.image
                                )
                            ),
                            cardActionProperties = CardActionProperties()
                        )
                    )
                    // Only the first card starts this effect. Keyed on Unit, it runs when that
                    // item enters composition. It runs again if the item is scrolled away,
                    // disposed by the LazyRow, and composed again.
                    if (index == 0) {
                        LaunchedEffect(Unit) {
                        }
                    }
                }
            }
        }
    }
}
