/*
 * Models the full-payment figures of a quote, filled from JSON by Gson through the SerializedName
 * keys, and lets Android pass it between components as a Parcelable. writeToParcel flattens the
 * nine fields into a fixed sequence, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence. Every field is nullable, so the numbers and the boolean each
 * travel behind a presence flag, while the date string relies on Parcel's own null handling.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FullPayment(
    @SerializedName("FullAmount")
    val fullAmount: Double?,
    @SerializedName("FullAmountWithInsurance")
    val fullAmountWithInsurance: Double?,
    @SerializedName("FullDiscount")
    val fullDiscount: Double?,
    @SerializedName("FullDiscountApplied")
    val fullDiscountApplied: Boolean?,
    @SerializedName("FullFinal")
    val fullFinal: Double?,
    @SerializedName("FullPaidAmount")
    val fullPaidAmount: Double?,
    @SerializedName("FullPaidDate")
    val fullPaidDate: String?,
    @SerializedName("FullServiceTax")
    val fullServiceTax: Double?,
    @SerializedName("FullTotal")
    val fullTotal: Double?,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; reading any field out of order would shift
     * every later value, for example treating a flag int as part of a double.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) {
            parcel.readInt() != 0
        }else{
            null
        },
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
    )

    // Each nullable number is preceded by a 1/0 flag telling whether a value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(fullAmount!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullAmount)
        }else{
            parcel.writeInt(0)
        }
        if(fullAmountWithInsurance!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullAmountWithInsurance)
        }else{
            parcel.writeInt(0)
        }
        if(fullDiscount!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullDiscount)
        }else{
            parcel.writeInt(0)
        }
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes a single 0,
        // which the constructor turns back into null.
        if(fullDiscountApplied!=null){
            parcel.writeInt(1)
            parcel.writeInt(if(fullDiscountApplied) 1 else 0)
        }else{

            parcel.writeInt(0)
        }
        if(fullFinal!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullFinal)
        }else{
            parcel.writeInt(0)
        }
        if(fullPaidAmount!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullPaidAmount)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(fullPaidDate)
        if(fullServiceTax!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullServiceTax)
        }else{
            parcel.writeInt(0)
        }
        if(fullTotal!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(fullTotal)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field it needs to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FullPayment> {
        override fun createFromParcel(parcel: Parcel): FullPayment {
            return FullPayment(parcel)
        }

        override fun newArray(size: Int): Array<FullPayment?> {
            return arrayOfNulls(size)
        }
    }
}
