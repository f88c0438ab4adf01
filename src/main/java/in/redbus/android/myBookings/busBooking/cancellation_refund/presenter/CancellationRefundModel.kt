/*
 * Gson-mapped root of the cancellation refund response. It holds the trips and the refund details
 * and is Parcelable, so it can be passed between Android components.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancellationRefundModel() : Parcelable {

    @SerializedName("Trips")
    @Expose
    var trips: Trips? = null

    @SerializedName("RefundDetails")
    @Expose
    var refundDetails: RefundDetails? = null

    /**
     * Fields are read in the same order that writeToParcel writes them, trips and then refund
     * details. Changing one order without the other breaks restoring.
     */
    constructor(parcel: Parcel) : this() {
        trips = parcel.readParcelable(Trips::class.java.classLoader)
        refundDetails = parcel.readParcelable(RefundDetails::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(trips, flags)
        parcel.writeParcelable(refundDetails, flags)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancellationRefundModel> {
        override fun createFromParcel(parcel: Parcel): CancellationRefundModel {
            return CancellationRefundModel(parcel)
        }

        override fun newArray(size: Int): Array<CancellationRefundModel?> {
            return arrayOfNulls(size)
        }
    }

}
