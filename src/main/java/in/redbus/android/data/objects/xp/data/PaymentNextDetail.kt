/*
 * Holds where and how a payment's next step is sent: a URL, the data to post and a method name.
 * Gson fills it, and hand-written Parcelable code passes it between Android components.
 */
package `in`.redbus.android.data.objects.xp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentNextDetail() : Parcelable {

    @SerializedName("url")
    @Expose
    var url: String? = ""

    @SerializedName("postData")
    @Expose
    var postData: String? = ""

    @SerializedName("method")
    @Expose
    var method: String? = ""

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other mixes up the values.
     */
    constructor(parcel: Parcel) : this() {
        url = parcel.readString()
        postData = parcel.readString()
        method = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(postData)
        parcel.writeString(method)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentNextDetail> {
        override fun createFromParcel(parcel: Parcel): PaymentNextDetail {
            return PaymentNextDetail(parcel)
        }

        override fun newArray(size: Int): Array<PaymentNextDetail?> {
            return arrayOfNulls(size)
        }
    }
}
