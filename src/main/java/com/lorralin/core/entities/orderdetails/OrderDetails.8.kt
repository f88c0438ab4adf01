package com.lorralin.core.entities.orderdetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.PackageInfo
import java.util.HashMap
import kotlinx.parcelize.Parcelize

/**
 * Has no properties of its own, so parcelling it writes nothing. It only groups Trips.
 */
@Parcelize
class OrderDetails() : Parcelable {

    /**
     * JSON keys mix casings ("SourceId", "journeyType", "status", "filterBus_OT") and must match
     * the payload exactly. Properties can be renamed freely, but keys cannot. Gson fills fields
     * without calling this constructor, so a missing key leaves null in a non-null property. Only
     * journeyType is declared nullable. Every property, including the nested detail, fare, pax and
     * package types, is written to the Parcel by Parcelize.
     */
    @Parcelize
    data class Trips(
        @SerializedName("SourceId")
        var sourceid: String,
        @SerializedName("DestinationId")
        var destinationid: String,
        @SerializedName("SourceCity")
        var sourcecity: String,
        @SerializedName("DestinationCity")
        var destinationcity: String,
        @SerializedName("DateOfJourney")
        val dateofjourney: String,
        @SerializedName("RouteId")
        val routeid: String,
        @SerializedName("journeyType")
        val journeyType: String?,
        @SerializedName("SelectedSeats")
        val selectedseats: List<String>,
        @SerializedName("BusType")
        val bustype: String,
        @SerializedName("SeatLayoutImage")
        val seatlayoutimage: String,
        @SerializedName("TravelsName")
        val travelsname: String,
        @SerializedName("OperatorId")
        val operatorid: String,
        @SerializedName("IsReturn")
        val isreturn: Boolean,
        @SerializedName("BPDetails")
        val bpdetails: Bpdetails,
        @SerializedName("DPDetails")
        val dpdetails: Dpdetails,
        @SerializedName("PaxList")
        var paxlist: List<Paxlist>,
        @SerializedName("Fare")
        val fare: Fare,
        @SerializedName("Tin")
        val tin: String,
        @SerializedName("IsMticket")
        val ismticket: Boolean,
        @SerializedName("EmailId")
        var emailid: String,
        @SerializedName("MobileNo")
        val mobileno: String,
        @SerializedName("PrimaryBoardingTime")
        val primaryboardingtime: String,
        @SerializedName("IsOptInForSubscription")
        val isoptinforsubscription: Boolean,
        @SerializedName("DateOfJourneyWithTime")
        var dateofjourneywithtime: String,
        @SerializedName("OrderItemUUID")
        val orderItemUUID: String,
        @SerializedName("packageInfo")
        val packageInfo: PackageInfo,
        @SerializedName("status")
        var status: String,
        @SerializedName("OperatorNameLogoMap")
        val operatorNameLogoMap: HashMap<String, String>,
        @SerializedName("cancellationReason")
        val cancellationReason: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("filterBus_OT")
        val filterBus_OT: String,
        @SerializedName("uuid")
        val uuid: String
    ) : Parcelable {

    }
}
