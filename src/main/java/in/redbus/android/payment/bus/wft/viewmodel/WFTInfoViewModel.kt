/*
 * Builds the query and API-version maps for a WFT info request, asks the repository for it and
 * writes the outcome into wftInfoState. Each result replaces the current state with a copy that
 * hides the progress indicator and records the tryAgain and WFT-to-GFT flags. Success and failure
 * are kept apart: a success clears error, and a failure clears response. When the ViewModel is
 * cleared, it disposes the repository's subscriptions.
 */
package `in`.redbus.android.payment.bus.wft.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.kotlinExtensionFunctions.default
import `in`.redbus.android.payment.bus.wft.WFTInfoScreenState
import `in`.redbus.android.payment.bus.wft.repo.BusPaymentFailureRepository

class WFTInfoViewModel(private val busPaymentFailureRepository: BusPaymentFailureRepository) : ViewModel() {
    val wftInfoState: MutableLiveData<WFTInfoScreenState> = MutableLiveData<WFTInfoScreenState>().default(WFTInfoScreenState())

    private fun getAPIversion() : MutableMap<String, String>{
        val iosApiVersion: MutableMap<String, String> = HashMap()
        // Sends "2" when payment V3 is enabled in MemCache and "1" otherwise.
        iosApiVersion["APIVersion"] =
            if (MemCache.isPaymentV3Enabled()) "2" else "1"
        return iosApiVersion
    }

    fun getWFTInfo(orderUUID : String, errorCode : String, isTryAgain : Boolean, isWFTtoGFT : Boolean) {
        // The repository delivers this callback on the main thread, which is why it can assign
        // wftInfoState.value directly rather than post it.
        busPaymentFailureRepository.getWFTInfo(getWFTInfoQueryParams(orderUUID, errorCode, isTryAgain, isWFTtoGFT),getAPIversion()){
            // A failure that is not an Exception leaves error null, just like response.
            it.onSuccess { wftInfoData ->
                wftInfoState.value = wftInfoState.value?.copy(isProgressIndicatorShown = false,
                        error = null,
                        response = wftInfoData,
                        isTryAgain =  isTryAgain,
                        isWFTtoGFT = isWFTtoGFT)
            }.onFailure { throwable ->
                wftInfoState.value = wftInfoState.value?.copy(isProgressIndicatorShown = false,
                        error = throwable as? Exception,
                        response = null,
                        isTryAgain =  isTryAgain,
                        isWFTtoGFT = isWFTtoGFT)
            }
        }
    }

    fun getWFTInfoQueryParams(
        orderUUID: String, errorCode: String,
        isTryAgain: Boolean,
        isWFTtoGFT: Boolean
    ): Map<String, String> {
        // The order ID and error code are each sent under two keys. For example, ("abc", "E1",
        // true, false) gives orderUUID=abc, errorCode=E1, OrderUUID=abc, ec=E1, isTryAgain=true
        // and iswgft=false.
        val queryParams: MutableMap<String, String> =
            hashMapOf("orderUUID" to orderUUID, "errorCode" to errorCode, "OrderUUID" to orderUUID, "ec" to errorCode)
        queryParams["isTryAgain"] = isTryAgain.toString()
        queryParams["iswgft"] = isWFTtoGFT.toString()
        return queryParams
    }

    public override fun onCleared() {
        // This disposes the repository's CompositeDisposable for good, so that repository instance
        // cannot start further requests.
        busPaymentFailureRepository.clear()
    }
}
