/*
 * Draws compact rating badges: a star icon and a rating string, with an optional subtitle below.
 * RatingIndicatorOne is the basic pill. RatingIndicatorTwo wraps that pill in a larger rounded
 * column. The column's background comes from a second color of the same RatingIndicatorColors, so
 * the pill appears framed. Both take the rating as ready-made text and do no formatting.
 */
package com.belvalix.rubi.crystals.ratings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun RatingIndicatorOne(
    rating: String,
    colors: RatingIndicatorColors = RatingIndicatorDefaults.ratingColors(),
    testTag: String = ""
) {
    // Clip comes before background so the fill takes the 6dp rounded shape, and padding comes last
    // so it sits inside the fill.
    Row(
        modifier = Modifier
            .testTag(testTag)
            .clip(MaterialTheme.localShapes.shape_6dp)
            .background(colors.ratingItemColor().value.color)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With an empty content description, the star has no spoken label of its own, so the
        // rating text carries the meaning.
        RIcon(
            painter = painterResource(R.drawable.rubi_ic_rating_star),
            size = 12.dp,
            contentDescription = "",
            color = RColor.COMPONENT
        )
        Spacer(Modifier.width(2.dp))
        RText(
            text = rating,
            style = MaterialTheme.localTypography.footnote_m,
            color = RColor.COMPONENT.color,
        )
    }
}

@Composable
fun RatingIndicatorTwo(
    rating: String,
    subtitle: String? = null,
    colors: RatingIndicatorColors = RatingIndicatorDefaults.ratingColors()
) {
    // Start, top and end get 2dp only when subtitle is non-null, which shows a rim of the outer
    // background around the pill. The bottom gets none. An empty subtitle still gets this padding
    // but shows no text.
    Column(
        modifier = Modifier
            .clip(MaterialTheme.localShapes.shape_8dp)
            .background(colors.ratingBackgroundColor().value.color)
            .padding(
                start = if (subtitle != null) 2.dp else 0.dp,
                top = if (subtitle != null) 2.dp else 0.dp,
                end = if (subtitle != null) 2.dp else 0.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same colors object feeds both layers, and the inner pill keeps its default testTag.
        RatingIndicatorOne(rating, colors)
        if (!subtitle.isNullOrEmpty()) {
            RText(
                text = subtitle,
                style = MaterialTheme.localTypography.caption_m,
                color = RColor.PRIMARYTEXT.color,
            )
        }
    }
}

@Preview
@Composable
private fun RatingTwoPreview() {
    Column(verticalArrangement = Arrangement.Top) {
        RatingIndicatorOne("4.5", RatingIndicatorDefaults.ratingColors())
        // Passing a subtitle exercises the padded, two-line path.
        RatingIndicatorTwo("2.6", "74809")
    }
}
