@file:JvmName("SeatDetailsKt")

package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.ui.unit.Dp

/**
 * Dp.value gives a plain Float, so these sizes are raw dp numbers that still need density
 * conversion to become pixels.
 */
internal val seatWidth = Dp(40f).value
internal val seatHeight = Dp(40f).value
internal val driverSeatWidth = Dp(40f).value
internal val driverSeatHeight = Dp(40f).value

internal val verticalSpace = Dp(0f).value
internal val horizontalSpace = Dp(0f).value

internal val deckPadding = Dp(12f).value
internal val deckHeadingHeight = Dp(48f).value
internal val lefDriveHorizontalSpace = Dp(12f).value
internal val titleVerticalSpace = Dp(8f).value

internal val titleHeightSize = 100f
