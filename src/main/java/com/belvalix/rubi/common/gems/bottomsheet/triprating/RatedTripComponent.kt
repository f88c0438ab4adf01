/*
 * Draws a card that summarises a rated trip: a title, a star rating, then tag chips, a review and
 * a view count, each shown only when its field in RatedTripDataProperties is non-null.
 * RatedTripComponent reads those fields and hands them to HeaderContent, RatingView and TagsView.
 * The integer rating is the only value passed to more than one helper: RatingView draws it, and
 * TagsView uses it through tagBg to colour every chip. Changes in the card's size animate over 500
 * ms.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.extensions.cardBackground
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.ratings.RRatingBar
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Shows the header as a large title held to a single line.
 */
@Composable
fun HeaderContent(header: String) {
    val properties = RTitleDataProperties(title = header)
    RTitle(
        dataProperties = properties,
        properties = TitleContentProperties(title = TextDesignProperties(TextLinePolicy.SINGLE_LINE, titleType = TitleStyle.LARGE))
    )
}

@Composable
fun RatedTripComponent(dataProperties: RatedTripDataProperties) {
    // Remembered so that the same interaction source is passed to cardBaseContainer on every
    // recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Modifier order matters here: the bottom padding comes before the card container and
    // background, so it stays outside the card as a 16 dp gap. animateContentSize comes last, so a
    // section appearing or disappearing resizes the card smoothly.
    val modifier = Modifier
        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp)
        .cardBaseContainer(
            interactionSource = interactionSource
        )
        .cardBackground()
        .animateContentSize(animationSpec = tween(durationMillis = 500))
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderContent(header = dataProperties.header)
        RatingView(dataProperties.rating)
        // A null tags list skips the whole section, header included. An empty list still shows the
        // tag header with no chips under it.
        dataProperties.tags?.let {
            TagsView(dataProperties.rating, dataProperties.tagHeader, it)
        }

        // The review text is indented 16 dp on each side, and it is omitted when null.
        dataProperties.review?.let {
            RText(
                modifier = Modifier.padding(
                    start = 16.dp, top = 24.dp, end = 16.dp
                ),
                text = it,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
        // viewCount is already display text. It is shown beside the view icon, and the row is left
        // out when it is null.
        dataProperties.viewCount?.let {
            Row(modifier = Modifier.padding(top= 32.dp,bottom = 16.dp)) {
                RImageView(
                    imageModel = RContent(
                        RContentType.LOCAL_ID, R.drawable.ic_total_view_icon
                    )
                )
                RText(
                    modifier = Modifier.padding(
                        start = 8.dp, bottom = 8.dp
                    ), text = it
                )
            }

        }
    }
}


/**
 * Converts the integer rating to the bar's float scale. The bar is enabled, but its change
 * callback is empty, so a tap does not change what is stored.
 */
@Composable
fun RatingView(rating: Int) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RRatingBar(
            rating = rating.toFloat(),
            enabled = true
        ) {}
    }

}
@Composable
fun TagsView(rating: Int,tagHeader: String, tags: List<String>) {
        Column(
            modifier = Modifier
                .padding(top = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RText(
                text = tagHeader, style = MaterialTheme.localTypography.body_b
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Chips wrap across lines as space runs out. Each entry gets its own chip, so a
            // duplicate tag appears twice.
            RFlowLayout {
                tags.forEach { tag ->
                    RChip(
                        enabled = true,
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = tag,
                        colors = RChipDefaults.chipsDefaultColors(
                            backgroundColor = tagBg(rating.toFloat()).value,
                            textColor = RColor.ALWAYSBLACK,
                            borderColor = RColor.ALWAYSBLACK,
                        ),
                        onClick = {}
                    )
                }
            }
        }

}
/**
 * Colours exactly 5 stars with the success container and every other rating with the primary
 * container. For example, 5 maps to SUCCESSCONTAINER and 4 to PRIMARYCONTAINER. The State is read
 * at once with .value, so each recomposition uses the current colour.
 */
@Composable
private fun tagBg(rating : Float): State<RColor> = rememberUpdatedState(
    if (rating == 5f) {
        RColor.SUCCESSCONTAINER
    }else {
        RColor.PRIMARYCONTAINER
    }
)
