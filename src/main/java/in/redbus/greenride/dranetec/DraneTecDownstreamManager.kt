/*
 * Connects the tracking SDK's device-update stream to caller-supplied callbacks and logs each
 * stage of the stream. Both subscribe overloads set the shared subscription flag and start time,
 * build a parameter map for logging, and register a handler that forwards location, trip, error
 * and completion events to the callbacks. The first overload also takes a trip id, catches
 * exceptions thrown while subscribing and reports them through the error callback. The second lets
 * such exceptions reach its caller. dispose clears the flag and stops all updates.
 */
package `in`.redbus.greenride.dranetec

import android.content.Context

import com.dranetec.sdk.views.DeviceUpdatesHandler
import com.dranetec.sdk.views.DraneTecViews
import com.dranetec.sdk.views.dao.Location
import com.dranetec.sdk.views.dao.StatusUpdate
import com.dranetec.sdk.views.dao.Trip

import `in`.redbus.android.root.Model
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.logger.ErrorCode
import `in`.redbus.greenride.logger.LogHeaders
import `in`.redbus.greenride.logger.LogLevel
import `in`.redbus.greenride.logger.Logger

import java.util.LinkedHashMap

object DraneTecDownstreamManager {
    /**
     * Built once when the object is first used, from a fixed number and the device OS version;
     * every log call in both overloads sends these same headers.
     */
    private val logHeaders = LogHeaders(
        139010.toString(),
        "ANDROID " + Utils.getDeviceOsVersion()
    )
    /**
     * Shared by both overloads and set after a location is delivered, but neither dispose nor
     * either subscribe method clears it, so the timed first-location log is written at most once
     * for the life of this object.
     */
    private var firstLocationUpdated = false
    /**
     * Reset by each subscribe call and used to time the first location, for example subscribing at
     * 1000 ms and receiving a location at 3500 ms logs 2500.
     */
    private var screenLoadedAt: Long = 0

    private fun getDraneTecViews(context: Context): DraneTecViews {
        return DraneTecViews.getInstance(
            context, "YOUR_DRANETEC_PUBLISHABLE_KEY"
        )
    }

    /**
     * Clears the flag first, then stops every update on the DraneTecViews instance, covering
     * subscriptions made through either overload.
     */
    fun dispose(context: Context) {
        isSubscribedToUpdates = false
        getDraneTecViews(context).stopAllUpdates()
    }

    /**
     * Set to true by both overloads before the SDK call and cleared only by dispose, so it stays
     * true if the first overload's subscription throws and falls into its catch block.
     */
    private var isSubscribedToUpdates = false

    fun isSubscribedToUpdates(): Boolean {
        return isSubscribedToUpdates
    }

    fun subscribeToDeviceUpdates(
        context: Context, deviceId: String,
        tripId: String,
        onLocationUpdateCallback: (Location) -> Unit,
        onErrorCallback: (String) -> Unit,
        onTripCallback: (Trip) -> Unit,
        onCompletedCallback: () -> Unit
    ) {
        isSubscribedToUpdates = true
        screenLoadedAt = System.currentTimeMillis()

        // A LinkedHashMap keeps insertion order, so logged parameters always appear as email hash,
        // device id, then trip id; every callback in this subscription logs with this same map.
        val params = LinkedHashMap<String, String>()
        params["EMAIL_HASH"] = Model.getPrimaryPassengerData().emailHash
        params["DEVICE_ID"] = deviceId
        params["TRIP_ID"] = tripId

        // Only exceptions thrown while the start log and the subscribe call run are caught here;
        // errors the SDK reports later arrive through the handler's onError.
        try {
            Logger.log(
                logHeaders,
                LogLevel.INFO,
                "Started DraneTec device update, Device Id = $deviceId, TripId = $tripId",
                "",
                null,
                null,
                params
            )
            getDraneTecViews(context).subscribeToDeviceUpdates(deviceId,
                tripId,
                object : DeviceUpdatesHandler {
                    override fun onLocationUpdateReceived(location: Location) {
                        // Only the first location update is logged, with the time since subscribing
                        if (!firstLocationUpdated) {
                            Logger.log(
                                logHeaders,
                                LogLevel.INFO,
                                """onLocationUpdateReceived Location = $location, TripId = $tripId""",
                                "",
                                null,
                                System.currentTimeMillis() - screenLoadedAt,
                                params
                            )
                        }
                        onLocationUpdateCallback.invoke(location)
                        // The flag is set after the caller's callback, so if that callback throws,
                        // the flag stays false and the next location is logged with its elapsed
                        // time.
                        firstLocationUpdated = true
                    }

                    override fun onError(exception: Exception, message: String) {
                        Logger.log(
                            logHeaders,
                            LogLevel.ERROR,
                            "onError $message, Exception = " + exception.toString() + ", TripId = $tripId",
                            "",
                            ErrorCode.HYEPR_TRACK,
                            null,
                            params
                        )
                        // A null or empty message is still logged but not passed on, so the caller
                        // gets no error callback for it.
                        if(!message.isNullOrEmpty())
                            onErrorCallback.invoke(message)
                    }

                    override fun onCompleted(deviceId: String) {
                        // The caller is notified before the completion is logged.
                        onCompletedCallback.invoke()
                        Logger.log(
                            logHeaders,
                            LogLevel.INFO,
                            "onCompleted Device Id = $deviceId, TripId = $tripId",
                            "",
                            null,
                            null,
                            params
                        )
                    }

                    // Battery level and status updates are received but ignored.
                    override fun onBatteryStateUpdateReceived(batteryLevel: Int) {
                    }

                    override fun onStatusUpdateReceived(statusUpdate: StatusUpdate) {
                    }

                    override fun onTripUpdateReceived(trip: Trip) {
                        onTripCallback.invoke(trip)
                    }

                }
            );
        } catch (ex: Exception) {
            // The raw exception details go only to the log; the caller gets a fixed message
            // instead.
            Logger.log(
                logHeaders,
                LogLevel.ERROR,
                "onError " + ex.localizedMessage + ", Exception = " + ex.toString() + ", TripId = $tripId",
                "",
                ErrorCode.HYEPR_TRACK,
                null,
                params
            )
            onErrorCallback.invoke("Can not fetch location at this time")
        }

    }

    /**
     * Works like the trip-id overload, with two differences: nothing here catches exceptions, so a
     * failure while subscribing reaches the caller, and errors are logged without an error code.
     * Its log lines show N/A for the trip.
     */
    fun subscribeToDeviceUpdates(
        context: Context, deviceId: String,
        onLocationUpdateCallback: (Location) -> Unit,
        onErrorCallback: (String) -> Unit,
        onTripCallback: (Trip) -> Unit,
        onCompletedCallback: () -> Unit
    ) {
        isSubscribedToUpdates = true
        screenLoadedAt = System.currentTimeMillis()
        val params = LinkedHashMap<String, String>()
        params["USER_MOBILE"] = ""
        params["DEVICE_ID"] = deviceId
        params["TRIP_ID"] = ""
        Logger.log(
            logHeaders,
            LogLevel.INFO,
            "Started DraneTec device update, Device Id = $deviceId, TripId = N/A",
            "",
            null,
            null,
            params
        )
        getDraneTecViews(context).subscribeToDeviceUpdates(deviceId,
            object : DeviceUpdatesHandler {
                override fun onLocationUpdateReceived(location: Location) {
                    if (!firstLocationUpdated) {
                        Logger.log(
                            logHeaders,
                            LogLevel.INFO,
                            """onLocationUpdateReceived Location = $location, TripId = N/A""",
                            "",
                            null,
                            System.currentTimeMillis() - screenLoadedAt,
                            params
                        )
                    }
                    // The same ordering as the trip-id handler applies: the flag is set only after
                    // the callback returns normally.
                    onLocationUpdateCallback.invoke(location)
                    firstLocationUpdated = true
                }

                override fun onError(exception: Exception, message: String) {
                    Logger.log(
                        logHeaders,
                        LogLevel.ERROR,
                        "onError $message, Exception = " + exception.toString() + ", TripId = N/A",
                        "",
                        null,
                        null,
                        params
                    )
                    // Null or empty SDK messages are dropped here too, after logging.
                    if(!message.isNullOrEmpty())
                        onErrorCallback.invoke(message)
                }

                override fun onCompleted(deviceId: String) {
                    onCompletedCallback.invoke()
                    Logger.log(
                        logHeaders,
                        LogLevel.INFO,
                        "onCompleted Device Id = $deviceId, TripId = N/A",
                        "",
                        null,
                        null,
                        params
                    )
                }

                // Battery and status updates are ignored in this handler as well; only location,
                // trip, error and completion events reach the caller.
                override fun onBatteryStateUpdateReceived(batteryLevel: Int) {
                }

                override fun onStatusUpdateReceived(statusUpdate: StatusUpdate) {
                }

                override fun onTripUpdateReceived(trip: Trip) {
                    onTripCallback.invoke(trip)
                }

            }
        );
    }
}
