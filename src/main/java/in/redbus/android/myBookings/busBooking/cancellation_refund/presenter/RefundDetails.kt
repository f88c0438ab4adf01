/*
 * Gson-mapped refund status: an overall status plus separate lists of online and wallet refund
 * entries. It is Parcelable so it can travel between Android components.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RefundDetails() : Parcelable {

    @SerializedName("OverallStatus")
    @Expose
    var overallStatus: String? = null

    @SerializedName("OnlineRefundStatus")
    @Expose
    var onlineRefundStatus: List<Refundstatus>? = null

    @SerializedName("WalletRefundStatus")
    @Expose
    var walletRefundStatus: List<Refundstatus>? = null

    constructor(parcel: Parcel) : this() {
        overallStatus = parcel.readString()
        // createTypedArrayList uses Refundstatus's CREATOR companion. Reads follow the write
        // order: overall status, then the online list, then the wallet list.
        onlineRefundStatus = parcel.createTypedArrayList(Refundstatus)
        walletRefundStatus = parcel.createTypedArrayList(Refundstatus)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(overallStatus)
        // writeTypedList marks a null list in the parcel, so createTypedArrayList reads it back as
        // null rather than as an empty list.
        parcel.writeTypedList(onlineRefundStatus)
        parcel.writeTypedList(walletRefundStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefundDetails> {
        override fun createFromParcel(parcel: Parcel): RefundDetails {
            return RefundDetails(parcel)
        }

        override fun newArray(size: Int): Array<RefundDetails?> {
            return arrayOfNulls(size)
        }
    }

}
