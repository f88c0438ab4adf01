/*
 * Renders a ratings-and-reviews section from a generic UI state. It shows a loader while loading,
 * a titled info snippet when there is no rating, and otherwise a rating detail card. The card is
 * built from the average rating, a percentage breakdown and tags filtered by sentiment. The
 * success payload is cast to CustomerFeedbackMetaDetail, and any other payload or state draws
 * nothing. Tapping the card's button dispatches an analytics action and then a navigation action
 * that carries the same feedback detail, in that order.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.rating.RRatingDetailComponent
import com.belvalix.rubi.common.gems.rating.RatingData
import com.belvalix.rubi.common.gems.rating.RatingDataProperties
import com.belvalix.rubi.common.gems.rating.RatingDesignProperties
import com.belvalix.rubi.common.gems.rating.RatingViewCardAction
import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.utils.AppUtils

@Composable
fun CustomerFeedbackMetaComponent(uiState: GenericUIState, dispatch: (Action) -> Unit) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // A payload of any other type casts to null, so the also block is skipped and nothing
            // is drawn.
            val customerFeedbackMetaDetail = uiState.successData as? CustomerFeedbackMetaDetail
            val context = LocalContext.current
            customerFeedbackMetaDetail?.also { feedbackMetaDetail ->
                if (feedbackMetaDetail.rating == null) {
                    showNoRatingView(feedbackMetaDetail.detailedMessage)
                } else {

                    val ratingDetails = feedbackMetaDetail.rating

                    val titleRatingReview =
                        AppUtils.getStringResource(com.lorralin.core.ui.R.string.ratings_and_reviews)
                    // The button text exists only when the total count is positive: a count of 12
                    // formats view_all_reviews with "12", while null or 0 gives null. If the app
                    // context is null, the result is an empty string rather than null.
                    val ratingReviewCount = feedbackMetaDetail.reviewCount?.totalCount.run {
                        if (this != null && this > 0) {
                            AppUtils.getAppContext()?.getString(
                                com.lorralin.core.resource.R.string.view_all_reviews,
                                "$this"
                            ) ?: ""
                        } else {
                            null
                        }
                    }
                    // A missing average becomes 0 and renders as "0"; otherwise the value's own
                    // toString is shown.
                    val averageRating = (ratingDetails?.averageRating ?: 0).toString()
                    val barGraphData = ratingDetails?.ratingBreakUp
                    val listOfBarGraph = arrayListOf<RatingData>()
                    val sizeOfBreakup = barGraphData?.size ?: 0
                    // The breakup is reversed so its last entry comes first and is labelled with
                    // the highest number. With five entries, index 0 gets "5" and index 4 gets
                    // "1". Each value is read as a percentage, so 40 becomes progress 0.4 and
                    // trailing text "40 %". Any fractional part is dropped from the text by toInt.
                    // A null breakup leaves the list empty.
                    barGraphData?.reversed()?.forEachIndexed { index, value ->
                        listOfBarGraph.add(
                            RatingData(
                                leadingText = "${sizeOfBreakup - index}",
                                ratingProgressStatus = (value.toFloat() / 100),
                                trailingText = "${value.toInt()} %"
                            )
                        )
                    }

                    val titleLovedByTravellers =
                        stringResource(com.lorralin.core.resource.R.string.loved_by_travellers)
                    val titleCouldBeBetter =
                        stringResource(com.lorralin.core.ui.R.string.could_be_better)

                    // Collects the tags whose sentimentTypeId equals the given id and formats each
                    // as its text plus user count, e.g. "Clean (25)". A null tag list yields an
                    // empty list. It is called with "1" for the positive list and "0" for the
                    // negative list.
                    fun buildListFromReviewTag(sentimentTypeId: String): ArrayList<FloatingTagProperties> {
                        val listOfTags = arrayListOf<FloatingTagProperties>()

                        feedbackMetaDetail.tags?.forEach {
                            if (sentimentTypeId == it.sentimentTypeId) {
                                listOfTags.add(
                                    FloatingTagProperties(
                                        tag = "${it.sentimentText} (${it.noOfUsers})"
                                    )
                                )
                            }
                        }
                        return listOfTags
                    }

                    val ratingSummaryProperties = RatingDataProperties(
                        title = titleRatingReview,
                        rating = averageRating,
                        buttonActionText = ratingReviewCount,
                        ratingList = listOfBarGraph,
                        positiveTagTitle = titleLovedByTravellers,
                        positiveTagList = buildListFromReviewTag("1"),
                        negativeTagTitle = titleCouldBeBetter,
                        negativeTagList = buildListFromReviewTag("0"),
                        totalRatings = ratingDetails?.totalRating
                    )

                    // The rating colour is derived from the average rating, which falls back to
                    // 0.0 when absent.
                    val colorScheme =
                        RatingIndicatorDefaults.getDefaultRatingColors((ratingDetails?.averageRating ?: 0.0).toFloat())

                    RRatingDetailComponent(
                        dataProperties = ratingSummaryProperties, designProperties = RatingDesignProperties(
                            ratingColor = colorScheme.ratingItemColor().value
                        )
                    ) {
                        // Only the button click is handled; every other card action is ignored.
                        when (it) {
                            is RatingViewCardAction.ButtonClickAction -> {
                                dispatch(SeatLayoutDetailsAnalyticsActions.OnReadAllReviewsClicked)
                                dispatch(SeatLayoutDetailsNavigateAction.OpenReviewsScreenAction( metaData = feedbackMetaDetail))
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        is GenericUIState.Loading -> {
            BottomSheetLoader()
        }
        else -> {
        }
    }
}

/**
 * Shows the section title above an info-surface snippet. The supplied message is preferred, and
 * the default no-ratings text is used only when it is null.
 */
@Composable
fun showNoRatingView(detailedMessage: String?) {
    Column(verticalArrangement = Arrangement.Top) {
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(titleType = TitleStyle.LARGE)
            ),
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(com.lorralin.core.ui.R.string.ratings_and_reviews)
            )
        )

        RSnippet(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, bottom = 16.dp, end = 16.dp),
            data = SnippetData(
                subtitle = detailedMessage ?: AppUtils.getStringResource(com.lorralin.core.ui.R.string.no_ratings_and_reviews_text)
            ),
            design = SnippetDesign(
                background = RColor.INFOSURFACE
            ),
            type = SnippetType.TYPE_2()
        ) {
        }
    }
}
