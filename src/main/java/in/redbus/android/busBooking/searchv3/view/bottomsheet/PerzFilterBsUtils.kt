/*
 * Compose helpers that style a filter chip by its selection state. FiltersImageView draws a
 * drawable resource as an Image. getBg, getFontStyle and getTint each take the same isSelected
 * flag and return the chip's background modifier, text style and tint colour, so a chip passes one
 * value to all three to keep its frame, label and icon in step.
 */
package `in`.redbus.android.busBooking.searchv3.view.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.redbus.android.R
import `in`.redbus.android.busDetailV2.component.montserratFontFamily
import unnamed.ComposeHelpers

object PerzFilterBsUtils {

    @Composable
    fun FiltersImageView(
        id: Int,
        modifier: Modifier = Modifier,
        contentDescription: String? = "Filterchips",
        alignment: Alignment = Alignment.Center,
        scale: ContentScale = ContentScale.None,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null
    ) {
        // Arguments are passed by position in Image's parameter order; id must name a drawable
        // that painterResource can load, and the default ContentScale.None draws it at its own
        // size.
        Image(
            painterResource(id),
            contentDescription,
            modifier,
            alignment,
            scale,
            alpha,
            colorFilter
        )
    }

    /**
     * Composable because colorResource reads the current resources, so it can only be called from
     * composition.
     */
    @Composable
    fun getBg(isSelected: Boolean): Modifier {
        // Selected chips get a filled 8dp rounded background with no border; unselected chips get
        // a 1dp outlined 8dp shape, passed through ComposeHelpers.clipRoundedCorners with 8f, and
        // then a white background.
        return if (isSelected) {
            // selected chip
            Modifier.background(
                colorResource(id = R.color.color_FAE9EA),
                shape = RoundedCornerShape(8.dp)
            )
        } else {
            // unselected chip
            ComposeHelpers
                .clipRoundedCorners(8f,
                    Modifier.border(
                        1.dp,
                        colorResource(id = R.color.profile_divider),
                        shape = RoundedCornerShape(8.dp)
                    ))
                .background(Color.White)
        }
    }

    @Composable
    fun getFontStyle(isSelected: Boolean): TextStyle {
        // Both styles match in font, size, spacing and line height and differ only in weight, so
        // the label keeps its height when the selection changes.
        return if (isSelected) {
            TextStyle(
                fontFamily = montserratFontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                lineHeight = 18.sp
            )

        } else {
            TextStyle(
                fontFamily = montserratFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                lineHeight = 18.sp
            )
        }
    }

    @Composable
    fun getTint(isSelected: Boolean): Color {
        // Selected and unselected states map to two different colour resources.
        return if (isSelected) {
            colorResource(id = R.color.color_DC3312)
        } else {
            colorResource(id = R.color.color_1D1D1D)
        }
    }


}
