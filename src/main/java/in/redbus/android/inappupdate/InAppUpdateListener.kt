package `in`.redbus.android.inappupdate

/**
 * Callbacks of the optional (home screen) in-app update: what Play offers, the download's
 * progress and its outcome.
 */
interface InAppUpdateListener {

    fun onFlexibleUpdateAvailable(availableVersionCode: Int)
    fun onImmediateUpdateAvailable(availableVersionCode: Int)
    fun onUpdateAvailable()
    fun onStartUpdateFlow()
    fun onFailedToStartUpdate()
    fun onUpdateDownloading(bytesDownloaded: Long, totalBytesToDownload: Long)
    fun onUpdatePending(showProgressBar: Boolean)
    fun onUpdateDownloaded()
    fun onUpdateCancelled()
    fun onInAppApiFailure()
}
