/*
 * Carries one addon order entry as Gson reads it from JSON and lets it pass between Android
 * components as a Parcel. Gson fills the mutable fields through the no-arg constructor, so keys
 * missing from the JSON keep the defaults set here. The Parcel constructor and writeToParcel must
 * visit the same fields in the same order, because a Parcel stores no field names. The fare
 * breakup, insurance data and banner travel as their own Parcelables, and AddonsDataResponse
 * rebuilds entries through CREATOR.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import `in`.redbus.android.data.objects.MPaxResponse

import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
class AddonOrderDetailResponse() : Parcelable {

    @SerializedName("addonUUID")
    var addonUUID: String? = null

    @SerializedName("orderItemUUID")
    var orderItemUUID: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("addonType")
    var addonType: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    /**
     * The JSON key is fareBreakup while the property name differs, so renaming the property leaves
     * parsing untouched.
     */
    @SerializedName("fareBreakup")
    var addonFareBreakupResponse: AddonFareBreakupResponse? = null

    /**
     * Each passenger count stays 0 when the JSON omits it, because Gson starts from the no-arg
     * constructor.
     */
    @SerializedName("adultCount")
    var adultCount: Int = 0

    @SerializedName("childCount")
    var childCount: Int = 0

    @SerializedName("infantCount")
    var infantCount: Int = 0

    @SerializedName("seniorCount")
    var seniorCount: Int = 0

    @SerializedName("dateOfRealization")
    var dateOfRealization: String? = null

    @SerializedName("serviceStartTime")
    var serviceStartTime: String? = null

    @SerializedName("vendorBookingID")
    var vendorBookingID: String? = null

    @SerializedName("tin")
    var tin: String? = null

    @SerializedName("pnrs")
    var pnrs: List<String>? = null

    @SerializedName("errMsg")
    var errorMessage: String? = null

    /**
     * Defaults to true, so a reply without this key leaves cancellation enabled.
     */
    @SerializedName("isCancellationEnabled")
    var isCancellationEnabled: Boolean = true

    @SerializedName("addOnBanner")
    var addOnBanner: AddOnBanner? = null

    /**
     * The JSON key is capitalised, and it must match the server's casing exactly for Gson to fill
     * this field.
     */
    @SerializedName("Insurance")
    var insuranceData: MPaxResponse.insuranceData? = null

    /**
     * Reads fields in the exact order writeToParcel writes them, which is not declaration order:
     * insurance comes before the cancellation flag, and the banner comes last. A new field must go
     * at the same position in both methods, or every later read shifts.
     */
    constructor(parcel: Parcel) : this() {
        addonUUID = parcel.readString()
        orderItemUUID = parcel.readString()
        status = parcel.readString()
        addonType = parcel.readString()
        title = parcel.readString()
        subtitle = parcel.readString()
        addonFareBreakupResponse = parcel.readParcelable(AddonFareBreakupResponse::class.java.classLoader)
        adultCount = parcel.readInt()
        childCount = parcel.readInt()
        infantCount = parcel.readInt()
        seniorCount = parcel.readInt()
        dateOfRealization = parcel.readString()
        serviceStartTime = parcel.readString()
        vendorBookingID = parcel.readString()
        tin = parcel.readString()
        // A null list written by writeStringList comes back as null here, not as an empty list.
        pnrs = parcel.createStringArrayList()
        errorMessage = parcel.readString()
        insuranceData = parcel.readParcelable(MPaxResponse.insuranceData::class.java.classLoader)
        // The flag travels as one byte: 0 reads as false and any other value reads as true.
        isCancellationEnabled = parcel.readByte() != 0.toByte()
        addOnBanner = parcel.readParcelable(AddOnBanner::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addonUUID)
        parcel.writeString(orderItemUUID)
        parcel.writeString(status)
        parcel.writeString(addonType)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(addonFareBreakupResponse, flags)
        parcel.writeInt(adultCount)
        parcel.writeInt(childCount)
        parcel.writeInt(infantCount)
        parcel.writeInt(seniorCount)
        parcel.writeString(dateOfRealization)
        parcel.writeString(serviceStartTime)
        parcel.writeString(vendorBookingID)
        parcel.writeString(tin)
        parcel.writeStringList(pnrs)
        parcel.writeString(errorMessage)
        parcel.writeParcelable(insuranceData, flags)
        parcel.writeByte(if (isCancellationEnabled) 1 else 0)
        parcel.writeParcelable(addOnBanner, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelize supplies this class's Parcel code, so its four nullable strings need no
     * hand-written reads or writes.
     */
    @StabilityInferred(parameters = 0)
    @Parcelize
    data class AddOnBanner(
        val imgUrl: String?,
        val title: String?,
        val subTitle: String?,
        val desc : String?
    ) : Parcelable


    companion object CREATOR : Parcelable.Creator<AddonOrderDetailResponse> {
        override fun createFromParcel(parcel: Parcel): AddonOrderDetailResponse {
            return AddonOrderDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddonOrderDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
