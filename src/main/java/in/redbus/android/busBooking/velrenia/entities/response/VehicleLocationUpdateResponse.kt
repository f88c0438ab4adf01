/*
 * Gson maps a live vehicle-tracking payload onto these classes: the operator, the service, route
 * paths, the stop list, the vehicle's position, the rider's boarding and dropping stops, and
 * tracking settings. Every section except statusCode is nullable, so one update can carry only
 * part of the picture. The companion's copy folds each new update into the last held response. It
 * keeps older values for whatever the update leaves out, so callers should hold the merged result
 * and pass it back in as the old response on the next update.
 */
package `in`.redbus.android.busBooking.velrenia.entities.response

import com.google.gson.annotations.SerializedName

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
    data class BusOperator(
        @SerializedName("name") val name: String
    )

    /**
     * Gson's default enum handling matches constants by their exact names, so the JSON must use
     * these spellings. In copy, a null event on the new side keeps the old event.
     */
    enum class Event {
        HI,
        NEW_GPS,
        NO_GPS,
        STOP_CROSSED,
        GOODBYE,
        SERVER_DOWN
    }

    /**
     * This is the one section copy takes only from the new response, so the merged status always
     * matches the latest update.
     */
    enum class StatusCode {
        NOT_STARTED,
        NOT_SUPPORTED,
        TEMP_UNAVAILABLE,
        LIVE,
        COMPLETED
    }

    /**
     * In copy, position is taken whole from whichever vehicle is used. Contact numbers, GPS
     * strength and the registration number each fall back to the old vehicle on their own.
     */
    data class Vehicle(
        @SerializedName("contactNumber")
        val contactNumber: List<ContactNumber>?,
        @SerializedName("gpsStrength")
        val gpsStrength: GpsStrength?,
        @SerializedName("position") val position: Position,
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
         * These four numbers are always replaced together in copy, so a new latitude is never
         * paired with an old longitude or bearing.
         */
        data class Position(
            @SerializedName("bearing") val bearing: Double,
            @SerializedName("gpsTimeStamp") val gpsTimeStamp: Long,
            @SerializedName("latitude") val latitude: Double,
            @SerializedName("longitude") val longitude: Double
        )
    }

    /**
     * When a new user is present, copy takes boardingStatus and inBetweenStops only from it. The
     * boarding and dropping stops are merged separately.
     */
    data class User(
        @SerializedName("boarding") val boarding: UserStop?,
        @SerializedName("boardingStatus") val boardingStatus: BoardingStatus,
        @SerializedName("dropping") val dropping: UserStop?,
        @SerializedName("inBetweenStops") val inBetweenStops: Int
    ) {

        enum class BoardingStatus {
            PRE,
            POST
        }

        /**
         * The JSON key streetView is read into streetViewLink. In copy, only crossedTime and eta
         * fall back to older values. Delay, status and position always come from the side the stop
         * was built from.
         */
        data class UserStop(
            @SerializedName("crossedTime") val crossedTime: Long?,
            @SerializedName("delay") val delay: Delay,
            @SerializedName("eta") val eta: Long?,
            @SerializedName("id") val id: Int,
            @SerializedName("latitude") val latitude: Double,
            @SerializedName("longitude") val longitude: Double,
            @SerializedName("name") val name: String,
            @SerializedName("scheduledTime") val scheduledTime: Long,
            @SerializedName("status") val status: StopStatus,
            @SerializedName("streetView") val streetViewLink: String?
        ) {
            /**
             * The JSON key format_ is read into the property format.
             */
            data class CrossedTime(
                @SerializedName("datetime") val datetime: String,
                @SerializedName("format_") val format: String,
                @SerializedName("timezone") val timezone: String
            )

        }

    }

    /**
     * Stops are matched to older stops by id in copy. Only crossedTime, delay and eta can be
     * filled from the older stop. The other fields always come from the newest stop.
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
            BP,
            DP,
            @SerializedName("USER-BP")
            USER_BP,
            @SerializedName("USER-DP")
            USER_DP
        }

    }

    /**
     * This type is shared by Stop and User.UserStop. Stop.delay falls back to the older stop's
     * delay in copy, but UserStop.delay does not.
     */
    data class Delay(
        @SerializedName("message") val message: String,
        @SerializedName("seconds") val seconds: Int
    )

    /**
     * In copy the path list is replaced whole: a non-null new list wins even when it is empty.
     */
    data class Path(
        @SerializedName("color") val color: String,
        @SerializedName("polyline") val polyline: String
    )

    data class Service(
        @SerializedName("ybServiceNo") val ybServiceNo: String
    )

    /**
     * All four fields are nullable and merged one by one. For example, an update carrying only
     * message = "x" keeps the old from, to and type and replaces just the message.
     */
    data class Tracking(
        @SerializedName("from") val from: Long?,
        @SerializedName("to") val to: Long?,
        @SerializedName("type") val type: Type?,
        @SerializedName("message") val message: String?
    ) {
        enum class Type {
            BASIC,
            @SerializedName("NON-PERSONALISED")
            NON_PERSONALISED,
            @SerializedName("PERSONALISED-BP")
            PERSONALISED_BP,
            @SerializedName("PERSONALISED-BP-DP")
            PERSONALISED_BP_DP
        }
    }

    /**
     * This type is shared by Stop and User.UserStop. In copy, status is always taken from the stop
     * being built, never from an older one.
     */
    enum class StopStatus {
        CROSSED,
        VISITED,
        NEXT,
        UPCOMING
    }

    /**
     * copy lives here, so it is called as VehicleLocationUpdateResponse.copy(old, new). The data
     * class's own instance copy with named parameters stays separate from it.
     */
    companion object{
        /**
         * Merges [newResponse] over [oldResponse], keeping old values where the new response leaves them out.
         */
        fun copy(oldResponse: VehicleLocationUpdateResponse, newResponse: VehicleLocationUpdateResponse): VehicleLocationUpdateResponse {

            // This map is null when the old response has no stops, and then each new stop is kept
            // with no fallback. If two old stops share an id, associateBy keeps the last one.
            val oldStopsById = oldResponse.stop?.associateBy { it.id }

            // Each section falls back to the old one only when the new response leaves it out. The
            // stop list: a null new list keeps the old list, and old stops
            // whose id is not in the new list are dropped. Tracking is always built, even when
            // both sides lack it, in which case all four of its fields are null. statusCode always
            // comes from the new response.
            return VehicleLocationUpdateResponse(
                busOperator = newResponse.busOperator ?: oldResponse.busOperator,
                event = newResponse.event ?: oldResponse.event,
                path = newResponse.path ?: oldResponse.path,
                service = newResponse.service ?: oldResponse.service,
                stop = newResponse.stop?.map { newStop ->
                    val oldStop = oldStopsById?.get(newStop.id)
                    // The merged list keeps the new list's order and length. Example: old stop id
                    // 7 has eta 1000 and crossedTime null, and new stop id 7 has eta null and
                    // crossedTime 1500. The merged stop gets eta 1000 and crossedTime 1500.
                    Stop(
                        crossedTime = newStop.crossedTime ?: oldStop?.crossedTime,
                        delay = newStop.delay ?: oldStop?.delay,
                        eta = newStop.eta ?: oldStop?.eta,
                        id = newStop.id,
                        latitude = newStop.latitude,
                        longitude = newStop.longitude,
                        name = newStop.name,
                        scheduledTime = newStop.scheduledTime,
                        status = newStop.status,
                        type = newStop.type
                    )
                } ?: oldResponse.stop,
                tracking = Tracking(
                    from = newResponse.tracking?.from ?: oldResponse.tracking?.from,
                    to = newResponse.tracking?.to ?: oldResponse.tracking?.to,
                    type = newResponse.tracking?.type ?: oldResponse.tracking?.type,
                    message = newResponse.tracking?.message ?: oldResponse.tracking?.message
                ),
                user = if (newResponse.user != null) {
                    // The new boarding stop fills a null crossedTime or eta from the old boarding
                    // stop without comparing their ids. If the new user has no boarding stop, the
                    // old one is rebuilt field for field. The dropping stop follows the same
                    // steps.
                    User(
                        boarding = newResponse.user.boarding?.let { newBoarding ->
                            User.UserStop(
                                crossedTime = newBoarding.crossedTime
                                    ?: oldResponse.user?.boarding?.crossedTime,
                                delay = newBoarding.delay,
                                eta = newBoarding.eta ?: oldResponse.user?.boarding?.eta,
                                id = newBoarding.id,
                                latitude = newBoarding.latitude,
                                longitude = newBoarding.longitude,
                                name = newBoarding.name,
                                scheduledTime = newBoarding.scheduledTime,
                                status = newBoarding.status,
                                streetViewLink = newBoarding.streetViewLink
                            )
                        } ?: oldResponse.user?.boarding?.let { oldBoarding ->
                            User.UserStop(
                                crossedTime = oldBoarding.crossedTime,
                                delay = oldBoarding.delay,
                                eta = oldBoarding.eta,
                                id = oldBoarding.id,
                                latitude = oldBoarding.latitude,
                                longitude = oldBoarding.longitude,
                                name = oldBoarding.name,
                                scheduledTime = oldBoarding.scheduledTime,
                                status = oldBoarding.status,
                                streetViewLink = oldBoarding.streetViewLink
                            )
                        },
                        boardingStatus = newResponse.user.boardingStatus,
                        dropping = newResponse.user.dropping?.let { newDropping ->
                            User.UserStop(
                                crossedTime = newDropping.crossedTime
                                    ?: oldResponse.user?.dropping?.crossedTime,
                                delay = newDropping.delay,
                                eta = newDropping.eta ?: oldResponse.user?.dropping?.eta,
                                id = newDropping.id,
                                latitude = newDropping.latitude,
                                longitude = newDropping.longitude,
                                name = newDropping.name,
                                scheduledTime = newDropping.scheduledTime,
                                status = newDropping.status,
                                streetViewLink = newDropping.streetViewLink
                            )
                        } ?: oldResponse.user?.dropping?.let { oldDropping ->
                            User.UserStop(
                                crossedTime = oldDropping.crossedTime,
                                delay = oldDropping.delay,
                                eta = oldDropping.eta,
                                id = oldDropping.id,
                                latitude = oldDropping.latitude,
                                longitude = oldDropping.longitude,
                                name = oldDropping.name,
                                scheduledTime = oldDropping.scheduledTime,
                                status = oldDropping.status,
                                streetViewLink = oldDropping.streetViewLink
                            )
                        },
                        inBetweenStops = newResponse.user.inBetweenStops
                    )
                } else if (oldResponse.user != null) {
                    // The new response has no user, so the old user is rebuilt unchanged. Its
                    // stops are fresh UserStop objects equal by value to the old ones.
                    User(
                        boarding = oldResponse.user.boarding?.let { oldBoarding ->
                            User.UserStop(
                                crossedTime = oldBoarding.crossedTime,
                                delay = oldBoarding.delay,
                                eta = oldBoarding.eta,
                                id = oldBoarding.id,
                                latitude = oldBoarding.latitude,
                                longitude = oldBoarding.longitude,
                                name = oldBoarding.name,
                                scheduledTime = oldBoarding.scheduledTime,
                                status = oldBoarding.status,
                                streetViewLink = oldBoarding.streetViewLink
                            )
                        },
                        boardingStatus = oldResponse.user.boardingStatus,
                        dropping = oldResponse.user.dropping?.let { oldDropping ->
                            User.UserStop(
                                crossedTime = oldDropping.crossedTime,
                                delay = oldDropping.delay,
                                eta = oldDropping.eta,
                                id = oldDropping.id,
                                latitude = oldDropping.latitude,
                                longitude = oldDropping.longitude,
                                name = oldDropping.name,
                                scheduledTime = oldDropping.scheduledTime,
                                status = oldDropping.status,
                                streetViewLink = oldDropping.streetViewLink
                            )
                        },
                        inBetweenStops = oldResponse.user.inBetweenStops
                    )
                } else null,
                vehicle = if (newResponse.vehicle != null) {
                    // This branch keeps the new position even when the old vehicle has one. Only
                    // the three nullable fields fall back to the old vehicle.
                    Vehicle(
                        contactNumber = newResponse.vehicle.contactNumber ?: oldResponse.vehicle?.contactNumber,
                        gpsStrength = newResponse.vehicle.gpsStrength ?: oldResponse.vehicle?.gpsStrength,
                        position = newResponse.vehicle.position,
                        registrationNumber = newResponse.vehicle.registrationNumber
                            ?: oldResponse.vehicle?.registrationNumber
                    )
                } else if (oldResponse.vehicle != null) {
                    // The new response has no vehicle, so the old vehicle's values are carried
                    // over as they are, including its last known position.
                    Vehicle(
                        contactNumber = oldResponse.vehicle.contactNumber,
                        gpsStrength = oldResponse.vehicle.gpsStrength,
                        position = oldResponse.vehicle.position,
                        registrationNumber = oldResponse.vehicle.registrationNumber
                    )
                } else null,
                statusCode = newResponse.statusCode
            )
        }
    }
}
