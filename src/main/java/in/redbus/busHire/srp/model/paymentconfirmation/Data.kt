/*
 * Holds a payment confirmation record that Gson fills from JSON using the SerializedName keys, and
 * makes it Parcelable so Android components can pass it to each other. writeToParcel writes every
 * property in a fixed order, and the Parcel constructor reads them back in exactly that order, so
 * any change to one must be mirrored in the other. Nullable numbers, nested objects and most lists
 * are preceded by an int presence flag, 1 for present and 0 for null. Strings and the amenities
 * list rely on Parcel's own null encoding. Nested types are written through their own
 * writeToParcel and rebuilt through their CREATOR.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable except cancellationData, and that is the only nested object that is
 * parcelled without a presence flag. Its position between fareBreakUp and boardingPoint must
 * therefore match exactly on both sides.
 */
data class Data(
    @SerializedName("AdditionalStatus")
    val additionalStatus: String?,
    @SerializedName("AlternateNumbers")
    val alternateNumbers: String?,
    @SerializedName("BaseFare")
    val baseFare: Double?,
    @SerializedName("BusAndDriverData")
    val busAndDriverData: BusAndDriverData?,
    @SerializedName("CipherForInTrip")
    val cipherForInTrip: String?,
    @SerializedName("CipherForRating")
    val cipherForRating: String?,
    @SerializedName("DOJEnd")
    val dojEnd: String?,
    @SerializedName("DOJStart")
    val dojStart: String?,
    @SerializedName("DestCityName")
    val destCityName: String?,
    @SerializedName("Discount")
    val discount: Double?,
    @SerializedName("DriverChargeDay")
    val driverChargeDay: String?,
    @SerializedName("DriverChargeNight")
    val driverChargeNight: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("FareEKm")
    val fareEKm: Double?,
    @SerializedName("FinalFare")
    val finalFare: Double?,
    @SerializedName("GSTIN")
    val gst: String?,
    @SerializedName("InsuranceData")
    val insuranceData: List<InsuranceInfo>?,
    @SerializedName("InterstateTax")
    val interstateTax: Double?,
    @SerializedName("IsAggregator")
    val isAggregator: Double?,
    @SerializedName("IsRoundTrip")
    val isRoundTrip: Int?,
    @SerializedName("KMIncluded")
    val kmIncluded: Double?,
    @SerializedName("Mobile")
    val mobile: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("NumOfPax")
    val numOfPax: Int?,
    @SerializedName("OnwardViaRoutes")
    val onwardViaRoutes: String?,
    @SerializedName("OpMail")
    val opMail: String?,
    @SerializedName("OpMobile")
    val opMobile: String?,
    @SerializedName("OpName")
    val opName: String?,
    @SerializedName("OtpData")
    val otpData: OtpData?,
    @SerializedName("PaymentOption")
    val paymentOption: PaymentOption?,
    @SerializedName("PermitCharge")
    val permitCharge: String?,
    @SerializedName("QuotationType")
    val quotationType: String?,
    @SerializedName("QuoteCode")
    val quoteCode: String?,
    @SerializedName("QuoteCodeHash")
    val quoteCodeHash: String?,
    @SerializedName("ReturnViaRoutes")
    val returnViaRoutes: ArrayList<String>?,
    @SerializedName("ServiceTax")
    val serviceTax: Double?,
    @SerializedName("SrcCityName")
    val srcCityName: String?,
    @SerializedName("Status")
    val status: String?,
    @SerializedName("TCode")
    val tCode: String?,
    @SerializedName("Time")
    val time: String?,
    @SerializedName("TollEstimate")
    val tollEstimate: String?,
    @SerializedName("TotalFare")
    val totalFare: Double?,
    @SerializedName("TransactionData")
    val transactionData: List<TransactionData?>?,
    @SerializedName("VehicleName")
    val vehicleName: String?,
    @SerializedName("FareBreakUp")
    val fareBreakUp: List<FareBreakUp?>?,
    @SerializedName("CancellationData")
    val cancellationData: CancellationData,
    @SerializedName("BoardingPoint")
    val boardingPoint: String?,
    @SerializedName("FareEHour")
    val fareEHour: Double?,
    @SerializedName("Amenities")
    val amenities: List<String>?
) : Parcelable {
    // Each argument consumes parcel data in the same sequence writeToParcel produced it. For
    // example, when baseFare was null, only a 0 flag was written, so the read yields null without
    // consuming a double. When baseFare was 250.0, the flag 1 is read first and then the double
    // 250.0. Reading one field out of order shifts every later field.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readInt().takeIf { it != 0 }?.let { BusAndDriverData.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The list is built only after a non-zero flag, and its element count is read next. A
            // count of 0 gives an empty list, which stays distinct from a null list. InsuranceInfo
            // elements carry no per-element flag, matching the write side.
            mutableListOf<InsuranceInfo>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(InsuranceInfo.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { OtpData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { PaymentOption.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // The count is read right after the flag and used to presize the ArrayList. Exactly
            // that many strings are then read, so the count must equal the number of strings
            // written.
            val size = parcel.readInt()
            ArrayList<String>(size).apply {
                repeat(size) {
                    add(parcel.readString()!!)
                }
            }
        },
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readInt().takeIf { it != 0 }?.let {
            // Each element has its own flag here, so null entries inside the list survive the
            // round trip. For example, a two-element list [t, null] is encoded as 1, 2, 1, t's
            // fields, 0. It is read back as a list of size 2 whose second entry is null.
            mutableListOf<TransactionData?>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(
                        if (parcel.readInt() != 0) TransactionData.CREATOR.createFromParcel(
                            parcel
                        ) else null
                    )
                }
            }
        },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // This uses the same two-level flag scheme as transactionData: a flag for the list, a
            // count, then a flag before each FareBreakUp element.
            mutableListOf<FareBreakUp?>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(
                        if (parcel.readInt() != 0) FareBreakUp.CREATOR.createFromParcel(
                            parcel
                        ) else null
                    )
                }
            }
        },
        CancellationData.CREATOR.createFromParcel(parcel)!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.createStringArrayList()

    ) {}

    // Nested objects are always written with flags 0, not the flags passed in. Every branch below
    // writes exactly what the matching constructor argument reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionalStatus)
        parcel.writeString(alternateNumbers)
        // The presence-flag pattern used for every nullable number: 1 followed by the value, or 0
        // alone when the value is null.
        baseFare?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        // When present, the nested object's fields are written inline right after the flag. The
        // reader then hands the same parcel to BusAndDriverData.CREATOR.
        busAndDriverData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(cipherForInTrip)
        parcel.writeString(cipherForRating)
        parcel.writeString(dojEnd)
        parcel.writeString(dojStart)
        parcel.writeString(destCityName)
        discount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(driverChargeDay)
        parcel.writeString(driverChargeNight)
        parcel.writeString(email)
        fareEKm?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        finalFare?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(gst)
        // The encoding is the flag, the size, then each element's fields with no per-element flag.
        // This works because the list element type is non-nullable.
        insuranceData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { it.writeToParcel(parcel, 0) }
        } ?: run { parcel.writeInt(0) }
        interstateTax?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        isAggregator?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        // isRoundTrip and numOfPax are Ints, so they use writeInt after the flag. The constructor
        // reads them back with readInt, not readDouble.
        isRoundTrip?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        kmIncluded?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(mobile)
        parcel.writeString(name)
        numOfPax?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(onwardViaRoutes)
        parcel.writeString(opMail)
        parcel.writeString(opMobile)
        parcel.writeString(opName)
        otpData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        paymentOption?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(permitCharge)
        parcel.writeString(quotationType)
        parcel.writeString(quoteCode)
        parcel.writeString(quoteCodeHash)
        // The encoding is the flag, the count, then each route string in list order.
        returnViaRoutes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcel.writeString(it) }
        } ?: run { parcel.writeInt(0) }
        serviceTax?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(srcCityName)
        parcel.writeString(status)
        parcel.writeString(tCode)
        parcel.writeString(time)
        parcel.writeString(tollEstimate)
        totalFare?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        // Two levels of flags are written: one for whether the list exists, then one per element
        // for whether that entry is null.
        transactionData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: run { parcel.writeInt(0) }
            }
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(vehicleName)
        fareBreakUp?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: run { parcel.writeInt(0) }
            }
        } ?: run { parcel.writeInt(0) }
        // No flag is written, because the constructor reads CancellationData unconditionally at
        // this position.
        cancellationData.writeToParcel(parcel, 0)
        parcel.writeString(boardingPoint)
        fareEHour?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
        // writeStringList encodes a null list itself, and createStringArrayList on the read side
        // decodes that encoding. This is why amenities needs no explicit flag.
        parcel.writeStringList(amenities)
    }

    // Returning 0 declares that the parcelled contents include no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The framework uses CREATOR to rebuild instances from a parcel. createFromParcel delegates to
    // the Parcel constructor, so its read order governs.
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        /**
         * The array is filled with nulls at the requested size, as the Parcelable.Creator contract
         * expects for typed arrays.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
