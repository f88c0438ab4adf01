/*
 * Wraps the Material 3 switch so that its thumb, track and border colours come from RColor instead
 * of the Material defaults, while checked and onCheckedChange pass straight through.
 */
package com.belvalix.rubi.crystals.controls

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Switch in the theme colors: the track is primary when checked and the subtle outline when not.
 */
@Composable
fun RSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // The thumb is white in both states. The unchecked border uses the same colour as the
    // unchecked track, so the outline blends into it.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = RColor.ALWAYSWHITE.color,
            checkedTrackColor = RColor.PRIMARY.color,
            uncheckedThumbColor = RColor.ALWAYSWHITE.color,
            uncheckedTrackColor = RColor.OUTLINESUBTLE.color,
            uncheckedBorderColor = RColor.OUTLINESUBTLE.color,
        )
    )
}
