/*
 * Renders the home-screen card for an ongoing auto ride and reports taps on it. OngoingRideCard
 * unwraps a successful GenericUIState and passes its model to OngoingRideCardItem.
 * OngoingRideCardItem draws a title, a shadowed ride summary with vehicle logo, category and
 * drop-off text, and a message snippet below. A tap on the summary builds an ActionProvider
 * through getOngoingCardActionClick and feeds it a TripAction.ItemClicked carrying the card
 * position, which ends in BaseEventProvider.cardClickedEvent. The logo address is built by
 * getVehicleLogo from the model's logo path.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.OndcAutoOngoidRideCardHomeModel

/**
 * Only a Success state draws anything; loading, error or any other state leaves the slot empty.
 * successData is cast directly, so a Success state given here must hold an
 * OndcAutoOngoidRideCardHomeModel.
 */
@Composable
fun OngoingRideCard(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    cardPosition: Int
) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            OngoingRideCardItem(
                data = uiState.successData as OndcAutoOngoidRideCardHomeModel,
                eventProvider = eventProvider,
                cardPosition = cardPosition
            )
        }
        else -> {}
    }
}

/**
 * Stacks three pieces inside HomeContainerView: a large title, the tappable ride summary, and a
 * full-width snippet with a fixed message. cardPosition is used only for the click report, not for
 * layout.
 */
@Composable
fun OngoingRideCardItem(data: OndcAutoOngoidRideCardHomeModel,eventProvider: BaseEventProvider,
                        cardPosition: Int) {
    HomeContainerView(Modifier) {
        Column(
            modifier = Modifier
                .background(RColor.FULLWHITE.color)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title comes from a string resource, so it is the same for every ride; only the
            // summary row uses the model's data.
            val titleDataProperties = RTitleDataProperties(
                title = stringResource(id = R.string.ongoing_card_title),
            )
            val titleContentProperties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            )
            RTitle(
                modifier = Modifier,
                dataProperties = titleDataProperties,
                properties = titleContentProperties,
            )

            // Modifier order matters here. The outer horizontal padding insets the card from the
            // screen edge. The shadow with clip = true rounds and clips the white background to 16
            // dp corners. Because clickable sits inside that clip, the ripple stays rounded and
            // the outer margin is not tappable. The last padding only spaces the content from the
            // card edge.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .shadow(
                        elevation = 12.dp,
                        shape = RoundedCornerShape(16.dp),
                        clip = true,
                        spotColor = Color(0x1A1D1D1D)
                    )
                    .background(RColor.FULLWHITE.color)
                    .clickable {
                        // A fresh ActionProvider is built on each tap and is immediately given
                        // ItemClicked(cardPosition), so the provider's pos and cardPosition are
                        // the same value. For a card at position 3, the event is reported with 3
                        // and 3.
                        getOngoingCardActionClick(
                            eventProvider = eventProvider,
                            cardPosition = cardPosition
                        ).performedAction(TripAction.ItemClicked(cardPosition))
                    }
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The logo is loaded as a URL built from the model's logoPath and is fitted
                    // inside a 38 by 34 dp box without cropping.
                    RImageView(
                        imageModel = RContent(
                            source = getVehicleLogo(data.metaData.logoPath),
                            type = RContentType.IMAGE_URL
                        ),
                        modifier = Modifier.size(
                            width = 38.dp,
                            height = 34.dp
                        ),
                        scale = ContentScale.Fit
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Both lines are format strings: the category type and the drop-off
                        // location are each inserted as the single argument of their resource.
                        RText(
                            text = stringResource(
                                id = R.string.ongoing_card_lob,
                                data.metaData.categoryType
                            ),
                            style = MaterialTheme.localTypography.footnote_r
                        )
                        RText(
                            text = stringResource(
                                id = R.string.ongoing_ride_content,
                                data.metaData.dropOffLocation
                            ).toString(),
                            style = MaterialTheme.localTypography.body_m
                        )
                    }
                }
            }


            RSnippet(
                data = SnippetData(
                    subtitle = stringResource(
                        id = R.string.ongoing_card_msg
                    )
                ),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                }
            )
        }
    }
}

// Builds the action provider that reports a click on the ongoing ride card.
private fun getOngoingCardActionClick(
    eventProvider: BaseEventProvider,
    cardPosition: Int
): ActionProvider {
    // Only ItemClicked reaches the event provider; every other Action is ignored.
    val clickAction = object : ActionProvider {
        override fun performedAction(action: Action) {
            when (action) {
                is TripAction.ItemClicked -> {
                    val pos = action.position
                    // The event name and description are fixed literals, so every report from this
                    // card carries the same labels and differs only in the two position values.
                    eventProvider.cardClickedEvent(
                        "Ondc Auto Ongoing Ride",
                        cardPosition,
                        pos,
                        "Ondc Auto Ongoing Ride Displayed"
                    )
                }

                else -> {}
            }
        }
    }
    return clickAction
}

/**
 * Appends logoPath and the .svg extension to a fixed CDN folder, so logoPath must be the bare file
 * name without an extension. For logoPath "auto", the result ends in "auto.svg".
 */
fun getVehicleLogo(logoPath: String): String {
    return "https://s3.cdn.example/images/ondc-auto/vehicles/$logoPath.svg"
}
