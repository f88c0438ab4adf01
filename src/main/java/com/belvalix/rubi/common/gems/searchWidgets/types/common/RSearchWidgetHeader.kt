/*
 * Draws the header of a search widget and a round toggle button. The header either shows content
 * supplied by the caller or a heading with an optional subheading stacked in a column. The toggle
 * button runs the caller's click action and then adds half a turn to a remembered angle, which
 * feeds its rotation modifier.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RFloatingButton
import com.belvalix.rubi.crystals.extensions.animateRotation
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * When headerContent is non-null, heading and subHeading are ignored; otherwise the call goes to
 * the two-argument overload below.
 */
@Composable
internal fun RSearchWidgetHeader(
    headerContent: (@Composable () -> Unit)? = null,
    heading: String,
    subHeading: String? = null,
) {
    if (headerContent != null) {
        headerContent()
    } else {
        RSearchWidgetHeader(
            heading = heading,
            subHeading = subHeading,
        )
    }
}

@Composable
internal fun RSearchWidgetHeader(
    heading: String,
    subHeading: String? = null,
) {
    // IntrinsicSize.Max gives the row a definite height, so the column's fillMaxHeight resolves to
    // its tallest content instead of the full available height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) hands the column all leftover row width, so long text wraps inside it.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
        ) {
            RText(
                text = heading,
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.getLocalTypography().title2_b,
                maxLines = 2,
            )
            // A null subheading adds nothing; otherwise it gets up to three lines, with Visible
            // overflow instead of an ellipsis.
            subHeading?.let {
                RText(
                    text = it,
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.getLocalTypography().subhead_m,
                    maxLines = 3,
                    overflow = TextOverflow.Visible
                )
            }
        }
    }
}

@Preview
@Composable
private fun RSearchWidgetHeaderPreview() {
    RSearchWidgetHeader(
        heading = "Heading",
        subHeading = "Subheading",
    )
}

@Composable
internal fun ToggleImageButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The angle only ever holds 0 or 180: 0 + 180 gives 180, then 360 % 360 gives 0.
    val rotateAngle = remember { mutableStateOf(0f) }
    // The caller's onClick runs before the angle changes.
    RFloatingButton(
        modifier = modifier
            .testTag("btn_toggle")
            .animateRotation(rotateAngle.value, 500),
        enabled = true,
        colors = RButtonDefaults.buttonDefaultColors(RColor.OUTLINE),
        onClick = {
            onClick()
            // Each click turns the button by half a revolution
            rotateAngle.value = (rotateAngle.value + 180f) % 360
        }
    ) {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
        )
    }
}
