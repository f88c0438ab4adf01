/*
 * Fetches a bus seat layout and hands the result to the SeatLayoutApiCallback given at
 * construction. getSeatLayoutNetwork injects the service through a SeatLayoutModule subcomponent.
 * It then picks one of two requests depending on the bus stored in BookingDataStore, and observes
 * the response on the main thread. Only one subscription is kept at a time: the previous one is
 * disposed before the new one is stored, and cancelRequest lets the owner drop it. No-internet
 * outcomes are only logged, so the callback hears nothing in that case.
 */
package `in`.redbus.android.mvp.Interactor

import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.seatlayout.SeatLayoutApiService
import `in`.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.mvp.network.SeatLayoutRequestBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.jvm.JvmField

class SeatLayoutNetworkManager {

    /**
     * Holds only the latest subscription; each fetch replaces it.
     */
    private var disposable: Disposable? = null
    private val callback: SeatLayoutApiCallback

    /**
     * Filled by the inject call at the start of getSeatLayoutNetwork, so it stays null until the
     * first fetch.
     */
    @Inject
    @JvmField
    var seatLayoutApiService: SeatLayoutApiService? = null

    private val requestBuilder = SeatLayoutRequestBuilder()

    constructor(callback: SeatLayoutApiCallback) {
        this.callback = callback
    }

    /**
     * Does nothing when no fetch has started or the last subscription is already disposed.
     */
    fun cancelRequest() {
        disposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }
    }

    fun getSeatLayoutNetwork(selectedBus: BusData,
                             dateOfJourney: DateOfJourneyData) {
        App.getAppComponent().plus(SeatLayoutModule()).inject(this)
        val bookingDataStore = BookingDataStore.getInstance()
       val single=
        if(!bookingDataStore.selectedBus.isBpDpRequired)
            RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getSeatLayout(
            selectedBus.routeId.toLong(),
            dateOfJourney.getDateOfJourney(2),
            selectedBus.operatorId.toLong(),
            AppUtils.appCurrencyName))
               .observeOn(AndroidSchedulers.mainThread())
    else
            RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getSeatLayoutData(
                selectedBus.routeId.toLong(),
                dateOfJourney.getDateOfJourney(2),
                selectedBus.operatorId.toLong(),
                bookingDataStore.boardingPoint.boardingPointId,
                bookingDataStore.droppingPoint.boardingPointId,
                AppUtils.appCurrencyName))
                .observeOn(AndroidSchedulers.mainThread())

      // Disposing the earlier request first keeps a stale response from reaching the callback
      // after a newer fetch has started.
      cancelRequest()
      disposable=  single.subscribeWith(object : RBNetworkCallSingleObserver<SeatLayoutDataV2>() {
            override fun onCallSuccess(response: SeatLayoutDataV2) {
                L.d("getSeatLayout Success")
                callback.onSeatLayoutResponse(response)
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                callback.onSeatLayoutErrorObject(networkErrorType)
            }

            override fun onNoInternet() {
                L.e("getSeatLayoutSingle No internet Error ")
            }
        })
    }
    interface SeatLayoutApiCallback {
        fun onSeatLayoutResponse(seatLayoutResponse: SeatLayoutDataV2)

        fun onSeatLayoutErrorObject(networkErrorType: NetworkErrorType)

    }

}
