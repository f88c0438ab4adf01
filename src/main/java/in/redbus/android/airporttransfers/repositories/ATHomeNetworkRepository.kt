/*
 * Starts the city list download through ATHomeNetworkManagerWrapper and relays its three outcomes
 * to an ATHomeNetworkRepositoryCallBacks listener. A listener must be set before
 * getCityListFromServer. removeCallBacks detaches both this listener and the wrapper's.
 * isCityListAvailable checks MemCache, not any state held here.
 */
package `in`.redbus.android.airporttransfers.repositories

import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.airporttransfers.wrappers.ATHomeNetworkManagerWrapper

class ATHomeNetworkRepository(private val networkMngWrapper: ATHomeNetworkManagerWrapper) :
    ATHomeNetworkManagerWrapper.CityListWrapperCallBack {
    private var callBacks: ATHomeNetworkRepositoryCallBacks? = null

    fun setCallBacks(callBacks: ATHomeNetworkRepositoryCallBacks) {
        this.callBacks = callBacks
    }

    fun getCityListFromServer() {
        // With no listener set, the call throws IllegalArgumentException and no request is sent.
        if (callBacks == null) {
            throw IllegalArgumentException("ATHomeNetworkRepository: Implement searchCallBacks to fetch city list")
        } else {
            networkMngWrapper.setCallBacks(this)
            networkMngWrapper.getCityListFromServer()
        }
    }

    fun isCityListAvailable(): Boolean {
        return MemCache.getCityList() != null
    }

    fun removeCallBacks() {
        callBacks = null
        networkMngWrapper.removeCallBacks()
    }

    /**
     * The null checks drop results that arrive after removeCallBacks.
     */
    override fun onCityListDownloaded() {
        if (callBacks != null) {
            callBacks!!.onCityListDownloaded()
        }

    }

    override fun onCityListDownloadError() {
        if (callBacks != null) {
            callBacks!!.onCityListDownloadError()
        }

    }

    override fun onNoNetwork() {
        if (callBacks != null) {
            callBacks!!.onNoNetwork()
        }

    }

}
