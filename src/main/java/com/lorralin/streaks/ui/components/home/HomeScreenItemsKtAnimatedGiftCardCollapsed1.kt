/*
 * Renders the collapsed body of the animated gift card inside a parent column, varying layout and
 * strings by streak collection. PRIMO gets tighter spacing, an extra header row with a logo, and
 * its own title string, while any other collection uses the default title. Below the title sit an
 * inactive streak logo and a full-width button whose click sends two actions through the one
 * onClick handler: first opening How it works, then an analytics event.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.ui.components.common.StreaksBrush
import com.lorralin.streaks.ui.components.common.StreakLogoComponent
import com.lorralin.streaks.utils.Constants

/**
 * As a ColumnScope extension it can only be called inside a Column. On click the button sends
 * OpenHowItWorksAction with isPrimo, then HowItWorksClicked with a null first argument and PRIMO
 * or BO as the analytics type, the same pair onHowItWorksClick builds. The button label is read
 * through LocalContext, while the other texts go through AppUtils.
 */
@Composable
fun ColumnScope.AnimatedGiftCardCollapsedContent(
    collection: Constants.StreakOpIdCollection,
    onClick: (Any) -> Unit
){
    // The background is applied before drawBehind, so the glow circle paints over the animated
    // gradient but under the children. Both come before padding, so they cover the full card and
    // the glow's centre is computed from that full size. Children are spaced 4.dp apart for PRIMO
    // and 20.dp apart otherwise.
    Column(
        modifier = Modifier
            .background(StreaksBrush.TrulyCyclicAnimatedGradient(collection))
            .drawBehind { circleShape() }
            .padding(start = 24.dp, top = 30.dp, end = 24.dp, bottom = 30.dp),
        verticalArrangement = if (collection== Constants.StreakOpIdCollection.PRIMO) Arrangement.spacedBy(4.dp) else Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // PRIMO logo
        if(collection== Constants.StreakOpIdCollection.PRIMO){
            // Only PRIMO shows this row, with the header text and logo centred together on one
            // line across the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With maxLines = 1, a long header is truncated rather than wrapped beside the
                // logo, and it uses the PRIMO brand colour.
                RText(
                    text =  AppUtils.getStringResource(com.lorralin.streaks.R.string.How_it_works_collapsed_header_primo),
                    style = MaterialTheme.localTypography.subhead_r,
                    color = RColor.ALWAYSPRIMO.getColor(),
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                )
                // The drawable is fixed to a 48x24.dp box with FillBounds, so it stretches to that
                // size whatever its aspect ratio, and the 2.dp bottom padding lifts it slightly
                // against the text.
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = com.lorralin.core.ui.R.drawable.ic_primo_logo_blue
                    ),
                    modifier = Modifier
                        .padding(start = 4.dp, bottom = 2.dp)
                        .size(width = 48.dp, height = 24.dp),
                    scale = ContentScale.FillBounds,
                )
            }
        }

        // How it works text
        RText(
            text =  AppUtils.getStringResource(
                if(collection== Constants.StreakOpIdCollection.PRIMO) com.lorralin.streaks.R.string.How_it_works_collapsed_title_primo
                else com.lorralin.streaks.R.string.How_it_works_collapsed_title
            ),
            style = MaterialTheme.localTypography.title2_b,
            maxLines = 2,
            textAlign = TextAlign.Center,
        )

        // Streak logo
        StreakLogoComponent(
            modifier = Modifier
                .width(152.dp),
            size = 36.dp,
            isActive = false,
            streakOpIdCollection = collection
        )

        // How it works button
        RButton(
            onClick = {
                val isPrimo = collection== Constants.StreakOpIdCollection.PRIMO
                val collectionSubHead = if(isPrimo) Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
                onClick.invoke(StreaksNavigateAction.OpenHowItWorksAction(isPrimo))
                onClick.invoke(StreaksAnalyticsAction.HowItWorksClicked(null, collectionSubHead))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 4.dp
                ),
            buttonText = LocalContext.current.getString(com.lorralin.streaks.R.string.How_it_works),
            colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
            style = MaterialTheme.localTypography.subhead_b
        )
    }
}
