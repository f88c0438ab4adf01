/*
 * Two constants, HEADER and CARD, with ordinals 0 and 1.
 */
package com.lorralin.streaks.ui.components.common

enum class StreakHeaderComponentVariant {
    HEADER, CARD
}
