/*
 * Renders a rating summary in Jetpack Compose: a header with a title and a star-and-score
 * indicator, then an optional per-level breakdown of progress bars, positive and negative tag
 * groups, and an action button. RRatingDetailComponent is the entry point. It reads
 * RatingDataProperties for content and RatingDesignProperties for colours, and hands each piece to
 * a smaller composable. Data only flows down through these calls, and nothing here keeps state.
 * The one path back to the caller is the optional actions callback, which the button invokes with
 * RatingViewCardAction.ButtonClickAction.
 */
package com.belvalix.rubi.common.gems.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.tags.FloatingTagDesign
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.common.gems.tags.RFloatingTags
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.extensions.monospaceFont
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RBaseTitle
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Forwards a tap as ButtonClickAction through actions; when actions is null the safe call makes
 * the tap do nothing.
 */
@Composable
private fun ActionComponent(actionText: String, actions: ((RatingViewCardAction) -> Unit)? = null) {
    RTonalButton(
        modifier = Modifier.fillMaxWidth(),
        buttonText = actionText,
        onClick = {
            actions?.invoke(RatingViewCardAction.ButtonClickAction)
        }
    )
}

@Composable
fun RRatingDetailComponent(
    modifier: Modifier = Modifier,
    dataProperties: RatingDataProperties,
    designProperties: RatingDesignProperties = RatingDesignProperties(),
    actions: ((RatingViewCardAction) -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The header is drawn even when every optional section below is absent; a null
        // totalRatings only hides the count line under the score.
        RatingHeaderView(
            title = dataProperties.title,
            rating = dataProperties.rating,
            ratingColor = designProperties.ratingColor,
            totalCount = dataProperties.totalRatings
        )
        // spacedBy(24.dp) puts gaps only between the sections that are actually emitted, so
        // skipped sections leave no extra space.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // takeIf followed by let treats a null list and an empty list alike, so neither
            // produces a section with nothing in it.
            dataProperties.ratingList?.takeIf { it.isNotEmpty() }?.let {
                RatingListView(it, designProperties.ratingProgressColor)
            }
            dataProperties.positiveTagList?.takeIf { it.isNotEmpty() }?.let {
                // Positive tags pass a null colour, which leaves FloatingTagDesign's tagColor
                // unset, while negative tags pass RColor.DIVIDER.
                ReviewTagsComponent(dataProperties.positiveTagTitle, it, null)
            }
            dataProperties.negativeTagList?.takeIf { it.isNotEmpty() }?.let {
                ReviewTagsComponent(dataProperties.negativeTagTitle, it, RColor.DIVIDER)
            }
            // The button appears only when the text is non-null and non-empty; toString() hands it
            // to ActionComponent as a String.
            dataProperties.buttonActionText?.takeIf { it.isNotEmpty() }?.let {
                ActionComponent(
                    actionText = it.toString(),
                    actions = actions
                )
            }
        }
    }
}

@Composable
private fun RatingHeaderView(
    title: String,
    rating: String,
    ratingColor: RColor,
    totalCount: Int?
) {
    // The leading slot is left empty, and the score indicator goes in the trailing slot beside the
    // large title.
    RBaseTitle(
        leading = {},
        trailing = {
            RatingIndicatorView(
                rating = rating,
                ratingColor = ratingColor,
                totalCount = totalCount
            )
        }
    ) {
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(titleType = TitleStyle.LARGE)
            ),
            dataProperties = RTitleDataProperties(
                title = title
            ),
        )
    }
}

@Composable
private fun RatingIndicatorView(
    rating: String,
    ratingColor: RColor,
    totalCount: Int?
) {
    // End alignment right-aligns the optional count line with the star-and-score row above it, and
    // the 16dp end padding keeps both off the edge.
    Column(
        modifier = Modifier
            .padding(end = 16.dp),
        horizontalAlignment = Alignment.End
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The star takes ratingColor, and the score text uses the same colour's value, so both
            // always match.
            RIcon(
                painter = painterResource(com.belvalix.rubi.ions.R.drawable.rubi_ic_rating_star),
                contentDescription = "",
                color = ratingColor,
            )
            RText(
                text = rating,
                color = ratingColor.color,
                style = MaterialTheme.localTypography.title2_b,
            )
        }
        // For example, totalCount 120 shows "120 " followed by the ratings string resource; a null
        // count emits nothing.
        totalCount?.let {
            RText(
                text = "$it ${stringResource(id = com.lorralin.core.resource.R.string.ratings)}",
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_r,
            )
        }
    }
}

/**
 * Draws one RatingProgressView per entry in the order the caller gives, 4dp apart, with no sorting
 * or filtering; every row shares progressIndicator as its fallback bar colour.
 */
@Composable
fun RatingListView(ratingList: List<RatingData>, progressIndicator: RColor) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        ratingList.forEach {
            RatingProgressView(ratingData = it, progressIndicator = progressIndicator)
        }
    }
}

@Composable
private fun RatingProgressLeadingView(leadingText: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The monospace font gives labels of equal length equal width, so the bars in a stack of
        // one-digit levels all start at the same x.
        RText(
            text = leadingText,
            style = MaterialTheme.localTypography.subhead_m.monospaceFont(),
        )
        RIcon(
            painter = painterResource(com.belvalix.rubi.ions.R.drawable.rubi_ic_rating_star),
            size = 16.dp,
            contentDescription = "",
            color = RColor.PRIMARYTEXT
        )
    }
}

@Composable
private fun RatingProgressTrailingView(trailingText: String?) {
    // A null trailingText emits no label, and because the bar has weight(1f), that row's bar
    // stretches to the end.
    trailingText?.let {
        RText(
            text = it,
            style = MaterialTheme.localTypography.subhead_m
        )
    }
}

@Composable
fun RatingProgressView(
    ratingData: RatingData,
    progressIndicator: RColor
) {
    // Passed straight to LinearProgressIndicator as a fraction of a full bar, so 0.75f fills three
    // quarters of the track.
    val progressValue = ratingData.ratingProgressStatus
    // A row's own statusBarColor wins over the shared colour; in the preview data, only the "5"
    // row sets PRIMARY, and the other rows fall back.
    val color = ratingData.statusBarColor ?: progressIndicator
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        RatingProgressLeadingView(leadingText = ratingData.leadingText)
        // weight(1f) gives the bar whatever width is left after the leading and trailing views.
        // Clipping with the full shape rounds the 6dp track, and StrokeCap.Round rounds the filled
        // part.
        LinearProgressIndicator(
            progress = progressValue,
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.localShapes.full)
                .height(6.dp)
                .weight(1f),
            color = color.color,
            trackColor = RColor.DIVIDER.color,
            strokeCap = StrokeCap.Round
        )
        RatingProgressTrailingView(trailingText = ratingData.trailingText)
    }
}

@Preview
@Composable
private fun RatingProgressViewPreview() {
    // Sample rows cover each level from 5 down to 1, with fractions that do not follow any order,
    // so every bar length differs.
    var data = ArrayList<RatingData>()
    data.add(
        RatingData(
            leadingText = "5",
            ratingProgressStatus = 0.75f,
            trailingText = "75%",
            statusBarColor = RColor.PRIMARY
        )
    )
    data.add(
        RatingData(
            leadingText = "4",
            ratingProgressStatus = 0.95f,
            trailingText = "95%",
        )
    )
    data.add(
        RatingData(
            leadingText = "3",
            ratingProgressStatus = 0.5f,
            trailingText = "50%",
        )
    )
    data.add(
        RatingData(
            leadingText = "2",
            ratingProgressStatus = 0.25f,
            trailingText = "25%",
        )
    )
    data.add(
        RatingData(
            leadingText = "1",
            ratingProgressStatus = 0.85f,
            trailingText = "85%",
        )
    )

    // The sample tags repeat several labels; ReviewTagsComponent hands the list to RFloatingTags
    // exactly as given.
    var tagList = ArrayList<FloatingTagProperties>()
    tagList.add(FloatingTagProperties("Preferred by you"))
    tagList.add(FloatingTagProperties("Preferred"))
    tagList.add(FloatingTagProperties("AC"))
    tagList.add(FloatingTagProperties("Clean"))
    tagList.add(FloatingTagProperties("Preferred by you"))
    tagList.add(FloatingTagProperties("Preferred"))
    tagList.add(FloatingTagProperties("AC"))
    tagList.add(FloatingTagProperties("Clean"))
    tagList.add(FloatingTagProperties("Clean"))

    // Leaves color at its default of null, as the positive group in RRatingDetailComponent does.
    ReviewTagsComponent(tagsTitle = "Loved by Travelers", tagList)
}


/**
 * Puts a bold title 12dp above the tag group. Unlike RRatingDetailComponent, it does not check
 * whether list is null or empty and passes it to RFloatingTags unchanged. A null color leaves
 * FloatingTagDesign's tagColor unset.
 */
@Composable
fun ReviewTagsComponent(
    tagsTitle: String,
    list: List<FloatingTagProperties>?,
    color: RColor? = null
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        RText(
            text = tagsTitle,
            style = MaterialTheme.localTypography.subhead_b,
        )
        RFloatingTags(
            list = list,
            design = FloatingTagDesign(
                tagColor = color
            )
        )
    }
}
