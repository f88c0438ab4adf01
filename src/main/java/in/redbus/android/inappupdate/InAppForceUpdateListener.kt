/*
 * Callbacks for in-app update outcomes: available, downloaded, cancelled or API failure.
 */
package `in`.redbus.android.inappupdate

interface InAppForceUpdateListener {

    fun onUpdateDownloaded()
    fun onInAppApiFailure()
    fun onUpdateAvailable()
    fun onUpdateCancelled()
}
