/*
 * Fetches seat-wise fare breakups and returns them through an `ApiCommunicator` callback. It first
 * picks the path and query values: in a round-trip selection with onward bus info, the onward bus
 * fills the path and the current bus goes into "r"-prefixed query keys. The call runs on the IO
 * scheduler. Each `NetworkResponse` case becomes a Kotlin `Result`, and delivery happens on the
 * main thread. Each subscription is kept in one `CompositeDisposable` owned by this instance.
 */
package `in`.redbus.android.view

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.OOFareBreakUpData
import `in`.redbus.android.data.objects.seat.RoundTripOnwardSelectedBusInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SeatWiseFareNetworkManager {
    /**
     * Built once per manager from the app component's bus Retrofit instance.
     */
    private val apiService: SeatWiseFareApiService =
        App.getAppComponent().provideBusRetrofit()
            .create(SeatWiseFareApiService::class.java)

    private val disposables = CompositeDisposable()

    fun fetchSeatWiseFare(
        routeId: Int,
        doj: String,
        seatCSV: String,
        bookingType: String,
        roundTripOnwardSelectedBusInfo: RoundTripOnwardSelectedBusInfo?,
        apiCommunicator: ApiCommunicator<Map<String, OOFareBreakUpData>>
    ) {
        // Holds only the two path values; all other values go into `roundTripQueryMap`.
        val params = hashMapOf<String, Any?>()

        val roundTripQueryMap = hashMapOf<String, Any?>()

        // For Round-trip
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
            && roundTripOnwardSelectedBusInfo != null
        ) {
            // Example: onward route 10 and current route 20 call the path for route 10 and send
            // rRouteId=20.
            params["routeId"] = roundTripOnwardSelectedBusInfo.routeID
            params["doj"] = roundTripOnwardSelectedBusInfo.doj
            roundTripQueryMap["seatCSV"] = roundTripOnwardSelectedBusInfo.seatCSV

            roundTripQueryMap["rRouteId"] = routeId
            roundTripQueryMap["rDoj"] = doj
            roundTripQueryMap["rSeatCSV"] = seatCSV
        } else {
            roundTripQueryMap["seatCSV"] = seatCSV
            params["routeId"] = routeId
            params["doj"] = doj
        }

        // common params
        roundTripQueryMap["bT"] = bookingType

        // The `as Int` and `as String` casts throw if the chosen value is null or of another type.
        val disposable = apiService.fetchSeatWiseFare(
            params["routeId"] as Int,
            params["doj"] as String,
            roundTripQueryMap as HashMap<String, Any>
        )
            .subscribeOn(Schedulers.io())
            .map {
                // Covers all four response kinds so that every emission reaches `subscribe` as a
                // `Result`.
                when (it) {
                    is NetworkResponse.Success -> {
                        Result.success(it.body)
                    }

                    is NetworkResponse.ServerError -> {
                        // A server error's message comes from its body when that body is an
                        // `Error`; otherwise the message is null.
                        Result.failure(Exception((it.body as Error?)?.localizedMessage))
                    }

                    is NetworkResponse.NetworkError -> ActivityDetailsUtils.networkErrorResult(it)
                    is NetworkResponse.InternalError -> ActivityDetailsUtils.internalErrorResult(it)
                }
            }
            .onErrorReturn {
                // Stream exceptions also become failed Results, so the subscriber never gets an
                // error signal.
                Result.failure(it)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    apiCommunicator.onSuccess(result.getOrThrow())
                } else {
                    exception.printStackTrace()
                    apiCommunicator.onInternetFailure()
                }
            }
        disposables.add(disposable)
    }
}
