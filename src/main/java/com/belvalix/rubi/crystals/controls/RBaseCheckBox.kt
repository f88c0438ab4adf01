/*
 * A Material3 checkbox whose default colours come from the theme. The default CheckboxColors are
 * built on each call only when the caller gives none.
 */
package com.belvalix.rubi.crystals.controls

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Checkbox in the theme colors unless the caller passes its own checkBoxColor.
 */
@Composable
fun RBaseCheckBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checkBoxColor: CheckboxColors = CheckboxDefaults.colors(
        checkedColor = RColor.PRIMARY.color,
        uncheckedColor = RColor.SECONDARYTEXT.color
    ),
) {
    // With a null onCheckedChange the checkbox does not toggle itself, and the parent must handle
    // clicks.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = checkBoxColor
    )
}
