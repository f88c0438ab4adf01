/*
 * Shows a full-screen story carousel of trip-reward pages: each entry of tripRewardUrl becomes one
 * timed segment of CarouselScreen, and the current page's image or Lottie is drawn with a header
 * and a close button on top. A remembered pageIndex, 1-based, picks the entry; CarouselScreen's
 * onTabUpdated moves it and reports it through updateMaxStoryCount. The shouldAutoScroll flag and
 * the loadedUrls map are shared between the tab callback and the Lottie callback to decide when
 * the loading placeholder shows. The list must not be empty, because the page content reads
 * tripRewardUrl[pageIndex - 1] directly.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.LottieActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.linearProgressBar.CarouselScreen
import com.belvalix.rubi.crystals.indicator.linearProgressBar.ProgressBarDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.streaks.StreaksHowItWorksResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.streaks.R
import com.lorralin.streaks.ui.screens.TripRewardActivity
import com.lorralin.streaks.utils.Constants

@Composable
fun CarouselProgressBar(
    activity: TripRewardActivity,
    tripRewardUrl: List<StreaksHowItWorksResponse.HowItWorks.BottomSheet.TripRewardUrl>,
    streakOpIdCollection: Constants.StreakOpIdCollection,
    howItWorksType: StreaksData.HowItWorksType?,
    updateMaxStoryCount: (storyCount: Int) -> Unit
) {
    // One-based page position; every list or map access subtracts 1, so index 0 of tripRewardUrl
    // is page 1.
    var pageIndex by remember {
        mutableStateOf(1)
    }
    var flipped by remember {
        mutableStateOf(false)
    }
    // Segment durations, each entry's duration multiplied by 1000, in list order; for durations 3
    // and 5 this gives 3000 and 5000. It is rebuilt on every recomposition.
    val progressValues = mutableListOf<Int>()
    for (index in 0 until tripRewardUrl.size) {
        progressValues.add(tripRewardUrl[index].duration * 1000)
    }
    // Passed to CarouselScreen as forceProgress and also gates the loading placeholder; it turns
    // false once a Lottie reports success and true again on any tab move that is not back past the
    // first page.
    var shouldAutoScroll by remember {
        mutableStateOf(true)
    }
    val pageCount = tripRewardUrl.size

    // Keyed by 0-based page index; an entry means that page's Lottie has loaded once, so its
    // placeholder is not shown again.
    val loadedUrls = remember { mutableStateMapOf<Int, Boolean>() }
    CarouselScreen(
        segmentCount = pageCount,
        currentStep = pageIndex,
        durationList = progressValues,
        colors = ProgressBarDefaults.DefaultColors(
            selectedColor = RColor.ALERT_TWO, unselectedColor = RColor.OUTLINE
        ),
        forceProgress = shouldAutoScroll,
        onTabUpdated = { increment ->
            val nextPageIndex = pageIndex + increment

            if (nextPageIndex in 0..pageCount + 1) {
                // Handle wrapping logic based on dynamic pageCount
                if (nextPageIndex == pageCount + 1) {
                    // Moving forward past the last page wraps to page 1; with pageCount 3 at page
                    // 3 and increment 1, nextPageIndex 4 equals pageCount + 1 and the index resets
                    // to 1. Any target outside 0..pageCount + 1 leaves pageIndex unchanged.
                    pageIndex = 1
                } else if (nextPageIndex == 0) {
                    // Stepping back from page 1 gives nextPageIndex 0, which holds on page 1
                    // instead of wrapping to the end.
                    pageIndex =
                        1
                } else {
                    // Inside the range, the increment is applied as is.
                    pageIndex += increment
                }
            }
            flipped = !flipped
            if (nextPageIndex != 0) {
                // Only a backward step from page 1 leaves auto-scroll as it was; every other move,
                // including the wrap to page 1, turns it back on.
                shouldAutoScroll = true
            }
            updateMaxStoryCount(pageIndex)

        }
    ) { isPageSwitching ->
        val rewardData = tripRewardUrl[pageIndex - 1]
        // Any type other than "lottie", in any letter case, is loaded as an image URL.
        var contentType = RContentType.IMAGE_URL
        if (tripRewardUrl[pageIndex - 1].type.uppercase() == "LOTTIE") {
            contentType = RContentType.LOTTIE_V2
        }
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
        ) {
            // The placeholder shows only while auto-scroll is on, this page has not been marked
            // loaded, and the entry has a non-empty loadingUrl.
            if (shouldAutoScroll && !loadedUrls.containsKey(pageIndex - 1)) {
                if (!rewardData.loadingUrl.isNullOrEmpty())
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The loading placeholder is always shown as a plain image
                        RImageView(
                            imageModel = RContent(
                                type = RContentType.IMAGE_URL,
                                rewardData.loadingUrl,
                                ContentScale.FillBounds
                            ),
                            modifier = Modifier.fillMaxSize(),
                            scale = ContentScale.FillBounds,
                        )

                        // Spinner drawn centred over the placeholder image.
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = RColor.ALWAYSWHITE.getColor(),
                            strokeWidth = 3.dp
                        )
                    }
            }

            // Hidden with zero alpha while CarouselScreen reports a page switch, so the old
            // content does not flash.
            RImageView(
                imageModel = RContent(
                    type = contentType,
                    rewardData.url,
                    ContentScale.FillBounds

                ),
                modifier = Modifier.alpha(if (isPageSwitching) 0f else 1f),
                scale = ContentScale.Crop,
                onLottieAction = { action ->
                    if (action == LottieActions.OnSuccess) {
                        // A successful Lottie load turns off auto-scroll and records the page,
                        // which removes the placeholder for it from then on.
                        shouldAutoScroll = false
                        loadedUrls[pageIndex - 1] = true
                    }
                }
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 34.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The expanded type shows the title string; every other value, null included,
                // shows the active streak logo.
                if (howItWorksType == StreaksData.HowItWorksType.PRIMO_EXPANDED) {
                    RText(
                        text = AppUtils.getStringResource(R.string.tr_title),
                        style = MaterialTheme.localTypography.body_b
                    )
                } else {
                    StreakLogoComponent(
                        size = 20.dp,
                        isActive = true,
                        streakOpIdCollection = streakOpIdCollection
                    )
                }

                // The close icon finishes the hosting activity.
                RImageView(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(32.dp)
                        .clickable { activity.finish() },
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,

                        source = R.drawable.cancel_logo
                    ),
                    scale = ContentScale.FillBounds,
                )

            }
        }
    }
}
