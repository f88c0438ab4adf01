/*
 * Turns Android connectivity callbacks into network-available and network-not-available actions
 * that this side effect dispatches. A lazily built callback flow registers a network callback when
 * collection starts and unregisters it when collection ends. The init block starts with the active
 * network's current status, drops repeated values and dispatches each change on the IO dispatcher.
 * When a network has internet capability but is not validated, a blocking HTTP probe decides which
 * action is sent.
 */
package com.lorralin.feature.locationpicker.domain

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

public class NetworkConnectivityMonitorSideEffect<S: State>(private val connectivityManager: ConnectivityManager, stateReserve: StateReserve<S>, dispatchers: DispatcherProvider) : SideEffect<S>(stateReserve, dispatchers) {
    /**
     * The callback flow is cold, so the callback is registered only once the collector in init
     * starts collecting.
     */
    private val flow: Flow<Action> by lazy {
        callbackFlow {
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    // Validation takes priority. Internet without validation runs the probe inside
                    // the callback, which can block for about ten seconds (a 5000 ms connect
                    // timeout plus a 5000 ms read timeout). Capabilities with neither flag send
                    // nothing.
                    when {
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {
                            trySend(NetworkConnectivityMonitorAction.NetworkAvailableAction)
                        }
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> {
                            if(isInternetAvailable()) {
                                trySend(NetworkConnectivityMonitorAction.NetworkAvailableAction)
                            } else {
                                trySend(NetworkConnectivityMonitorAction.NetworkNotAvailableAction)
                            }
                        }
                    }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    trySend(NetworkConnectivityMonitorAction.NetworkNotAvailableAction)
                }
            }
            // Only networks that match this request are reported to the callback above.
            val networkRequest: NetworkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            // Suspends the producer until the collector is cancelled, then unregisters the
            // callback so it does not outlive the flow.
            awaitClose {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }

    init {
        collectsNoActions()
        scope.launch(dispatchers.IO) {
            // Emits the current status before any callback arrives; missing capabilities count as
            // not available. After distinct filtering, a starting Available followed by a callback
            // Available is dispatched only once.
            flow.onStart {
                val activeNetworkById = connectivityManager.activeNetwork
                val networkCapability = connectivityManager.getNetworkCapabilities(activeNetworkById)
                if(networkCapability != null && networkCapability.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    emit(NetworkConnectivityMonitorAction.NetworkAvailableAction)
                } else {
                    emit(NetworkConnectivityMonitorAction.NetworkNotAvailableAction)
                }
            }
                .distinctUntilChanged()
                .collect(this@NetworkConnectivityMonitorSideEffect::dispatch)
        }
    }

    // Any failure while reaching the host counts as no internet.
    fun isInternetAvailable(): Boolean {
        try {
            val urlConnection = URL("https://www.google.com/").openConnection() as HttpURLConnection
            urlConnection.setRequestProperty("User-Agent", "test")
            urlConnection.setRequestProperty("Connection", "close")
            urlConnection.connectTimeout = 5000
            urlConnection.readTimeout = 5000
            try {
                urlConnection.connect()
                // Only status 200 counts as reachable; any other code, such as 204 or 302, yields
                // false.
                return urlConnection.responseCode == 200
            } finally {
                // Runs after the response code has been read, so the return value is unaffected.
                urlConnection.disconnect()
            }
        } catch (e: IOException) {
        } catch (e: InterruptedException) {
        } catch (e: TimeoutException) {
        }


        // Only IOException, InterruptedException and TimeoutException fall through to here; any
        // other exception propagates to the caller.
        return false
    }
}
