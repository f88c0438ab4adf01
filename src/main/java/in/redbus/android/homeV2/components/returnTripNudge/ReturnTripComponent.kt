/*
 * Renders a return-trip offer card as a centred vertical column: a gradient-tinted headline, an
 * illustration, a percentage line, and a checkout instruction with the offer code highlighted. The
 * caller's two strings are formatted into string resources. The headline gradient is painted over
 * the drawn text within one offscreen layer. The instruction is split around the code so only the
 * code gets bold purple styling.
 */
package `in`.redbus.android.homeV2.components.returnTripNudge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

import `in`.redbus.android.R

@Composable
fun ReturnTripComponent(offerCode: String, offerPercentage: String) {
    // The horizontal gradient below spreads these three stops evenly from the headline's left edge
    // to its right edge.
    val colorStops = listOf(
        RColor.PINK.color,
        RColor.PURPLE.color,
        RColor.PINK2.color
    )
    Column(
        modifier = Modifier
            .background(RColor.COMPONENT.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        RText(
            text = stringResource(id = R.string.offer_unlocked),
            style = MaterialTheme.localTypography.large_title_b,
            textAlign = TextAlign.Center,
            modifier = Modifier
                // Alpha below 1 forces an offscreen layer so the SrcAtop gradient only tints the text
                .graphicsLayer(alpha = 0.99f)
                .drawWithCache {
                    // drawWithCache keeps this brush across frames and rebuilds it only when the
                    // size or the read state changes.
                    val brush = Brush.horizontalGradient(colors = colorStops)
                    onDrawWithContent {
                        drawContent()
                        // SrcAtop keeps the alpha already in the layer, so the gradient shows only
                        // over glyph pixels. Drawing it before drawContent would leave the text in
                        // its plain colour.
                        drawRect(brush, blendMode = BlendMode.SrcAtop)
                    }
                }
        )

        RImageView(
            imageModel = RContent(
                source = R.drawable.ic_return_trip_home_page,
                type = RContentType.LOCAL_ID
            ),
            modifier = Modifier
                .size(108.dp)
        )

        // offerPercentage fills the resource's format argument, and the extra side padding narrows
        // the line so it wraps sooner.
        RText(
            text = stringResource(id = R.string.offer_percentage, offerPercentage),
            modifier = Modifier.padding(horizontal = 38.dp),
            style = MaterialTheme.localTypography.title2_b,
            textAlign = TextAlign.Center
        )

        val applyCodeAnnotatedString = buildAnnotatedString {
            // The builder lambda runs inline inside this composable, which is why stringResource
            // can be called here.
            val message = stringResource(id = R.string.apply_code_at_checkout, offerCode)
            // For a message like "Use SAVE10 at checkout", the prefix is "Use ". It is empty when
            // the message starts with the code, and then no span is added.
            if (message.substringBefore(offerCode).isNotEmpty()) {
                withStyle(
                    SpanStyle(
                        color = RColor.PRIMARYTEXT.color,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(message.substringBefore(offerCode))
                }
            }
            withStyle(
                SpanStyle(
                    color = RColor.PURPLE.color,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(offerCode)
            }

            // The suffix is the text after the first occurrence of the code, here " at checkout".
            // It is skipped when the code ends the message.
            if (message.substringAfter(offerCode).isNotEmpty()) {
                withStyle(
                    SpanStyle(
                        color = RColor.PRIMARYTEXT.color,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(message.substringAfter(offerCode))
                }
            }
        }


        RText(
            text = applyCodeAnnotatedString,
            modifier = Modifier,
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.Center
        )

    }
}
