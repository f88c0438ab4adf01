/*
 * Builds the table's default colors during composition by resolving two RColor values, which
 * default to UNSPECIFIED and BACKGROUND, into an RTableColors.
 */
package com.belvalix.rubi.crystals.table

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RTableColorDefaults {
  @Composable
  fun tableViewDefaultColors(
    textColor: RColor = RColor.UNSPECIFIED,
    backgroundColor: RColor = RColor.BACKGROUND,
  ): RTableColors =
    RTableColors(
      selectedItemBackground = textColor.getColor(),
      titleBackgroundColor = backgroundColor.getColor(),
    )
}
