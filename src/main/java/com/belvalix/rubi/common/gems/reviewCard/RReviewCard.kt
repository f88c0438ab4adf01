/*
 * Renders a review card: a white body with a header (title, optional rating, subtitle, subtext),
 * collapsible review text and optional tags, followed by an optional operator reply the user can
 * toggle open. RReviewCard is the public entry point and hands each part to a private composable.
 * ShowOperatorReply holds the only local state, a remembered visibility flag. Each toggle of that
 * flag is reported to the caller as a ViewOperatorReplyClickAction carrying the new expanded
 * state.
 */
package com.belvalix.rubi.common.gems.reviewCard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.tags.FloatingTagDesign
import com.belvalix.rubi.common.gems.tags.RFloatingTags
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.ratings.RatingIndicatorOne
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
private fun OperatorReviewView(properties: OperatorReviewProperties) {
    val textColor = RColor.PRIMARYTEXT
    val typography = MaterialTheme.getLocalTypography()

    // Padding is applied before clip, so the 40dp start inset sits outside the bubble. The
    // top-start corner is left square, giving a speech-bubble shape. Clip comes before background
    // so the fill follows the rounded corners.
    Box(
        modifier = Modifier
            .padding(start = 40.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .clip(RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp, topEnd = 24.dp))
            .fillMaxWidth()
            .background(RColor.INFOSURFACE.getColor())
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RText(
                    text = properties.title,
                    color = textColor.getColor(),
                    style = typography.subhead_b
                )

                // The subtitle sits on the same row as the title, 2dp apart. When it is null the
                // title stands alone.
                properties.subTitle?.also {
                    RText(
                        text = it,
                        color = RColor.SECONDARYTEXT.getColor(),
                        style = typography.subhead_r
                    )
                }
            }

            properties.subText?.also {
                RText(
                    text = it,
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = typography.footnote_r
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            RText(
                text = properties.text,
                color = textColor.getColor(),
                style = typography.subhead_r
            )
        }
    }
}

@Composable
@Preview
fun PreviewReview() {
}

@Composable
fun RReviewCard(
    modifier: Modifier = Modifier,
    dataProperties: ReviewDataProperties,
    designProperties: ReviewDesignProperties = ReviewDesignProperties(),
    onClick: ((action: ReviewCardAction) -> Unit)? = null
) {
    // The outer Column takes no modifier, so the caller's modifier and the white background cover
    // only the card body. The operator reply is drawn below it, outside that background.
    Column {
        Column(
            modifier = modifier
                .background(RColor.FULLWHITE.getColor())
                .fillMaxWidth()
        ) {
            ReviewHeader(dataProperties, designProperties.ratingColor)
            Spacer(modifier = Modifier.height(16.dp))

            // Collapses to 4 lines here, overriding ReviewText's default of 2.
            ReviewText(dataProperties.reviewText, minimizedMaxLines = 4, expandText = dataProperties.expandText)

            // The spacer sits inside this check, so no 16dp gap is left when tags are null or the
            // list is empty.
            if (dataProperties.reviewTags != null && dataProperties.reviewTags.tags.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                TagsView(dataProperties.reviewTags, designProperties.floatingTagDesign)
            }
        }

        dataProperties.operatorDetails?.also {
            Spacer(modifier = Modifier.height(16.dp))
            // If onClick is null, the reply still toggles but nothing is reported.
            ShowOperatorReply(properties = it, onOperatorReplyClick = { isExpanded ->
                onClick?.invoke(ReviewCardAction.ViewOperatorReplyClickAction(isExpanded))
            })
        }
    }
}

@Composable
private fun ReviewHeader(properties: ReviewDataProperties, ratingColor: RColor) {
    Column() {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 0.85/0.15 weights split the row. The 15% slot is kept even when rating is null,
            // and the title is cut to one ellipsized line so a long title never pushes the rating
            // out.
            RText(
                text = properties.title,
                Modifier.weight(0.85f),
                RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().body_b,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(Modifier.weight(0.15f), horizontalArrangement = Arrangement.End) {
                properties.rating?.also {
                    RatingIndicatorOne(
                        it,
                        RatingIndicatorDefaults.ratingColors(ratingBackgroundColor = ratingColor)
                    )
                }
            }
        }


        properties.subTitle?.also {
            RText(
                text = it,
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().footnote_r
            )
            // This 8dp gap is added only when a subtitle exists, so a lone subText follows the
            // title directly.
            Spacer(modifier = Modifier.height(8.dp))
        }

        properties.subText?.also {
            RText(
                text = it,
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().footnote_r
            )
        }
    }
}

@Composable
private fun ReviewText(reviewText: String, minimizedMaxLines: Int = 2, expandText: String? = null) {
    RExpandableText(text = reviewText, minimizedMaxLines = minimizedMaxLines, expandText = expandText)
}

@Composable
private fun ShowOperatorReply(
    properties: OperatorReviewProperties,
    onOperatorReplyClick: (Boolean) -> Unit
) {

    // Starts hidden. Plain remember keeps the flag across recompositions but not across
    // configuration changes.
    val isTextVisible = remember { mutableStateOf(false) }
    // The button appears only when both labels are non-null. Without it the flag can never become
    // true, so the reply stays hidden.
    properties.replyVisibleBtnText?.also { visibleText ->
        properties.replyHiddenBtnText?.also { hiddenText ->
            RTextButton(
                buttonText = if (isTextVisible.value) visibleText else hiddenText,
                onClick = {
                    isTextVisible.value = !isTextVisible.value
                    onOperatorReplyClick.invoke(isTextVisible.value)
                }
            )
        }
    }

    // The reply expands and fades in on show, and shrinks and fades out on hide.
    AnimatedVisibility(
        visible = isTextVisible.value,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        Column {
            // Because this spacer is inside the animated block, the gap above the reply animates
            // with it and takes no space while the reply is hidden.
            Spacer(modifier = Modifier.height(16.dp))
            OperatorReviewView(properties)
        }
    }
}

@Composable
private fun TagsView(
    properties: ReviewTagsProperties,
    design: FloatingTagDesign = FloatingTagDesign()
) {
    // The 8dp spacing applies only between the title and the tags. With a null title the tags
    // start at the top.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        properties.title?.also { title ->
            RText(
                text = title,
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().footnote_b
            )
        }

        RFloatingTags(list = properties.tags, design = design)
    }
}
