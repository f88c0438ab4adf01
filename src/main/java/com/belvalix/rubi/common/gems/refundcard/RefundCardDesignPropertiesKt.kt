/*
 * Sets the default height, width and header height values for refund card designs.
 */
@file:JvmName("RefundCardDesignPropertiesKt")

package com.belvalix.rubi.common.gems.refundcard

import androidx.compose.ui.unit.dp

val REFUND_CARD_HEIGHT_DEFAULT = 156.dp

val REFUND_CARD_WIDTH_DEFAULT = -(1.dp)

val REFUND_CARD_HEADER_HEIGHT_DEFAULT = 24.dp
