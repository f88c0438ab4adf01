/*
 * Models a short-route live tracking payload with nested stop, tracking, message and user types,
 * and merges a fresh payload into a previous one. The merge takes event and statusCode from the
 * new payload when present. It keeps the old stop list when the new one is shorter, and otherwise
 * adopts the new list and user. Matching old stops are changed in place, so the old response's
 * Stop objects change as a side effect.
 */
package com.lorralin.core.entities.seat.short_route

import com.google.gson.annotations.SerializedName

data class ShortRouteLiveTrackingResponse(
    val event: String? = null,
    val statusCode: String? = null,
    var stop: MutableList<Stop>? = null,
    val tracking: Tracking? = null,
    val user: User? = null
)
{
    companion object{
        /**
         * Returns a new response. statusCode becomes an empty string when neither input has one,
         * and the user comes from whichever response supplied the stop list.
         */
        fun copy(oldResponse : ShortRouteLiveTrackingResponse, newResponse : ShortRouteLiveTrackingResponse) : ShortRouteLiveTrackingResponse{
            var mOldResponse = oldResponse
            val event = newResponse.event ?: mOldResponse.event
            val statusCode = newResponse.statusCode ?: mOldResponse.statusCode
            val size = newResponse.stop?.size ?: 0
            val oldSize = mOldResponse.stop?.size ?: 0

            // When the new response carries fewer stops, keep the old list and refresh its boarding points in place
            if(oldResponse.stop != null && size < oldSize) {
                val ot = mOldResponse.stop
                if (ot != null) {
                    // Each old stop is compared with every new stop. For example, with 5 old stops
                    // and 3 new ones, old entries whose ids match get updated and the rest stay as
                    // they were.
                    for (oldtime in ot) {
                        newResponse.stop?.let {
                            for (newtime in it) {
                                if (oldtime.id != null && oldtime.id == newtime.id) {

                                    // Only matched stops whose type contains "BP" are refreshed;
                                    // other matches keep their old values.
                                    if (oldtime.type != null && oldtime.type?.contains("BP") == true) {

                                        oldtime.id = newtime.id

                                        oldtime.status = newtime.status

                                        oldtime.type = newtime.type

                                        oldtime.departure = newtime.departure

                                        oldtime.bpStatus = newtime.bpStatus

                                    }
                                }
                            }
                        }
                    }
                }
            }
            else{
                // Reached when the old stops are null or the new list is at least as long, for
                // example 3 old and 3 new.
                mOldResponse = newResponse
            }
            if(oldResponse.statusCode == "LOADING"){
                // Prepends a placeholder stop with status UPCOMING and zero coordinates to
                // whichever list was chosen, which may be the new response's own list. Nothing is
                // added when that list is null.
                mOldResponse.stop?.add(0, Stop(null, null, "", 0, 0.0, 0.0, "", "", 0L, "UPCOMING", null, null))
                mOldResponse = mOldResponse.copy(stop = mOldResponse.stop)
            }
            val mTrackingResponse = newResponse.tracking
            val trackingResponse = mTrackingResponse?.let {
                // A null or empty new message list falls back to the old messages, while the other
                // tracking fields come from the new payload.
                val message = if(it.message.isNullOrEmpty()) oldResponse.tracking?.message
                else it.message
                it.copy(message = message)
            }?: oldResponse.tracking

            return ShortRouteLiveTrackingResponse(event, statusCode ?: "", mOldResponse.stop ,trackingResponse, mOldResponse.user)
        }
    }

    data class BpStatus(
        val color: String?,
        val time: Long?
    )

    data class Departure(
        val color: String,
        val time: Long
    )

    data class Message(
        val color: String?,
        val note: String?,
        val screenId: Int?,
        val status: String?
    )

    enum class StatusCode {
        LOADING,
        NOT_STARTED,
        NOT_SUPPORTED,
        TEMP_UNAVAILABLE,
        LIVE,
        COMPLETED
    }


    /**
     * Gson fills bpStatus from the JSON key "arrival". The var fields are the ones the merge
     * overwrites.
     */
    data class Stop(
        @SerializedName("arrival")
        var bpStatus: BpStatus? = null,
        @SerializedName("departure")
        var departure: Departure? = null,
        val cityName: String? = null,
        var id: Int? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val name: String? = null,
        val address: String? = null,
        val scheduleTime: Long? = null,
        var status: String? = null,
        val streetView: String? = null,
        var type: String? = null,
    )

    data class Tracking(
        val from: Int? = null,
        val message: List<Message>? = null,
        val to: Int? = null,
        val type: String? = null,
        val movement : Int? = null
    )

    data class User(
        val boarding : UserStop? =null,
        val boardingStatus : String? = null,
        val address : String? =null
    )

    data class UserStop(
      val name : String? = null,
      val time : Int? = null
    )


}
