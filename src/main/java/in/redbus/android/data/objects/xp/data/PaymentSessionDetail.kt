/*
 * Holds a payment session's order number, status, full-wallet flag and optional next step. Gson
 * reads it, and it is written to Parcels with PaymentNextDetail nested as its own Parcelable.
 */
package `in`.redbus.android.data.objects.xp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentSessionDetail() : Parcelable {

    @SerializedName("paasOrderNumber")
    @Expose
    var paasOrderNumber: String? = ""

    @SerializedName("paymentStatus")
    @Expose
    var paymentStatus: String? = ""

    @SerializedName("isFullPaymentByWallet")
    @Expose
    var isFullPaymentByWallet: Boolean? = false

    @SerializedName("orderNext")
    @Expose
    var orderNext: PaymentNextDetail? = null

    /**
     * Reads in writeToParcel's order: two strings, the flag, then the nested object.
     */
    constructor(parcel: Parcel) : this() {
        paasOrderNumber = parcel.readString()
        paymentStatus = parcel.readString()
        // readValue returns what writeValue stored, so a null flag stays null instead of becoming
        // false.
        isFullPaymentByWallet = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // The class loader lets the parcel find PaymentNextDetail by the class name
        // writeParcelable records; a null value reads back as null.
        orderNext = parcel.readParcelable(PaymentNextDetail::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paasOrderNumber)
        parcel.writeString(paymentStatus)
        parcel.writeValue(isFullPaymentByWallet)
        parcel.writeParcelable(orderNext, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentSessionDetail> {
        override fun createFromParcel(parcel: Parcel): PaymentSessionDetail {
            return PaymentSessionDetail(parcel)
        }

        override fun newArray(size: Int): Array<PaymentSessionDetail?> {
            return arrayOfNulls(size)
        }
    }
}
