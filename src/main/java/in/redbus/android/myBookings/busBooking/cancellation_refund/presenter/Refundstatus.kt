/*
 * Holds one refund step parsed by Gson and adds three fields, itemType, itemTime and
 * isStepProcessed, that carry no Gson annotations. Only the seven annotated fields travel through
 * a Parcel, so after createFromParcel the other three are back at their defaults of
 * TrackItem.BANK_INITIATED, null and false. clone gives a shallow field-by-field copy that keeps
 * all ten values.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import `in`.redbus.android.myBookings.busBooking.cancellation_refund.view.TrackItem

open class Refundstatus() : Parcelable, Cloneable {
    /**
     * The annotated properties are open so subclasses can override them; the Parcel constructor
     * and writeToParcel go through the property accessors, so overridden getters and setters take
     * part in parceling.
     */
    @Expose @SerializedName("RefundItemId") open var refundItemId: String?= null
    @Expose @SerializedName("Amount") open var amount: Double= 0.0
    @Expose @SerializedName("InitiatedTime") open var initiatedTime: String?= null
    @Expose @SerializedName("ProcessedTime") open var processedTime: String?= null
    @Expose @SerializedName("Status") open var status: String?= null
    @Expose @SerializedName("BankRef") open var bankRef: String?= null
    @Expose @SerializedName("RefundType") open var refundType: String?= null
    var itemType:TrackItem= TrackItem.BANK_INITIATED
    var itemTime:String?=null
    var isStepProcessed:Boolean=false

    constructor(parcel: Parcel) : this() {
        refundItemId = parcel.readString()
        amount = parcel.readDouble()
        initiatedTime = parcel.readString()
        processedTime = parcel.readString()
        status = parcel.readString()
        bankRef = parcel.readString()
        refundType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refundItemId)
        parcel.writeDouble(amount)
        parcel.writeString(initiatedTime)
        parcel.writeString(processedTime)
        parcel.writeString(status)
        parcel.writeString(bankRef)
        parcel.writeString(refundType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Refundstatus> {
        override fun createFromParcel(parcel: Parcel): Refundstatus {
            return Refundstatus(parcel)
        }

        override fun newArray(size: Int): Array<Refundstatus?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Calls Object.clone, which works because the class implements Cloneable; the result is typed
     * Any, so callers must cast it back to Refundstatus.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

}
