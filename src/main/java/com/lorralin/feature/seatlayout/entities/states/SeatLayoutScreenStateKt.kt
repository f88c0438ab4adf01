/*
 * Provides a screen-state extension that records whether a coach mark was shown for one sheet
 * type.
 */
@file:JvmName("SeatLayoutScreenStateKt")

package com.lorralin.feature.seatlayout.entities.states

internal fun SeatLayoutScreenState.updateBPDPCoachMark(
    sheetType: String,
    bpDpCoachMarkState: BPDPCoachMarkState?,
    isShown: Boolean = false
): SeatLayoutScreenState {
    var scr = this
    // A null bpDpCoachMarkState leaves the state unchanged; otherwise that object is changed in
    // place, then copied in.
    bpDpCoachMarkState?.apply {
        // Replaces any entry for sheetType, so only the latest flag per key stays.
        coachMarkState[sheetType] = CoachMarkState(isShown)
        displayAvailable = isShown
        scr = scr.copy(bpDpCoachMarkState = this)
    }
    return scr
}
