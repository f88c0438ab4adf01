package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.ondcAuto.R

// Draws the pickup and destination rows of the booking flow, joined by a timeline.
@Composable
fun BorderedSourceDestinationComponent(source: String?, destination:String?) {
    // A null address shows as an empty line under the label.
    val sourceValue = source ?: ""
    val destinationValue = destination ?: ""
    val color = RColor.OUTLINE

    // DIVIDER tints both the outer border and the timeline icons.
    val iconTint = RColor.DIVIDER

    // Measured row heights, used to size the timeline beside each row.
    val sourceItemHeight = remember { mutableStateOf(0) }
    val destinationItemHeight = remember { mutableStateOf(0) }


    // The offset comes after the border, so the border stays at the original bounds while the rows
    // inside shift down 10dp; offset does not change the measured size.
    Column(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = iconTint.color,
                shape = MaterialTheme.localShapes.shape_16dp
            )
            .offset(y = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).onSizeChanged {
                // Height is in pixels and is 0 until the first measure pass, so the timeline
                // starts at zero height.
                sourceItemHeight.value = it.height
            }.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Passed as a lambda so the height state is read inside the timeline, not in this
            // composable's scope.
            VariableWidthTimeline(
                itemHeight = { sourceItemHeight.value },
                iconTint = iconTint,
                backgroundColor = color,
                currentIndex = 0,
                horizontalSpacing = 4.dp, isLastItem = false
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RText(
                    text = stringResource(id = R.string.pickup),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.caption_r,
                )
                // Capped at three lines; longer text grows the row, and with it the timeline, up
                // to that cap.
                RText(
                    text = sourceValue,
                    color = MaterialTheme.localColors.primaryText,
                    style = MaterialTheme.localTypography.subhead_m,
                    maxLines = 3,
                )
                // This gap lies inside the measured row, so the timeline also spans the space
                // before the next row.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).onSizeChanged {
                destinationItemHeight.value = it.height
            }.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            VariableWidthTimeline(
                itemHeight = { destinationItemHeight.value },
                iconTint = iconTint,
                backgroundColor = color,
                currentIndex = 1,
                horizontalSpacing = 4.dp, isLastItem = true
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RText(
                    text = stringResource(id = R.string.destination),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.caption_r,
                )
                RText(
                    text = destinationValue,
                    color = MaterialTheme.localColors.primaryText,
                    style = MaterialTheme.localTypography.subhead_m,
                    maxLines = 3,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }

        }
    }
}
