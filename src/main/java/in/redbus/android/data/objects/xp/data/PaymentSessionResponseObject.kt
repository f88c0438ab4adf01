/*
 * Wraps a payment session reply as a success flag plus its PaymentSessionDetail. Gson reads it,
 * and it is carried through Parcels together with the nested detail and its next step.
 */
package `in`.redbus.android.data.objects.xp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentSessionResponseObject() : Parcelable {

    @SerializedName("success")
    @Expose
    var success: Boolean? = false

    @SerializedName("data")
    @Expose
    var data: PaymentSessionDetail? = null

    /**
     * Reads success before data, matching writeToParcel; success uses writeValue so null survives
     * the round trip.
     */
    constructor(parcel: Parcel) : this() {
        success = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        data = parcel.readParcelable(PaymentSessionDetail::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(success)
        // Writes the whole nested detail, which in turn writes its PaymentNextDetail.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentSessionResponseObject> {
        override fun createFromParcel(parcel: Parcel): PaymentSessionResponseObject {
            return PaymentSessionResponseObject(parcel)
        }

        override fun newArray(size: Int): Array<PaymentSessionResponseObject?> {
            return arrayOfNulls(size)
        }
    }
}
