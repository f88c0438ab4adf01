/*
 * Draws two unlock-style cards inside RBaseCard, each sized by designProperties through
 * cardContainer. The first pairs a reward image, title and subtitle with a list of key/value rows.
 * The second shows a row of numbered streak counters above a title, subtitle and footer. Both put
 * their action area in a Box aligned to the card's bottom edge, and send every button click
 * through the optional ActionProvider, so a null provider makes the buttons do nothing.
 * CardButtonAction is the tonal button both cards share, and the preview renders the second card.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardAction
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.RBaseCard
import com.belvalix.rubi.crystals.cards.cardContainer
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.streaks.R
import com.lorralin.streaks.utils.Constants

/**
 * Renders RCardUnLockV2 with position 4, so four counters appear. The bare null fills the provider
 * slot by position, so clicks go nowhere. showSecondaryActions false selects the single tonal
 * button, which is enabled because ignoreCapitalisation is true and unfilled because isEnabled is
 * false.
 */
@Preview
@Composable
fun Card19Preview() {
    RCardUnLockV2(
        modifier = Modifier,
        data = CardDataProperties(
            title = "You are booking 1 of 4 trips",
            subTitle = "with Northwind Coaches",
            actionText = "Start tripReward",
            position = 4,
            tagPosition = 1
        ),
        designProperties = CardDesignProperties(
            height = 190.dp,
            width = CARD_DEFAULT_FILL_MAX_SIZE,
            cardActionProperties = CardActionProperties(ignoreCapitalisation = true)
        ),
        null,
        isEnabled = false,
        showSecondaryActions = false,
        streakOpIdCollection = Constants.StreakOpIdCollection.PRIMO,
    )
}

/**
 * A null modifier falls back to a plain Modifier, which drops the default full width. A null icon
 * leaves the button with no leading icon. Each click sends CardAction.ItemClicked(-1) to the
 * provider and is ignored when there is no provider. isSelected sets the filled look, separately
 * from isEnabled.
 */
@Composable
fun CardButtonAction(
    title: String,
    isEnabled: Boolean = false,
    modifier: Modifier? = Modifier.fillMaxWidth(),
    icon: Int? = null,
    provider: ActionProvider? = null,
    isSelected: Boolean = false,
) {
    RTonalButton(
        modifier = modifier ?: Modifier, buttonText = title, leadingIcon = icon?.let { ImageVector.vectorResource(icon) }, enabled = isEnabled,
        filled = isSelected,
        onClick = {
            provider?.performedAction(
                CardAction.ItemClicked(-1)
            )
        })
}

/**
 * Lays out a left column of image, title and subtitle, a right column of map entries, and an
 * optional bottom button. A null or empty map leaves the right column blank.
 */
@Composable
fun RCardUnLock(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    map: MutableMap<String, String>? = null,
    provider: ActionProvider? = null,
    isEnabled: Boolean = false,
) {
    RBaseCard(modifier = modifier, data, designProperties, provider) {
        Column(
            modifier = Modifier.cardContainer(height = designProperties.height, width = designProperties.width),
            verticalArrangement = Arrangement.Top,
        ) {
            // The Box lets the button align to the bottom edge on its own, apart from the Row, so
            // the two overlap if the content is taller than the card height.
            Box(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 26.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Takes half of the width the Row offers. The map column then fills what
                    // remains after the 16 dp gap.
                    Column(
                        modifier = Modifier.fillMaxWidth(.5f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        RImageView(
                            RContent(type = RContentType.LOCAL_ID, source = R.drawable.trip_reward_round),
                            modifier = Modifier
                                .width(72.dp)
                                .height(72.dp),
                            "",
                            ContentScale.FillBounds,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Title and subtitle are each drawn only when non-null. The subtitle is
                        // centred and has extra side padding.
                        data.title?.let { text ->
                            RText(
                                text = text,
                                style = MaterialTheme.getLocalTypography().subhead_m,
                                color = RColor.ALWAYSBLACK.color,
                            )
                        }
                        data.subTitle?.let { subtext ->
                            RText(
                                text = subtext,
                                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                                style = MaterialTheme.getLocalTypography().caption_r,
                                textAlign = TextAlign.Center,
                                color = RColor.ALWAYSBLACK.color,
                            )
                        }
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 24.dp),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Each entry is a bold key over its value, with 12 dp above and below. A
                        // Divider follows every entry except the one whose key equals the last
                        // key, so three entries give two dividers. Map keys are unique, so that is
                        // the final entry. An empty map never reaches keys.last().
                        map?.forEach {
                            Spacer(modifier = Modifier.height(12.dp))
                            RText(
                                text = it.key,
                                style = MaterialTheme.getLocalTypography().footnote_b,
                                color = RColor.ALWAYSBLACK.color,
                            )
                            RText(
                                text = it.value,
                                style = MaterialTheme.getLocalTypography().caption_r,
                                color = RColor.ALWAYSBLACK.color,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            if (map.keys.last() != it.key) {
                                Divider()
                            }
                        }
                    }
                }
                // The button exists only when actionText is non-null. Its enabled state comes from
                // cardActionProperties.ignoreCapitalisation and its filled look from this card's
                // isEnabled. It always shows the lock icon.
                data.actionText?.let {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    ) {
                        CardButtonAction(
                            title = it,
                            isEnabled = designProperties.cardActionProperties.ignoreCapitalisation,
                            icon = R.drawable.ic_lock,
                            provider = provider,
                            isSelected = isEnabled,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Unlike RCardUnLock, the action area here is always drawn, and it uses an empty label when
 * actionText is null.
 */
@Composable
fun RCardUnLockV2(
    modifier: Modifier,
    data: CardDataProperties,
    designProperties: CardDesignProperties,
    provider: ActionProvider? = null,
    isEnabled: Boolean = false,
    showSecondaryActions: Boolean = false,
    streakOpIdCollection: Constants.StreakOpIdCollection,
) {
    RBaseCard(modifier = modifier, data, designProperties, provider) {
        Column(
            modifier = Modifier.cardContainer(height = designProperties.height, width = designProperties.width),
            verticalArrangement = Arrangement.Top,
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The fixed 32 dp height bounds the counter row.
                    Box(modifier = Modifier.height(32.dp)) {
                        Row (
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Draws one StreakCounter for each step from 1 to data.position, so
                            // position 4 gives the labels "1" to "4". Position 0 or below gives an
                            // empty range and no counters. Only i == 1 passes true in the first
                            // and fourth arguments.
                            for (i in 1 .. data.position) {
                                StreakCounter(
                                    i == 1,
                                    i.toString(),
                                    false,
                                    i == 1,
                                    streakOpIdCollection
                                )
                            }
                        }
                    }

                    // A Spacer with top padding works as a 6 dp vertical gap.
                    Spacer(modifier = Modifier.padding(top = 6.dp))
                    data.title?.let { text ->
                        RText(
                            text = text,
                            style = MaterialTheme.getLocalTypography().subhead_r,
                            color = RColor.ALWAYSBLACK.color,
                        )
                    }
                    data.subTitle?.let { text ->
                        RText(
                            text = text,
                            style = MaterialTheme.getLocalTypography().subhead_r,
                            color = RColor.ALWAYSBLACK.color,
                        )
                    }
                    Spacer(modifier = Modifier.padding(top = 12.dp))
                    // The footer and its trailing 12 dp gap appear only when footerText is
                    // non-null.
                    data.footerText?.let {
                        RText(
                            text = it,
                            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                            style = MaterialTheme.getLocalTypography().subhead_b,
                            textAlign = TextAlign.Center,
                            color = RColor.ALWAYSBLACK.color,
                        )

                        Spacer(modifier = Modifier.padding(top = 12.dp))
                    }
                }

                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                ) {
                    // When set, a full-width filled button and an outline button are stacked 12 dp
                    // apart. The filled button sends ItemClicked(-1), like the tonal button, and
                    // the outline button sends BottomSheetSecondaryActionTab, so the provider can
                    // tell the two apart.
                    if (showSecondaryActions) {
                        Column (verticalArrangement = Arrangement.spacedBy(12.dp)){
                            RButton(
                                modifier = Modifier.fillMaxWidth(),
                                buttonText = data.actionText ?: "",
                                onClick = { provider?.performedAction(CardAction.ItemClicked(-1)) }
                            )

                            ROutlineButton(
                                modifier = Modifier.fillMaxWidth(),
                                buttonText = "Remind me later",
                                onClick = {
                                    provider?.performedAction(BottomSheetAction.BottomSheetSecondaryActionTab)
                                }
                            )
                        }
                    } else {
                        // No icon is passed, so this button has no lock icon. Its enabled and
                        // filled states are set the same way as in RCardUnLock.
                        CardButtonAction(
                            title = data.actionText ?: "",
                            isEnabled = designProperties.cardActionProperties.ignoreCapitalisation,
                            provider = provider,
                            isSelected = isEnabled,
                        )
                    }
                }
            }
        }
    }
}
