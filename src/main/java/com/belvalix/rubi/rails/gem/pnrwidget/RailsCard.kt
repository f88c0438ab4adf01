/*
 * Draws a fixed-size white card with a thin rounded border that stacks a title, an optional
 * subtitle and a content line in one column. The composable reads only the three text fields of
 * RailsCardDataProperties and gives each its own theme color and typography style.
 */
package com.belvalix.rubi.rails.gem.pnrwidget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RailsCard(dataProperties: RailsCardDataProperties) {
    // The card is fixed at 256 by 160 dp and does not grow with its text.
    Card(
        modifier = Modifier
            .size(256.dp, 160.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(
            1.dp,
            RColor.DIVIDER.color
        ),
        content = {
            Column(modifier = Modifier.padding(16.dp)) {
                // The 8 dp end padding is added to the column's 16 dp padding on the right side
                // only.
                RText(
                    text = dataProperties.title,
                    modifier = Modifier.padding(end = 8.dp),
                    color = RColor.PRIMARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_b
                )

                // When subTitle is null nothing is drawn, so the content's 12 dp top gap is
                // measured from the title instead.
                dataProperties.subTitle?.let {
                    RText(
                        text = it,
                        modifier = Modifier.padding(top = 2.dp),
                        color = RColor.SECONDARYTEXT.color,
                        style = MaterialTheme.localTypography.footnote_r
                    )
                }

                // Content is always shown, separated by 12 dp from the row above it.
                RText(
                    text = dataProperties.content,
                    modifier = Modifier.padding(top = 12.dp),
                    color = RColor.PRIMARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
    )
}
