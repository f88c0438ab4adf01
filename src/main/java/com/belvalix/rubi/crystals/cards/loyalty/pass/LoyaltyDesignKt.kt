/*
 * Holds default card sizes; JvmName fixes the Java facade class as LoyaltyDesignKt.
 */
@file:JvmName("LoyaltyDesignKt")

package com.belvalix.rubi.crystals.cards.loyalty.pass

import androidx.compose.ui.unit.dp

val LOYALTY_CARD_HEIGHT_DEFAULT = 120.dp
val LOYALTY_CARD_FOOTER_HEIGHT_DEFAULT = 24.dp
val LOYALTY_CARD_WIDTH_DEFAULT = -1.dp
