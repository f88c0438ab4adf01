/*
 * Models a vehicle tracking update as Gson-mapped Kotlin types, and merges successive updates.
 * Gson fills the top-level response and its nested types from JSON keys named by @SerializedName;
 * every top-level part except statusCode may be absent and defaults to null. The companion copy
 * takes a previously held response and a newer one and builds a third. In it, each field takes the
 * newer non-null value and otherwise falls back to the older one, going into stops, tracking, user
 * stops and vehicle field by field. Callers must pass the older response first, since argument
 * order decides which side wins.
 */
package com.lorralin.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * statusCode is the only top-level property without a default, so every construction, including
 * the merge in copy, must supply it; all other parts are nullable so that a partial update can
 * leave them out.
 */
data class VehicleLocationUpdateResponse(
    @SerializedName("busOperator") val busOperator: BusOperator? = null,
    @SerializedName("event") val event: Event? = null,
    @SerializedName("path") val path: List<Path>? = null,
    @SerializedName("service") val service: Service? = null,
    @SerializedName("statusCode") val statusCode: StatusCode,
    @SerializedName("stop") val stop: List<Stop>? = null,
    @SerializedName("tracking") val tracking: Tracking? = null,
    @SerializedName("user") val user: User? = null,
    @SerializedName("vehicle") val vehicle: Vehicle? = null
) {

    // path is left out of the string form
    override fun toString(): String =
        "VehicleLocationUpdateResponse(busOperator=$busOperator, event=$event, service=$service, " +
            "statusCode=$statusCode, stop=$stop, tracking=$tracking, user=$user, vehicle=$vehicle)"

    enum class Event {
        HI, NEW_GPS, NO_GPS, STOP_CROSSED, GOODBYE, SERVER_DOWN
    }

    /**
     * In copy this value is always taken from the newer response and never falls back to the older
     * one.
     */
    enum class StatusCode {
        NOT_STARTED, NOT_SUPPORTED, TEMP_UNAVAILABLE, LIVE, COMPLETED
    }

    data class BusOperator(
        @SerializedName("name") val name: String
    )

    /**
     * Shared by Stop and User.UserStop; seconds is an Int paired with a text message.
     */
    data class Delay(
        @SerializedName("message") val message: String,
        @SerializedName("seconds") val seconds: Int
    )

    /**
     * Left out of the overridden toString, though it still takes part in equals, hashCode and the
     * copy merge.
     */
    data class Path(
        @SerializedName("color") val color: String,
        @SerializedName("polyline") val polyline: String
    )

    data class Service(
        @SerializedName("ybServiceNo") val ybServiceNo: String
    )

    /**
     * Shared by the route stops and the user's boarding and dropping stops.
     */
    enum class StopStatus {
        CROSSED, VISITED, NEXT, UPCOMING
    }

    /**
     * id is the key copy uses to pair an older stop with a newer one. Only crossedTime, delay and
     * eta fall back to the older stop's values; every other field comes from the newer stop alone.
     */
    data class Stop(
        @SerializedName("crossedTime") val crossedTime: Long? = null,
        @SerializedName("delay") val delay: Delay? = null,
        @SerializedName("eta") val eta: Long? = null,
        @SerializedName("id") val id: Int,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("name") val name: String,
        @SerializedName("scheduledTime") val scheduledTime: Long,
        @SerializedName("status") val status: StopStatus,
        @SerializedName("type") val type: Type
    ) {
        enum class Type {
            BP, DP,
            @SerializedName("USER-BP") USER_BP, @SerializedName("USER-DP") USER_DP
        }
    }

    /**
     * All four fields are optional, so copy merges each one on its own rather than replacing the
     * whole object.
     */
    data class Tracking(
        @SerializedName("from") val from: Long? = null,
        @SerializedName("to") val to: Long? = null,
        @SerializedName("type") val type: Type? = null,
        @SerializedName("message") val message: String? = null
    ) {
        enum class Type {
            BASIC,
            @SerializedName("NON-PERSONALISED") NON_PERSONALISED,
            @SerializedName("PERSONALISED-BP") PERSONALISED_BP,
            @SerializedName("PERSONALISED-BP-DP") PERSONALISED_BP_DP,
        }
    }

    /**
     * boardingStatus and inBetweenStops are required; in copy they always come from the newer user
     * when one is present, while boarding and dropping are merged.
     */
    data class User(
        @SerializedName("boarding") val boarding: UserStop? = null,
        @SerializedName("boardingStatus") val boardingStatus: BoardingStatus,
        @SerializedName("dropping") val dropping: UserStop? = null,
        @SerializedName("inBetweenStops") val inBetweenStops: Int
    ) {
        enum class BoardingStatus {
            PRE, POST
        }

        /**
         * The JSON key "streetView" is read into streetViewLink; that property is nullable but has
         * no default, so constructors must pass it explicitly.
         */
        data class UserStop(
            @SerializedName("crossedTime") val crossedTime: Long? = null,
            @SerializedName("delay") val delay: Delay? = null,
            @SerializedName("eta") val eta: Long? = null,
            @SerializedName("id") val id: Int,
            @SerializedName("latitude") val latitude: Double,
            @SerializedName("longitude") val longitude: Double,
            @SerializedName("name") val name: String,
            @SerializedName("scheduledTime") val scheduledTime: Long,
            @SerializedName("status") val status: StopStatus,
            @SerializedName("streetView") val streetViewLink: String?
        ) {
            /**
             * The JSON key "format_" is read into the property format; all three parts are kept as
             * strings.
             */
            data class CrossedTime(
                @SerializedName("datetime") val datetime: String,
                @SerializedName("format_") val format: String,
                @SerializedName("timezone") val timezone: String
            )
        }
    }

    /**
     * position and registrationNumber are nullable without defaults, so copy passes every field
     * explicitly.
     */
    data class Vehicle(
        @SerializedName("contactNumber") val contactNumber: List<ContactNumber>? = null,
        @SerializedName("gpsStrength") val gpsStrength: GpsStrength? = null,
        @SerializedName("position") val position: Position?,
        @SerializedName("registrationNumber") val registrationNumber: String?
    ) {
        data class ContactNumber(
            @SerializedName("contact") val contact: String,
            @SerializedName("name") val name: String
        )

        data class GpsStrength(
            @SerializedName("message") val message: String,
            @SerializedName("value") val value: Double
        )

        /**
         * Heading, GPS timestamp as a Long and coordinates; copy moves the whole object as one
         * unit and never merges its fields one by one.
         */
        data class Position(
            @SerializedName("bearing") val bearing: Double,
            @SerializedName("gpsTimeStamp") val gpsTimeStamp: Long,
            @SerializedName("latitude") val latitude: Double,
            @SerializedName("longitude") val longitude: Double
        )
    }

    companion object {
        /**
         * Companion function called as VehicleLocationUpdateResponse.copy(old, new), distinct from
         * the data-class copy. A null in the newer response never clears an older value; it only
         * means keep the old one. For example, an old stop eta of 100 and a new eta of null give
         * 100, while a new eta of 120 gives 120.
         */
        fun copy(
            oldResponse: VehicleLocationUpdateResponse,
            newResponse: VehicleLocationUpdateResponse
        ): VehicleLocationUpdateResponse {

            // Null when the older response has no stop list. If ids repeat, associateBy keeps the
            // last stop for each id.
            val oldStopMap = oldResponse.stop?.associateBy { it.id }
            // The new list decides which stops exist and in what order. Old stops whose id is
            // absent are dropped, and a null new list keeps the old list in the merged result.
            val newStop: List<Stop>? = newResponse.stop?.map { newStopItem ->
                val oldStopItem = oldStopMap?.get(newStopItem.id)
                // Example: old stop id 7 with crossedTime 500 and new stop id 7 with crossedTime
                // null and status CROSSED gives crossedTime 500 with status CROSSED. A new stop
                // whose id has no older match keeps only its own values.
                Stop(
                    crossedTime = newStopItem.crossedTime ?: oldStopItem?.crossedTime,
                    delay = newStopItem.delay ?: oldStopItem?.delay,
                    eta = newStopItem.eta ?: oldStopItem?.eta,
                    id = newStopItem.id,
                    latitude = newStopItem.latitude,
                    longitude = newStopItem.longitude,
                    name = newStopItem.name,
                    scheduledTime = newStopItem.scheduledTime,
                    status = newStopItem.status,
                    type = newStopItem.type
                )
            }

            // Read once so that each of the four merged fields below can fall back independently
            // to the older tracking.
            val newTracking = newResponse.tracking
            // Always builds a Tracking object, so when both responses lack tracking the result
            // holds a Tracking with all four fields null rather than a null tracking.
            val newTrackingCopy: Tracking? = Tracking(
                from = newTracking?.from ?: oldResponse.tracking?.from,
                to = newTracking?.to ?: oldResponse.tracking?.to,
                type = newTracking?.type ?: oldResponse.tracking?.type,
                message = newTracking?.message ?: oldResponse.tracking?.message
            )

            // When the newer response has a user, it is rebuilt with merged boarding and dropping
            // stops; otherwise the older user's fields are carried over into a new User.
            val newUser: User? = newResponse.user?.let { newUser ->
                val boardingCopy: User.UserStop? = newUser.boarding?.let { boarding ->
                    User.UserStop(
                        crossedTime = boarding.crossedTime ?: oldResponse.user?.boarding?.crossedTime,
                        delay = boarding.delay,
                        eta = boarding.eta ?: oldResponse.user?.boarding?.eta,
                        id = boarding.id,
                        latitude = boarding.latitude,
                        longitude = boarding.longitude,
                        name = boarding.name,
                        scheduledTime = boarding.scheduledTime,
                        status = boarding.status,
                        streetViewLink = boarding.streetViewLink
                    )
                } ?: oldResponse.user?.boarding?.let { boarding ->
                    User.UserStop(
                        crossedTime = boarding.crossedTime,
                        delay = boarding.delay,
                        eta = boarding.eta,
                        id = boarding.id,
                        latitude = boarding.latitude,
                        longitude = boarding.longitude,
                        name = boarding.name,
                        scheduledTime = boarding.scheduledTime,
                        status = boarding.status,
                        streetViewLink = boarding.streetViewLink
                    )
                }

                // Same rule as boarding: crossedTime and eta fall back to the older dropping stop,
                // delay does not, and a missing newer dropping stop keeps the older one.
                val droppingCopy: User.UserStop? = newUser.dropping?.let { dropping ->
                    User.UserStop(
                        crossedTime = dropping.crossedTime ?: oldResponse.user?.dropping?.crossedTime,
                        delay = dropping.delay,
                        eta = dropping.eta ?: oldResponse.user?.dropping?.eta,
                        id = dropping.id,
                        latitude = dropping.latitude,
                        longitude = dropping.longitude,
                        name = dropping.name,
                        scheduledTime = dropping.scheduledTime,
                        status = dropping.status,
                        streetViewLink = dropping.streetViewLink
                    )
                } ?: oldResponse.user?.dropping?.let { dropping ->
                    User.UserStop(
                        crossedTime = dropping.crossedTime,
                        delay = dropping.delay,
                        eta = dropping.eta,
                        id = dropping.id,
                        latitude = dropping.latitude,
                        longitude = dropping.longitude,
                        name = dropping.name,
                        scheduledTime = dropping.scheduledTime,
                        status = dropping.status,
                        streetViewLink = dropping.streetViewLink
                    )
                }

                // Status and stop count come from the newer user even when its boarding or
                // dropping stop was filled in from the older user.
                User(
                    boarding = boardingCopy,
                    boardingStatus = newUser.boardingStatus,
                    dropping = droppingCopy,
                    inBetweenStops = newUser.inBetweenStops
                )
            } ?: oldResponse.user?.let { oldUser ->
                User(
                    boarding = oldUser.boarding,
                    boardingStatus = oldUser.boardingStatus,
                    dropping = oldUser.dropping,
                    inBetweenStops = oldUser.inBetweenStops
                )
            }

            // Each of the four vehicle fields falls back separately to the older vehicle, so a
            // newer update carrying only position keeps the older contacts, GPS strength and
            // registration number.
            val newVehicle: Vehicle? = newResponse.vehicle?.let { vehicle ->
                Vehicle(
                    contactNumber = vehicle.contactNumber ?: oldResponse.vehicle?.contactNumber,
                    gpsStrength = vehicle.gpsStrength ?: oldResponse.vehicle?.gpsStrength,
                    position = vehicle.position ?: oldResponse.vehicle?.position,
                    registrationNumber = vehicle.registrationNumber ?: oldResponse.vehicle?.registrationNumber
                )
            } ?: oldResponse.vehicle?.let { vehicle ->
                Vehicle(
                    contactNumber = vehicle.contactNumber,
                    gpsStrength = vehicle.gpsStrength,
                    position = vehicle.position,
                    registrationNumber = vehicle.registrationNumber
                )
            }

            // Top-level parts fall back whole: a newer path or service replaces the older one
            // entirely, and only statusCode is taken from the newer response without any fallback.
            return VehicleLocationUpdateResponse(
                busOperator = newResponse.busOperator ?: oldResponse.busOperator,
                event = newResponse.event ?: oldResponse.event,
                path = newResponse.path ?: oldResponse.path,
                service = newResponse.service ?: oldResponse.service,
                statusCode = newResponse.statusCode,
                stop = newStop ?: oldResponse.stop,
                tracking = newTrackingCopy,
                user = newUser,
                vehicle = newVehicle
            )
        }
    }

}
