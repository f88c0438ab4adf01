/*
 * Builds the expanded body of an animated gift card as a centred column: a looping image, an
 * optional subtitle and title, and a full-width button. The column's background is an animated
 * gradient built from the streak op ids, with extra drawing layered behind its children. Text
 * comes from the card's data properties, and the image comes from its design properties. A button
 * tap reports a gift-card click action to the caller's callback.
 */
package com.lorralin.streaks.ui.components.home

import androidx.compose.foundation.background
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.streaks.R
import com.lorralin.streaks.ui.components.common.StreaksBrush
import com.lorralin.streaks.utils.Constants

/**
 * Must be called from inside a Column, because it is a ColumnScope extension. The same onAction
 * callback is also packed into the action it emits.
 */
@Composable
internal fun ColumnScope.AnimatedGiftCardExpandedContent(
        streakOpIds: Constants.StreakOpIdCollection,
        designProperties: CardDesignProperties,
        dataProperties: CardDataProperties,
        onAction: (Action?) -> Unit,
) {
        // Modifier order matters here: the gradient and the drawBehind layer come before padding,
        // so both fill the full area including the padding. The drawBehind layer paints over the
        // gradient but under the children.
        Column(
                modifier =
                        Modifier.background(
                                        brush =
                                                StreaksBrush.TrulyCyclicAnimatedGradient(
                                                        streakOpIds
                                                )
                                )
                                .drawBehind { addGiftCardDrawBehindModifier() }
                                .padding(start = 24.dp, top = 36.dp, end = 24.dp, bottom = 34.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The image is fixed at 94dp and stretched with FillBounds. Iterations is set to
                // Int.MAX_VALUE, the largest count the parameter accepts.
                RImageView(
                        imageModel = designProperties.cardContentProperties.content,
                        modifier = Modifier.size(94.dp),
                        scale = ContentScale.FillBounds,
                        iterations = Int.MAX_VALUE,
                )
                // The spacers stay even when the subtitle or title is null, so with both missing
                // there is still 8 + 5 + 20 = 33dp between the image and the button.
                Spacer(Modifier.height(8.dp))

                // A null subtitle is skipped, and a long one is cut to one ellipsised line.
                dataProperties.subTitle?.let {
                        RText(
                                text = it,
                                style = MaterialTheme.localTypography.subhead_r,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Center,
                        )
                }

                Spacer(Modifier.height(5.dp))

                // The title may wrap to two lines and has no overflow setting here.
                dataProperties.title?.let {
                        RText(
                                text = it,
                                style = MaterialTheme.localTypography.title2_b,
                                maxLines = 2,
                                textAlign = TextAlign.Center,
                        )
                }
                Spacer(Modifier.height(20.dp))

                // When actionText is null, the label falls back to the view_gift string resource.
                RButton(
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                        colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
                        style = MaterialTheme.localTypography.subhead_b,
                        buttonText = dataProperties.actionText ?: LocalContext.current.getString(R.string.view_gift),
                ) { onAction(GiftCardClickAction(streakOpIds, onAction)) }
        }
}
