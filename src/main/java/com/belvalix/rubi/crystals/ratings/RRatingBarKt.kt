/*
 * Draws a centred row of five stars and, below it, an optional footer showing the whole-number
 * rating with a word label. RRatingBar picks one colour from the truncated rating and passes it to
 * every star and to FooterView. Tapping a star reports that star's 1-based position as a Float
 * through onValueChanged. The bar keeps no state of its own, so a tap changes the display only
 * after the caller passes the new rating back in.
 */
package com.belvalix.rubi.crystals.ratings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.LocalThemeColor

@Composable
fun RRatingBar(rating: Float, enabled: Boolean = true, showFooter: Boolean = true, onValueChanged: (Float) -> Unit) {
    // The colour is chosen from the truncated rating, so both 3.7 and 3.0 use the item colour for
    // 3.
    val ratingColor = RatingDefaults.ratingColors().ratingItemColor(rating.toInt()).value
    Column(verticalArrangement = Arrangement.Top) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            for (index in 0..4) {
                // A star is filled only when its whole position fits under the rating, so
                // fractions never fill a star: for 2.5, index 1 gives 1 <= 1.5 (filled) and index
                // 2 gives 2 <= 1.5 (outline).
                RatingIcon(
                    selected = index <= rating - 1,
                    onValueChanged = onValueChanged,
                    rating = index + 1,
                    enabled = enabled,
                    color = ratingColor
                )
            }
        }
        // The footer only has text for whole ratings 1..5, so it stays hidden outside that range.
        if (showFooter && rating.toInt() in 1..5) {
            FooterView(Modifier.fillMaxWidth().padding(top = 8.dp), rating.toInt(), ratingColor)
        }
    }
}

@Composable
@Preview
fun RatingBarPreview() {
    // The preview shows two filled stars and ignores taps.
    RRatingBar(rating = 2f) {

    }
}

@Composable
fun FooterView(modifier: Modifier = Modifier, rating: Int, color: RColor) {
    Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        RIcon(
            painterResource(R.drawable.rubi_ic_rating_star),
            null,
            color = color
        )
        // The number is drawn in the rating colour, while the dash and the word label use the
        // secondary text colour.
        RText(rating.toString(), color = color.getColor())
        Spacer(Modifier.width(4.dp))
        RText("-", color = RColor.SECONDARYTEXT.getColor())
        Spacer(Modifier.width(4.dp))
        RText(stringResource(
            when (rating) {
                1 -> com.lorralin.core.resource.R.string.app_rating_terrible_text
                2 -> com.lorralin.core.resource.R.string.app_rating_bad_text
                3 -> com.lorralin.core.resource.R.string.app_rating_okay_text
                4 -> com.lorralin.core.resource.R.string.app_rating_good_text
                5 -> com.lorralin.core.resource.R.string.app_rating_excellent_text
                else -> {
                    -1
                }
            }
        ), color = RColor.SECONDARYTEXT.getColor())
    }
}

@Composable
fun RatingIcon(selected: Boolean = false, onValueChanged: (Float) -> Unit, rating: Int, enabled: Boolean = true, color: RColor? = null) {
    // Each star reports its own whole value, so a tap always gives 1.0 to 5.0. When enabled is
    // false, the star ignores taps.
    val modifier = Modifier.clickable(enabled = enabled) { onValueChanged(rating.toFloat()) }
    RIcon(
        modifier, painterResource(
            if (selected)
                R.drawable.rubi_ic_rating_star
    else R.drawable.rubi_ic_rating_star_outine),
        contentDescription = ("Rating icon $rating"),
        // Unselected stars fall back to the theme colour
        color = if (selected) (color ?: LocalThemeColor.current) else LocalThemeColor.current,
        size = 48.dp,
    )
}
