/*
 * Callback contract for reacting when the round-trip nudge is dismissed.
 */
package `in`.redbus.android.busBooking

interface RoundTripNudgeInterface {
    fun onRoundTripNudgeDismissed()
}
