/*
 * Builds the body of the animated gift card: a looping image with a gradient overlay, an optional
 * subtitle and title, and a full-width action button, all centered in one column over a gradient
 * background. Text and the button label come from the card's data properties, while the animated
 * image comes from its design properties. A missing action label falls back to a string resource.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.streaks.R

private class AnimatedGiftBoxCardContent(
    private val dataProperties: CardDataProperties,
    private val designProperties: CardDesignProperties,
) {
    /**
     * Operator invoke lets a holder call an instance as if it were a composable function; each
     * call emits one column of content.
     */
    @Composable
    operator fun invoke(inner: ColumnScope) {
        // Infinite offset components resolve to the drawn width or height, so the gradient runs
        // from the bottom-right corner to the bottom-left, that is right to left. The background
        // comes before the padding in the chain, so the gradient also fills the padded margins.
        Column(
            modifier = Modifier
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(4294299038),
                            Color(4294954991),
                            Color(4291924444)
                        ),
                        start = Offset.Infinite,
                        end = Offset(0.0f, Float.POSITIVE_INFINITY)
                    )
                )
                .padding(
                    start = 24.dp,
                    top = 36.dp,
                    end = 24.dp,
                    bottom = 34.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box stacks its children in order, so the radial gradient image is drawn over the
            // animation.
            Box {
                RImageView(
                    designProperties.cardContentProperties.content,
                    Modifier.size(94.dp),
                    scale = ContentScale.FillBounds,
                    // plays the animation endlessly
                    iterations = Int.MAX_VALUE
                )
                RImageView(
                    RContent(RContentType.LOCAL_ID, R.drawable.radial_grad)
                )
            }
            Spacer(Modifier.height(8.dp))
            // With no subtitle only the text is skipped; both spacers stay, leaving 8 + 5 = 13 dp
            // between the image and the title.
            val subTitle = dataProperties.subTitle
            if (subTitle != null) {
                RText(
                    subTitle,
                    style = MaterialTheme.localTypography.subhead_r,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(
                modifier = Modifier.height(5.dp)
            )
            // A null title likewise leaves the 5 dp and 20 dp spacers back to back, 25 dp above
            // the button.
            val title = dataProperties.title
            if (title != null) {
                RText(
                    title,
                    style = MaterialTheme.localTypography.title2_b,
                    maxLines = 2,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(Modifier.height(20.dp))
            // A null action text falls back to the localized view_gift string, so the button
            // always has a label.
            val actionText = dataProperties.actionText
                ?: LocalContext.current.getString(R.string.view_gift)
            val subhead_b = MaterialTheme.localTypography.subhead_b
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
                style = subhead_b,
                buttonText = actionText,
                onClick = {}
            )
        }
    }
}
