/*
 * Receives the outcome of a city list download: failure, completion, or no network.
 */
package `in`.redbus.android.airporttransfers.repositories

interface ATHomeNetworkRepositoryCallBacks {
    fun onCityListDownloadError()
    fun onCityListDownloaded()
    fun onNoNetwork()
}
