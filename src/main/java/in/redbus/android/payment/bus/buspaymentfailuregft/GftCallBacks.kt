/*
 * Receives rebook outcomes: a rebook response, trip details, a typed network error, or lost
 * connectivity.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import `in`.redbus.android.error.NetworkErrorType

interface GftCallBacks {
    fun onNetworkError(
        networkErrorType: NetworkErrorType,
    )

    fun onSuccess(
        response: GftReBookPoko,
    )

    fun onNoInternet()

    fun onSuccessForTripDetails(res: TripDetailsGFTPoko)
}
