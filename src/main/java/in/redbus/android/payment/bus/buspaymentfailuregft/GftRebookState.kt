/*
 * UI state for rebooking: the loaded response and trip details, loading and error flags, and an
 * error message.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

data class GftRebookState(
    val gftData: GftReBookPoko? = null,
    val tripDetails: TripDetailsGFTPoko? = null,
    var isLoading: Boolean = false,
    var isError: Boolean = false,
    var errorMessage: String = "Something went wrong please try again"
)
