/*
 * Renders a full-width white strip with a rating indicator, a text column and a link-style button
 * whose taps are forwarded to the caller's onClick. RatingInterstitialView builds the row and
 * places RatingDetailsView inside it, passing it the app context. Both functions read their
 * strings from that context when it is non-null and fall back to Compose string resources
 * otherwise.
 */
package com.lorralin.feature.srp.country.latam.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.ratings.RatingIndicatorTwo
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R

@Composable
fun RatingInterstitialView(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .testTag("SrpRatingUiId")
            .fillMaxWidth()
            .background(color = RColor.FULLWHITE.color)
            .padding(
                start = 16.dp,
                top = 8.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The rating value and count are fixed literals, so every render shows the same figures in
        // the success colour pair.
        RatingIndicatorTwo(
            "4.4",
            "300",
            RatingIndicatorDefaults.ratingColors(RColor.SUCCESS, RColor.SUCCESSSURFACE),
        )
        // weight(1f) gives the text column all the width left over after the indicator and the
        // button, so long text wraps within its line limits instead of pushing the button off the
        // row.
        RatingDetailsView(modifier = Modifier.weight(1f), context = AppUtils.appContext)
        // The label comes from the app context when it is available, otherwise from
        // stringResource.
        RTextButton(
            buttonText = AppUtils.appContext?.getString(R.string.know_more) ?: stringResource(id = R.string.know_more),
            color = RColor.LINK,
            onClick = {
                onClick.invoke()

            }
        )
    }
}

@Preview
@Composable
fun RatingPreview() {
    // The preview passes an empty lambda, so tapping the button does nothing.
    RatingInterstitialView {

    }
}

@Composable
fun RatingDetailsView(modifier: Modifier = Modifier, context: Context?) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The hint is limited to two lines and the tooltip below it to three.
        RText(
            context?.getString(R.string.rating_hint) ?: stringResource(R.string.rating_hint),
            style = MaterialTheme.localTypography.body_m,
            maxLines = 2
        )
        RText(
            context?.getString(R.string.bus_rating_tooltip) ?: stringResource(R.string.bus_rating_tooltip),
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = 3
        )
    }
}
