/*
 * Renders a fixed-width coach mark card: a rounded, padded column on the component colour, with an
 * optional media area above the shared text and action content. A non-null coachContent is drawn
 * through RImageView inside a clipped 120dp box, using the content's own scale type and the
 * design's lottie iteration count. The actions callback is handed to CoachMarkContent unchanged.
 */
package com.belvalix.rubi.common.gems.coachMarks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Inner width after the 12dp padding on both sides is 290 - 24 = 266dp, which the media box and
 * content fill.
 */
private val COACH_MARK_WIDTH = 290.dp
private val COACH_MARK_IMAGE_HEIGHT = 120.dp

@Composable
fun CoachMarkTypeTwo(
    data: CoachMarkDataProperties,
    design: CoachMarkDesign = CoachMarkDesign(),
    actions: ((CoachMarkActions) -> Unit)? = null
) {
    // Clip comes before background so the colour follows the rounded corners, and padding comes
    // after so the padded edge is also coloured.
    Column(
        modifier = Modifier
            .width(COACH_MARK_WIDTH)
            .clip(shape = MaterialTheme.localShapes.shape_12dp)
            .background(RColor.COMPONENT.color)
            .padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With no coachContent the box is skipped, so spacedBy adds no gap and the content starts
        // at the top padding.
        data.coachContent?.let { coachContent ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = COACH_MARK_IMAGE_HEIGHT)
                    .clip(MaterialTheme.localShapes.shape_8dp), contentAlignment = Alignment.TopStart
            ) {
                // The lottieIteration from design is passed whatever kind of content this is.
                RImageView(
                    imageModel = coachContent,
                    scale = coachContent.scaleType,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    iterations = design.lottieIteration
                )
            }
        }
        CoachMarkContent(
            modifier = Modifier.fillMaxWidth(),
            data=data, actions = actions
        )
    }
}

@Composable
@Preview
private fun CoachMarkTypeTwoPreview() {
    val content = RContent(RContentType.LOCAL_ID, R.drawable.appupdate)
    CoachMarkTypeTwo(
        data = CoachMarkDataProperties("Headline of the text with 1 or 2 line","Description of coach mark which can go up to three line","Primary","Second","1/3",content)
    )
}
