/*
 * Renders a horizontal strip of recent-search cards from RailRecentDataProperties, and draws
 * nothing when the list is null or empty. RailRisRecentSearch sizes each card from the screen
 * width and lays the cards out in a LazyRow. It wraps each index in a RailRecentActions.OnClick
 * and passes it to the optional onAction callback. RailRISRecentSearchCard draws one item's
 * primary text and optional secondary text in a shadowed, clickable card. The preview feeds ten
 * identical items through the same path.
 */
package com.belvalix.rubi.rails.gem.ris.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

@Composable
fun RailRISRecentSearchCard(
    width: Dp,
    item: RisRecentItem,
    onClick: () -> Unit
) {
    // The same interaction source goes to both clickable and basicPressEffect, so the press effect
    // reacts to the same touches as the click; remember keeps it across recompositions.
    val clickSource = remember { MutableInteractionSource() }

    // Click handling comes before background and padding in the chain, so the touch area covers
    // the whole card, including its 16 dp inner padding.
    Column(
        modifier = Modifier
            .width(width)
            .cardShape(shadowProperties = MaterialTheme.localShadow.level_2)
            .clickable(
                interactionSource = clickSource,
                indication = ripple(false),
                onClick = remember(onClick) { { onClick() } }
            )
            .basicPressEffect(true, interactionSource = clickSource)
            .background(MaterialTheme.localColors.component)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        RText(text = item.primaryText, maxLines = 1)
        // Each text is limited to one line, and the secondary line is drawn only when
        // secondaryText is non-null, so cards without it come out shorter.
        item.secondaryText?.let {
            RText(
                it,
                color = MaterialTheme.localColors.secondaryText,
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 1
            )
        }
    }
}

@Composable
fun RailRisRecentSearch(
    dataProperties: RailRecentDataProperties,
    onAction: ((RailRecentActions) -> Unit)? = null
) {
    val list = dataProperties.recentList
    // Returning early here skips the title and the background as well, so an empty list leaves no
    // gap.
    if (list.isNullOrEmpty()) {
        return
    }
    val count = list.size
    // screenWidthDp is an Int in dp; for a 400 dp screen a lone card gets 360 dp and each of
    // several cards gets 320 dp.
    val config = LocalConfiguration.current.screenWidthDp
    // a single card takes most of the screen, several cards leave the next one partly visible
    val width = if (count <= 1) config.dp * .9f
    else config.dp * .8f

    // padding's
    val itemPadding = 16.dp

    Column(
        Modifier
            .background(MaterialTheme.localColors.background2)
            .padding(vertical = 24.dp)
    ) {
        dataProperties.title?.let {
            RText(
                it,
                Modifier.padding(start = 16.dp),
                style = MaterialTheme.localTypography.body_b
            )
        }
        LazyRow(
            contentPadding = PaddingValues(itemPadding),
            horizontalArrangement = Arrangement.spacedBy(itemPadding),
        ) {
            items(count) { pos ->
                val item = list[pos]
                // The click reports only the index, so the receiver must resolve it against the
                // same list. The key of onAction and pos rebuilds the lambda only when either one
                // changes. When onAction is null, clicks do nothing.
                val onSearchClick = remember<() -> Unit>(onAction, pos) {
                    {
                        onAction?.invoke(RailRecentActions.OnClick(pos))
                    }
                }
                RailRISRecentSearchCard(width, item, onSearchClick)
            }
        }
    }
}

@Preview
@Composable
fun RecentCardPreview() {
    val list = mutableListOf<RisRecentItem>()
    // The loop runs ten times, giving enough cards to scroll.
    for (i in 1..10)
        list.add(
            RisRecentItem(
                AnnotatedString("12368 Vikramshila Exp"),
                "Anand Vihar Terminal → Bhagalpur"
            )
        )
    RailRisRecentSearch(
        RailRecentDataProperties(
            "recently viewed",
            list
        )
    )
}
