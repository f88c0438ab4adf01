/*
 * Groups a sheet's visual settings into one immutable Design value: a shape that rounds only the
 * top corners by 16dp, a 30dp elevation, RColor colors, a TitleStyle and Boolean switches. Every
 * property has a default, so callers override single values by name or through copy().
 */
package com.belvalix.rubi.crystals.bottomSheets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class BottomSheetDesign(
    val sheetShape: Shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    ),
    val sheetElevation: Dp = 30.dp,
    val sheetBackgroundColor: RColor = RColor.FULLWHITE,
    val sheetContentColor: RColor = RColor.FULLWHITE,
    val scrimColor: RColor = RColor.OUTLINE,
    val titleStyle: TitleStyle = TitleStyle.STANDARD,
    val isCloseEnabled: Boolean = true,
    val contentPadding: Boolean = true,
    val disableHeaderDivider: Boolean = false,
    val isNavigationEnabled: Boolean = true,
    val isCrossEnabled: Boolean = true,
    val titleContentColor: RColor = RColor.PRIMARYTEXT,
    val subTitleContentColor: RColor = RColor.PRIMARYTEXT,
) : Design
