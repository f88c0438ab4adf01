/*
 * Draws a one-row promo header in Compose: a fixed-size promo image and a bold single-line text on
 * a rounded, coloured strip. setContent wraps the composable in RedBusTheme and installs it into a
 * ComposeView, giving view-based code an entry point. @JvmOverloads lets Java callers omit the
 * modifier.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme

/**
 * The modifier given here is passed through to the Row inside CheaperThanCounterHeaderComponent.
 */
@JvmOverloads
fun setContent(composeView: ComposeView, promoText: String, modifier: Modifier = Modifier) {
    composeView.setContent {
        RedBusTheme {
            CheaperThanCounterHeaderComponent(promoText, modifier = modifier)
        }
    }
}

@Composable
@JvmOverloads
fun CheaperThanCounterHeaderComponent(promoText: String, modifier: Modifier = Modifier) {

        // The caller's modifier comes first, and clipping precedes the background so the colour is
        // drawn with 8dp rounded corners. Padding comes last so it sits inside the coloured area,
        // and SpaceBetween pushes the image and text to opposite ends.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(colorResource(id = R.color.color_701F16))
                .padding(horizontal = 16.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.promo_red_deal),
                contentDescription = "",
                modifier = Modifier.size(77.dp, 32.dp)
            )
            // Text is limited to one line, and the 12sp size and bold weight override the
            // labelMedium style.
            Text(
                text = promoText,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = colorResource(id = R.color.color_FCFCFC),
                    fontSize = 12.sp, fontWeight = FontWeight.Bold
                )
            )
        }

}

/**
 * Renders only in the IDE preview, with a fixed sample string.
 */
@Preview
@Composable
fun CheaperThanCounterHeaderComponentPreview() {
    CheaperThanCounterHeaderComponent("Cheaper Than Counter")
}
