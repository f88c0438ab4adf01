/*
 * Renders a paginated list of bus reviews with optional filter and sort headers, and builds each
 * review card from an IndividualBusReview. ReviewsScreen reads UserReviewData and watches the lazy
 * list's last visible index to decide when to dispatch a load-more action. It counts those loads
 * and sends the count in an analytics action when the screen is closed by system back or the top
 * bar navigation icon. ReviewCardUiState maps one review into card properties (tags, operator
 * reply, rating colour), using convertReviewDate for dates and Divider around each card. Every
 * user action leaves through the dispatch callback; the screen itself keeps only scroll and
 * pagination state.
 */
package com.lorralin.core.uistate.busdetails.ui.reviews

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.rating.ReviewScreenLoader
import com.belvalix.rubi.common.gems.reviewCard.OperatorReviewProperties
import com.belvalix.rubi.common.gems.reviewCard.RReviewCard
import com.belvalix.rubi.common.gems.reviewCard.ReviewCardAction
import com.belvalix.rubi.common.gems.reviewCard.ReviewDataProperties
import com.belvalix.rubi.common.gems.reviewCard.ReviewDesignProperties
import com.belvalix.rubi.common.gems.reviewCard.ReviewTagsProperties
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.ratings.RatingIndicatorDefaults
import com.belvalix.rubi.crystals.ratings.RatingIndicatorOne
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.busbooking.ratingandreview.IndividualBusReview
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.busdetails.entitites.states.SeatReviewScreenUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.UserReviewData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.ternary

@Composable
internal fun ReviewsScreen(
    userReviewsData: UserReviewData,
    travelsName: String,
    averageRating: String,
    dispatch: (Action) -> Unit
) {
    // Counts load-more dispatches, not raw scroll events, and is reported as a string when the
    // screen closes; remember keeps it across recompositions only.
    var scrollCount by remember { mutableStateOf(0) }
    // Sends the analytics count before the close action; the top bar navigation icon repeats the
    // same two dispatches in the same order.
    val onBackPress: () -> Unit = {
        dispatch(SeatLayoutDetailsAnalyticsActions.OnReviewsScrollAction(scrollCount.toString()))
        dispatch(SeatLayoutDetailsNavigateAction.CloseReviewsScreen)
    }
    // While this composable is in composition, system back is routed to onBackPress instead of the
    // default back behaviour.
    BackHandler { onBackPress() }

    val reviewUiItems = userReviewsData.reviewUiItems
    val sortingOptions = userReviewsData.sortingOptions
    val filterByOptions = userReviewsData.filterByOptions
    val totalReviewCount = userReviewsData.totalReviewCount

    val scrollStateList = rememberLazyListState()
    // Holds the last visible index at the moment of the latest load-more and acts as a floor: rows
    // above it never trigger pagination.
    var paginationIndex by remember { mutableStateOf(0) }


    // reset pagination index on filter or sort changes
    LaunchedEffect(filterByOptions, sortingOptions) {
        // After a filter or sort change the list starts again from the top, so the floor drops to
        // 0 and the first page can trigger loading again.
        paginationIndex = 0
    }

    val shouldStartPaginate by remember {
        derivedStateOf {
            // Indices include the two header slots, so the first review is index 2; an empty list
            // yields 0, which is below the 7 threshold and gives false.
            val lastVisibleIndex = scrollStateList.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            if (lastVisibleIndex >= paginationIndex) {
                // Pagination triggers in the last three positions of each block of ten. For
                // example, last visible 27 gives 27 % 10 = 7 and 27 >= 17, so it is true; 30 gives
                // 0, so it is false.
                if (lastVisibleIndex % 10 >= 7) {
                    true
                } else false
            } else {
                false
            }
        }
    }

    // Keyed on the boolean, the effect reruns only when the value flips. A load fires on a
    // false-to-true change, and staying inside one 7–9 band does not send duplicate loads.
    LaunchedEffect(key1 = shouldStartPaginate) {
        if (shouldStartPaginate) {
            // If nothing is visible the previous floor is kept instead of resetting it.
            paginationIndex =
                scrollStateList.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: paginationIndex
            dispatch(SeatLayoutDetailActions.ReviewsLoadMore)
            scrollCount++
        }
    }

    Scaffold(
        topBar = {
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(
                    title = AppUtils.appContext?.getString(
                        R.string.reviews_count, totalReviewCount.toString()
                    ).orEmpty()
                ), designProperties = RTopAppBarDesignProperties(),
                actions = {
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        // The average rating is shown exactly as the string passed in, always in
                        // the success colour.
                        RatingIndicatorOne(
                            averageRating,
                            RatingIndicatorDefaults.ratingColors(RColor.SUCCESS),
                        )
                    }
                },
                actionProvider = {
                    when (it) {
                        is RTopAppBarActions.NavigationItemClicked -> {
                            // These are the same dispatches as the back press, so both exits
                            // report the load count.
                            dispatch(SeatLayoutDetailsAnalyticsActions.OnReviewsScrollAction(scrollCount.toString()))
                            dispatch(SeatLayoutDetailsNavigateAction.CloseReviewsScreen)
                        }

                        else -> {}
                    }
                }
            )
        },
        containerColor = RColor.FULLWHITE.getColor()
    ) { paddings ->
        Box(
            modifier = Modifier
                .padding(paddings)
                .background(RColor.FULLWHITE.getColor())
        ) {
            LazyColumn(
                state = scrollStateList
            ) {
                // The item is always added, even when there are no options, so the filter and sort
                // slots keep indices 0 and 1 and the pagination arithmetic stays fixed.
                item {
                    if (filterByOptions != null && filterByOptions.isNotEmpty()) {
                        ReviewFiltersUiItem(
                            filterByOptions,
                            dispatch
                        )
                    }
                }

                item {
                    if (sortingOptions != null && sortingOptions.isNotEmpty()) {
                        ReviewSortByUiItem(
                            sortingOptions,
                            dispatch
                        )
                    }
                }

                // Each row is chosen by its sealed type. Unmatched types render nothing but still
                // take a list index.
                items(reviewUiItems.size) { pos ->
                    when (val uiItems = reviewUiItems[pos]) {
                        is SeatReviewScreenUiItems.ReviewTupleUiItem -> {
                            ReviewCardUiState(uiItems.data, travelsName, dispatch)
                        }

                        is SeatReviewScreenUiItems.ReviewLoadingUiItem -> {
                            ReviewScreenLoader()
                        }

                        is SeatReviewScreenUiItems.LoadingMoreUiItemState -> {
                            // This is the footer spinner shown while the next page loads, centred
                            // across the full width.
                            Box(modifier = Modifier.fillMaxWidth()) {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center), color = RColor.PRIMARY.getColor()
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}


@Composable
fun ReviewCardUiState(
    item: IndividualBusReview,
    travelsName: String,
    dispatch: (Action) -> Unit
) {
    // Each card is wrapped by its own top and bottom divider, spaced 24dp apart.
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        Divider()
        val modifier = Modifier.padding(horizontal = 16.dp)
        val userName = item.pname.orEmpty()
        val rating = item.rateVal
        val comment = item.reviewCmt.orEmpty()
        // The review date is passed through convertReviewDate.
        val date = convertReviewDate(item.doj)
        // Tags are null when both lists are null or empty. Otherwise only one kind is shown:
        // positive tags when any exist, else negative tags. For example, zero positive and two
        // negative tags give two tags in the divider colour.
        val tags = item.tagData?.let { tag ->
            val positveData = tag.positive
            val negativeData = tag.negative
            if (positveData.isNullOrEmpty().and(negativeData.isNullOrEmpty())) null
            else {
                val list = mutableListOf<FloatingTagProperties>()
                if (positveData.isNullOrEmpty().not()) {
                    positveData?.forEach {
                        list.add(FloatingTagProperties(tag = it.reviewTagMsg.orEmpty()))
                    }
                } else {
                    // Negative entries may themselves be null; such an entry still adds a tag,
                    // with empty text.
                    negativeData?.forEach {
                        list.add(
                            FloatingTagProperties(
                                tag = it?.reviewTagMsg.orEmpty(), tagColor = RColor.DIVIDER
                            )
                        )
                    }
                }
                // The title follows which tags are shown, positive or negative.
                val title = if (positveData.isNullOrEmpty().not()) AppUtils.getStringResource(R.string.i_liked)
                else AppUtils.getStringResource(R.string.i_didnt_like)
                ReviewTagsProperties(
                    title, list
                )
            }
        }

        // An operator reply section is built only for a non-null, non-empty moderated reply. The
        // travels name is its title and the reply date goes through the same conversion as the
        // review date.
        val reply = item.moderatedOperatorReply?.takeIf { it.isNotEmpty() }?.let { reply ->
            val replyText = reply
            val replyDate = convertReviewDate(item.operatorReplyDate)
            val replyTitle = "(" + AppUtils.getStringResource(R.string.operator_text) + ")"
            val showText = AppUtils.getStringResource(R.string.view_operator_reply_text)
            val hideText = AppUtils.getStringResource(R.string.hide_operator_reply_text)
            // The visible-state button offers to hide the reply and the hidden-state button offers
            // to view it.
            OperatorReviewProperties(
                title = travelsName,
                subTitle = replyTitle,
                subText = replyDate,
                text = replyText,
                replyVisibleBtnText = hideText,
                replyHiddenBtnText = showText
            )
        }

        val properties = ReviewDataProperties(
            title = userName,
            rating = rating.toString(),
            subText = date,
            reviewText = comment,
            reviewTags = tags,
            operatorDetails = reply,
            expandText = AppUtils.getStringResource(R.string.more_txt),
        )
        RReviewCard(
            modifier = modifier,
            dataProperties = properties,
            designProperties = ReviewDesignProperties(
                ratingColor = when {
                    // Thresholds come from the feature config on each composition and are checked
                    // green first. For example, with green 4 and orange 3, a rating of 3.5 gets
                    // amber and 2 gets the primary colour.
                    rating >= MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue -> RColor.SUCCESS
                    rating >= MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue -> RColor.ALWAYSAMBER
                    else -> RColor.PRIMARY
                }
            ),
            onClick = { action ->
                when (action) {
                    is ReviewCardAction.ViewOperatorReplyClickAction ->
                        if (action.isExpanded)
                            // Analytics fire only when the reply is expanded, not when it is
                            // collapsed, and a missing review id is sent as an empty string.
                            dispatch(
                                SeatLayoutDetailsAnalyticsActions.OnReviewsOperatorReplyClicked(
                                    item.reviewId.orEmpty()
                                )
                            )

                    else -> {}
                }
            }
        )
        Divider()
    }
}

@Composable
fun Divider() {
    // Draws a full-width 0.5dp line in the divider colour.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(RColor.DIVIDER.getColor())
    )
}

/**
 * Reformats from the SDF_DD_MM_YYYY layout to SDF_DD_MMM_YYYY_WITh_SPACE_FORMAT; what comes back
 * for a null date is decided by ternary.
 */
fun convertReviewDate(date: String?) = (date != null).ternary(
    DateUtils.formatDate(date, DateUtils.SDF_DD_MM_YYYY, DateUtils.SDF_DD_MMM_YYYY_WITh_SPACE_FORMAT)
)
