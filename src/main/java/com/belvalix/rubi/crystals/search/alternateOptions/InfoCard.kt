/*
 * Two composables draw the same small card: a bold first line and a link-coloured second line on
 * an inner component-coloured panel, framed by a 1dp ring of the info-container colour, with an
 * optional one-line footnote beneath the panel. InfoCard builds the shadow, rounded clip, fill and
 * click handling itself from plain modifiers, while InfoCard1 hands the outer card and click to
 * RBaseCardStructureMini and supplies only the content. Both wrap the nullable onClick in a
 * non-null lambda, so a missing callback turns a tap into a no-op. Two previews show each variant
 * with sample text.
 */
package com.belvalix.rubi.crystals.search.alternateOptions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.RBaseCardStructureMini
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun InfoCard(
    firstLine: String,
    secondLine: String,
    footnote: String? = null,
    onClick: (() -> Unit)? = null
) {
    // Modifier order matters here: the shadow comes before the clip so it is drawn outside the
    // rounded shape instead of being cut off, and the clip comes before the background so the fill
    // takes the 8dp corners.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .advancedShadow(
                elevation = 8.dp,
                shadowProperties = MaterialTheme.localShadow.level_1
            )
            .clip(MaterialTheme.localShapes.shape_8dp)
            .background(RColor.INFOCONTAINER.color)
            .then(
                Modifier.clickable {
                    // The clickable modifier is attached even when onClick is null, so the card
                    // still reacts to touch and focus; the ?.invoke just makes the tap do nothing
                    // in that case.
                    onClick?.invoke()
                }
            )

    ) {

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Padding is applied before the clip and background, so the inner panel is inset by
            // 1dp and the outer info-container colour shows as a thin border around it.
            Box(
                modifier = Modifier
                    .padding(1.dp)
                    .wrapContentSize()
                    .clip(MaterialTheme.localShapes.shape_8dp)
                    .background(color = RColor.COMPONENT.color)
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 9.5.dp, vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // maxLines = 1 on every text keeps the card one row per line tall regardless
                    // of string length.
                    RText(
                        text = firstLine,
                        style = MaterialTheme.localTypography.subhead_b,
                        maxLines = 1
                    )

                    RText(
                        text = secondLine,
                        color= RColor.LINK.color,
                        style = MaterialTheme.localTypography.subhead_m,
                        maxLines = 1
                    )
                }
            }

            // With a null footnote nothing is emitted, so the outer card shrinks to just the
            // bordered panel.
            footnote?.let {

                RText(
                    modifier = Modifier.padding(vertical = 4.dp),
                    text = it,
                    style = MaterialTheme.localTypography.footnote_m,
                    maxLines = 1
                )
            }

        }
    }
}

@Composable
fun InfoCard1(
    firstLine: String,
    secondLine: String,
    footnote: String? = null,
    onClick: (() -> Unit)? = null
) {

    RBaseCardStructureMini(
        id = 1,

        onClick = {
            onClick?.invoke()
        },

        content = {

            Column(
                modifier = Modifier
                    .background(
                        color = RColor.INFOCONTAINER.color,
                    )
                    .padding(1.dp),

                verticalArrangement = Arrangement.Top

            ) {

                // Unlike InfoCard, the padding here follows the clip and background, so it spaces
                // the text inside the coloured panel; the 1dp border comes from the parent
                // Column's padding instead.
                Column(
                    modifier = Modifier
                        .clip(MaterialTheme.localShapes.shape_8dp)
                        .background(color = RColor.COMPONENT.color)
                        .padding(horizontal = 9.5.dp, vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    RText(
                        text = firstLine,
                        style = MaterialTheme.localTypography.subhead_b,
                        maxLines = 1
                    )

                    RText(
                        text = secondLine,
                        color= RColor.LINK.color,
                        style = MaterialTheme.localTypography.subhead_m,
                        maxLines = 1
                    )
                }

                footnote?.let {

                    // The parent Column uses the default start alignment, so the footnote is
                    // centred explicitly to line up under the centred panel.
                    RText(
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .align(Alignment.CenterHorizontally),
                        text = it,
                        style = MaterialTheme.localTypography.footnote_m,
                        maxLines = 1
                    )
                }
            }
        }
    )
}

@Preview
@Composable
private fun AlternateOptionItemPreview() {
    // The fixed 100 by 88 dp area checks how the card fits a constrained slot, whereas the second
    // preview lets the content size itself.
    Column(
        modifier = Modifier
            .size(100.dp, 88.dp)
            .background(color = Color.White),

        verticalArrangement = Arrangement.Center,

        horizontalAlignment = Alignment.CenterHorizontally

    ) {


        InfoCard(
            firstLine = "Mon 17 May",
            secondLine = "2 Trains",
            footnote = "Same Day"
        )
    }
}

@Preview
@Composable
private fun AlternateOptionItemPreview1() {
    Column(
        modifier = Modifier.background(color = Color.White),

        verticalArrangement = Arrangement.Center,

        horizontalAlignment = Alignment.CenterHorizontally

    ) {


        InfoCard1(
            firstLine = "Mon 17 May",
            secondLine = "2 Trains",
            footnote = "Same Day"
        )
    }
}
