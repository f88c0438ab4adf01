package com.lorralin.tracking.provider

/**
 * Shared mutable state with no synchronization. It is written from callers and IO coroutines.
 */
internal object TrackingGlobalValue {

    //Keep TripId on global level so whenever we need to add in any log then we can directly use it.
    var tripID:String? = null

    //To get device id from the client and reuse whenever we need.
    var deviceId:String? = null

    //To control logs on Kibana.
    var loggerStatus: Boolean? = false

    //App Version provided by the client.
    var appVersion: String? = null

    var authRetry: Int = 0


}
