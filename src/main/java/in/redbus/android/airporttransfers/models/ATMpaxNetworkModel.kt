/*
 * Fetches the passenger attributes for one booking as a single Rx request and hands the outcome to
 * a NetworkCallBack on the Android main thread. The observer field holds at most one live request.
 * Each new call disposes the previous subscription before storing the new one, so a slower, older
 * response is not delivered. cancelOnGoingRequests disposes and clears whatever is still running.
 */
package `in`.redbus.android.airporttransfers.models

import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.busBooking.custInfo.model.CustInfoScreenRequestBuilder
import `in`.redbus.android.common.NetworkCallBack
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

class ATMpaxNetworkModel(private val custInfoRequestBuilder: CustInfoScreenRequestBuilder) {

    private var observer: RBNetworkCallSingleObserver<MPaxResponse>? = null

    fun getMpaxAttributes(routeId: Int,
                          doj: DateOfJourneyData,
                          operatorId: Int,
                          bpId: Int,
                          dpId: Int?,
                          maxSeatFare: Double,
                          networkCallBack: NetworkCallBack<MPaxResponse>) {
        // Disposing first means that after two quick calls, only the second call's callback fires.
        observer?.dispose()
        // A null dpId is sent as 0. The other literal arguments are the same on every call, so
        // only route, date, operator, points and fare vary.
        observer =
            RbNetworkRxAdapter.getResponseAsSingle(custInfoRequestBuilder.getMpaxAttributes(
                routeId, doj.getDateOfJourney(2), operatorId,
                bpId, dpId ?: 0, false, "", false, maxSeatFare, false
            ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<MPaxResponse>() {
                    override fun onCallSuccess(response: MPaxResponse) {
                        networkCallBack.onSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        networkCallBack.onError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        networkCallBack.onNoInternet()
                    }
                })
    }

    fun cancelOnGoingRequests() {
        // The comparison with false also skips a null observer, since null?.isDisposed is null and
        // not false.
        if (observer?.isDisposed == false) {
            observer!!.dispose()
            observer = null
        }
    }
}
