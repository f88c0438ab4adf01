/*
 * Draws one alternate route card: a panel with a bus-count badge, the route title and a route
 * diagram, set on an info-colored background. That background is visible below the panel's rounded
 * bottom corners and behind an optional footer line. All text comes from routeItem, so this class
 * only handles layout.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.AlternateItemState

class AlternateRouteItemContent(
    private val routeItem: AlternateItemState.AlternateRouteItemState,
) {

    @Composable
    operator fun invoke() {
        // The outer column fills the space it is given, and SpaceBetween pushes the footer to the
        // bottom with the panel at the top.
        Column(
            modifier = Modifier
                .background(RColor.INFOCONTAINER.getColor())
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Clipping comes before the background, so the surface color is rounded only at the
            // bottom two corners. The two padding calls add up to 16dp on the sides, 16dp on top
            // and 10dp at the bottom.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp))
                    .background(MaterialTheme.localColors.surface)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // The badge background is applied before its padding, so the rounded info-colored
                // shape also covers the 8dp side insets within the fixed 24dp height.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .background(RColor.INFOCONTAINER.getColor(), RoundedCornerShape(8.dp))
                        .padding(8.dp, 0.dp, 8.dp, 0.dp)
                ) {
                    // The count is turned into a string before it is formatted into the resource,
                    // so a count of 5 is passed as "5".
                    RText(
                        text= stringResource(id = R.string.text_bus_count_capitalize, routeItem.count.toString()),
                        color = RColor.PRIMARYTEXT.getColor(),
                        style = MaterialTheme.localTypography.caption_b,
                        maxLines = 1,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                RText(
                    text = routeItem.title,
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.body_b,
                    maxLines = 1

                )
                // Fixed 20dp gap between the title and the route diagram.
                Spacer(modifier = Modifier.height(20.dp))
                AlternateRoutePictorialComponent(
                    type = routeItem.type,
                    topText0 = routeItem.topText0,
                    topText1 = routeItem.topText1,
                    bottomText0 = routeItem.bottomText0,
                    bottomText1 = routeItem.bottomText1,
                    bottomText2 = routeItem.bottomText2,
                    bottomText3 = routeItem.bottomText3
                )
            }
            // The footer is shown only when footerText is not null; otherwise the panel is the
            // only child.
            routeItem.footerText?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .padding(horizontal = 8.dp),
                ) {
                    // The text fills the box width and is centered, so a short footer sits in the
                    // middle of the card.
                    RText(
                        text = it,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = RColor.PRIMARYTEXT.getColor(),
                        style = MaterialTheme.localTypography.footnote_m,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
