/*
 * Gson-mapped route details for an open ticket, made Parcelable by hand so they can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order and with the same primitive types, because a Parcel carries no field
 * names. Each nullable object field is preceded by an int flag, 1 when present and 0 when null, so
 * the reader knows whether data follows. The nested SafetyDetails and VendorsInfo objects are
 * written with their own writeToParcel and read back through their own CREATORs, so their formats
 * must stay symmetric as well. Adding or reordering a constructor field therefore means changing
 * both methods together.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OpenTktIntroDetails(@SerializedName("OperatorList") var operatorList: HashMap<String, String>?,
                               @SerializedName("Fare") var fare: Double,
                               @SerializedName("wkfare") var wkfare: Double,
                               @SerializedName("wkendfare") var wkendfare: Double,
                               @SerializedName("isOpenTicketv2") var isOpenTicketv2: Boolean,
                               @SerializedName("source") val source: String?,
                               @SerializedName("destination") val destination: String?,
                               @SerializedName("sourceId") val sourceId: Double,
                               @SerializedName("destinationId") val destinationId: Double,
                               @SerializedName("doj") val doj: String?,
                               @SerializedName("bfMorning") var bfMorning: Int,
                               @SerializedName("bfAfternoon") var bfAfternoon: Int,
                               @SerializedName("bfEvening") var bfEvening: Int,
                               @SerializedName("bfNight") var bfNight: Int,
                               @SerializedName("busCount") var busCount: Int,
                               @SerializedName("bfUpcoming") var bfUpcoming: Int,
                               @SerializedName("stkFare") var stkFare: Double,
                               @SerializedName("safetyDetails") var safetyDetails: SafetyDetails?,
                               @SerializedName("vendorsInfo") var vendorsInfo: VendorsInfo?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A present map is written as flag 1, its size, then alternating key and value strings;
        // for example {"a":"x","b":"y"} becomes 1, 2, "a", "x", "b", "y". A null map is written as
        // just 0.
        operatorList?.let {
            writeInt(1)
            writeInt(it.size)
            for ((key, value) in it) {
                writeString(key)
                writeString(value)
            }
        } ?: writeInt(0)
        writeDouble(fare)
        writeDouble(wkfare)
        writeDouble(wkendfare)
        // Parcel has no boolean writer in this code, so the flag is stored as 1 or 0 and read back
        // as readInt() != 0.
        writeInt(if (isOpenTicketv2) 1 else 0)
        writeString(source)
        writeString(destination)
        writeDouble(sourceId)
        writeDouble(destinationId)
        writeString(doj)
        writeInt(bfMorning)
        writeInt(bfAfternoon)
        writeInt(bfEvening)
        writeInt(bfNight)
        writeInt(busCount)
        writeInt(bfUpcoming)
        writeDouble(stkFare)
        // Flag 1 is written before the nested object's own data, so the reader can tell a null
        // value from a present one before calling SafetyDetails.CREATOR.
        safetyDetails?.let {
            writeInt(1)
            it.writeToParcel(this, 0)
        } ?: writeInt(0)
        vendorsInfo?.let {
            writeInt(1)
            it.writeToParcel(this, 0)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenTktIntroDetails> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                OpenTktIntroDetails(
                        if (readInt() != 0) {
                            val size = readInt()
                            // The map is given the read size as its initial capacity, so adding
                            // that many entries needs no regrowth.
                            HashMap<String, String>(size).apply {
                                repeat(size) {
                                    put(readString(), readString())
                                }
                            }
                        } else {
                            null
                        },
                        readDouble(),
                        readDouble(),
                        readDouble(),
                        readInt() != 0,
                        readString(),
                        readString(),
                        readDouble(),
                        readDouble(),
                        readString(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readDouble(),
                        if (readInt() != 0) SafetyDetails.CREATOR.createFromParcel(this) as SafetyDetails else null,
                        if (readInt() != 0) VendorsInfo.CREATOR.createFromParcel(this) as VendorsInfo else null
                )
            }

            // Returns an array of the requested length with every slot null, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<OpenTktIntroDetails?> = arrayOfNulls(size)
        }
    }

}
