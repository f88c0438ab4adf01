/*
 * Shows a list of CarouselData as a full-width horizontal pager that advances on a timer, with a
 * page indicator underneath. One pagerState is shared by the timer effect, the pager and the
 * indicator. The timer runs as a LaunchedEffect keyed on a boolean that is flipped after every
 * step, which relaunches the effect. Each page shows a message plus either an icon or a coloured
 * text badge.
 */
package com.belvalix.rubi.common.gems.livetrackingui.carouselComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.TabSnapPagerIndicator
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

import kotlinx.coroutines.delay

/**
 * Default wait between automatic page moves, in milliseconds.
 */
const val AUTO_SWIPE_DURATION = 10000L

@Composable
@Deprecated("Please use CarouselComponentV2")
fun CarouselComponent(
  data: List<CarouselData>,
  autoSwipeDuration: Long = AUTO_SWIPE_DURATION
) {
  // The boolean's value carries no meaning. Only its change matters, because toggling it restarts
  // the LaunchedEffect below.
  val scrollKey = remember { mutableStateOf(false) }
  Column(
    modifier =
    Modifier
      .background(RColor.COMPONENT.color),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The page count is read from data.size through this lambda.
    val pagerState = rememberPagerState { data.size }

    // Moves to the next page (wrapping to the initial one), then flips the key to restart the timer
    LaunchedEffect(key1 = scrollKey.value) {
      delay(timeMillis = autoSwipeDuration)
      // With 3 pages, page 0 goes to 1 and page 2 wraps to 0.
      val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
        pagerState.currentPage + 1
      } else {
        0
      }
      // The finally block flips the key even when the animation throws, for example on
      // cancellation, so the timer still restarts.
      try {
        pagerState.animateScrollToPage(page = nextPage)
      } finally {
        scrollKey.value = !scrollKey.value
      }
    }

    // Setting beyondViewportPageCount to data.size keeps every page composed, not only the visible
    // one.
    HorizontalPager(
      state = pagerState,
      modifier =
      Modifier
        .wrapContentHeight()
        .fillMaxWidth(),
      pageSize = PageSize.Fill,
      beyondViewportPageCount = data.size,
      verticalAlignment = Alignment.Top
    ) { index ->
      CarouselItem(
        modifier = Modifier.fillMaxWidth(),
        data = data[index]
      )
    }
    // The indicator reads the same pagerState, so it follows both timed and manual moves.
    TabSnapPagerIndicator(
      state = pagerState,
      count = data.size,
      width = 10.dp,
    )
  }
}


@Composable
private fun CarouselItem(modifier: Modifier, data: CarouselData) {
  Row(
    modifier = modifier
      .padding(16.dp),
    horizontalArrangement = Arrangement.Start,
  ) {
    // Weight 2f against the badge's 1f gives the message two thirds of the width left after the
    // spacer.
    RText(
      text = data.message,
      style = MaterialTheme.localTypography.subhead_m,
      maxLines = 3,
      modifier = Modifier.weight(2f)
    )
    // The icon takes precedence over snippetText. When both are null, only the message is shown.
    if (data.snippetIcon != null) {
      RImageView(
        imageModel = data.snippetIcon,
        modifier = Modifier.size(40.dp)
      )
    } else {
      data.snippetText?.let { text ->
        Spacer(modifier = Modifier.width(20.dp))
        RText(
          text = text, color = RColor.ALWAYSWHITE.color, style = RLocalTypography.footnote_b.textStyle,
          modifier = Modifier
            .weight(1f)
            .clip(MaterialTheme.shapes.small)
            .background(data.snippetColor ?: RColor.SUCCESS.color)
            .padding(8.dp), textAlign = TextAlign.Center
        )
      }
    }
  }
}
