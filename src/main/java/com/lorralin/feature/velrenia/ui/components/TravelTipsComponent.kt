/*
 * Shows a card of travel tips: a single-line large title, a divider, then one row per entry of the
 * tips map, pairing an icon with the tip text. Each icon's URL is the tips base URL, a slash, the
 * entry's key and ".png", so the map keys double as image names. The preview builds a sample with
 * two keyed tips to render the card in tooling.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.ui.cardBackground
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding
import com.lorralin.feature.velrenia.ui.maxWidthDivider

/**
 * Design-time preview only; the sample map holds two entries keyed "5" and "7", so it renders two
 * rows.
 */
@Preview
@Composable
fun TravelTipComponentPreview() {
    TravelTipsComponent(
        travelTips = TicketDetailPoko.TravelTipsPoko(
            tipsImgBaseUrl = "https://images.example/Images/TravelTips/",
            tips = hashMapOf(
                Pair(
                    "5",
                    "Don't forget to carry a blanket as it might be a chilly night journey"
                ),
                Pair(
                    "7",
                    "Dont forget to charge your phone for uninterrupted connectivity during the journey"
                ),
            )
        ),
        modifier = Modifier.lazyColumnCardPadding()
    )
}

@Composable
fun TravelTipsComponent(modifier: Modifier = Modifier, travelTips: TicketDetailPoko.TravelTipsPoko) {
    // Remembered so the same interaction source survives recomposition and is handed to
    // cardBaseContainer each time.
    val containerInteractionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes first, so its padding or sizing wraps the card styling added
    // after it.
    Column(
        modifier = modifier
            .cardBaseContainer(
                interactionSource = containerInteractionSource,
                shadowProperties = MaterialTheme.localShadow.level_2,
            )
            .cardBackground(),
        verticalArrangement = Arrangement.Top
    ) {
        // A null string lookup falls back to an empty title rather than passing null to RTitle.
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE,
                    textMaxLine = TextLinePolicy.SINGLE_LINE
                )
            ),
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.travel_tips) ?: "",
            ),
        )
        // Separates the title from the tip list, with 8dp below it before the list padding starts.
        Spacer(modifier = Modifier.maxWidthDivider().padding(bottom = 8.dp))
        // The 16dp padding frames the list, and spacedBy puts 16dp only between rows, not after
        // the last one.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Rows follow the map's iteration order; an empty map leaves the card with just the
            // title and divider.
            travelTips.tips.forEach { (key, value) ->
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A slash is always inserted, so key "7" loads the base URL followed by
                    // "/7.png", shown at a fixed 24dp.
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.IMAGE_URL,
                            source = travelTips.tipsImgBaseUrl + "/" + key + ".png"
                        ),
                        modifier = Modifier.size(24.dp)
                    )
                    // Sits 12dp right of the icon and is vertically centred against it by the
                    // row's alignment.
                    RText(
                        text = value,
                        style = MaterialTheme.localTypography.subhead_r
                    )
                }
            }
        }
    }
}
