/*
 * Holds one trip's rebooking details as a value that Gson maps to and from JSON and that Android
 * can pass in a Parcel. Each property reads and writes the exact JSON key in its SerializedName,
 * so renaming a property is harmless but changing a key string breaks the mapping.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property into the parcel, so PassengerList and
 * PackageInfoRequest must also be Parcelable. Both list fields start as empty lists rather than
 * null.
 */
@Parcelize
data class Trip(
        @SerializedName("DroppingPointId")
        val droppingPointId: Int? = null,
        @SerializedName("BoardingPointId")
        var BoardingPointId: Int? = null,
        @SerializedName("OperatorId")
        var OperatorId: Int? = null,
        @SerializedName("SelectedSeats")
        var SelectedSeats: ArrayList<String> = arrayListOf(),
        @SerializedName("RouteId")
        var RouteId: Int? = null,
        @SerializedName("srcLocationId")
        var srcLocationId: Int? = null,
        @SerializedName("PassengerList")
        var PassengerList: ArrayList<PassengerList> = arrayListOf(),
        @SerializedName("IsReturn")
        var IsReturn: Boolean? = null,
        @SerializedName("dstLocationName")
        var dstLocationName: String? = null,
        @SerializedName("dstLocationId")
        var dstLocationId: Int? = null,
        @SerializedName("DateOfJourney")
        var DateOfJourney: String? = null,
        @SerializedName("srcLocationName")
        var srcLocationName: String? = null,
        @SerializedName("PolicyId")
        var PolicyId: Int? = null,
        @SerializedName("RrouteId")
        val rRouteId: Int? = null,
        @SerializedName("rDateOfJourney")
        val rDateOfJourney: String? = null,
        @SerializedName("FerryClass")
        val ferryClass: String? = null,
        @SerializedName("PackageInfo")
        val packageInfoRequest: PackageInfoRequest? = null,
        @SerializedName("BpIdentifier")
        val bpIdentifier: String? = null

    ): Parcelable{
}
