package `in`.redbus.android.network.socket

/**
 * Retry settings of a socket connection. retryCount counts the retries made; listner is told to
 * retry or that there is no internet. The two constructor values (greenride passes 5000, 8) are
 * taken as the wait between retries in ms and the most retries (guess).
 */
class RetrySocketConfig(val retryInterval: Long, val maxRetryCount: Int) {
    var retryCount = 0
    lateinit var listner: SocketRetryListener

    interface SocketRetryListener {
        fun doOnSocketRetry()
        fun noInternet()
    }
}
