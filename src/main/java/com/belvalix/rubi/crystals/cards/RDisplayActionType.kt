/*
 * The two ways a card's action can be displayed: as a coupon, or as text or an icon.
 */
package com.belvalix.rubi.crystals.cards

public enum class RDisplayActionType {
    COUPON,
    TEXT_OR_ICON
}
