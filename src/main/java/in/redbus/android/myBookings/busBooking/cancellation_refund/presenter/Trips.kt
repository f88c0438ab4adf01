/*
 * Holds one trip of a bus booking, filled from JSON by Gson and passed between Android components
 * as a Parcelable. Gson matches each field to the JSON key in its @SerializedName, and @Expose
 * keeps the field when Gson is set to exclude unannotated fields. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, because a Parcel is a plain
 * stream with no field names. CREATOR turns that stream back into a Trips.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty constructor lets Gson create an instance; until set, object fields stay null and
 * Boolean fields stay false.
 */
class Trips() : Parcelable {
    @SerializedName("Uuid")
    @Expose
    var uuid: String? = null

    @SerializedName("SourceId")
    @Expose
    var sourceId: String? = null

    @SerializedName("DestinationId")
    @Expose
    var destinationId: String? = null

    @SerializedName("SourceCity")
    @Expose
    var sourceCity: String? = null

    @SerializedName("DestinationCity")
    @Expose
    var destinationCity: String? = null

    @SerializedName("DateOfJourney")
    @Expose
    var dateOfJourney: String? = null

    @SerializedName("RouteId")
    @Expose
    var routeId: String? = null

    @SerializedName("SelectedSeats")
    @Expose
    var selectedSeats: List<String>? = null

    @SerializedName("BusType")
    @Expose
    var busType: String? = null

    @SerializedName("SeatLayoutImage")
    @Expose
    var seatLayoutImage: String? = null

    @SerializedName("TravelsName")
    @Expose
    var travelsName: String? = null

    @SerializedName("OperatorId")
    @Expose
    var operatorId: String? = null

    /**
     * A Boolean defaults to false, so a JSON object without the IsReturn key leaves this false.
     */
    @SerializedName("IsReturn")
    @Expose
    var isIsReturn: Boolean = false

    @SerializedName("BPDetails")
    @Expose
    var bpDetails: BPDetails? = null

    /**
     * Drop-off details reuse the BPDetails type, so they are parcelled with the same class loader
     * as bpDetails.
     */
    @SerializedName("DPDetails")
    @Expose
    var dpDetails: BPDetails? = null

    @SerializedName("Fare")
    @Expose
    var fare: Fare? = null

    @SerializedName("PaxList")
    @Expose
    var paxList: List<PaxList>? = null

    @SerializedName("Tin")
    @Expose
    var tin: String? = null

    @SerializedName("IsMticket")
    @Expose
    var isIsMticket: Boolean = false

    @SerializedName("EmailId")
    @Expose
    var emailId: String? = null

    @SerializedName("MobileNo")
    @Expose
    var mobileNo: String? = null

    @SerializedName("PrimaryBoardingTime")
    @Expose
    var primaryBoardingTime: String? = null

    @SerializedName("IsOptInForSubscription")
    @Expose
    var isIsOptInForSubscription: Boolean = false

    @SerializedName("DateOfJourneyWithTime")
    @Expose
    var dateOfJourneyWithTime: String? = null

    /**
     * Unlike the other keys, this one is lowercase; Gson matches the name exactly as written.
     */
    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * Reads values in the order writeToParcel writes them; a field added in one place but not the
     * same position in the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        uuid = parcel.readString()
        sourceId = parcel.readString()
        destinationId = parcel.readString()
        sourceCity = parcel.readString()
        destinationCity = parcel.readString()
        dateOfJourney = parcel.readString()
        routeId = parcel.readString()
        // A null list written by writeStringList comes back as null, not an empty list.
        selectedSeats = parcel.createStringArrayList()
        busType = parcel.readString()
        seatLayoutImage = parcel.readString()
        travelsName = parcel.readString()
        operatorId = parcel.readString()
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isIsReturn = parcel.readByte() != 0.toByte()
        // The BPDetails class loader lets readParcelable find the class named in the stream; a
        // null written by writeParcelable reads back as null.
        bpDetails = parcel.readParcelable(BPDetails::class.java.classLoader)
        dpDetails = parcel.readParcelable(BPDetails::class.java.classLoader)
        fare = parcel.readParcelable(Fare::class.java.classLoader)
        // Rebuilds each passenger with PaxList.CREATOR, matching writeTypedList below.
        paxList = parcel.createTypedArrayList(PaxList.CREATOR)
        tin = parcel.readString()
        isIsMticket = parcel.readByte() != 0.toByte()
        emailId = parcel.readString()
        mobileNo = parcel.readString()
        primaryBoardingTime = parcel.readString()
        isIsOptInForSubscription = parcel.readByte() != 0.toByte()
        dateOfJourneyWithTime = parcel.readString()
        status = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(sourceId)
        parcel.writeString(destinationId)
        parcel.writeString(sourceCity)
        parcel.writeString(destinationCity)
        parcel.writeString(dateOfJourney)
        parcel.writeString(routeId)
        parcel.writeStringList(selectedSeats)
        parcel.writeString(busType)
        parcel.writeString(seatLayoutImage)
        parcel.writeString(travelsName)
        parcel.writeString(operatorId)
        // For example, a return trip writes byte 1, which the Parcel constructor reads back as
        // true.
        parcel.writeByte(if (isIsReturn) 1 else 0)
        parcel.writeParcelable(bpDetails, flags)
        parcel.writeParcelable(dpDetails, flags)
        parcel.writeParcelable(fare, flags)
        parcel.writeTypedList(paxList)
        parcel.writeString(tin)
        parcel.writeByte(if (isIsMticket) 1 else 0)
        parcel.writeString(emailId)
        parcel.writeString(mobileNo)
        parcel.writeString(primaryBoardingTime)
        parcel.writeByte(if (isIsOptInForSubscription) 1 else 0)
        parcel.writeString(dateOfJourneyWithTime)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Trips the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Trips> {
        override fun createFromParcel(parcel: Parcel): Trips {
            return Trips(parcel)
        }

        override fun newArray(size: Int): Array<Trips?> {
            return arrayOfNulls(size)
        }
    }
}
