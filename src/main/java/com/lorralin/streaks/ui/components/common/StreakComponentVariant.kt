package com.lorralin.streaks.ui.components.common

/**
 * Shared size and tint options; the banner's badge uses XS.
 */
object StreakComponentVariant {

    enum class SizeCategory {
        XS, // Extra small
        S, // Small
        M, // Medium
        L, // Large
        XL // Extra large
    }

    enum class TintCategory {
        UNSPECIFIED,
        WHITE
    }
}
