/*
 * Models a nested JSON request body for Gson, which writes each property under its @SerializedName
 * key exactly as spelled. The top-level request holds order-wide flags and a list of items. Each
 * item may carry an ItemInfoRequest, which can hold a single Trip (seats, boarding and dropping
 * points, per-seat passengers) or a Trips entry (passengers and an optional pass package), along
 * with add-ons and contact details. Nested classes are scoped by their parent, so the two Pass and
 * the two PassengerRequest classes are distinct types even where their fields match.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Several keys differ from their property names: isCustInfoGuidelinesOptIn is written as
 * "IsCovidOptIn" and addonInFunnel as "isInFunnel". Key casing is mixed ("IsOptIn" beside
 * "isShortRoute"), so renaming a property is safe but changing a key changes the JSON. Properties
 * with defaults may be left out by Kotlin callers. Under Gson's default settings, null fields are
 * dropped from the output unless serializeNulls is enabled.
 */
data class BusCreateOrderV3Request(

    @SerializedName("IsAddOnSelected")
    val isAddOnSelected: Boolean,

    @SerializedName("IsOptIn")
    val isOptIn: Boolean,

    @SerializedName("IsOptInForWhatsapp")
    val isOptInForWhatsApp: Boolean,

    @SerializedName("isShortRoute")
    val isShortRoute: Boolean,

    @SerializedName("items")
    val items: List<ItemRequest>,

    @SerializedName("isInFunnel")
    val addonInFunnel: Boolean,

    @SerializedName("parentItemUUID")
    val parentItemUUID: String? = null,

    @SerializedName("OrderUUId")
    val orderUUId: String? = null,

    @SerializedName("IsCovidOptIn")
    val isCustInfoGuidelinesOptIn: Boolean,

    @SerializedName("CancellationPolicy")
    val cancellationPolicy: String?,

    @SerializedName("isOpenTicket")
    val isOpenTicket: Boolean = false,

    @SerializedName("isBusPassInFunnel")
    val isBusPassInFunnel: Boolean,
    @SerializedName("bT")
    val bt: String? = null,
    @SerializedName("isRapAllowedTransaction")
    val isRapAllowedTransaction: Boolean = false,
    @SerializedName("eligibleNudges")
    val eligibleNudges: String? = null,
) {

    /**
     * itemInfo defaults to null, so an item can be built with only itemType and journeyType. This
     * journeyType is separate from ItemInfoRequest.journeyType, and both are written when set.
     */
    data class ItemRequest(
        @SerializedName("itemInfo")
        val itemInfo: ItemInfoRequest? = null,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("journeyType")
        val journeyType: String
    ) {

        /**
         * Every field is nullable but has no default, so each constructor call must pass all nine,
         * using null where one does not apply. Trip and Trips are separate keys, and nothing here
         * stops both from being set. OldTin is written as "oldTIN", and items is written as
         * "AddOnItems".
         */
        data class ItemInfoRequest(
            @SerializedName("SelectedCurrency")
            val selectedCurrency: String?,
            @SerializedName("Trip")
            val trip: TripRequest?,
            @SerializedName("oldTIN")
            val OldTin: String?,
            @SerializedName("Trips")
            val trips: TripsRequest?,
            @SerializedName("passengerInfo")
            val passengerInfo: PassengerInfo?,
            @SerializedName("totalAmount")
            val totalAmount: String?,
            @SerializedName("journeyType")
            val journeyType: String?,
            @SerializedName("AddOnItems")
            val items: List<AddOnItems>?,
            @SerializedName("PassId")
            val passId: String?
        ) {
            /**
             * extra is a raw JsonObject, so whatever keys it holds are written as-is with no
             * schema. counts is nested, so it is written as an object rather than a number.
             */
            data class AddOnItems(
                @SerializedName("uuid")
                val uuid: String,
                @SerializedName("cityID")
                val cityID: Int,
                @SerializedName("type")
                val type: String,
                @SerializedName("title")
                val title: String,
                @SerializedName("counts")
                val counts: Counts,
                @SerializedName("extra")
                val extra: JsonObject,
                @SerializedName("date")
                val date: String?,
                @SerializedName("configuredFor")
                val configuredFor: String?,
                @SerializedName("vendorType")
                val vendorType: String?
            ) {
                /**
                 * Wrapping the count makes it an object, for example Counts(2) gives
                 * "counts":{"adultCount":2}.
                 */
                data class Counts(
                    @SerializedName("adultCount")
                    val adultCount: Int
                )

                data class Extra(
                    @SerializedName("rateInventoryID")
                    val rateInventoryID: Long,

                    )
            }

            /**
             * All five fields are non-null, so contact details must be complete strings to build
             * one. The whole block is optional through the nullable passengerInfo.
             */
            data class PassengerInfo(
                @SerializedName("title")
                val title: String,
                @SerializedName("name")
                val name: String,
                @SerializedName("mobile")
                val mobile: String,
                @SerializedName("email")
                val email: String,
                @SerializedName("countryCode")
                val countryCode: String,
            )

            /**
             * Point, operator and route ids are Int, while the source and destination location ids
             * are String. rRouteId is a non-null Int under "RrouteId", so it is always written,
             * whereas rDateOfJourney, ferryClass, PackageInfo and BpIdentifier can be null.
             */
            data class TripRequest(
                @SerializedName("BoardingPointId")
                val boardingPointId: Int,
                @SerializedName("DateOfJourney")
                val dateOfJourney: String,
                @SerializedName("DroppingPointId")
                val droppingPointId: Int,
                @SerializedName("dstLocationId")
                val dstLocationId: String,
                @SerializedName("dstLocationName")
                val dstLocationName: String,
                @SerializedName("IsReturn")
                val isReturn: Boolean,
                @SerializedName("OperatorId")
                val operatorId: Int,
                @SerializedName("PassengerList")
                val passengerList: List<PassengerRequest>,
                @SerializedName("policyId")
                val policyId: Int,
                @SerializedName("RouteId")
                val routeId: Int,
                @SerializedName("SelectedSeats")
                val selectedSeats: List<String>,
                @SerializedName("srcLocationId")
                val srcLocationId: String,
                @SerializedName("srcLocationName")
                val srcLocationName: String,
                @SerializedName("RrouteId")
                val rRouteId: Int,
                @SerializedName("rDateOfJourney")
                val rDateOfJourney: String?,
                @SerializedName("FerryClass")
                val ferryClass: String?,
                @SerializedName("PackageInfo")
                val packageInfoRequest: PackageInfoRequest?,
                @SerializedName("BpIdentifier")
                val bpIdentifier: String?
            ) {
                // The properties are private, so Kotlin code can set them only through the
                // constructor. Gson reads fields by reflection regardless of visibility, so they
                // are still serialized.
                data class PackageInfoRequest(
                    @SerializedName("id")
                    private val id: Int,
                    @SerializedName("name")
                    private val name: String,
                    @SerializedName("day")
                    private val day: Int,
                    @SerializedName("night")
                    private val night: Int,
                )

                // Same shape as TripsRequest.Pass but a separate type, so a value of one cannot be
                // passed where the other is expected.
                data class Pass(
                    @SerializedName("id")
                    val id: Int,
                    @SerializedName("rides")
                    val rides: Int,
                    @SerializedName("days")
                    val days: Int,
                    @SerializedName("price")
                    val price: Double
                )

                // solarId defaults to -1L and is a non-null Long, so the default is serialized
                // rather than omitted. paxList is written as a JSON object whose keys are the
                // map's keys, for example mapOf("age" to "30") gives {"age":"30"}.
                data class PassengerRequest(
                    @SerializedName("IsPrimaryPassenger")
                    val isPrimaryPassenger: Boolean,
                    @SerializedName("solarId")
                    val solarId: Long = -1L,
                    @SerializedName("PaxList")
                    val paxList: Map<String, String>,
                    @SerializedName("seatNumber")
                    val seatNumber: String,
                )
            }

            /**
             * OperatorID is a String here, whereas TripRequest.operatorId is an Int.
             * busPassPackage is nullable, so a Trips entry can be sent without a pass.
             */
            data class TripsRequest(
                @SerializedName("SrcLocationID")
                val srcLocationID: String,
                @SerializedName("DstLocationID")
                val dstLocationID: String,
                @SerializedName("SrcLocationName")
                val srcLocationName: String,
                @SerializedName("DstLocationName")
                val dstLocationName: String,
                @SerializedName("DateOfJourney")
                val dateOfJourney: String,
                @SerializedName("OperatorID")
                val operatorID: String,
                @SerializedName("PassengerList")
                val passengerList: List<PassengerRequest>,
                @SerializedName("SeatType")
                val seatType: String?,
                @SerializedName("BusPassPackage")
                val busPassPackage: Pass?,
                @SerializedName("travelsName")
                val travelsName: String?
            ) {

                /**
                 * price is a Double, so a value such as 499.0 is written with its fractional part.
                 */
                data class Pass(
                    @SerializedName("id")
                    val id: Int,
                    @SerializedName("rides")
                    val rides: Int,
                    @SerializedName("days")
                    val days: Int,
                    @SerializedName("price")
                    val price: Double
                )

                /**
                 * A lighter passenger form than TripRequest.PassengerRequest, with only the
                 * primary flag and paxList and no seat number or solarId.
                 */
                data class PassengerRequest(
                    @SerializedName("IsPrimaryPassenger")
                    val isPrimaryPassenger: Boolean,
                    @SerializedName("PaxList")
                    val paxList: Map<String, String>,
                )
            }
        }
    }
}
