/*
 * Renders a horizontally paged carousel of CarouselData items that advances itself on a timer,
 * with a page indicator underneath. CarouselComponentV2 owns the pager state and a toggling key.
 * Each time the key flips, a LaunchedEffect waits autoSwipeDuration, animates to the next page
 * (wrapping to the first after the last), then flips the key again, so the effect relaunches in a
 * loop. CarouselItem draws each page: message and optional subText on the left, and on the right a
 * custom composable, an icon or a colored snippet badge. A click passes the item's screenId to
 * onClick only when that item's isClickable is true.
 */
package com.belvalix.rubi.common.gems.livetrackingui.carouselComponent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.INDICATOR_SIZE_10
import com.belvalix.rubi.crystals.indicator.TabSnapPagerIndicator
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

import kotlinx.coroutines.delay

/**
 * AUTO-SWIPING CAROUSEL COMPONENT
 * Usage:
 *   CarouselComponentV2(
 *      data = listOf(
 *          CarouselData(
 *              message = "You're missing out on free delivery!",
 *              subText = "Place ₹283 more orders to get delivery for free",
 *              snippetText = "Upto ₹100",
 *              isClickable = true,
 *          ),
 *          CarouselData(
 *             message = "You're missing out on free delivery!",
 *              snippetText = "Upto ₹100",
 *              isClickable = true,
 *          )
 *      ),
 *      autoSwipeDuration = 5000,
 *      onClick = {},
 *      selectedWidth = 24.dp
 *  )
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CarouselComponentV2(
    data: List<CarouselData>,
    autoSwipeDuration: Long = 10000L,
    selectedHeight: Dp = INDICATOR_SIZE_10,
    selectedWidth: Dp = INDICATOR_SIZE_10,
    onClick: ((screenId: Any?) -> Unit)? = null,
) {
    // Only changes to this value matter, not whether it is true or false; each flip cancels and
    // relaunches the LaunchedEffect keyed on it.
    var scrollKey by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // pager state
        val pagerState = rememberPagerState(initialPage = 0){
            // The page count is read from data.size, so an empty list gives a pager with zero
            // pages.
            data.size
        }
        // auto swipe effect
        LaunchedEffect(scrollKey) {
            // The wait counts from the effect's launch, and a manual swipe does not change
            // scrollKey, so swiping by hand does not restart this wait.
            delay(autoSwipeDuration)
            // With 3 pages, page 1 goes to 2 and page 2 wraps to 0; with zero pages, 0 < -1 is
            // false, so the target is 0.
            val nextIndex = if (pagerState.currentPage < pagerState.pageCount-1) pagerState.currentPage + 1 else 0
            pagerState.animateScrollToPage(nextIndex)
            // This runs only after the animation completes; if the effect is cancelled first, the
            // key is not flipped and the loop does not continue from here.
            scrollKey = !scrollKey
        }
        // screen content
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            pageSize = PageSize.Fill,
            beyondViewportPageCount = data.size,
            verticalAlignment = Alignment.Top
        ) { index ->
            CarouselItem(
                modifier = Modifier.fillMaxWidth(),
                data = data[index],
                onClick = onClick
            )
        }
        // indicator
        TabSnapPagerIndicator(
            state = pagerState,
            count = data.size,
            height = selectedHeight,
            width = selectedWidth,
        )
    }
}

/**
 * Draws one carousel page, filling the width its modifier allows.
 */
@Composable
private fun CarouselItem(
    modifier: Modifier = Modifier,
    data: CarouselData,
    onClick: ((screenId: Any?) -> Unit)? = null,
){
    Row(
        modifier = modifier
            .padding(16.dp)
            .clickable(enabled = data.isClickable){
                // screenId is passed through as is, so the callback may receive null.
                onClick?.invoke(data.screenId)
            },
        horizontalArrangement = Arrangement.Start
    ) {
        // With the badge at weight 1f beside it, this text column takes two thirds of the space
        // left over after the spacer; next to the fixed 40dp icon or a custom composable it takes
        // whatever width remains.
        Column (modifier = Modifier.weight(2f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ){
            // When a snippet badge is shown, snippetColor is used as the badge background, so the
            // message keeps the primary color; without snippetText the message itself takes
            // snippetColor when it is set.
            RText(
                text = data.message,
                style = MaterialTheme.localTypography.body_b,
                color = if (data.snippetText == null) data.snippetColor ?: RColor.PRIMARYTEXT.color else RColor.PRIMARYTEXT.color,
                maxLines = 3
            )
            val subText = data.subText
            if (subText!=null){
                RText(
                    text = subText,
                    style = MaterialTheme.localTypography.subhead_r,
                    color = RColor.SECONDARYTEXT.color,
                    maxLines = 3
                )
            }
        }
        val composable = data.composable
        // The right side uses the custom composable first, then the icon, then the snippet badge;
        // if all three are null, nothing is drawn there.
        if(composable == null){
            val snippetIcon = data.snippetIcon
            if (snippetIcon != null){
                RImageView(
                    imageModel = snippetIcon,
                    modifier = Modifier
                        .size(40.dp)
                )
            } else {
                data.snippetText?.let {
                    // The gap is added only before the badge, not before the icon or the custom
                    // composable.
                    Spacer(modifier = Modifier.width(20.dp))
                    RText(
                        text = it,
                        style = RLocalTypography.footnote_b.textStyle,
                        color = RColor.ALWAYSWHITE.color,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                        .weight(1f)
                        .clip(MaterialTheme.shapes.small)
                        .let {
                            // The background comes after clip, so the fill takes the small shape,
                            // and the padding comes after the background, so the text is inset
                            // inside the colored area; without a snippetColor the badge uses the
                            // success color.
                            it
                                .background(data.snippetColor ?: RColor.SUCCESS.color)
                                .padding(8.dp)
                        },
                    )
                }
            }
        } else {
            composable()
        }
    }
}
