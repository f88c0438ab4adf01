package com.belvalix.rubi.crystals.coachmark

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Design properties for DialogueBox that define its visual appearance and layout
 *
 * @property backgroundColor The background color of the dialog box
 * @property textColor The color of the primary text
 * @property subTextColor The color of the secondary text
 * @property horizontalPadding The horizontal padding of the content
 * @property verticalPadding The vertical padding of the content
 * @property minHeight The minimum height of the dialog box
 * @property maxHeight The maximum height of the dialog box
 */
data class DialogueBoxDesignProperties(
    val backgroundColor: RColor = RColor.PRIMOYELLOW,
    val textColor: RColor = RColor.ALWAYSBLACK,
    val subTextColor: RColor = RColor.ALWAYSWHITE,
    val horizontalPadding: Dp = 12.dp,
    val verticalPadding: Dp = 16.dp,
    val minHeight: Dp = 64.dp,
    val maxHeight: Dp = 124.dp
)
