/*
 * Describes one add-on order item, with its status, titles, fare breakup, passenger counts,
 * booking references, pnrs, insurance and an optional banner. Gson fills it from JSON, and it is
 * copied by hand through a Parcel. The nested fare breakup, insurance and banner go through
 * writeParcelable, which records each class name, so readParcelable gets the matching class
 * loader. Every field must be read back in the same order and with the same type it was written.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko

import kotlinx.parcelize.Parcelize

/**
 * addOnBanner and isCancellationEnabled are written to the Parcel after the other fields, so a copy
 * read back keeps its banner and cancellation setting.
 */
class AddonOrderDetailResponse() : Parcelable {

    @SerializedName("addOnBanner")
    var addOnBanner: AddOnBanner? = null

    /**
     * The class has a no-arg constructor, so Gson builds it with that constructor and this default
     * of true is kept when the key is missing from the JSON.
     */
    @SerializedName("isCancellationEnabled")
    var isCancellationEnabled: Boolean = true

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
     * The JSON key "fareBreakup" fills this property, even though the property has a different
     * name.
     */
    @SerializedName("fareBreakup")
    var addonFareBreakupResponse: AddonFareBreakupResponse? = null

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
     * The key is matched exactly, with a capital I, so "insurance" in lowercase would leave this
     * field null.
     */
    @SerializedName("Insurance")
    var insuranceData: InsuranceDataPoko? = null

    constructor(parcel: Parcel) : this() {
        addonUUID = parcel.readString()
        orderItemUUID = parcel.readString()
        status = parcel.readString()
        addonType = parcel.readString()
        title = parcel.readString()
        subtitle = parcel.readString()
        addonFareBreakupResponse =
            parcel.readParcelable(AddonFareBreakupResponse::class.java.classLoader)
        adultCount = parcel.readInt()
        childCount = parcel.readInt()
        infantCount = parcel.readInt()
        seniorCount = parcel.readInt()
        dateOfRealization = parcel.readString()
        serviceStartTime = parcel.readString()
        vendorBookingID = parcel.readString()
        tin = parcel.readString()
        // createStringArrayList returns null when a null list was written, so a null pnrs stays
        // null on the copy and does not become an empty list.
        pnrs = parcel.createStringArrayList()
        errorMessage = parcel.readString()
        insuranceData = parcel.readParcelable(InsuranceDataPoko::class.java.classLoader)
        addOnBanner = parcel.readParcelable(AddOnBanner::class.java.classLoader)
        // The Boolean is stored as one byte, 1 for true and 0 for false. Any byte other than zero
        // reads back as true.
        isCancellationEnabled = parcel.readByte() != 0.toByte()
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
        parcel.writeParcelable(addOnBanner, flags)
        parcel.writeByte(if (isCancellationEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddonOrderDetailResponse> {
        override fun createFromParcel(parcel: Parcel): AddonOrderDetailResponse {
            return AddonOrderDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddonOrderDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    @Parcelize
    data class AddOnBanner(
        val imgUrl: String?,
        val title:String?,
        val subTitle:String?,
        val desc:String?,
    ):Parcelable

}
