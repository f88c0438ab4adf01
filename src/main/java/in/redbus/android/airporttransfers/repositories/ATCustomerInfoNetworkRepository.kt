/*
 * Sits between a caller and ATCustInfoNetworkManagerWrapper for passenger attribute requests. On
 * each fetch it registers itself as the wrapper's listener, reshapes a successful response, and
 * forwards success, error and no-network outcomes to the ATMpaxRepoCallbacks given by
 * setCallbacks. Outcomes that arrive while no callbacks are set are silently dropped. onDestroy
 * clears the callbacks and tears down the wrapper.
 */
package `in`.redbus.android.airporttransfers.repositories

import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.airporttransfers.wrappers.ATCustInfoNetworkManagerWrapper
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.error.NetworkError

class ATCustomerInfoNetworkRepository(private val networkManagerWrapper: ATCustInfoNetworkManagerWrapper) :
    ATCustInfoNetworkManagerWrapper.ATMpaxNetworkManagerCallBacks {
    private var callbacks: ATMpaxRepoCallbacks? = null

    interface ATMpaxRepoCallbacks {
        fun onSuccess(response: MPaxResponse)
        fun onError(networkErrorType: NetworkError)
        fun onNoNetwork()
    }

    fun getMpaxAttributes(
        routeId: Int,
        doj: DateOfJourneyData,
        operatorId: Int,
        bpId: Int,
        dpId: Int,
        maxSeatFare: Double
    ) {
        // The listener is registered again on every fetch, so the wrapper reports to this
        // repository even after its own state was reset.
        networkManagerWrapper.setCallbacks(this)
        networkManagerWrapper.getMpaxAttributesFor(
            routeId, doj,
            operatorId, bpId, dpId, maxSeatFare
        )
    }

    fun setCallbacks(callBacks: ATMpaxRepoCallbacks) {
        callbacks = callBacks
    }

    fun onDestroy() {
        callbacks = null
        networkManagerWrapper.onDestroy()
    }

    override fun onSuccess(response: MPaxResponse) {
        // The passenger attribute with id 4 is moved to the front of the contact info
        val phnNumber =
            response.passengerInfo.firstOrNull { it.id != null && it.id == 4 }
        // Only the first matching entry is moved, and the lists are changed in place on the
        // response object. If no attribute has id 4, the response is forwarded unchanged.
        phnNumber?.let {
            response.passengerInfo.remove(it)
            response.contactInfo.add(0, it)
        }
        callbacks?.onSuccess(response)
    }

    override fun onNoInternetError() {
        callbacks?.onNoNetwork()
    }

    override fun onError(networkErrorType: NetworkError) {
        callbacks?.onError(networkErrorType)
    }


}
