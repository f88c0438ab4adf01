/*
 * Renders a card that summarises a user's rating of a trip. The card holds a one-line large
 * header, a read-only star bar, optional tag chips under a tag header, optional review text and an
 * optional view-count row. RatedTripUiComponent maps the UI state into RatedTripDataProperties,
 * reading only the first entry of reviewdetails. It passes the result to RatedTripComponent, which
 * stacks HeaderContent above RatedData. RatedData draws each optional section only when its
 * property is non-null, so the mapping hides a section by turning empty tags, an empty review or a
 * zero review count into null.
 */
package com.lorralin.feature.velrenia.ui.components.RatingAndReviewComponents

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.extensions.cardBackground
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.ratings.RRatingBar
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.components.RatingAndReviewComponents.RatedTripDataProperties

@Composable
fun HeaderContent(
    header: String
) {
    // Only the title is set, and it is shown in the LARGE title style clipped to a single line.
    val rTitle = RTitleDataProperties(
        title = header,
    )
    RTitle(
        dataProperties = rTitle,
        properties = TitleContentProperties(
            title = TextDesignProperties(
                titleType = TitleStyle.LARGE, textMaxLine = TextLinePolicy.SINGLE_LINE,
            )
        )

    )
}


@Composable
@Preview
fun PRev() {
    // viewCount is null here, so the preview shows no view-count row.
    RatedTripComponent(
        RatedTripDataProperties(
            header = "You rated this trip",
            rating = 5,
            tagHeader = "I did like it",
            tags = arrayListOf("Good", "Punctual", "OnTime"),
            review = "It was really awesome to have such a great exp loved it, hoping to have one more exp soon",
            viewCount = null
        )
    )
}

@Composable
fun RatedData(
    dataProperties: RatedTripDataProperties,
) {
    // The white background and the 24dp spacing apply between the rating bar, the tags, the review
    // and the view count, whichever of them are present.
    Column(
        modifier = Modifier
            .background(RColor.ALWAYSWHITE.color)
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ), verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        RatingView(dataProperties.rating)
        // The tag header appears only together with the tags. The rating is passed along because
        // it decides the chip background colour.
        dataProperties.tags?.let { TagsView(rating = dataProperties.rating, tagHeader = dataProperties.tagHeader, tags = it) }
        dataProperties.review?.let {
            RText(
                text = it, style = MaterialTheme.localTypography.subhead_r, textAlign = TextAlign.Center
            )
        }
        // The view-count row places the view icon directly before the annotated count text.
        dataProperties.viewCount?.let {
            Row(horizontalArrangement = Arrangement.Start) {
                RImageView(RContent(RContentType.LOCAL_ID, com.belvalix.rubi.crystals.R.drawable.ic_total_view_icon))
                RText(it)
            }
        }
    }
}

@Composable
fun RatedTripComponent(
    dataProperties: RatedTripDataProperties
) {
    // Remembering the interaction source keeps the same instance across recompositions for
    // cardBaseContainer.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // animateContentSize with a 500 ms tween animates the card's height when optional sections
    // appear or disappear.
    Column(
        modifier = Modifier
            .cardBaseContainer(interactionSource)
            .cardBackground()
            .animateContentSize(animationSpec = tween(500)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderContent(header = dataProperties.header)
        RatedData(dataProperties)



    }
}

@Composable
fun RatedTripUiComponent(
    modifier: Modifier = Modifier,
    state: VelreNiaItemUIState.VelreNiaRatedTripItemUIState
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // This outer container adds a level_2 shadow around the inner card that RatedTripComponent
    // builds with its own cardBaseContainer.
    val mod = modifier.cardBaseContainer(
        interactionSource = interactionSource,
        shadowProperties = MaterialTheme.localShadow.level_2
    )
    Column(modifier = mod) {
        // Every field comes from reviewdetails[0], so reviewdetails must contain at least one
        // entry.
        RatedTripComponent(
            RatedTripDataProperties(
                header = AppUtils.getStringResource(R.string.rated_trip_msg),
                rating = state.tripReviewDetails.reviewdetails[0].rating,
                tagHeader =
                AppUtils.getStringResource(
                    if (state.tripReviewDetails.reviewdetails[0].rating == 5)
                        R.string.you_liked_msg
                    else
                        R.string.you_didnt_like_msg
                ),
                tags = state.tripReviewDetails.reviewdetails[0].tags.takeIf { !it.isEmpty() },
                review = state.tripReviewDetails.reviewdetails[0].review.takeIf { !it.isEmpty() },
                viewCount =
                if (state.tripReviewDetails.reviewscount > 0) buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("${state.tripReviewDetails.reviewscount} ")
                    }
                    append(AppUtils.getStringResource(R.string.viewed_review_txt))
                }
                else null
            ))
    }
}

@Composable
fun RatingView(rating: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The bar is display-only: it is disabled, has no footer and ignores value changes. The
        // integer rating is drawn as a float.
        RRatingBar(
            rating = rating.toFloat(),
            enabled = false,
            showFooter = false,
            onValueChanged = {}
        )
    }
}

@Composable
fun TagsView(
    rating: Int,
    tagHeader: String,
    tags: List<String>,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        RText(text = tagHeader, style = MaterialTheme.localTypography.body_b)

        // A fixed 4dp gap separates the tag header from the chips.
        Spacer(Modifier.height(4.dp))

        // The chips wrap across lines in the flow layout. Each chip is marked selected, so only
        // its selected colours apply: black text on the background chosen by tagBg.
        RFlowLayout {
            tags.forEach {
                RChip(
                    text = it, selected = true, colors = RChipDefaults.chipsDefaultColors(
                        selectedBackgroundColor = tagBg(rating.toFloat()).value,
                        selectedTextColor = RColor.ALWAYSBLACK
                    ),
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp)
                ) {

                }
            }
        }
    }
}

/**
 * tagBg returns SUCCESSCONTAINER when the rating equals exactly 5.0 and PRIMARYCONTAINER
 * otherwise, wrapped in rememberUpdatedState. The caller reads .value at once, so the colour
 * follows the current rating on each recomposition.
 */
@Composable
private fun tagBg(rating: Float): State<RColor> {
    return rememberUpdatedState(if (rating == 5.0f) RColor.SUCCESSCONTAINER else RColor.PRIMARYCONTAINER)
}
