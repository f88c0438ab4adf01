/*
 * Wraps a passenger-attribute request to ATMpaxNetworkModel behind a small listener interface.
 * getMpaxAttributesFor hands the model one fixed NetworkCallBack, which forwards each outcome to
 * whatever listener setCallbacks last stored. The listener is read when the response arrives, not
 * when the request starts, so it may be set before or after the call, and onDestroy silences any
 * late reply.
 */
package `in`.redbus.android.airporttransfers.wrappers

import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.airporttransfers.models.ATMpaxNetworkModel
import `in`.redbus.android.common.NetworkCallBack
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.error.NetworkError

class ATCustInfoNetworkManagerWrapper(private val networkModel: ATMpaxNetworkModel) {
    private var callbacks: ATMpaxNetworkManagerCallBacks? = null
    /**
     * Created once and reused for every request; while the listener is null, each forward does
     * nothing.
     */
    private val callBack = object : NetworkCallBack<MPaxResponse> {
        override fun onSuccess(response: MPaxResponse) {
            callbacks?.onSuccess(response)
        }

        override fun onError(networkError: NetworkError) {
            callbacks?.onError(networkError)
        }

        override fun onNoInternet() {
            callbacks?.onNoInternetError()
        }
    }

    fun getMpaxAttributesFor(
        routeId: Int,
        doj: DateOfJourneyData,
        operatorId: Int,
        bpId: Int,
        dpId: Int?,
        maxSeatFare: Double,
    ) {
        networkModel.getMpaxAttributes(
            routeId,
            doj,
            operatorId,
            bpId,
            dpId,
            maxSeatFare,
            callBack,
        )
    }

    fun onDestroy() {
        callbacks = null
        networkModel.cancelOnGoingRequests()
    }

    fun setCallbacks(callback: ATMpaxNetworkManagerCallBacks) {
        this.callbacks = callback
    }

    interface ATMpaxNetworkManagerCallBacks {
        fun onSuccess(response: MPaxResponse)
        fun onError(networkErrorType: NetworkError)
        fun onNoInternetError()
    }
}
