/*
 * Selects which cancel or reschedule warning the banner composes.
 */
package com.lorralin.streaks.ui.components.velrenia

enum class StreaksCancelRescheduleComponentType  {
    CANCEL_REVIEW,
    CANCEL_FINAL,
    RESCHEDULE
}
