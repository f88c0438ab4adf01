/*
 * Fetches the city list through a CityListNetwork that is built on the first fetch and reused
 * afterwards, and relays the outcome to a three-method listener. Both download-error variants
 * collapse into one error callback, dropping the error code and payload, and the no-network case
 * drops the API id.
 */
package `in`.redbus.android.airporttransfers.wrappers

import `in`.redbus.android.appConfig.CityListNetwork
import `in`.redbus.android.busBooking.cityBpDpSearch.CitySelectionNetworkService

class ATHomeNetworkManagerWrapper() {
    private var callbacks: CityListWrapperCallBack? = null
    private lateinit var cityListNetwork: CityListNetwork
    private val cityListDownloadCallback: CitySelectionNetworkService.CityListCallback =
        object : CitySelectionNetworkService.CityListCallback {
            override fun onCityListDownloaded() {
                callbacks?.onCityListDownloaded()
            }

            override fun onCityDownloadError(errorCode: Int) {
                callbacks?.onCityListDownloadError()
            }

            override fun onCityDownloadErrorObject(errorCode: Int, `object`: Any?) {
                callbacks?.onCityListDownloadError()
            }

            override fun onNoNetwork(apiId: Int) {
                callbacks?.onNoNetwork()
            }
        }

    fun getCityListFromServer() {
        // Because the network object is created here rather than at construction, removeCallBacks
        // has nothing to cancel until a fetch has been made.
        if (!::cityListNetwork.isInitialized) {
            cityListNetwork = CityListNetwork(cityListDownloadCallback)
        }
        cityListNetwork.getCityListDate()
    }

    /**
     * Only cancels the request; the listener stays set.
     */
    fun removeCallBacks() {
        if (::cityListNetwork.isInitialized) {
            cityListNetwork.cancelRequest()
        }
    }

    fun setCallBacks(callbacks: CityListWrapperCallBack) {
        this.callbacks = callbacks
    }

    interface CityListWrapperCallBack {
        fun onCityListDownloadError()
        fun onNoNetwork()
        fun onCityListDownloaded()
    }
}
