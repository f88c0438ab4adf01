package `in`.redbus.android.busBooking.bpdpSelection

/**
 * The screen states BpDpSelectionActivity.initObservers handles, with the fields it reads.
 * BpDpSelectionViewModel.screenState emits BpDpSelectionViewModel.BpDpSelectionScreenState, which
 * BpDpScreenStateCollector applies.
 */
sealed class BpDpScreenState {
    object Loading : BpDpScreenState()

    data class RedDealsLoaded(
        val discPercentage: String?,
        val seatCount: Int,
        val seatNumbers: String?,
        val fare: String?,
        val discountedFare: String?,
    ) : BpDpScreenState()

    object SeatLayoutRefreshed : BpDpScreenState()
}
