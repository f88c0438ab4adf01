/*
 * Draws a white rating-review section with a bold title and the leading rating tags. If there are
 * more tags than the initial count, it adds an animated block holding the rest and an underlined
 * toggle link. Whether the section is expanded lives in a MutableState<Boolean> supplied from
 * outside, and the two private helpers read and write it. Clicking the toggle flips that state
 * first and then sends an analytics event for the new direction. RatingReviewTags creates the
 * remembered state and invokes a fresh content object on each composition.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel

/**
 * The state is shared with the caller, so flipping it here recomposes whoever holds it.
 */
internal class RatingReviewContent(
    private val data: BusDetailViewModel.UiState.RatingReviewData,
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Review section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.white))
        ) {
            Text(
                text = data.title,
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                color = colorResource(R.color.color_1D1D1D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserratFontFamily
            )
            Spacer(Modifier.height(20.dp).fillMaxWidth())
            // A null tag list counts as zero tags, which draws no tags and no toggle.
            val totalTags = data.reviewMetaData.vRatingTagList?.size ?: 0
            // The loop stops at initialDisplayCount. With 7 tags and a count of 3, it shows
            // indices 0 to 2 and then breaks.
            for (i in 0 until totalTags) {
                if (i < data.initialDisplayCount) {
                    // totalTags is above zero only when the list is non-null, so this loop runs
                    // only with a list present.
                    TagComponent(data.reviewMetaData.vRatingTagList!![i], data.baseUrl)
                } else {
                    break
                }
            }
            // The hidden block and toggle appear only when some tags are left over. With 7 tags
            // and a count of 3, indices 3 to 6 go in the animated block.
            if (totalTags > data.initialDisplayCount) {
                AnimatedVisibility(
                    visible = isExpanded(state),
                ) {
                    Column {
                        for (i in data.initialDisplayCount until totalTags) {
                            TagComponent(data.reviewMetaData.vRatingTagList!![i], data.baseUrl)
                        }
                    }
                }
                Spacer(Modifier.fillMaxWidth().height(4.dp))
                // When collapsed, the label carries the full tag count, for example 7, not the
                // number of hidden tags.
                Text(
                    text = if (isExpanded(state)) stringResource(R.string.text_view_less) else stringResource(
                        R.string.text_view_all_count,
                        totalTags
                    ),
                    modifier = Modifier.clickable {
                        // The state is flipped before it is checked, so expanding sends "more" and
                        // collapsing sends "less".
                        setExpanded(state, !isExpanded(state))
                        if (isExpanded(state)) {
                            RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.sendViewAllReviewsClicked(
                                "more"
                            )
                        } else {
                            RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.sendViewAllReviewsClicked(
                                "less"
                            )
                        }
                    }.padding(vertical = 10.dp),
                    color = colorResource(R.color.color_1D1D1D),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserratFontFamily,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }
}

private fun isExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}

/** The tag box of [RatingReviewComponent]: [RatingReviewContent] with its own expansion state, starting at [expanded]. */
@Composable
internal fun RatingReviewTags(data: BusDetailViewModel.UiState.RatingReviewData, expanded: Boolean) {
    // remember has no key, so a later change to expanded is ignored after the first composition.
    val state = remember { mutableStateOf(expanded) }
    RatingReviewContent(data, state)()
}
