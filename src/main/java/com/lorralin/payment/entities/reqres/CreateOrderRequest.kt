/*
 * Defines the JSON body for an order-creation request as one tree of immutable Gson data classes.
 * The top-level request holds order-wide flags and a list of items. Each item can carry an
 * optional info block, which can hold a single trip, a trips block for bus passes, contact
 * details, add-ons or a pass id. The wire keys come only from the @SerializedName annotations, so
 * a Kotlin property can be renamed without changing the JSON, but an annotation string cannot.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their keys, for example addonInFunnel is sent as
 * "isInFunnel", isCustInfoGuidelinesOptIn as "IsCovidOptIn" and isStageCarrier as "isSC". Key
 * casing is mixed ("IsOptIn" beside "isShortRoute"), so each key must match exactly what the
 * receiver expects. Parameters without defaults, including the nullable cancellationPolicy, must
 * be passed at every call site.
 */
data class CreateOrderRequest(
    @SerializedName("IsAddOnSelected") val isAddOnSelected: Boolean,
    @SerializedName("IsOptIn") val isOptIn: Boolean,
    @SerializedName("IsOptInForWhatsapp") val isOptInForWhatsApp: Boolean,
    @SerializedName("isShortRoute") val isShortRoute: Boolean,
    @SerializedName("items") val items: List<ItemRequest>,
    @SerializedName("isInFunnel") val addonInFunnel: Boolean,
    @SerializedName("parentItemUUID") val parentItemUUID: String?=null,
    @SerializedName("OrderUUId") val orderUUId: String?=null,
    @SerializedName("IsCovidOptIn") val isCustInfoGuidelinesOptIn: Boolean,
    @SerializedName("CancellationPolicy") val cancellationPolicy: String?,
    @SerializedName("isOpenTicket") val isOpenTicket: Boolean= false,
    @SerializedName("isBusPassInFunnel") val isBusPassInFunnel: Boolean,
    @SerializedName("bT") val bt: String?=null,
    @SerializedName("isRapAllowedTransaction") val isRapAllowedTransaction : Boolean = false,
    @SerializedName("eligibleNudges") val eligibleNudges: String? = null,
    @SerializedName("isSC") val isStageCarrier : Boolean = false,
    @SerializedName("disableRedDeal") val disableRedDeal : Boolean = false,
    @SerializedName("isStreakAvailable") val isStreakAvailable : Boolean = false,
    @SerializedName("isStreakOptin") val isStreakOptin : Boolean = false
) {

    /**
     * Only itemType is required. itemInfo defaults to null, and journeyType has no default even
     * though it is nullable.
     */
    data class ItemRequest(
        @SerializedName("itemInfo") val itemInfo: ItemInfoRequest? = null,
        @SerializedName("itemType") val itemType: String,
        @SerializedName("journeyType") val journeyType: String?
    ) {
        /**
         * Every property defaults to null, so a caller sets only the blocks that fit the item's
         * type. The Kotlin property items is written under the key "AddOnItems", and totalAmount
         * is sent as a string, not a number.
         */
        data class ItemInfoRequest(
            @SerializedName("SelectedCurrency") val selectedCurrency: String? = null,
            @SerializedName("Trip") val trip: TripRequest? = null,
            @SerializedName("oldTIN") val OldTin: String? = null,
            @SerializedName("Trips") val trips: TripsRequest? = null,
            @SerializedName("passengerInfo") val passengerInfo: PassengerInfo? = null,
            @SerializedName("totalAmount") val totalAmount: String? = null,
            @SerializedName("journeyType") val journeyType: String? = null,
            @SerializedName("AddOnItems") val items: List<AddOnItems>? = null,
            @SerializedName("PassId") val passId: String? = null
            ) {
            /**
             * Boarding, dropping, operator, route and policy ids are Ints, while the location ids
             * are Strings. The return-leg fields differ: rRouteId is a non-null Int sent under the
             * key "RrouteId", but rDateOfJourney can be null.
             */
            data class TripRequest(
                @SerializedName("BoardingPointId") val boardingPointId: Int,
                @SerializedName("DateOfJourney") val dateOfJourney: String,
                @SerializedName("DroppingPointId") val droppingPointId: Int,
                @SerializedName("dstLocationId") val dstLocationId: String,
                @SerializedName("dstLocationName") val dstLocationName: String,
                @SerializedName("IsReturn") val isReturn: Boolean,
                @SerializedName("OperatorId") val operatorId: Int,
                @SerializedName("PassengerList") val passengerList: List<PassengerRequest>,
                @SerializedName("policyId") val policyId: Int,
                @SerializedName("RouteId") val routeId: Int,
                @SerializedName("SelectedSeats") val selectedSeats: List<String>,
                @SerializedName("srcLocationId") val srcLocationId: String,
                @SerializedName("srcLocationName") val srcLocationName: String,
                @SerializedName("RrouteId") val rRouteId: Int,
                @SerializedName("rDateOfJourney") val rDateOfJourney: String?,
                @SerializedName("FerryClass") val ferryClass: String?,
                @SerializedName("PackageInfo") val packageInfoRequest : PackageInfoRequest?,
                @SerializedName("BpIdentifier") val bpIdentifier: String?,
                @SerializedName("isSingleLadyOpted") val isSingleLadyOpted: Boolean?
            ) {
                /**
                 * All four properties are private, so they can be set only through the constructor
                 * and cannot be read from other Kotlin code. Gson still writes them because it
                 * reads fields by reflection.
                 */
                data class PackageInfoRequest(
                    @SerializedName("id") private val id : Int,
                    @SerializedName("name") private val name : String,
                    @SerializedName("day") private val day : Int,
                    @SerializedName("night") private val night : Int
                )
                /**
                 * paxList is a free-form map of string keys to string values. When solarId is not
                 * given, the request sends -1.
                 */
                data class PassengerRequest(
                    @SerializedName("IsPrimaryPassenger") val isPrimaryPassenger: Boolean,
                    @SerializedName("PaxList") val paxList: Map<String, String>,
                    @SerializedName("seatNumber") val seatNumber: String,
                    @SerializedName("solarId") val solarId : Long = -1,
                    @SerializedName("CitizenOf") val citizen :String?
                    )
                /**
                 * Has the same shape as TripsRequest.Pass but is a separate type, so one cannot be
                 * passed where the other is expected.
                 */
                data class Pass(
                    @SerializedName("id") val id:Int,
                    @SerializedName("rides") val rides:Int,
                    @SerializedName("days") val days: Int,
                    @SerializedName("price") val price:Double
                )
            }

            /**
             * Unlike TripRequest, the operator and location ids here are all Strings, and the keys
             * use "ID" in capitals. busPassPackage and travelsName have no defaults, so callers
             * must pass them, even if only as null.
             */
            data class TripsRequest(
                @SerializedName("SrcLocationID") val srcLocationID: String,
                @SerializedName("DstLocationID") val dstLocationID: String,
                @SerializedName("SrcLocationName") val srcLocationName: String,
                @SerializedName("DstLocationName") val dstLocationName: String,
                @SerializedName("DateOfJourney") val dateOfJourney: String,
                @SerializedName("OperatorID") val operatorID: String,
                @SerializedName("PassengerList") val passengerList: List<PassengerRequest>,
                @SerializedName("SeatType") val seatType: String? = null,
                @SerializedName("BusPassPackage") val busPassPackage : Pass?,
                @SerializedName("travelsName") val travelsName: String?,
            ) {
                /**
                 * A reduced passenger record that has only the primary flag and the pax map, with
                 * no seat number or citizenship.
                 */
                data class PassengerRequest(
                    @SerializedName("IsPrimaryPassenger") val isPrimaryPassenger: Boolean,
                    @SerializedName("PaxList") val paxList: Map<String, String>
                )
                data class Pass(
                    @SerializedName("id") val id:Int,
                    @SerializedName("rides") val rides:Int,
                    @SerializedName("days") val days: Int,
                    @SerializedName("price") val price:Double
                )
            }

            /**
             * All five contact fields are non-null Strings, so each must be supplied whenever this
             * block is built.
             */
            data class PassengerInfo(
                @SerializedName("title") val title: String,
                @SerializedName("name") val name: String,
                @SerializedName("mobile") val mobile: String,
                @SerializedName("email") val email: String,
                @SerializedName("countryCode") val countryCode: String
                )

            /**
             * extra is a raw Gson JsonObject, so whatever keys it holds are sent unchanged inside
             * this item.
             */
            data class AddOnItems(
                @SerializedName("uuid") val uuid: String,
                @SerializedName("cityID") val cityID: Int,
                @SerializedName("type") val type: String,
                @SerializedName("title") val title: String,
                @SerializedName("counts") val counts: Counts,
                @SerializedName("extra") val extra: JsonObject,
                @SerializedName("date") val date: String?,
                @SerializedName("configuredFor") val configuredFor: String?,
                @SerializedName("vendorType") val vendorType: String?
                ) {
                /**
                 * Wraps the count in its own object: Counts(2) is sent as {"adultCount":2}.
                 */
                data class Counts(@SerializedName("adultCount") val adultCount: Int)

                /**
                 * A typed holder for one rateInventoryID, stored as a Long so that values above
                 * the Int range still fit.
                 */
                data class Extra(
                    @SerializedName("rateInventoryID") val rateInventoryID: Long
                )
            }
        }

    }
}
