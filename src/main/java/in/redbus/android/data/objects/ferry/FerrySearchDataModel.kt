/*
 * Holds one ferry search result (fares, times, seat counts, identifiers and boarding and dropping
 * point lists) and flattens it into an Android Parcel so it can be passed between components.
 * writeToParcel writes the fields in a fixed sequence, and createFromParcel in the CREATOR
 * companion reads them back in exactly that sequence, so the two methods share an implicit byte
 * layout. Each nullable point list is written as a presence flag, then a count, then its elements,
 * which lets the reader rebuild null and empty lists distinctly.
 */
package `in`.redbus.android.data.objects.ferry

import android.os.Parcel
import android.os.Parcelable
import com.lorralin.core.entities.common.BoardingPointData

/**
 * Nullable parameters have no defaults, so callers must pass ferryLogo, the time strings,
 * tupleBpTime, travelName, both point lists, startingBp and endingDP explicitly, while every other
 * field defaults to zero.
 */
data class FerrySearchDataModel(
    var adultFare: Float = 0f,
    var ferryAvailable: Int = 0,
    var ferryLogo: String?,
    var roundTrpAdultFare: Float = 0f,
    var roundTrpChildFare: Float = 0f,
    var childFare: Float = 0f,
    var minFare: Double = 0.0,
    var maxFare: Double = 0.0,
    var departureTime: String?,
    var arrivalTime: String?,
    var departureTimeInMins: Int = 0,
    var arrivalTimeInMins: Int = 0,
    var journeyDurationInMins: Int = 0,
    var tupleBpTime: String?,
    var travelName: String?,
    var noOfSeatsAvailalbe: Int = 0,
    var busTypeId: Int = 0,
    var routeId: Int = 0,
    var operatorID: Int = 0,
    var maxSeatsUserCanSelect: Int = 0,
    var bpList: List<BoardingPointData>?,
    var dpList: List<BoardingPointData>?,
    var startingBp: String?,
    var endingDP: String?,
    var duration: Int = 0
) : Parcelable {
    /**
     * The write order here is the parcel layout, so any field added, removed or reordered must be
     * changed the same way in createFromParcel, or every later read picks up the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(this.adultFare)
        parcel.writeInt(this.ferryAvailable)
        parcel.writeString(this.ferryLogo)
        parcel.writeFloat(this.roundTrpAdultFare)
        parcel.writeFloat(this.roundTrpChildFare)
        parcel.writeFloat(this.childFare)
        parcel.writeDouble(this.minFare)
        parcel.writeDouble(this.maxFare)
        parcel.writeString(this.departureTime)
        parcel.writeString(this.arrivalTime)
        parcel.writeInt(this.departureTimeInMins)
        parcel.writeInt(this.arrivalTimeInMins)
        parcel.writeInt(this.journeyDurationInMins)
        parcel.writeString(this.tupleBpTime)
        parcel.writeString(this.travelName)
        parcel.writeInt(this.noOfSeatsAvailalbe)
        parcel.writeInt(this.busTypeId)
        parcel.writeInt(this.routeId)
        parcel.writeInt(this.operatorID)
        parcel.writeInt(this.maxSeatsUserCanSelect)
        // A list is encoded as flag 1, then its size, then its elements: a two-point list writes
        // 1, 2, point, point, while null writes only 0. An empty list writes 1, 0 and reads back
        // as an empty list rather than null.
        if (bpList != null) {
            parcel.writeInt(1)
            parcel.writeInt(bpList?.size!!)
            bpList?.forEach {
                // Each point is written along with its class name, so the reading side needs a
                // class loader that can resolve BoardingPointData.
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }

        // Dropping points use the same flag, count and elements scheme, placed directly after the
        // boarding points.
        if (dpList != null) {
            parcel.writeInt(1)
            parcel.writeInt(dpList?.size!!)
            dpList?.forEach {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // These last three fields follow both lists, so they are read only after both lists have
        // been fully consumed.
        parcel.writeString(this.startingBp)
        parcel.writeString(this.endingDP)
        parcel.writeInt(this.duration)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework can find it when unparceling this
     * type.
     */
    companion object CREATOR : Parcelable.Creator<FerrySearchDataModel> {
        override fun createFromParcel(parcel: Parcel): FerrySearchDataModel {
            val adultFare = parcel.readFloat()
            val ferryAvailable = parcel.readInt()
            val ferryLogo = parcel.readString()
            val roundTrpAdultFare = parcel.readFloat()
            val roundTrpChildFare = parcel.readFloat()
            val childFare = parcel.readFloat()
            val minFare = parcel.readDouble()
            val maxFare = parcel.readDouble()
            val departureTime = parcel.readString()
            val arrivalTime = parcel.readString()
            val departureTimeInMins = parcel.readInt()
            val arrivalTimeInMins = parcel.readInt()
            val journeyDurationInMins = parcel.readInt()
            val tupleBpTime = parcel.readString()
            val travelName = parcel.readString()
            val noOfSeatsAvailalbe = parcel.readInt()
            val busTypeId = parcel.readInt()
            val routeId = parcel.readInt()
            val operatorID = parcel.readInt()
            val maxSeatsUserCanSelect = parcel.readInt()

            // Stays null when the presence flag is 0, matching a null list on the write side.
            var bpList: ArrayList<BoardingPointData>? = null
            if (parcel.readInt() != 0) {
                // counter holds the size written after the flag and counts down to zero, reading
                // one point on each pass, so a size of 3 reads three points.
                var counter = parcel.readInt()
                bpList = ArrayList(counter)
                while (counter != 0) {
                    // This model class's class loader resolves the class name stored with each
                    // point.
                    bpList.add(parcel.readParcelable(FerrySearchDataModel::class.java.classLoader))
                    counter -= 1
                }
            }
            var dpList: ArrayList<BoardingPointData>? = null
            // Dropping points are decoded the same way and must come right after the boarding
            // points.
            if (parcel.readInt() != 0) {
                var counter = parcel.readInt()
                dpList = ArrayList(counter)
                while (counter != 0) {
                    dpList.add(parcel.readParcelable(FerrySearchDataModel::class.java.classLoader))
                    counter -= 1
                }
            }
            val startingBp = parcel.readString()
            val endingDP = parcel.readString()
            val duration = parcel.readInt()
            // Arguments are passed by position in constructor order, so they must line up with the
            // parameter list of the data class.
            return FerrySearchDataModel(
                adultFare,
                ferryAvailable,
                ferryLogo,
                roundTrpAdultFare,
                roundTrpChildFare,
                childFare,
                minFare,
                maxFare,
                departureTime,
                arrivalTime,
                departureTimeInMins,
                arrivalTimeInMins,
                journeyDurationInMins,
                tupleBpTime,
                travelName,
                noOfSeatsAvailalbe,
                busTypeId,
                routeId,
                operatorID,
                maxSeatsUserCanSelect,
                bpList,
                dpList,
                startingBp,
                endingDP,
                duration
            )
        }

        /**
         * Gives the framework a typed array of empty slots when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<FerrySearchDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
