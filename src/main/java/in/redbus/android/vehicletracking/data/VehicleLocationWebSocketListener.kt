/*
 * Declares an OkHttp WebSocket listener built from a Gson instance and a callback that takes
 * VehicleLocationContainer results.
 */
package `in`.redbus.android.vehicletracking.data

import com.google.gson.Gson
import `in`.redbus.android.vehicletracking.entities.VehicleLocationContainer
import okhttp3.WebSocketListener

class VehicleLocationWebSocketListener(
    gson: Gson,
    callback: (Result<VehicleLocationContainer>) -> Unit
) : WebSocketListener()
