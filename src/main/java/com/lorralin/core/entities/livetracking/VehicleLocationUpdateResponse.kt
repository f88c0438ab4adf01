/*
 * Models a vehicle live-tracking update read from JSON with Gson, and merges a newer, possibly
 * partial update onto an older one. Nested data classes mirror the JSON objects, and
 * `@SerializedName` maps keys and hyphenated enum values onto Kotlin names. The companion `copy`
 * takes an older and a newer response. For most fields, a non-null newer value wins and the older
 * value fills any gap. Stops are matched by id to carry timing fields forward, and `statusCode`
 * always comes from the newer response.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

/**
 * `statusCode` is the only property that is neither nullable nor defaulted, so every construction,
 * including the merge, must supply it.
 */
data class VehicleLocationUpdateResponse(
    @SerializedName("busOperator")
    val busOperator: BusOperator? = null,
    @SerializedName("event")
    val event: Event? = null,
    @SerializedName("path")
    val path: List<Path>? = null,
    @SerializedName("service")
    val service: Service? = null,
    @SerializedName("statusCode")
    val statusCode: StatusCode,
    @SerializedName("stop")
    val stop: List<Stop>? = null,
    @SerializedName("tracking")
    val tracking: Tracking? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("vehicle")
    val vehicle: Vehicle? = null,
) {

    // The path is left out of the string form.
    override fun toString(): String =
        "VehicleLocationUpdateResponse(busOperator=$busOperator, event=$event, service=$service, " +
            "statusCode=$statusCode, stop=$stop, tracking=$tracking, user=$user, vehicle=$vehicle)"

    /**
     * In a merge, a null `event` in the newer response keeps the older event.
     */
    enum class Event {
        HI,
        NEW_GPS,
        NO_GPS,
        STOP_CROSSED,
        GOODBYE,
        SERVER_DOWN,
    }

    /**
     * The merge takes this value from the newer response only, with no fallback to the older one.
     */
    enum class StatusCode {
        NOT_STARTED,
        NOT_SUPPORTED,
        TEMP_UNAVAILABLE,
        LIVE,
        COMPLETED,
    }

    /**
     * In a merge, the newer operator object replaces the older one whole, or the older one is kept
     * if the newer is null.
     */
    data class BusOperator(
        @SerializedName("name")
        val name: String,
    )

    /**
     * Path entries are never merged one by one; a non-null newer list replaces the whole older
     * list.
     */
    data class Path(
        @SerializedName("color")
        val color: String,
        @SerializedName("polyline")
        val polyline: String,
    )

    /**
     * Like `BusOperator`, this is replaced whole during a merge.
     */
    data class Service(
        @SerializedName("ybServiceNo")
        val ybServiceNo: String,
    )

    /**
     * `crossedTime`, `delay` and `eta` are the only fields the merge fills from the older stop
     * with the same id; every other field comes from the newer stop.
     */
    data class Stop(
        @SerializedName("crossedTime")
        val crossedTime: Long? = null,
        @SerializedName("delay")
        val delay: Delay? = null,
        @SerializedName("eta")
        val eta: Long? = null,
        @SerializedName("id")
        val id: Int,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("name")
        val name: String,
        @SerializedName("scheduledTime")
        val scheduledTime: Long,
        @SerializedName("status")
        val status: StopStatus,
        @SerializedName("type")
        val type: Type,
    ) {

        enum class Type {
            BP,
            DP,
            @SerializedName("USER-BP")
            USER_BP,
            @SerializedName("USER-DP")
            USER_DP,
        }
    }

    /**
     * Shared by `Stop` and `User.UserStop`, so a change here affects both the stop list and the
     * user's boarding and dropping stops.
     */
    enum class StopStatus {
        CROSSED,
        VISITED,
        NEXT,
        UPCOMING,
    }

    /**
     * Shared by stops and user stops. The merge carries an older `Delay` forward for entries in
     * `stop`, but not for the user's boarding or dropping stops.
     */
    data class Delay(
        @SerializedName("message")
        val message: String,
        @SerializedName("seconds")
        val seconds: Int,
    )

    /**
     * Every field is nullable with a default, which lets the merge build a `Tracking` field by
     * field from two possibly null sources.
     */
    data class Tracking(
        @SerializedName("from")
        val from: Long? = null,
        @SerializedName("to")
        val to: Long? = null,
        @SerializedName("type")
        val type: Type? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("movement")
        val movement: Int? = null,
    ) {

        enum class Type {
            BASIC,
            @SerializedName("NON-PERSONALISED")
            NON_PERSONALISED,
            @SerializedName("PERSONALISED-BP")
            PERSONALISED_BP,
            @SerializedName("PERSONALISED-BP-DP")
            PERSONALISED_BP_DP,
        }
    }

    /**
     * `boardingStatus` and `inBetweenStops` are non-null, and the merge takes both from the newer
     * user only.
     */
    data class User(
        @SerializedName("boarding")
        val boarding: UserStop? = null,
        @SerializedName("boardingStatus")
        val boardingStatus: BoardingStatus,
        @SerializedName("dropping")
        val dropping: UserStop? = null,
        @SerializedName("inBetweenStops")
        val inBetweenStops: Int,
    ) {

        enum class BoardingStatus {
            PRE,
            POST,
        }

        /**
         * `streetViewLink` is read from the "streetView" key. It has no default, so direct
         * construction must pass it, even as null.
         */
        data class UserStop(
            @SerializedName("crossedTime")
            val crossedTime: Long? = null,
            @SerializedName("delay")
            val delay: Delay? = null,
            @SerializedName("eta")
            val eta: Long? = null,
            @SerializedName("id")
            val id: Int,
            @SerializedName("latitude")
            val latitude: Double,
            @SerializedName("longitude")
            val longitude: Double,
            @SerializedName("name")
            val name: String,
            @SerializedName("scheduledTime")
            val scheduledTime: Long,
            @SerializedName("status")
            val status: StopStatus,
            @SerializedName("streetView")
            val streetViewLink: String?,
        ) {

            /**
             * The `format` property is read from the JSON key "format_".
             */
            data class CrossedTime(
                @SerializedName("datetime")
                val datetime: String,
                @SerializedName("format_")
                val format: String,
                @SerializedName("timezone")
                val timezone: String,
            )
        }
    }

    /**
     * `position` and `registrationNumber` are nullable but have no default, so callers building a
     * `Vehicle` must pass them explicitly.
     */
    data class Vehicle(
        @SerializedName("contactNumber")
        val contactNumber: List<ContactNumber>? = null,
        @SerializedName("gpsStrength")
        val gpsStrength: GpsStrength? = null,
        @SerializedName("position")
        val position: Position?,
        @SerializedName("registrationNumber")
        val registrationNumber: String?,
    ) {

        /**
         * Holds a name and contact string pair. The merge keeps the newer list whole when it is
         * non-null.
         */
        data class ContactNumber(
            @SerializedName("contact")
            val contact: String,
            @SerializedName("name")
            val name: String,
        )

        data class GpsStrength(
            @SerializedName("message")
            val message: String,
            @SerializedName("value")
            val value: Double,
        )

        /**
         * In a merge, the newer position replaces the older one entirely; latitude, longitude,
         * bearing and timestamp are never mixed between the two.
         */
        data class Position(
            @SerializedName("bearing")
            val bearing: Double,
            @SerializedName("gpsTimeStamp")
            val gpsTimeStamp: Long,
            @SerializedName("latitude")
            val latitude: Double,
            @SerializedName("longitude")
            val longitude: Double,
        )
    }

    /**
     * The `copy` here is called as `VehicleLocationUpdateResponse.copy(old, new)` and is separate
     * from the instance `copy` that Kotlin generates for the data class.
     */
    companion object {

        /**
         * Worked stops example: older stops are id 1 with eta 100 and id 2 with eta 200; newer
         * stops are id 2 with eta null and id 3 with eta 300. The result is id 2 with eta 200 and
         * id 3 with eta 300.
         */
        fun copy(
            oldResponse: VehicleLocationUpdateResponse,
            newResponse: VehicleLocationUpdateResponse,
        ): VehicleLocationUpdateResponse {
            // Index older stops by id for lookup. `associateBy` keeps the last stop for a repeated
            // id, and the map is null when the older list is null, so nothing is carried over.
            val oldStops = oldResponse.stop?.associateBy { it.id }
            // Stops are not merged as a list. A null stop list in the newer response keeps the older
            // list, and stops found only in the older list are dropped. tracking is always a non-null
            // object, even when neither response has one, in which case every field is null.
            // vehicle is rebuilt only when the newer response has one; otherwise the older
            // vehicle, possibly null, is kept.
            return VehicleLocationUpdateResponse(
                busOperator = newResponse.busOperator ?: oldResponse.busOperator,
                event = newResponse.event ?: oldResponse.event,
                path = newResponse.path ?: oldResponse.path,
                service = newResponse.service ?: oldResponse.service,
                stop = newResponse.stop?.map { newStop ->
                    val oldStop = oldStops?.get(newStop.id)
                    // The data class `copy` keeps all other fields of the newer stop unchanged.
                    newStop.copy(
                        // In the newer event, if the value is not present, populate it with older value.
                        crossedTime = newStop.crossedTime ?: oldStop?.crossedTime,
                        delay = newStop.delay ?: oldStop?.delay,
                        eta = newStop.eta ?: oldStop?.eta,
                    )
                } ?: oldResponse.stop,
                tracking = Tracking(
                    from = newResponse.tracking?.from ?: oldResponse.tracking?.from,
                    to = newResponse.tracking?.to ?: oldResponse.tracking?.to,
                    type = newResponse.tracking?.type ?: oldResponse.tracking?.type,
                    message = newResponse.tracking?.message ?: oldResponse.tracking?.message,
                    movement = newResponse.tracking?.movement ?: oldResponse.tracking?.movement,
                ),
                user = if (newResponse.user != null) {
                    // Inside this block, unqualified `user` means `newResponse.user`, and inside
                    // the nested `with` calls, bare `crossedTime` and `eta` refer to the newer
                    // user stop.
                    with(newResponse) {
                        User(
                            boarding = with(user?.boarding) {
                                // If the newer user has no boarding stop, a copy of the older
                                // boarding stop is used as is. `delay` always comes from the newer
                                // boarding stop when one exists.
                                this?.copy(
                                    // In the newer event, if the value is not present, populate it with older value.
                                    crossedTime = crossedTime ?: oldResponse.user?.boarding?.crossedTime,
                                    eta = eta ?: oldResponse.user?.boarding?.eta,
                                ) ?: oldResponse.user?.boarding?.copy()
                            },
                            boardingStatus = newResponse.user.boardingStatus,
                            dropping = with(user?.dropping) {
                                // This mirrors the boarding merge for the dropping stop, with the
                                // same fallback and the same handling of `delay`.
                                this?.copy(
                                    // In the newer event, if the value is not present, populate it with older value.
                                    crossedTime = crossedTime ?: oldResponse.user?.dropping?.crossedTime,
                                    eta = eta ?: oldResponse.user?.dropping?.eta,
                                ) ?: oldResponse.user?.dropping?.copy()
                            },
                            inBetweenStops = newResponse.user.inBetweenStops,
                        )
                    }
                } else {
                    // With no newer user, the older user object is reused without rebuilding its
                    // stops.
                    oldResponse.user
                },
                vehicle = Vehicle(
                    contactNumber = newResponse.vehicle?.contactNumber ?: oldResponse.vehicle?.contactNumber,
                    gpsStrength = newResponse.vehicle?.gpsStrength ?: oldResponse.vehicle?.gpsStrength,
                    position = newResponse.vehicle?.position ?: oldResponse.vehicle?.position,
                    registrationNumber = newResponse.vehicle?.registrationNumber
                        ?: oldResponse.vehicle?.registrationNumber,
                ).takeIf { newResponse.vehicle != null } ?: oldResponse.vehicle,
                statusCode = newResponse.statusCode,
            )
        }
    }
}
