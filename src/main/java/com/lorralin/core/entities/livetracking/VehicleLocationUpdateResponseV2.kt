/*
 * Models a vehicle's live-tracking payload as Gson-annotated data classes and enums, and merges a
 * partial update into an earlier snapshot. Each @SerializedName fixes the JSON key, so Kotlin
 * property names such as polyline or contactNumber can be renamed while the wire names stay the
 * same. The companion's copy takes an older and a newer response and builds a new one. Non-null
 * new values win and null ones fall back to the old. Stops are matched across the two responses by
 * a key that copyStopKey builds from id and type.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

/**
 * Every top-level section is nullable, so a payload may carry any subset of them. statusCode is
 * the only one without a default, so code that constructs a response must pass it, even if only as
 * null.
 */
data class VehicleLocationUpdateResponseV2(
    @SerializedName("busOperator")
    val busOperator: BusOperator? = null,
    @SerializedName("event")
    val event: Event? = null,
    @SerializedName("path")
    val path: List<Path>? = null,
    @SerializedName("service")
    val service: Service? = null,
    @SerializedName("statusCode")
    val statusCode: StatusCode?,
    @SerializedName("stop")
    val stop: List<Stop>? = null,
    @SerializedName("tracking")
    val tracking: Tracking? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("vehicle")
    val vehicle: Vehicle? = null
) {
    // path is left out of the string form
    override fun toString(): String {
        return "VehicleLocationUpdateResponse(busOperator=$busOperator, event=$event, service=$service, " +
            "statusCode=$statusCode, stop=$stop, tracking=$tracking, user=$user, vehicle=$vehicle)"
    }

    data class BusOperator(
        @SerializedName("name")
        val name: String
    )

    data class Delay(
        @SerializedName("message")
        val message: String,
        @SerializedName("seconds")
        val seconds: Int
    )

    /**
     * Every field is nullable. The JSON keys status and redirection map to the properties
     * statusMessage and redirectionUrl.
     */
    data class MessageItem(
        @SerializedName("color")
        val color: String?,
        @SerializedName("note")
        val note: String?,
        @SerializedName("screenId")
        val screenId: Int?,
        @SerializedName("status")
        val statusMessage: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("redirection")
        val redirectionUrl: String?,
        @SerializedName("screenType")
        val screenType: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("subText")
        val subText: String?,
        @SerializedName("illustrationImage")
        val illustrationImage: String?,
    )

    /**
     * The polyline arrives under the key encodedPolyline. opacity and thickness are optional. In
     * copy a new path list replaces the old list whole rather than merging entries.
     */
    data class Path(
        @SerializedName("color")
        val color: String,
        @SerializedName("encodedPolyline")
        val polyline: String,
        @SerializedName("opacity")
        val opacity: Int?=null,
        @SerializedName("thickness")
        val thickness: Int?=null,
    )

    /**
     * The JSON key ybServiceNO differs in letter case from the property name, so the annotation
     * must stay if the property is renamed.
     */
    data class Service(
        @SerializedName("ybServiceNO")
        val ybServiceNo: String
    )

    /**
     * Only id is required. When a Stop is built in code, status defaults to UPCOMING and cityName
     * to an empty string, and type must be passed even though it may be null. copy identifies a
     * stop by id together with type, so one id under two types counts as two stops.
     */
    data class Stop(
        @SerializedName("crossedTime")
        val crossedTime: Long? = null,
        @SerializedName("id")
        val id: Int,
        @SerializedName("latitude")
        val latitude: Double? = null,
        @SerializedName("longitude")
        val longitude: Double? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("scheduleTime")
        val scheduledTime: Long? = null,
        @SerializedName("status")
        val status: StopStatus? = StopStatus.UPCOMING,
        @SerializedName("type")
        val type: Type?,
        @SerializedName("cityName")
        val cityName: String? = "",
        @SerializedName("arrival")
        val arrivalTime: ArrivalAndDepartureTime? = null,
        @SerializedName("departure")
        val departureTime: ArrivalAndDepartureTime? = null,
        @SerializedName("streetView")
        val streetView: String? = null
    ) {
        // Shared shape for a stop's arrival and departure entries: a required time plus an
        // optional color.
        data class ArrivalAndDepartureTime(
            @SerializedName("time")
            val time: Long,
            @SerializedName("color")
            val color: String? = null
        )

        // USER_BP and USER_DP are read and written under the hyphenated names USER-BP and USER-DP,
        // while the other constants use their own names. The constant name, not the JSON name, is
        // what copyStopKey puts into a stop's key.
        enum class Type {
            RS,
            BP,
            DP,
            @SerializedName("USER-BP")
            USER_BP,
            @SerializedName("USER-DP")
            USER_DP,
            NONE,
        }
    }

    /**
     * feedbackCollected is the only required field. In copy it falls back to false when neither
     * response carries tracking.
     */
    data class Tracking(
        @SerializedName("feedbackCollected")
        val feedbackCollected: Boolean,
        @SerializedName("from")
        val from: Long? = null,
        @SerializedName("to")
        val to: Long? = null,
        @SerializedName("type")
        val type: TrackingType? = null,
        @SerializedName("message")
        val message: List<MessageItem>? = null
    ) {
        enum class TrackingType {
            BASIC,
            @SerializedName("NON-PERSONALISED")
            NON_PERSONALISED,
            @SerializedName("PERSONALISED-BP")
            PERSONALISED_BP,
            @SerializedName("PERSONALISED-BP-DP")
            PERSONALISED_BP_DP
        }
    }

    data class User(
        @SerializedName("boarding")
        val boarding: UserStop? = null,
        @SerializedName("boardingStatus")
        val boardingStatus: BoardingStatus?,
        @SerializedName("dropping")
        val dropping: UserStop? = null,
        @SerializedName("shortURL")
        val shortUrl: String?
    ) {
        /**
         * Every field is nullable, which lets copy fill each gap from the earlier response. The
         * keys time, contact, isVanPickup, vanPickUpHeader and vanPickUpMsg map to differently
         * named properties.
         */
        data class UserStop(
            @SerializedName("address")
            val address: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("time")
            val scheduledTime: Long?,
            @SerializedName("cityName")
            val cityName: String?,
            @SerializedName("contact")
            val contactList: List<Contact>?,
            @SerializedName("isVanPickup")
            val isVanPickupRequired: Boolean?,
            @SerializedName("vanPickUpHeader")
            val vanPickUpTitle: String?,
            @SerializedName("vanPickUpMsg")
            val vanPickUpSubtitle: String?,
        ) {
            data class Contact(
                @SerializedName("name")
                val name: String,
                @SerializedName("number")
                val number: String
            )

            /**
             * The format property reads the JSON key format_, which has a trailing underscore.
             */
            data class CrossedTime(
                @SerializedName("datetime")
                val datetime: String,
                @SerializedName("format_")
                val format: String,
                @SerializedName("timezone")
                val timezone: String
            )
        }

        enum class BoardingStatus {
            PRE,
            POST
        }
    }

    /**
     * The JSON array drivers is read into contactNumber, and registrationNo into
     * registrationNumber.
     */
    data class Vehicle(
        @SerializedName("drivers")
        val contactNumber: List<ContactNumber>? = null,
        @SerializedName("gpsStrength")
        val gpsStrength: GpsStrength? = null,
        @SerializedName("position")
        val position: Position?,
        @SerializedName("registrationNo")
        val registrationNumber: String?
    ) {
        /**
         * The JSON key number maps to the property contact, and name keeps its own name.
         */
        data class ContactNumber(
            @SerializedName("number")
            val contact: String,
            @SerializedName("name")
            val name: String
        )

        /**
         * message and value are both required. copy replaces the whole object and never mixes
         * fields from two responses.
         */
        data class GpsStrength(
            @SerializedName("message")
            val message: String,
            @SerializedName("value")
            val value: Double
        )

        /**
         * The JSON key time becomes gpsTimeStamp. latitude, longitude and that time are required,
         * while bearing and speed may be null.
         */
        data class Position(
            @SerializedName("bearing")
            val bearing: Double?,
            @SerializedName("time")
            val gpsTimeStamp: Long,
            @SerializedName("latitude")
            val latitude: Double,
            @SerializedName("longitude")
            val longitude: Double,
            @SerializedName("speed")
            val speed: Int?
        )
    }

    enum class StopStatus {
        /**
         * In copy the old stop's status survives only when the new stop's status is null.
         */
        ARRIVED, NONE, DEPARTED, UPCOMING, SKIPPED
    }
    /**
     * In copy a null new statusCode keeps the old one, so the merged code changes only when a
     * newer response names one.
     */
    enum class StatusCode {
        NOT_STARTED,
        NOT_SUPPORTED,
        TEMP_UNAVAILABLE,
        LIVE,
        COMPLETED,
        INVALID_REQUEST,
        NONE
    }

    /**
     * copy keeps the previous event when the new response has none, so the merged event is the
     * latest one any response named.
     */
    enum class Event {
        NEW_GPS,
        NO_GPS,
        GOODBYE,
        VEHICLE_ARRIVED,
        VEHICLE_SKIPPED,
        VEHICLE_DEPARTED
    }


    companion object {
        /**
         * Builds the identity used to match stops. For example, id 12 with type BP gives 12-BP. A
         * null type gives 12-null, so such a stop never matches the same id stored with a non-null
         * type.
         */
        private fun copyStopKey(stopId: Int, type: Stop.Type?): String {
            return "$stopId-${type?.name}"
        }

        // Merges newResponse into oldResponse, falling back to the old value wherever the new one is null.
        fun copy(oldResponse: VehicleLocationUpdateResponseV2, newResponse: VehicleLocationUpdateResponseV2): VehicleLocationUpdateResponseV2 {
            // associate keeps the last stop when a list repeats a key, so duplicates within one
            // response collapse to a single entry.
            val oldStopsByKey = oldResponse.stop?.associate { copyStopKey(it.id, it.type) to it } ?: emptyMap()
            val newStopsByKey = newResponse.stop?.associate { copyStopKey(it.id, it.type) to it } ?: emptyMap()

            // Copying the old map first keeps every old stop in its original position, including
            // stops the new response omits. New stops overwrite matching entries in place, and
            // stops found only in the new response are appended in their own order. For example,
            // old [1-BP, 2-DP] and new [2-DP', 3-RS] give [1-BP, merged 2-DP, 3-RS]. When both
            // lists are null, the result is an empty list, not null.
            val mergedStops = oldStopsByKey.toMutableMap().apply {
                for ((key, newStop) in newStopsByKey) {
                    val oldStop = oldStopsByKey[key]
                    // Each field prefers the new stop and falls back to the matched old one, and
                    // every fallback yields null when no old stop shares the key. Because the key
                    // includes the type, a matched old stop always has the same type. A new stop
                    // whose status or cityName came from a constructor default keeps UPCOMING or
                    // the empty string rather than the old value.
                    this[key] = Stop(
                        crossedTime = newStop.crossedTime ?: oldStop?.crossedTime,
                        id = newStop.id,
                        latitude = newStop.latitude ?: oldStop?.latitude,
                        longitude = newStop.longitude ?: oldStop?.longitude,
                        name = newStop.name ?: oldStop?.name,
                        scheduledTime = newStop.scheduledTime ?: oldStop?.scheduledTime,
                        status = newStop.status ?: oldStop?.status,
                        type = newStop.type ?: oldStop?.type,
                        cityName = newStop.cityName ?: oldStop?.cityName,
                        arrivalTime = newStop.arrivalTime ?: oldStop?.arrivalTime,
                        departureTime = newStop.departureTime ?: oldStop?.departureTime,
                        streetView = newStop.streetView ?: oldStop?.streetView
                    )
                }
            }.values.toList()

            // busOperator, event, path, service and statusCode are replaced whole when the new
            // response has them, otherwise kept from the old. Tracking is always rebuilt field by
            // field, so the result holds a non-null Tracking even when neither input has one.
            return VehicleLocationUpdateResponseV2(
                busOperator = newResponse.busOperator ?: oldResponse.busOperator,
                event = newResponse.event ?: oldResponse.event,
                path = newResponse.path ?: oldResponse.path,
                service = newResponse.service ?: oldResponse.service,
                statusCode = newResponse.statusCode ?: oldResponse.statusCode,
                stop = mergedStops,
                tracking = Tracking(
                    feedbackCollected = newResponse.tracking?.feedbackCollected ?: oldResponse.tracking?.feedbackCollected
                    ?: false,
                    from = newResponse.tracking?.from ?: oldResponse.tracking?.from,
                    to = newResponse.tracking?.to ?: oldResponse.tracking?.to,
                    type = newResponse.tracking?.type ?: oldResponse.tracking?.type,
                    message = newResponse.tracking?.message ?: oldResponse.tracking?.message
                ),
                user = newResponse.user?.let {
                    // Runs only when the new response has a user; otherwise the old user is reused
                    // unchanged. A new boarding or dropping stop is merged field by field with the
                    // old one, and a missing one falls back to the old stop whole. The old stop is
                    // reached through a plain let, so when it is null each merged field keeps only
                    // the new value.
                    User(
                        boarding = it.boarding?.let { newBoarding ->
                            oldResponse.user?.boarding.let { oldBoarding ->
                                User.UserStop(
                                    name = newBoarding.name ?: oldBoarding?.name,
                                    address = newBoarding.address ?: oldBoarding?.address,
                                    scheduledTime = newBoarding.scheduledTime ?: oldBoarding?.scheduledTime,
                                    cityName = newBoarding.cityName ?: oldBoarding?.cityName,
                                    contactList = newBoarding.contactList ?: oldBoarding?.contactList,
                                    isVanPickupRequired = newBoarding.isVanPickupRequired
                                        ?: oldBoarding?.isVanPickupRequired,
                                    vanPickUpTitle = newBoarding.vanPickUpTitle ?: oldBoarding?.vanPickUpTitle,
                                    vanPickUpSubtitle = newBoarding.vanPickUpSubtitle ?: oldBoarding?.vanPickUpSubtitle,
                                )
                            }
                        } ?: oldResponse.user?.boarding,
                        dropping = it.dropping?.let { newDropping ->
                            oldResponse.user?.dropping.let { oldDropping ->
                                User.UserStop(
                                    name = newDropping.name ?: oldDropping?.name,
                                    address = newDropping.address ?: oldDropping?.address,
                                    scheduledTime = newDropping.scheduledTime ?: oldDropping?.scheduledTime,
                                    cityName = newDropping.cityName ?: oldDropping?.cityName,
                                    contactList = newDropping.contactList ?: oldDropping?.contactList,
                                    isVanPickupRequired = newDropping.isVanPickupRequired
                                        ?: oldDropping?.isVanPickupRequired,
                                    vanPickUpTitle = newDropping.vanPickUpTitle ?: oldDropping?.vanPickUpTitle,
                                    vanPickUpSubtitle = newDropping.vanPickUpSubtitle ?: oldDropping?.vanPickUpSubtitle,
                                )
                            }
                        } ?: oldResponse.user?.dropping,
                        boardingStatus = it.boardingStatus ?: oldResponse.user?.boardingStatus,
                        shortUrl = it.shortUrl ?: oldResponse.user?.shortUrl
                    )
                } ?: oldResponse.user,
                vehicle = newResponse.vehicle?.let {
                    // With a new vehicle, each of its four fields falls back to the old vehicle's
                    // value. The position is taken whole, never merged coordinate by coordinate.
                    Vehicle(
                        contactNumber = it.contactNumber ?: oldResponse.vehicle?.contactNumber,
                        gpsStrength = it.gpsStrength ?: oldResponse.vehicle?.gpsStrength,
                        position = it.position ?: oldResponse.vehicle?.position,
                        registrationNumber = it.registrationNumber ?: oldResponse.vehicle?.registrationNumber
                    )
                } ?: oldResponse.vehicle?.let {
                    // Without a new vehicle, the old one is rebuilt with the same field values.
                    // The result is null only when neither response has a vehicle.
                    Vehicle(
                        contactNumber = it.contactNumber,
                        gpsStrength = it.gpsStrength,
                        position = it.position,
                        registrationNumber = it.registrationNumber
                    )
                }
            )
        }
    }
}
