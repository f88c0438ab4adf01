/*
 * Turns Android connectivity callbacks into store actions reporting whether the network is usable.
 * On construction it launches a collector on the IO dispatcher. The collector first emits an
 * action for the current active network, then forwards callback events, dropping consecutive
 * repeats before each dispatch. The callback flow registers a callback for validated networks and
 * unregisters it when collection ends. A network that has internet capability without validation
 * is judged by a blocking HTTP probe, isInternetAvailable.
 */
package com.lorralin.core.utils.sideeffects

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorAction.NetworkAvailableAction
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorAction.NetworkNotAvailableAction

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import java.io.IOException

class NetworkConnectivityMonitorSideEffect<S : State>(
    private val connectivityManager: ConnectivityManager,
    stateReserve: StateReserve<S>,
    dispatchers: DispatcherProvider
) : SideEffect<S>(stateReserve, dispatchers) {

    /**
     * callbackFlow is cold, so the callback is registered only when the init collector starts
     * collecting.
     */
    private val flow: Flow<Action> by lazy {
        callbackFlow<Action> {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    // Validated networks count as available without running the probe.
                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        trySend(NetworkAvailableAction)
                    } else if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        isInternetAvailable()
                        // The probe's result picks the action; a network with neither capability
                        // sends nothing.
                        if (isInternetAvailable()) {
                            trySend(NetworkAvailableAction)
                        } else {
                            trySend(NetworkNotAvailableAction)
                        }
                    }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    // Losing a network always reports unavailability, even if another network is
                    // still connected.
                    trySend(NetworkNotAvailableAction)
                }
            }

            // The request asks for validated networks, so callbacks fire for networks matching
            // that capability.
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, callback)
            // Suspends until the collecting scope is cancelled, then unregisters so the callback
            // is not leaked.
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        }
    }

    init {
        collectsNoActions()
        // The collector runs on the IO dispatcher and lives as long as scope.
        scope.launch(dispatchers.io) {
            // Callbacks report only changes, so the current state is emitted first; a missing
            // active network gives null capabilities and reports unavailability.
            flow.onStart {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    emit(NetworkAvailableAction)
                } else {
                    emit(NetworkNotAvailableAction)
                }
            }.distinctUntilChanged()
                .collect { action -> dispatch(action) }
        }
    }

    /**
     * Returns true only if the probe gets HTTP 200; any IOException, including a connect or read
     * timeout after 5000 ms, yields false.
     */
    fun isInternetAvailable(): Boolean {
        return try {
            val timeoutMs = 5000
            val url = URL("https://www.google.com/")
            val urlc: HttpURLConnection =
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlc.setRequestProperty("User-Agent", "test")
            // Asks the server to close the connection so the probe does not reuse a kept-alive
            // socket.
            urlc.setRequestProperty("Connection", "close")
            urlc.connectTimeout = timeoutMs // Set the timeout in milliseconds
            urlc.readTimeout = timeoutMs
            try {
                urlc.connect()
                urlc.responseCode == 200
            } finally {
                // Disconnects whether or not reading the response code threw.
                urlc.disconnect()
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
