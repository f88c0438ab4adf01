/*
 * Carries cart details (order, title, timing, customer counts, optional fare breakup and customer
 * info, offer code) between Android components as a Parcelable. The secondary constructor reads
 * fields in exactly the order writeToParcel writes them, so a new field must go at the same
 * position in both. Booleans travel as 0/1 ints, and each nullable nested object is preceded by a
 * 1/0 presence flag that the reader checks before calling that object's creator.
 */
package `in`.redbus.android.activity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo

data class XPCartParams(
    var orderID: String ="",
    var title: String="",
    var shortDesc: String="",
    var unitType: Int=0,
    var isFreehold: Boolean=false,
    var hasSlot: Boolean=false,
    var expiryDate: String ="",
    var date: String ="",
    var startTime: String ="",
    var endTime: String="",
    var countCust: XPCustomerCount,
    var fareBreakUp: XPFareBreakUp?=null,
    var xpCustomerDetail: XPCustomerInfo?=null,
    var suggestedOfferCode: String=""
) : Parcelable {
    /**
     * Rebuilds the object by reading the parcel in sequence; the !! on strings holds because
     * writeToParcel only writes non-null String fields, so any mismatch in order would misassign
     * values or throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        XPCustomerCount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) XPFareBreakUp.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcelableCreator<XPCustomerInfo>().createFromParcel(parcel) else null,
        parcel.readString()!!
    )

    companion object {
        @JvmField
    val CREATOR = object : Parcelable.Creator<XPCartParams> {
        override fun createFromParcel(parcel: Parcel): XPCartParams {
            return XPCartParams(parcel)
        }

        override fun newArray(size: Int): Array<XPCartParams?> {
            return arrayOfNulls(size)
        }
    }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(orderID)
            writeString(title)
            writeString(shortDesc)
            writeInt(unitType)
            writeInt(if (isFreehold) 1 else 0)
            writeInt(if (hasSlot) 1 else 0)
            writeString(expiryDate)
            writeString(date)
            writeString(startTime)
            writeString(endTime)
            // Written with no presence flag because countCust is non-null; the reader calls
            // XPCustomerCount's creator unconditionally.
            countCust.writeToParcel(this, 0)
            
            // Writes flag 1 then the object, or only 0 when null, matching the reader's readInt()
            // != 0 check.
            fareBreakUp?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            
            xpCustomerDetail?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            
            writeString(suggestedOfferCode)
        }
    }
}
