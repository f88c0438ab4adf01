/*
 * Draws a callout of two equal-width rounded panels side by side, with a round white plus badge
 * over the gap between them. The left panel shows the offer text over a gradient with an image in
 * its bottom-end corner. The right panel stacks the two boarding-pass texts. All three texts
 * arrive as AnnotatedString, so any styling is applied by the caller. The outer Box layers the Row
 * and then the badge, so the badge is drawn on top of both panels.
 */
package `in`.redbus.android.busBooking.seatlayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import `in`.redbus.android.R

@Composable
fun BoardingPassBundlingSlCallout(
    offerText: AnnotatedString,
    boardingPassText1: AnnotatedString,
    boardingPassText2: AnnotatedString
) {
    // Maps the Normal and Bold weights to the two Montserrat font files, so bold spans in the
    // passed AnnotatedStrings render with the bold file rather than a synthesized bold.
    val montserratFontFamily = FontFamily(
        Font(R.font.montserrat_regular_font, weight = FontWeight.Normal),
        Font(R.font.montserrat_bold_font, weight = FontWeight.Bold)
    )

    Box(
        modifier = Modifier.padding(start = 40.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // IntrinsicSize.Min makes the Row as tall as its taller panel's minimum intrinsic height,
        // so fillMaxHeight in both panels gives them equal heights even when one panel has more
        // text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .align(Alignment.Center)
        ) {
            // Equal weights with fill set to true give each panel exactly half of the width left
            // after the 12dp gap.
            Box(
                modifier = Modifier
                    .weight(1f, true)
                    .fillMaxHeight()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                colorResource(id = R.color.light_blue_fill),
                                colorResource(id = R.color.color_F5E8ED)
                            )
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                // Declared before the Text so the image is drawn beneath it and the text stays
                // readable over it.
                Image(
                    painter = painterResource(R.drawable.ic_sl_boarding_pass_bundle),
                    contentDescription = "Free boarding pass with bus pass",
                    modifier = Modifier.align(Alignment.BottomEnd)
                )

                // Padding is applied after align, so it insets the centered text from the panel
                // edges rather than shifting it.
                Text(
                    text = offerText,
                    color = colorResource(id = R.color.color_1D1D1D),
                    fontFamily = montserratFontFamily,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(16.dp)
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f, true)
                    .fillMaxHeight()
                    .background(
                        color = colorResource(id = R.color.light_blue_fill),
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(16.dp)
                ) {
                    Text(
                        text = boardingPassText1,
                        color = colorResource(id = R.color.color_1D1D1D),
                        fontFamily = montserratFontFamily,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = boardingPassText2,
                        color = colorResource(id = R.color.color_1D1D1D),
                        fontFamily = montserratFontFamily,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }

        // Centering in the outer Box puts the badge at the middle of the Row, which is the middle
        // of the 12dp gap because both panels are equal. Being 28dp wide, it overlaps each panel
        // edge by (28 - 12) / 2 = 8dp. RoundedCornerShape(50) is 50 percent of the size, which
        // makes the 28dp square a circle. The shadow is placed before the background so it follows
        // that circular outline.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(28.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(50)
                )
                .background(
                    color = colorResource(id = R.color.white),
                    shape = RoundedCornerShape(50)
                )
        ) {
            Image(
                painter = painterResource(R.drawable.ic_plus_boarding_pass_bundle),
                contentDescription = "Free boarding pass with bus pass",
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
