/*
 * Renders a rounded pink card listing review tags with their counts, plus a button that opens the
 * reviews screen. Tags from the feedback details are filtered first, and the card is skipped
 * entirely when none qualify. Inside, a single-line title sits above a wrapping row of tags. The
 * button dispatches a navigation action and then a filter action, both carrying 130, through the
 * supplied dispatcher.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagColors
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.ui.R

@Composable
fun WomenWhyBookWithUs(
    whyBookWithUs: CustomerFeedbackMetaDetail?,
    dispatch: (Action) -> Unit
) {
    // Collects, in their original order, the tags whose text is present and whose count is above
    // zero. For example, tags ("Clean", 12), (null, 5) and ("Safe", 0) yield only "Clean" with 12.
    // A null whyBookWithUs or tag list leaves the list empty.
    val whyBookTags = mutableListOf<ReviewTags>().apply {
        whyBookWithUs?.tags?.forEach {
            if (it.sentimentText != null && it.pTypeCount != null && it.pTypeCount!! > 0) {
                add(ReviewTags(it.sentimentText!!, it.pTypeCount!!))
            }
        }
    }

    // Returning before any layout means no padding or card is emitted when no tag qualifies.
    if (whyBookTags.isEmpty()) return

    Box(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 10.dp)
    ) {
        // Clip comes before background so the pink fill follows the 20 dp rounded corners, and the
        // inner padding applies inside the fill.
        Column(
            modifier = Modifier.clip(RoundedCornerShape(20.dp))
                .background(RColor.PINKSURFACE.color).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            RText(
                text = AppUtils.getStringResource(R.string.highly_rated_women),
                color = RColor.PRIMARYTEXT.color,
                maxLines = TextLinePolicy.SINGLE_LINE.value,
                style = MaterialTheme.localTypography.body_b,
            )
            RFlowLayout(horizontalSpacing = 8.dp, verticalSpacing = 8.dp, alignment = RFlowAlignment.START) {
                whyBookTags.forEach {
                    val tagName = it.tagName.plus(" ");
                    // Builds the label as the name, a space, then the count in parentheses, so
                    // "Clean" with 12 shows "Clean (12)". A count of -1 would leave only the name
                    // and its trailing space.
                    val reviewCount = if (it.reviewCount != -1) "(${it.reviewCount})" else ""
                    RTag(
                        dataProperties = RTagDataProperties(tag = "$tagName$reviewCount"),
                        rTagColors = RTagColors(
                            backgroundColor = RColor.FULLWHITE,
                            trailingIconTint = RColor.UNSPECIFIED,
                            leadingIconTint = RColor.UNSPECIFIED,
                            titleTextColor = RColor.PRIMARYTEXT
                        )
                    )
                }
            }
            // The non-null assertion holds because reaching this point requires at least one tag,
            // which in turn needs whyBookWithUs to be non-null. Navigation is dispatched before
            // the filter action.
            RTonalButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    dispatch(
                        SeatLayoutDetailsNavigateAction.OpenReviewsScreenAction(
                            whyBookWithUs!!,
                            130
                        )
                    )
                    dispatch(SeatLayoutDetailActions.WomenReviewsFilterClickAction(130))
                },
                buttonText = AppUtils.getStringResource(R.string.women_reviews) + " (${whyBookWithUs?.reviewCount?.pTypeCount})",
                colors = RButtonDefaults.whiteTonalButtonDefaultColors()
            )
        }
    }
}
