/*
 * Draws a rounded card that pairs an optional image on the left with coach-mark text and buttons
 * on the right. The caller's data is passed to CoachMarkContent as a copy with its counter set to
 * null, so this layout never shows the counter.
 */
package com.belvalix.rubi.common.gems.coachMarks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

private val COACH_MARK_IMAGE_WIDTH = 108.dp
private val COACH_MARK_IMAGE_HEIGHT = 156.dp

@Composable
fun RCoachMarkTypeOne(
    data: CoachMarkDataProperties,
    design: CoachMarkDesign = CoachMarkDesign(),
    height: Dp = 180.dp,
    actions: ((CoachMarkActions) -> Unit)? = null
) {
    // Clip comes before background so the fill gets the 12dp corners, and padding comes before
    // height, so height sizes the inner area: the default 180dp gives a 204dp card.
    val baseModifier = Modifier
        .clip(MaterialTheme.localShapes.shape_12dp)
        .background(RColor.COMPONENT.getColor())
        .padding(12.dp)
        .height(height)

    // spacedBy only adds the 12dp gap between children, so there is no gap when the image is
    // absent.
    Row(
        modifier = baseModifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // image start
        data.coachContent?.let {
            // The image slot exists only when coachContent is non-null, is capped at 108dp wide
            // and has its own 8dp rounding.
            Box(
                modifier = Modifier
                    .widthIn(max = COACH_MARK_IMAGE_WIDTH)
                    .clip(MaterialTheme.localShapes.shape_8dp),
            ) {
                // fillMaxSize lets the image take the whole slot, up to the row's height, and the
                // design's lottie iteration count is passed straight through.
                RImageView(
                    imageModel = it,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    scale = it.scaleType,
                    iterations = design.lottieIteration
                )
            }
        }

        // content, with the fifth property cleared
        CoachMarkContent(
            modifier = Modifier,
            itemArrangement = Arrangement.SpaceBetween,
            data = data.copy(counter = null),
            actions = actions
        )
    }
}

@Preview
@Composable
private fun CoachMarkTypeOnePreview() {
    // Sample data using a local drawable, with design, height and actions left at their defaults.
    val data = CoachMarkDataProperties(
        title = "Headline of the text with 1 or 2 line",
        description = "Description of coach mark which can go up to three line",
        primaryBtnText = "Primary",
        secondaryBtnText = "Second",
        coachContent = RContent(
            RContentType.LOCAL_ID,
            R.drawable.appupdate
        )
    )
    RCoachMarkTypeOne(data = data)
}
