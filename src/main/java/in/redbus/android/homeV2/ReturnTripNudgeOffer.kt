/*
 * Immutable state for a return-trip offer sheet; by default it is hidden and its fields are empty.
 */
package `in`.redbus.android.homeV2

data class ReturnTripNudgeOffer(
    val showBottomSheet: Boolean = false,
    val offerCode: String = "",
    val offerPercentage: String = ""
)
