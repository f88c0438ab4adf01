/*
 * Draws a vertical history of trip cards, each shown with a solid white fill when its flag is set
 * and a dashed outline otherwise. SummaryCardContainer layers SummaryChipCard and
 * SummaryItemCounter in one Box, and both read the same CardDataProperties and
 * CardDesignProperties. The displayTag flag decides text colors, whether the card is clickable,
 * whether a badge appears and how the arrow is tinted. cardBackground picks the fill from a
 * boolean, and the preview lays three cards beside a thin vertical divider.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_CONTENT_WRAP_SIZE
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardAction
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.cards.cardContainer
import com.belvalix.rubi.crystals.extensions.dashedRoundedCorner
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.streaks.R
import com.lorralin.streaks.utils.Constants.StreakOpIdCollection

@Preview
@Composable
fun StreakHistoryComponentPreview() {

    // Indexed by i over 0..2 below, so it needs at least three entries or streakList[i] throws.
    val streakList = listOf(true, true, false)
    val cardHeight = remember {
        mutableStateOf(0.dp)
    }
    // CenterStart places both the divider and the column at the left edge, and the cards' 24dp
    // start padding leaves the 1dp divider in the gutter to their left.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {

        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(364.dp),
            color = RColor.TERTIARYTEXT.getColor()
        )

        // Each card gets position i and footer "0$i", giving "00", "01" and "02". The third entry
        // is false, so that card gets the dashed outline, a white header and no badge.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            (0..2).forEach { i ->
                SummaryCardContainer(
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .shadow(4.dp, clip = true)
                        .cardBackground(
                            streakList[i]
                        )
                        .onSizeChanged {
                            cardHeight.value = it.height.toFloat().dp
                        },
                    CardDataProperties(
                        title = "21 Oct 2023 · 20:15 PM",
                        subTitle = "Bangalore to Chennai",
                        position = i,
                        headerText = "Trip",
                        footerText = "0$i"
                    ),
                    CardDesignProperties(
                        height = CARD_DEFAULT_CONTENT_WRAP_SIZE,
                        width = CARD_DEFAULT_FILL_MAX_SIZE,
                        displayTag = streakList[i],
                        cardContentProperties = ContentProperties(
                            headerBackgroundColor = if (streakList[i])
                                RColor.SUCCESS else RColor.ALWAYSWHITE
                        )
                    ),
                    streakOpIdCollection = StreakOpIdCollection.PRIMO
                )
            }
        }
    }
}

/**
 * The caller's modifier is not applied to this outer Box. Only the design height and width size
 * it, through cardContainer, and the modifier is handed to the chip card.
 */
@Composable
fun SummaryCardContainer(
    modifier: Modifier,
    cardDataProperties: CardDataProperties,
    designProperties: CardDesignProperties,
    onAction: ((Action) -> Unit)? = null,
    streakOpIdCollection: StreakOpIdCollection
) {
    Box(
        modifier =
        Modifier.cardContainer(
            height = designProperties.height,
            width = designProperties.width
        ),
        contentAlignment = Alignment.CenterStart
    ) {
        // Receives the caller's modifier, so shadow, background and size callbacks apply to the
        // chip body only and not to the counter overlay.
        SummaryChipCard(
            modifier,
            cardDataProperties,
            designProperties,
            onAction,
            streakOpIdCollection
        )

        // Declared after the chip card, so Box paints it on top, pinned to the start edge by
        // CenterStart.
        SummaryItemCounter(cardDataProperties, designProperties)
    }
}

@Composable
fun SummaryChipCard(
    modifier: Modifier,
    cardDataProperties: CardDataProperties,
    designProperties: CardDesignProperties,
    onAction: ((Action) -> Unit)? = null,
    streakOpIdCollection: StreakOpIdCollection,
) {
    // Clickability is added only when displayTag is true. Otherwise the bare Modifier leaves the
    // chain unchanged and the card ignores taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(
                if (designProperties.displayTag) {
                    Modifier.clickable(
                        onClick = remember(onAction, cardDataProperties) {
                            {
                                onAction?.invoke(
                                    CardAction.ItemClicked(cardDataProperties.position)
                                )
                            }
                        }
                    )
                } else {
                    Modifier
                }
            )
    ) {
        // The 56dp start padding keeps the title and subtitle clear of the counter drawn over the
        // left side of the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // A null title or subtitle is skipped entirely. Untagged cards show the title in
                // the alert color instead of primary text.
                cardDataProperties.title?.let {
                    RText(
                        text = it,
                        color = if (designProperties.displayTag)
                            RColor.PRIMARYTEXT.getColor() else
                            RColor.ALERT.getColor(),
                        style = MaterialTheme.localTypography.subhead_b
                    )
                }

                cardDataProperties.subTitle?.let {
                    RText(
                        text = it,
                        color = RColor.SECONDARYTEXT.getColor(),
                        style = MaterialTheme.localTypography.footnote_r
                    )
                }
            }

            if (designProperties.displayTag) {
                // Position 0 and negative positions get no badge. Only the first character of the
                // position is shown, so position 12 shows '1'.
                if (cardDataProperties.position > 0) {
                    StreakBadge(
                        character = cardDataProperties.position.toString()[0],
                        sizeCategory = StreakComponentVariant.SizeCategory.M,
                        isActive = true,
                        streakOpIdCollection = streakOpIdCollection
                    )
                }
            }
        }
    }
}

@Composable
fun SummaryItemCounter(cardDataProperties: CardDataProperties, designProperties: CardDesignProperties){
    // Trip arrow image with the header and footer texts stacked over it
    Box(
        modifier = Modifier.wrapContentSize()
    ) {

        // FillBounds stretches the arrow to the Box. The tint is SUCCESS for tagged cards, and
        // null is passed otherwise.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_trip_arrow
            ),
            scale = ContentScale.FillBounds,
            color = if (designProperties.displayTag)
                RColor.SUCCESS.getColor()
            else
                null
        )

        // Offsets the header and footer text 16dp from the start and 8dp down so they sit inside
        // the arrow image.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            cardDataProperties.headerText?.let {
                // Inverse text is used on tagged cards, where the arrow is tinted, and primary
                // text is used otherwise.
                RText(
                    text = it,
                    color = if (designProperties.displayTag)
                                RColor.INVERSETEXT.getColor() else
                                RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.caption_r,
                )
            }
            cardDataProperties.footerText?.let {
                RText(
                    text = it,
                    color = if (designProperties.displayTag)
                                RColor.INVERSETEXT.getColor() else
                                RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.subhead_b,
                )
            }
        }


    }
}

/**
 * composed gives this factory a composition context, so the theme color and shape lookups run when
 * the modifier is applied.
 */
fun Modifier.cardBackground(shouldDraw: Boolean): Modifier = composed {
    // then appends to the existing chain, keeping earlier modifiers such as padding and shadow.
    // True gives a white fill with the 16dp theme shape, and false gives a dashed 16dp rounded
    // outline in the subtle outline color with no fill.
    then(
        if (shouldDraw)
            Modifier.background(
                RColor.ALWAYSWHITE.getColor(),
                MaterialTheme.localShapes.shape_16dp
            ) else
            Modifier.dashedRoundedCorner(
                RColor.OUTLINESUBTLE.getColor(), 16.dp
            )
    )
}
