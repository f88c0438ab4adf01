/*
 * Wraps a click so it first plays a text-handle-move haptic pulse and then runs the given
 * callback.
 */
package com.lorralin.feature.ondcAuto.ui.home

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class RideAndEarnHapticClick(
    private val hapticFeedback: HapticFeedback,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        onClick()
    }
}
