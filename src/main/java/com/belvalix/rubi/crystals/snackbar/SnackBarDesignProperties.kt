/*
 * Groups the snackbar's look: background and loader colours, bottom spacing and nested text
 * settings, each with a default, so an empty constructor gives a complete design.
 */
package com.belvalix.rubi.crystals.snackbar

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class SnackBarDesignProperties(
    val bgColor: RColor = RColor.INVERSEBG,
    val loaderColor: RColor = RColor.PRIMARY,
    val bottomSpacing: Dp = 20.dp,
    val textProperties: TextProperties = TextProperties(),
) : Design
