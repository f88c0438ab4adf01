/*
 * Builds the header for an add-on screen: an optional photo carousel that advances by itself,
 * followed by a title, a wrapping row of tags and a subtitle. AddOnsHeaderComponent sends
 * imageUrls and tagText to ActivityAddOnImageViewer and the text fields to BasicInfoView. The
 * carousel keeps its own pager state plus a boolean flag that acts as the key of a LaunchedEffect,
 * which is how each scroll schedules the next one.
 */
package com.lorralin.feature.custinfo.ui.components.addons

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.TabSnapPagerIndicator
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The carousel is composed only when imageUrls is non-null, and tagText is shown only inside the
 * carousel, so with null imageUrls the tag text is not shown at all.
 */
@Composable
public fun AddOnsHeaderComponent(imageUrls: List<String>?, tagText: String? = null, title: String, tags: List<String>?, subtitle: String?) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        imageUrls?.let {
            ActivityAddOnImageViewer(
                tagText = tagText,
                imageUrls = it
            )
        }

        BasicInfoView(
            title = title,
            tags = tags,
            subtitle = subtitle
        )
    }

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ActivityAddOnImageViewer(imageUrls: List<String>, tagText: String? = null) {

    // The scroll job is launched in this composition-bound scope, so the effect body returns at
    // once and the job is cancelled only when this composable leaves composition, not when the key
    // flips.
    val scope = rememberCoroutineScope()
    // This flag's only role is to be the LaunchedEffect key; its true or false value carries no
    // meaning.
    val item = remember {
        mutableStateOf(false)
    }
    // The page count is read through a lambda, so the pager follows the size of the list passed
    // in.
    val pagerState = rememberPagerState(pageCount = {
        imageUrls.size
    })

    // This will launch the infinite scrolling effect with a 2-second delay and smooth animation
    LaunchedEffect(item.value) {
        scope.launch {
            delay(2000L)  // 2 seconds delay between each scroll
            // With three images, page 1 gives 1 < 2, so the next page is 2; page 2 gives 2 < 2
            // false, so the carousel wraps to 0.
            val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                pagerState.currentPage + 1
            } else {
                0  // Start from the first page once we reach the end
            }

            // Use animateScrollToPage to enable smooth scrolling
            try {
                // This suspends until the animation ends or is interrupted, for example by the
                // user dragging the pager.
                pagerState.animateScrollToPage(
                    nextPage,
                )
            } finally {
                // Flipping the key makes LaunchedEffect run again, so each finished or interrupted
                // scroll schedules the next one and the carousel keeps cycling for as long as this
                // composable stays on screen.
                item.value = !item.value
            }
        }
    }

    // The fixed 200 dp height and the clip apply to both the pager and the overlay row drawn on
    // top of it.
    Box(
        modifier = Modifier
            .fillMaxWidth().height(200.dp)
            .clip(MaterialTheme.localShapes.shape_16dp)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { page ->
            RImageView(
                imageModel = RContent(
                    RContentType.IMAGE_URL,
                    imageUrls[page]
                ),
                modifier = Modifier.fillMaxSize(),
                scale = ContentScale.Crop
            )

        }

        // Aligned to the bottom start of the Box, this row is drawn over the images rather than
        // below them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            tagText?.let {
                RTag(
                    dataProperties = RTagDataProperties(
                        tag = it
                    ),
                    rTagColors = RTagDefaults.tagColors(RColor.SUCCESSSURFACE)
                )
            }

            // Weights 2 and 1 split the width left after the tag in a 2:1 ratio, so the indicator
            // gets the right-hand third of that space.
            Spacer(modifier = Modifier.weight(2f))
            TabSnapPagerIndicator(state = pagerState, modifier = Modifier.weight(1f), height = 10.dp)
        }
    }
}

/**
 * The title is always shown, while the tag row and the subtitle are each skipped when null.
 */
@Composable
public fun BasicInfoView(
    title: String,
    tags: List<String>?,
    subtitle: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RText(title, style = MaterialTheme.localTypography.body_b)
        tags?.let {
            RFlowLayout(
                horizontalSpacing = 6.dp,
                verticalSpacing = 4.dp,
                alignment = RFlowAlignment.START
            ) {
                // tags is smart-cast to non-null here, and each entry becomes one tag that the
                // flow layout wraps onto new lines as needed.
                for (item in tags) {
                    RTag(
                        dataProperties = RTagDataProperties(
                            tag = item
                        )
                    )
                }
            }
        }
        subtitle?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.subhead_r
            )
        }

    }
}
