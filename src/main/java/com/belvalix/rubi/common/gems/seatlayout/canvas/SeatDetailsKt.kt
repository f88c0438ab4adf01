/*
 * Fixed seat, spacing, deck and title sizes for the seat layout, exposed to Java under the class
 * name SeatDetailsKt.
 */
@file:JvmName("SeatDetailsKt")

package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.ui.unit.Dp

/**
 * Sizes in dp; they still need density conversion to become pixels.
 */
internal val seatWidth = Dp(40f)
internal val seatHeight = Dp(40f)
internal val driverSeatWidth = Dp(40f)
internal val driverSeatHeight = Dp(40f)

internal val verticalSpace = Dp(0f)
internal val horizontalSpace = Dp(0f)

internal val deckPadding = Dp(12f)
internal val deckHeadingHeight = Dp(48f)
internal val lefDriveHorizontalSpace = Dp(12f)
internal val titleVerticalSpace = Dp(8f)

/**
 * Unlike the values above, this is a plain Float with no Dp unit attached.
 */
internal val titleHeightSize = 100f
