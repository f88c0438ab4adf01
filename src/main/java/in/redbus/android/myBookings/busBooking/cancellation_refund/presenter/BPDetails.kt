/*
 * Carries one BPDetails record between Gson-parsed JSON and Android Parcels, with all seven fields
 * as nullable strings read from capitalized keys such as "Location" and "ReportingTime". The
 * Parcel constructor must read fields in the same order that writeToParcel writes them, because a
 * Parcel stores values by position only.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BPDetails() : Parcelable {
    @Expose @SerializedName("Id")  var id: String ? =null
    @Expose @SerializedName("Location") var location: String ? =null
    @Expose @SerializedName("Address") var address: String ? =null
    @Expose @SerializedName("Landmark")  var landmark: String ? =null
    @Expose @SerializedName("ContactNo")  var contactNo: String ? =null
    @Expose @SerializedName("Time") var time: String ? =null
    @Expose @SerializedName("ReportingTime") var reportingTime: String ? =null

    /**
     * Adding a field means adding a read here and a write in writeToParcel at the same position;
     * if only one side changes, every later field shifts, so for example address could end up
     * holding the landmark text.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        location = parcel.readString()
        address = parcel.readString()
        landmark = parcel.readString()
        contactNo = parcel.readString()
        time = parcel.readString()
        reportingTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(location)
        parcel.writeString(address)
        parcel.writeString(landmark)
        parcel.writeString(contactNo)
        parcel.writeString(time)
        parcel.writeString(reportingTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BPDetails> {
        override fun createFromParcel(parcel: Parcel): BPDetails {
            return BPDetails(parcel)
        }

        override fun newArray(size: Int): Array<BPDetails?> {
            return arrayOfNulls(size)
        }
    }


}
