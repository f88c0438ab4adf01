/*
 * Renders a home-screen rating card from a generic UI state. When the card's button is tapped, it
 * may open a rating bottom sheet and then reports the tap. RatingHomeComponent draws the card only
 * for a Success state: it casts that state's data to RatingCardModel and passes it to RatingCard
 * with the event provider, click callback and card index. RatingCard lays out a header, an
 * optional image, a title, a subtitle and a button, all taken from the first rating entry. The
 * button handler calls openPlayStoreBottomSheet, which goes through the file-level communicator.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.R
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.RatingCardModel

/**
 * Read once when the file's top-level properties are initialised and may be null, so calls on it
 * use safe calls; openPlayStoreBottomSheet is its only reader here.
 */
private val coreCommunicator = AppCommunicatorHelper.coreCommunicatorInstance

@Composable
internal fun RatingCard(
        data: RatingCardModel,
        eventProvider: BaseEventProvider,
        ratingCardClick: (RatingCardModel) -> Unit,
        cardIndex: Int
    ) {
        // Captured during composition because the button's onClick lambda is not composable and so
        // cannot read LocalContext itself.
        val context = LocalContext.current

        HomeContainerView(Modifier) {
            // Every text on the card reads only the first rating entry, and falls back to a string
            // resource when ratingData is null or empty, or that field is null.
            RTitleCard(
                dataProperties = RTitleDataProperties(
                    title = data.ratingData?.firstOrNull()?.header
                        ?: stringResource(R.string.rating_card_header)
                ), contentProperties = TitleContentProperties(
                    title = TextDesignProperties(
                        titleType = TitleStyle.LARGE
                    )
                )
            )
            // Gives the shadowed card a 16dp margin on the start, end and bottom, with no top
            // margin, so it sits directly under the header.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(Color.White), contentAlignment = Alignment.TopStart
            ) {
                RBaseCardStructure(
                    MaterialTheme.localShadow.level_2,
                    2
                ) {
                    // The card's inner content gets 16dp padding on every side.
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The image is drawn as a fixed 86dp square only when the first entry
                            // has a non-null imageUrl; without a URL the row begins straight at
                            // the spacer.
                            data.ratingData?.firstOrNull()?.imageUrl?.let {
                                RImageView(
                                    imageModel = RContent(
                                        source = it,
                                        type = RContentType.IMAGE_URL,
                                        scaleType = ContentScale.FillBounds
                                    ),
                                    modifier = Modifier
                                        .width(86.dp)
                                        .height(86.dp),
                                    scale = ContentScale.Fit
                                )
                            }
                            // Together with the text column's 12dp start padding, this leaves a
                            // 24dp gap between image and text (12 + 12).
                            Spacer(modifier = Modifier.width(12.dp))
                            Column(
                                modifier = Modifier.padding(start = 12.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The title is capped at one line, while the subtitle below has no
                                // maxLines and may wrap.
                                RText(
                                    text = data.ratingData?.firstOrNull()?.title
                                        ?: stringResource(R.string.rating_card_title),
                                    modifier = Modifier,
                                    style = MaterialTheme.localTypography.body_b,
                                    maxLines = 1
                                )
                                RText(
                                    text = data.ratingData?.firstOrNull()?.subtitle
                                        ?: stringResource(R.string.rating_card_subtitle),
                                    modifier = Modifier,
                                    style = MaterialTheme.localTypography.subhead_r,
                                    color = RColor.SECONDARYTEXT.getColor()
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        RButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            buttonText = data.ratingData?.firstOrNull()?.btnText
                                ?: stringResource(R.string.rating_card_btntext)
                        ) {
                            // Order on tap: the rating prompt check runs first, then the caller's
                            // callback receives the whole model, then the analytics event is sent.
                            // For a title "Rate" and cardIndex 3 the event is
                            // cardClickedEvent("Rate_0", 3, 0, "Rate").
                            openPlayStoreBottomSheet(context = context)
                            ratingCardClick(data)
                            eventProvider.cardClickedEvent(
                                value = "${data.title}_0", cardIndex,
                                0, data.title
                            )
                        }
                    }
                }
            }
        }
    }

@Composable
fun RatingHomeComponent(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    ratingCardClick: (RatingCardModel) -> Unit,
    cardIndex: Int
) {
    // Only Success draws anything; Loading and Error leave the slot empty, so the card does not
    // appear in those states.
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // Precondition: successData must be a RatingCardModel, because this unchecked cast
            // throws ClassCastException for any other type.
            RatingCard(uiState.successData as RatingCardModel,
                eventProvider,
                ratingCardClick,
                cardIndex)
        }

        is GenericUIState.Loading -> {}
        is GenericUIState.Error<*> -> {}
    }
}
/**
 * Opens the rating bottom sheet only when the communicator's trigerRatingPrompt returns true,
 * passing the caller's context and true to openRatingBottomSheet.
 */
fun openPlayStoreBottomSheet(context : Context){
    if (coreCommunicator?.trigerRatingPrompt()!!) {
        coreCommunicator?.openRatingBottomSheet(context, true)
    }
}
