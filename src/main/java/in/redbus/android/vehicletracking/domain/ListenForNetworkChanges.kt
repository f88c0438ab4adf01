/*
 * Reports, as a stream of Boolean results, whether the device has working internet access. execute
 * registers a ConnectivityManager callback inside an Observable. When a network becomes available,
 * the callback probes a remote host with isInternetAvailable and emits the outcome. When a network
 * is lost, it emits false. Results reach the callback on the main scheduler, and the network
 * callback stays registered until dispose unregisters it.
 */
package `in`.redbus.android.vehicletracking.domain

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import `in`.redbus.android.base.BaseProcessor
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeoutException

class ListenForNetworkChanges(
    private val connectivityManager: ConnectivityManager,
    private val ioScheduler: Scheduler,
    computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Boolean>() {

    /**
     * Holds the callback from the latest execute call so dispose can unregister it. It is lateinit
     * because nothing is registered before execute runs.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun dispose() {
        super.dispose()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This guard stops dispose from throwing when execute was never called.
            if (this::networkCallback.isInitialized) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }

    override fun execute(vararg params: Any?, callback: (Result<Boolean>) -> Unit) {
        addDisposable(
            Observable.create<Result<Boolean>> {
                networkCallback = object : ConnectivityManager.NetworkCallback() {
                    // This runs on the thread the system uses for network callbacks, not on
                    // ioScheduler, because subscribeOn only moves the registration. The blocking
                    // probe therefore runs on that thread and can take up to the timeouts set in
                    // isInternetAvailable.
                    override fun onAvailable(network: Network) {
                        val internetAvailable = isInternetAvailable()
                        // Emissions are skipped once the subscriber is disposed, since the system
                        // can still call back before the callback is unregistered.
                        if(!it.isDisposed) {
                            it.onNext(Result.success(internetAvailable))
                        }
                    }

                    override fun onLost(network: Network) {
                        if(!it.isDisposed) {
                            it.onNext(Result.success(false))
                        }
                    }
                }
                // On API 24 and later the callback follows the system default network. Older
                // versions listen to any network that has the internet capability.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                } else {
                    val networkRequest: NetworkRequest = NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build()
                    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                }
            }
                .subscribeOn(ioScheduler)
                .onErrorReturn {
                    it.printStackTrace()
                    if(it is Exception) {
                        Result.failure(it)
                    } else {
                        Result.failure(java.lang.Exception(it.localizedMessage))
                    }
                }
                .observeOn(mainScheduler)
                .subscribe {
                    callback(it)
                }
        )
    }

    // Probes a well-known host to confirm the connection actually reaches the internet
    fun isInternetAvailable(): Boolean {
        return try {
            // Bounds both the connect phase and reading responseCode.
            val timeoutMs = 5000
            val url = URL("https://www.google.com/")
            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("User-Agent", "test")
            connection.setRequestProperty("Connection", "close")
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            try {
                connection.connect()
                // Only a 200 response counts as reachable, and any other code yields false.
                connection.responseCode == 200
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            false
        } catch (e: TimeoutException) {
            false
        } catch (e: InterruptedException) {
            false
        }
    }
}
