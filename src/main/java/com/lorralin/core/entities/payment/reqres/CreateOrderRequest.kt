/*
 * Defines the order-creation payload as a tree of Kotlin data classes that Gson maps to and from
 * JSON, each property under the exact key in its @SerializedName annotation rather than its Kotlin
 * name. The root holds order-wide flags plus a list of ItemRequest entries. Each entry can carry
 * an ItemInfoRequest, which in turn can carry a seat-level TripRequest, a location-level
 * TripsRequest, contact details and add-on items. The classes only hold data and have no methods
 * of their own, so any defaults or validation come from whoever builds them.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names, so searching the JSON for a Kotlin name will
 * miss them: addonInFunnel is sent as "isInFunnel", isCustInfoGuidelinesOptIn as "IsCovidOptIn"
 * and isStageCarrier as "isSC". Key casing also varies between fields ("IsOptIn" but
 * "isShortRoute"), and Gson matches keys case-sensitively, so a key must be copied exactly when
 * renamed. Nullable fields left null are omitted from the JSON under Gson's default settings
 * rather than sent as null.
 */
data class CreateOrderRequest(
    @SerializedName("IsAddOnSelected")
    val isAddOnSelected: Boolean,
    @SerializedName("IsOptIn")
    val isOptIn: Boolean,
    @SerializedName("IsOptInForWhatsapp")
    val isOptInForWhatsApp: Boolean,
    @SerializedName("isShortRoute")
    val  isShortRoute: Boolean,
    @SerializedName("items")
    val items: List<CreateOrderRequest.ItemRequest>,
    @SerializedName("isInFunnel")
    val addonInFunnel: Boolean,
    @SerializedName("parentItemUUID")
    val parentItemUUID:String?=null,
    @SerializedName("OrderUUId") val orderUUId:String?=null,
    @SerializedName("IsCovidOptIn")
    val isCustInfoGuidelinesOptIn: Boolean,
    @SerializedName("CancellationPolicy") val cancellationPolicy: String?,
    @SerializedName("isOpenTicket")
    val isOpenTicket: Boolean = false,
    @SerializedName("isBusPassInFunnel")
    val isBusPassInFunnel:Boolean,
    @SerializedName("bT")
    val bt:String? = null,
    @SerializedName("dealType")
    val dealType : String? = null,
    @SerializedName("isRapAllowedTransaction")
    val isRapAllowedTransaction: Boolean = false,
    @SerializedName("eligibleNudges") val eligibleNudges: String? = null,
    @SerializedName("isSC") val isStageCarrier: Boolean = false,
    @SerializedName("isStreakAvailable") val isStreakAvailable: Boolean = false,
    @SerializedName("isStreakOptin") val isStreakOptin: Boolean = false,
    @SerializedName("disableRedDeal") val disableRedDeal: Boolean = false,
    @SerializedName("isRapConsentSelected") val isRapConsentSelected: Boolean? = null,
    @SerializedName("tags") val tags : List<String>? = null,
    @SerializedName("primeRouteId") val primeRouteId: String? = null
) {
    // itemType and journeyType are required strings, while itemInfo may be left null.
    // ItemInfoRequest also has its own nullable journeyType, so the same key can appear at two
    // levels of the JSON.
    data class ItemRequest(
        @SerializedName("itemInfo")
        val itemInfo: ItemInfoRequest? = null,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("journeyType")
        val journeyType: String
    ) {
        /**
         * Every property here is nullable, so a caller fills only the parts that fit the item. The
         * "Trip" key holds a TripRequest and the "Trips" key holds a TripsRequest. The Kotlin
         * property items goes out under "AddOnItems", not "items".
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
             * extra is an untyped Gson JsonObject, so whatever keys a caller puts in it pass
             * through unchanged. The Extra and ExtraCategory classes below describe two possible
             * shapes for it, but the extra property is not declared with either type.
             */
            data class AddOnItems(
                @SerializedName("uuid")
                val uuid:String,
                @SerializedName("cityID")
                val cityID:Int,
                @SerializedName("type")
                val type:String,
                @SerializedName("title")
                val title:String,
                @SerializedName("counts")
                val counts: Counts,
                @SerializedName("extra")
                val extra: JsonObject?,
                @SerializedName("date")
                val date:String?,
                @SerializedName("configuredFor")
                val configuredFor:String?,
                @SerializedName("vendorType")
                val vendorType:String?
            ){
                /**
                 * Counts has only adultCount, so an add-on counts people as a single adult total.
                 */
                data class Counts(
                    @SerializedName("adultCount")
                    val adultCount:Int
                )

                /**
                 * rateInventoryID is a Long, so a JSON value above the Int range, such as
                 * 3000000000, still fits.
                 */
                data class Extra(
                    @SerializedName("rateInventoryID")
                    val rateInventoryID:Long
                )
                /**
                 * Shape for a category entry: one required category string.
                 */
                data class ExtraCategory(
                    @SerializedName("category")
                    val category:String
                )
            }
            /**
             * All five contact fields are non-null Strings, so a PassengerInfo cannot be built in
             * Kotlin without a value for each of them.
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
             * Uses capitalised "ID" keys such as "SrcLocationID", while TripRequest uses
             * "srcLocationId". These are different JSON keys, and the two classes must not share
             * key strings. busPassPackage holds the package as TripsRequest.Pass.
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
                 * Each passenger's details go in paxList, a String-to-String map that Gson writes
                 * as a flat JSON object with string values. The type of TripsRequest.passengerList
                 * resolves to this nested class, not to the PassengerRequest in TripRequest.
                 */
                data class PassengerRequest(
                    @SerializedName("IsPrimaryPassenger")
                    val isPrimaryPassenger: Boolean,
                    @SerializedName("PaxList")
                    val paxList: Map<String, String>
                )
                /**
                 * price is a Double, so it can hold fractional amounts; rides and days are whole
                 * numbers.
                 */
                data class Pass(
                    @SerializedName("id")
                    val id:Int,
                    @SerializedName("rides")
                    val rides:Int,
                    @SerializedName("days")
                    val days:Int,
                    @SerializedName("price")
                    val price:Double
                )
            }

            /**
             * Location IDs are Strings here, but boarding, dropping, operator, route and policy
             * IDs are Ints. rRouteId is sent under "RrouteId" with a doubled R, and it is a
             * non-null Int with no default, so it must always be given. isbd defaults to false and
             * packageInfoRequest to null; every other field must be supplied explicitly.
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
                @SerializedName("pickUpLocation")
                val pickupLocation: String?,
                @SerializedName("dropLocation")
                val dropLocation: String?,
                @SerializedName("isbd")
                val isbd: Boolean = false,
                @SerializedName("RrouteId")
                val rRouteId: Int,
                @SerializedName("rDateOfJourney")
                val rDateOfJourney: String?,
                @SerializedName("FerryClass")
                val ferryClass: String?,
                @SerializedName("PackageInfo")
                val packageInfoRequest: PackageInfoRequest? = null,
                @SerializedName("BpIdentifier")
                val bpIdentifier: String?,
            ) {
                // Unlike the TripsRequest passenger, this one carries a required seatNumber plus
                // optional nationality and seat preference. solarId defaults to -1, so an unset
                // value is still sent as -1 rather than omitted.
                data class PassengerRequest(
                    @SerializedName("IsPrimaryPassenger")
                    val isPrimaryPassenger: Boolean,
                    @SerializedName("PaxList")
                    val paxList: Map<String, String>,
                    @SerializedName("seatNumber")
                    val seatNumber: String,
                    @SerializedName("solarId")
                    val solarId: Long = -1,
                    @SerializedName("CitizenOf")
                    val citizen: String?,
                    @SerializedName("seatpref")
                    val seatpref: String?,
                    @SerializedName("seatPrefId")
                    val seatprefID: Int? = null
                )

                // Declares the same four fields as TripsRequest.Pass but is a separate Kotlin
                // type, so one cannot be passed where the other is expected.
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

                // The properties are private, but Gson reads fields by reflection, so id, name,
                // day and night are still written to the JSON. They are also still part of this
                // data class's equals, hashCode and toString.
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
            }
        }
    }
}
