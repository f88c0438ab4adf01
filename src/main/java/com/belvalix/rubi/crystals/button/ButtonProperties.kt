/*
 * Shared button constants: alpha levels for disabled content and backgrounds, plus four spacing
 * sizes from 8 to 24 dp.
 */
package com.belvalix.rubi.crystals.button

import androidx.compose.ui.unit.dp

const val DisabledContentAlpha: Float = 0.38f
const val DisabledBackgroundAlpha: Float = 0.12f
val ExtraSmallSpacing = 8.dp
val MediumSpacing = 16.dp
val SmallSpacing = 12.dp
val ExtraLargeSpacing = 24.dp
