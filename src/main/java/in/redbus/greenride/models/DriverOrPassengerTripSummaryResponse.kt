/*
 * Carries a trip's fare, distance, fuel and carbon totals plus driver and passenger bills, read
 * from JSON via Gson and passed between Android components as a Parcelable. Eight floats, an
 * optional DriverBills, the cancel time and the pax bill list are written and read in one fixed
 * order, with nested bills written by calling their own writeToParcel directly. Both sequences
 * must change together.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DriverOrPassengerTripSummaryResponse(

    @field:SerializedName("totalFare")
    val totalFare: Float = 0f,

    @field:SerializedName("totalDiscountAmt")
    val totalDiscountAmt: Float = 0f,

    @field:SerializedName("totalFareAfterDiscount")
    val totalFareAfterDiscount: Float = 0f,

    @field:SerializedName("serviceFee")
    val serviceFee: Float = 0f,

    @field:SerializedName("totalKms")
    val totalKms: Float = 0f,

    @field:SerializedName("totalFuel")
    val totalFuel: Float = 0f,

    @field:SerializedName("totalCarbon")
    val totalCarbon: Float = 0f,

    @field:SerializedName("sgst")
    val sgst: Float = 0f,

    @field:SerializedName("driverBills")
    val driverBills: DriverBills? = null,

    val tripCancelTime: Long = 0,

    @field:SerializedName("paxBills")
    val paxBills: List<PaxBillsItem> = emptyList()
): Parcelable {
    /**
     * Mirrors writeToParcel step for step; the eight float reads map to the float properties in
     * declaration order, so swapping any two writes silently swaps values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        // presence flag followed by the bills themselves
        if (parcel.readInt() != 0) DriverBills.CREATOR.createFromParcel(parcel) else null,
        parcel.readLong(),
        // size followed by the items, without per-item markers
        MutableList(parcel.readInt()) { PaxBillsItem.CREATOR.createFromParcel(parcel) }

        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(totalFare)
        parcel.writeFloat(totalDiscountAmt)
        parcel.writeFloat(totalFareAfterDiscount)
        parcel.writeFloat(serviceFee)
        parcel.writeFloat(totalKms)
        parcel.writeFloat(totalFuel)
        parcel.writeFloat(totalCarbon)
        parcel.writeFloat(sgst)
        // Writes a 1 or 0 marker before the optional bills so the reader knows whether any
        // DriverBills data follows.
        if (driverBills != null) {
            parcel.writeInt(1)
            driverBills.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(tripCancelTime)
        // The count comes first because the reader builds a list of exactly this size; for two
        // items the parcel holds 2 then each item's own fields, and an empty list writes only 0.
        parcel.writeInt(paxBills.size)
        for (item in paxBills) {
            item.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverOrPassengerTripSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): DriverOrPassengerTripSummaryResponse {
            return DriverOrPassengerTripSummaryResponse(parcel)
        }

        override fun newArray(size: Int): Array<DriverOrPassengerTripSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
