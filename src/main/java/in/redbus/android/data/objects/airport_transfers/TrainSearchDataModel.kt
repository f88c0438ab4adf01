/*
 * Carries one search result's fares, departure and arrival times, seat counts, route and operator
 * ids, and boarding and dropping point lists between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. Adding, removing or reordering a field therefore
 * needs the same change in both places, or every later read picks up the wrong bytes. Each
 * nullable list is preceded by a presence byte.
 */
package `in`.redbus.android.data.objects.airport_transfers

import android.os.Parcel
import android.os.Parcelable

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.srp.search.LocationSearchParams

class TrainSearchDataModel : Parcelable {


    var roundTrpAdultFare: Double = 0.0
    var roundTrpChildFare: Double = 0.0
    var childFare: Double = 0.0
    var minFare: Double = 0.0
    var maxFare: Double = 0.0
    var departureTime: String = ""
    var arrivalTime: String? = null
    var departureTimeInMins: Int = 0
    var arrivalTimeInMins: Int = 0
    var journeyDurationInMins: Int = 0
    var tupleBpTime: String = ""
    var travelName: String = ""
    var noOfSeatsAvailalbe: Int = 0
    var busTypeId: Int = 0
    var locationSearchParams: LocationSearchParams? = null
    var routeId: Int = 0
    var operatorID: Int = 0
    var maxSeatsUserCanSelect: Int = 0
    var bpList: List<BoardingPointData>? = null
    var dpList: List<BoardingPointData>? = null

    /**
     * The no-argument constructor leaves every field at its default so callers can fill the
     * properties one by one.
     */
    constructor()

    constructor(parcel: Parcel) {
        roundTrpAdultFare = parcel.readDouble()
        roundTrpChildFare = parcel.readDouble()
        childFare = parcel.readDouble()
        minFare = parcel.readDouble()
        maxFare = parcel.readDouble()
        // If readString returns null, an empty string is used so the non-null property stays
        // non-null.
        departureTime = parcel.readString() ?: ""
        arrivalTime = parcel.readString()
        departureTimeInMins = parcel.readInt()
        arrivalTimeInMins = parcel.readInt()
        journeyDurationInMins = parcel.readInt()
        tupleBpTime = parcel.readString() ?: ""
        travelName = parcel.readString() ?: ""
        noOfSeatsAvailalbe = parcel.readInt()
        busTypeId = parcel.readInt()
        // The LocationSearchParams class loader lets the nested object be recreated; if null was
        // written, null is read back.
        locationSearchParams = parcel.readParcelable(LocationSearchParams::class.java.classLoader)
        routeId = parcel.readInt()
        operatorID = parcel.readInt()
        maxSeatsUserCanSelect = parcel.readInt()
        // Byte 1 means writeToParcel wrote the list and byte 0 means it was null, so a null list
        // comes back as null rather than as an empty list.
        if (parcel.readByte().toInt() == 1) {
            bpList = arrayListOf<BoardingPointData>()
            // readList appends the stored elements into the new list, using the BoardingPointData
            // class loader to recreate each one.
            parcel.readList(bpList as List<BoardingPointData>, BoardingPointData::class.java.classLoader)
        } else {
            bpList = null
        }
        if (parcel.readByte().toInt() == 1) {
            dpList = arrayListOf<BoardingPointData>()
            parcel.readList(dpList as List<BoardingPointData>, BoardingPointData::class.java.classLoader)
        } else {
            dpList = null
        }

    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(roundTrpAdultFare)
        parcel.writeDouble(roundTrpChildFare)
        parcel.writeDouble(childFare)
        parcel.writeDouble(minFare)
        parcel.writeDouble(maxFare)
        parcel.writeString(departureTime)
        parcel.writeString(arrivalTime)
        parcel.writeInt(departureTimeInMins)
        parcel.writeInt(arrivalTimeInMins)
        parcel.writeInt(journeyDurationInMins)
        parcel.writeString(tupleBpTime)
        parcel.writeString(travelName)
        parcel.writeInt(noOfSeatsAvailalbe)
        parcel.writeInt(busTypeId)
        parcel.writeParcelable(locationSearchParams, flags)
        parcel.writeInt(routeId)
        parcel.writeInt(operatorID)
        parcel.writeInt(maxSeatsUserCanSelect)
        // A leading byte marks whether each list is present
        if (bpList == null) {
            parcel.writeByte(0.toByte());
        } else {
            parcel.writeByte(1.toByte())
            parcel.writeList(bpList)
        }
        if (dpList == null) {
            parcel.writeByte(0.toByte());
        } else {
            parcel.writeByte(1.toByte())
            parcel.writeList(dpList)
        }

    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparceling this class.
     */
    companion object CREATOR : Parcelable.Creator<TrainSearchDataModel> {
        override fun createFromParcel(parcel: Parcel): TrainSearchDataModel {
            return TrainSearchDataModel(parcel)
        }

        override fun newArray(size: Int): Array<TrainSearchDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
