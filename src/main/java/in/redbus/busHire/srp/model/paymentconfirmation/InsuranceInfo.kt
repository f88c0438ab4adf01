/*
 * Holds insurance certificate references and a quote code, read by Gson from JSON and parcelled as
 * three plain strings.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsuranceInfo(
    @SerializedName("CertificatePdf")
    val certificatePdf: String?,
    @SerializedName("QuoteCode")
    val quoteCode: String?,
    @SerializedName("CertificateUrl")
    val certificateUrl:String?
):Parcelable {
    /**
     * Strings are read back in the order writeToParcel writes them: certificatePdf, quoteCode,
     * certificateUrl. Because all three are strings, changing the order on one side swaps the
     * values without raising an error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certificatePdf)
        parcel.writeString(quoteCode)
        parcel.writeString(certificateUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsuranceInfo> {
        override fun createFromParcel(parcel: Parcel): InsuranceInfo {
            return InsuranceInfo(parcel)
        }

        override fun newArray(size: Int): Array<InsuranceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
