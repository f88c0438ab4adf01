/*
 * Pairs two round-trip flags: whether the nudge was shown and whether a return date was selected.
 */
package `in`.redbus.android.data.objects.seat

data class RoundTripNudgeData(val isRoundTripNudgeShown: Boolean, val isRoundTripReturnDateSelected: Boolean)
