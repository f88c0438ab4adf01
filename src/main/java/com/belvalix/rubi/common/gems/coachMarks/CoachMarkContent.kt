/*
 * Renders a coach mark card: a column with a header (a title and an optional description) above an
 * action row holding an optional counter badge and optional secondary and primary buttons.
 * CoachMarkContent unpacks CoachMarkDataProperties into Header and Actions. Button clicks are
 * reported through the optional actions callback as CoachMarkActions values. Any null optional
 * text leaves its element out.
 */
package com.belvalix.rubi.common.gems.coachMarks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * itemArrangement sets the gap between the header and the action row. When actions is null the
 * buttons still show, but clicking them does nothing.
 */
@Composable
fun CoachMarkContent(
    modifier: Modifier = Modifier,
    itemArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp),
    data: CoachMarkDataProperties,
    actions: ((CoachMarkActions) -> Unit)? = null
) {
    // The caller's modifier comes first, and background sits ahead of fillMaxHeight, so the
    // component color covers the full filled height.
    Column(
        modifier = modifier
                .background(MaterialTheme.localColors.component)
                .fillMaxHeight(),
        verticalArrangement = itemArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        Header(title = data.title, description = data.description)

        Actions(
            counter = data.counter,
            primaryText = data.primaryBtnText,
            secondaryText = data.secondaryBtnText,
            actions = actions
        )
    }
}

/**
 * Title is capped at two lines and description at three. Both always use the fixed black color,
 * whatever the theme. A null description leaves only the title.
 */
@Composable
private fun Header(
    title: String,
    description: String? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = title,
            color = RColor.ALWAYSBLACK.color,
            style = MaterialTheme.localTypography.subhead_b,
            maxLines = 2
        )

        description?.let {
            RText(
                text = description,
                color = RColor.ALWAYSBLACK.color,
                style = MaterialTheme.localTypography.footnote_r,
                maxLines = 3
            )
        }
    }
}

/**
 * Emits nothing when counter is null. Clip comes before background so the fill takes the 8dp
 * rounded shape, and padding comes after so it sits inside that pill.
 */
@Composable
private fun CoachCounter(counter: String? = null) {
    counter?.let {
        RText(
            text = counter,
            modifier = Modifier
                    .clip(MaterialTheme.localShapes.shape_8dp)
                    .background(RColor.BACKGROUND.color)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.subhead_m
        )
    }
}

@Composable
private fun Actions(
    counter: String? = null,
    primaryText: String? = null,
    secondaryText: String? = null,
    actions: ((CoachMarkActions) -> Unit)? = null
) {
    // The weighted Spacer takes all free width, so the buttons stay at the end even with no
    // counter. The secondary button comes before the primary.
    Row(verticalAlignment = Alignment.CenterVertically) {
        CoachCounter(counter = counter)

        Spacer(modifier = Modifier.weight(1f))

        // The label may wrap to three lines. A click sends SecondaryAction.
        secondaryText?.let {
            RTextButton(
                buttonText = secondaryText,
                maxLines = 3,
                onClick = {
                    actions?.invoke(CoachMarkActions.SecondaryAction)
                }
            )
        }

        // A click sends PrimaryAction.
        primaryText?.let {
            RTonalButton(
                buttonText = primaryText,
                onClick = {
                    actions?.invoke(CoachMarkActions.PrimaryAction)
                }
            )
        }
    }
}

/**
 * Sets every optional field, with a "1/3" counter, and passes no actions callback.
 */
@Preview
@Composable
private fun BaseCoachMarkPreview() {
    CoachMarkContent(
        data = CoachMarkDataProperties(
            title = "Headline of the text with 1 or 2 line",
            description = "Description of coach mark which can go up to three line",
            primaryBtnText = "Primary",
            secondaryBtnText = "Second",
            counter = "1/3"
        )
    )
}
