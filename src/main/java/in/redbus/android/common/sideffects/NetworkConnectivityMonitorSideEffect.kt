/*
 * Turns Android connectivity callbacks into network-availability actions that are dispatched to
 * the state reserve. A lazily built callback flow registers a network callback and unregisters it
 * when collection stops. The callback emits an available or not-available action when capabilities
 * change and a not-available action when a network is lost. At construction, a coroutine on the io
 * dispatcher starts with the active network's current validation status, drops consecutive
 * duplicates and dispatches each remaining action.
 */
package `in`.redbus.android.common.sideffects

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class NetworkConnectivityMonitorSideEffect<S : State>(
    private val connectivityManager: ConnectivityManager,
    stateReserve: StateReserve<S>,
    dispatchers: DispatcherProvider
) : SideEffect<S>(stateReserve, dispatchers) {

    /**
     * The flow is built on its first read in init. Because callbackFlow is cold, each collection
     * registers its own callback.
     */
    private val flow: Lazy<Flow<Action>> = lazy {
        callbackFlow {
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, capabilities)

                    // The validated check comes first. Capabilities with neither validated nor
                    // internet send nothing.
                    when {
                        // 1) Internet validated
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {
                            // trySend does not suspend, so an action is dropped if the channel
                            // cannot accept it.
                            trySend(NetworkConnectivityMonitorAction.NetworkAvailableAction)
                        }

                        // 2) Network has internet capability but is not validated yet
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> {
                            // This makes a blocking HTTP request on the callback thread, which can
                            // wait up to the connect and read timeouts of 5000 ms each.
                            if (isInternetAvailable()) {
                                // Reachability check succeeded; treat as available
                                trySend(NetworkConnectivityMonitorAction.NetworkAvailableAction)
                            } else {
                                trySend(NetworkConnectivityMonitorAction.NetworkNotAvailableAction)
                            }
                        }
                    }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    // The loss of any network matching the request reports not available, and a
                    // later capability change can report available again.
                    trySend(NetworkConnectivityMonitorAction.NetworkNotAvailableAction)
                }
            }

            // Register the network callback
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()
            // Only networks that satisfy the validated capability in this request trigger the
            // callbacks above.
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

            // Ensure the network callback is unregistered when the flow is cancelled
            awaitClose {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }

    init {
        collectsNoActions()
        scope.launch(dispatchers.io) {
            flow.value
                .onStart {
                    // Seeding the flow gives the collector an action before any callback fires. A
                    // null capability object, as when there is no active network, counts as not
                    // available.
                    val activeNetwork = connectivityManager.activeNetwork
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        emit(NetworkConnectivityMonitorAction.NetworkAvailableAction)
                    } else {
                        emit(NetworkConnectivityMonitorAction.NetworkNotAvailableAction)
                    }
                }
                .distinctUntilChanged()
                .collect {
                    dispatch(it)
                }
        }
    }

    fun isInternetAvailable(): Boolean {
        return try {
            val timeoutMs = 5000
            val url = URL("https://www.google.com/")
            val connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("User-Agent", "test")
            connection.setRequestProperty("Connection", "close")
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            try {
                connection.connect()
                // Only status 200 counts as reachable, and any other code returns false.
                connection.responseCode == 200
            } finally {
                // Disconnecting in finally releases the connection whether connect succeeds or
                // throws.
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
