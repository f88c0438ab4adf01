/*
 * Names the three relative days that a recent-date choice can refer to.
 */
package com.belvalix.rubi.crystals.search.widget

enum class RecentDateType {
    TODAY,
    TOMORROW,
    DAY_AFTER
}
