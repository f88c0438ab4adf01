/*
 * Provides two radio button composables that share one RRadioButtonColors object.
 * RLabeledRadioButton draws a clipped, bordered row holding a label and an RRadioButton, and
 * handles clicks on the whole row. RRadioButton wraps the Material 3 RadioButton, converting
 * colors through radioButtonComposeColor. The caller holds the selection state: both take selected
 * as a parameter and report taps only through onClick.
 */
package com.belvalix.rubi.crystals.radiobutton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun RLabeledRadioButton(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    selected: Boolean,
    isError: Boolean = false,
    colors: RRadioButtonColors = RRadioButtonDefaults.radioButtonColors(),
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(MaterialTheme.localShapes.full)
            .clickable(enabled = enabled) { onClick() }
            .border(
                1.dp,
                colors.borderColor(isSelected = selected, enabled, isError).value,
                MaterialTheme.localShapes.full
            )
            .background(colors.backgroundColor(isError).value),
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            RText(
                text = label,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colors.labelColor(enabled).value,
                style = MaterialTheme.localTypography.footnote_b,
            )

            // The weighted spacer takes all leftover width, pushing the radio button to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))

            // No onClick is passed, so it stays null and the inner radio button takes no clicks
            // itself; taps are handled by the Box's clickable.
            RRadioButton(
                modifier = Modifier.padding(start = 16.dp),
                enabled = enabled,
                selected = selected,
                colors = colors,
            )
        }
    }
}

@Composable
fun RRadioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean,
    colors: RRadioButtonColors = RRadioButtonDefaults.radioButtonColors(),
    onClick: (() -> Unit)? = null,
) {
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors.radioButtonComposeColor()
    )
}
