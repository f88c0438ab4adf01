/*
 * Holds one bus-hire quote as parsed from JSON, with Gson mapping each capitalised key onto a
 * Kotlin property, and lets it travel through an Android Parcel. writeToParcel flattens every
 * property in a fixed sequence, the secondary constructor reads them back in exactly that
 * sequence, and CREATOR hands the constructor to Android when a parcel is unpacked. Nested objects
 * and lists of objects write and read themselves through their own writeToParcel and CREATOR. A
 * Parcel has no field names, so adding, removing or reordering a property means editing both sides
 * identically or every later value is misread.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable except termsAndConditions, and exclusiveBusData is the only var, so
 * it can be reassigned after parsing and the parcel carries whatever value it holds at write time.
 */
data class Quote(
    @SerializedName("Amenities") val amenities: List<String?>?,
    @SerializedName("CancellationText") val cancellationText: List<CancellationText>?,
    @SerializedName("Comment") val comment: String?,
    @SerializedName("Discount") val discount: Double?,
    @SerializedName("Distance") val distance: Double?,
    @SerializedName("DriverChargeDay") val driverChargeDay: Double?,
    @SerializedName("DriverChargeNight") val driverChargeNight: Double?,
    @SerializedName("FareBreakUp") val fareBreakUp: List<FareBreakUp>?,
    @SerializedName("FareObject") val fareObject: FareObject?,
    @SerializedName("GarageDistance") val garageDistance: Double?,
    @SerializedName("ImageUrl") val imageUrl: List<String?>?,
    @SerializedName("IsAggregator") val isAggregator: Int?,
    @SerializedName("IsBestPrice") val isBestPrice: Boolean?,
    @SerializedName("IsFreeCancellation") val isFreeCancellation: Boolean?,
    @SerializedName("FreeCancellationTill") val freeCancellationTill: String?,
    @SerializedName("NightBataIncludedDate") val nightBataIncludedDate: List<String?>?,
    @SerializedName("NightEndTime") val nightEndTime: String?,
    @SerializedName("NightStartTime") val nightStartTime: String?,
    @SerializedName("OperatorId") val operatorId: Int?,
    @SerializedName("OperatorName") val operatorName: String?,
    @SerializedName("OperatorStats") val operatorStats: OperatorStats?,
    @SerializedName("PaymentOptions") val paymentOptions: PaymentOptions?,
    @SerializedName("QuotationType") val quotationType: String?,
    @SerializedName("QuoteCode") val quoteCode: String?,
    @SerializedName("Rating") val rating: Rating?,
    @SerializedName("Reviews") val reviews: List<Review>?,
    @SerializedName("TopBuses") val topBuses: List<TopBus>?,
    @SerializedName("TopDriver") val topDrivers: List<TopDriver>?,
    @SerializedName("TransferredTo") val transferredTo: String?,
    @SerializedName("TripId") val tripId: String?,
    @SerializedName("VehicleName") val vehicleName: String?,
    @SerializedName("ExclusiveBusData") var exclusiveBusData: ExclusiveBusData?,
    @SerializedName("TNC") val termsAndConditions: ArrayList<String?>
) : Parcelable {

    // Nullable values are preceded by a 1/0 presence flag, matching writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) List(parcel.readInt()) { CancellationText.CREATOR.createFromParcel(parcel) as CancellationText } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { FareBreakUp.CREATOR.createFromParcel(parcel) as FareBreakUp } else null,
        if (parcel.readInt() != 0) FareObject.CREATOR.createFromParcel(parcel) as FareObject else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) OperatorStats.CREATOR.createFromParcel(parcel) as OperatorStats else null,
        if (parcel.readInt() != 0) PaymentOptions.CREATOR.createFromParcel(parcel) as PaymentOptions else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Rating.CREATOR.createFromParcel(parcel) as Rating else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { Review.CREATOR.createFromParcel(parcel) as Review } else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { TopBus.CREATOR.createFromParcel(parcel) as TopBus } else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { TopDriver.CREATOR.createFromParcel(parcel) as TopDriver } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) ExclusiveBusData.CREATOR.createFromParcel(parcel) as ExclusiveBusData else null,
        ArrayList<String?>().apply { repeat(parcel.readInt()) { add(parcel.readString()) } }
    ) {
    }

    // Order here must stay in step with the constructor's argument order. A nullable value whose
    // type has no null marker of its own is written as a presence int, 1 or 0, followed by the
    // value only when it is 1. For example, discount 12.5 writes 1 then 12.5, while a null
    // discount writes just 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList handles null itself by writing a length of -1, which
        // createStringArrayList turns back into null, so no presence flag is needed here or for
        // imageUrl and nightBataIncludedDate.
        parcel.writeStringList(amenities)
        // The lambda ignores its argument and only maps non-null to 1, giving the presence flag
        // the constructor checks before it reads a count.
        parcel.writeInt(cancellationText?.let { listOfCancellation ->
            1
        } ?: 0)
        // A present list is written as its size followed by each element's own fields. Two items
        // write 1, 2, item one, item two, and an empty list writes 1 then 0, so empty stays
        // distinct from null.
        cancellationText?.let { listOfCancellation ->
            parcel.writeInt(listOfCancellation.size)
            listOfCancellation.forEach { it.writeToParcel(parcel,0) }
        }
        // writeString and readString carry null themselves, so plain string properties skip the
        // presence flag.
        parcel.writeString(comment)
        parcel.writeInt(discount?.let { double ->
            1
        } ?: 0)
        discount?.let { double ->
            parcel.writeDouble(double)
        }
        parcel.writeInt(distance?.let { double ->
            1
        } ?: 0)
        distance?.let { double ->
            parcel.writeDouble(double)
        }
        parcel.writeInt(driverChargeDay?.let { double ->
            1
        } ?: 0)
        driverChargeDay?.let { double ->
            parcel.writeDouble(double)
        }
        parcel.writeInt(driverChargeNight?.let { double ->
            1
        } ?: 0)
        driverChargeNight?.let { double ->
            parcel.writeDouble(double)
        }
        // The fare breakup list follows the same flag, size and elements pattern as
        // cancellationText.
        parcel.writeInt(fareBreakUp?.let { listOfFBUP ->
            1
        } ?: 0)
        fareBreakUp?.let { listOfFBUP ->
            parcel.writeInt(listOfFBUP.size)
            listOfFBUP.forEach { it.writeToParcel(parcel,0) }
        }
        // A single nested object gets a flag, then its own fields only when present. The
        // constructor reads the flag first and calls the matching CREATOR only on 1.
        parcel.writeInt(fareObject?.let { fareObject ->
            1
        } ?: 0)
        fareObject?.writeToParcel(parcel,0)
        parcel.writeInt(garageDistance?.let { double ->
            1
        } ?: 0)
        garageDistance?.let { double ->
            parcel.writeDouble(double)
        }
        // This goes through writeStringList, so a null list round-trips as null without a flag.
        parcel.writeStringList(imageUrl)
        parcel.writeInt(isAggregator?.let { integer ->
            1
        } ?: 0)
        isAggregator?.let { integer ->
            parcel.writeInt(integer)
        }
        // A present Boolean becomes a second int, so true writes 1, 1, false writes 1, 0 and null
        // writes 0. On reading, a nonzero second int maps back to true.
        parcel.writeInt(isBestPrice?.let { boolean ->
            1
        } ?: 0)
        isBestPrice?.let { boolean ->
            parcel.writeInt(if (boolean) 1 else 0)
        }
        parcel.writeInt(isFreeCancellation?.let { boolean ->
            1
        } ?: 0)
        isFreeCancellation?.let { boolean ->
            parcel.writeInt(if (boolean) 1 else 0)
        }
        // Unlike isFreeCancellation, this string needs no flag because writeString encodes null
        // directly.
        parcel.writeString(freeCancellationTill)
        parcel.writeStringList(nightBataIncludedDate)
        parcel.writeString(nightEndTime)
        parcel.writeString(nightStartTime)
        parcel.writeInt(operatorId?.let { integer ->
            1
        } ?: 0)
        operatorId?.let { integer ->
            parcel.writeInt(integer)
        }
        // operatorName goes between operatorId's flagged int and operatorStats' flag, and the
        // constructor reads it in that same position.
        parcel.writeString(operatorName)
        parcel.writeInt(operatorStats?.let { os ->
            1
        } ?: 0)
        operatorStats?.writeToParcel(parcel,0)
        parcel.writeInt(paymentOptions?.let { po ->
            1
        } ?:0)
        paymentOptions?.writeToParcel(parcel,0)
        parcel.writeString(quotationType)
        parcel.writeString(quoteCode)
        parcel.writeInt(rating?.let { rating ->
            1
        } ?: 0)
        rating?.writeToParcel(parcel,0)
        parcel.writeInt(reviews?.let { listOfReviews ->
            1
        } ?: 0)
        reviews?.let { listOfReviews ->
            parcel.writeInt(listOfReviews.size)
            listOfReviews.forEach { it.writeToParcel(parcel,0) }
        }
        parcel.writeInt(topBuses?.let { listOfTopBuses ->
            1
        } ?: 0)
        topBuses?.let { listOfTopBuses ->
            parcel.writeInt(listOfTopBuses.size)
            listOfTopBuses.forEach { it.writeToParcel(parcel,0) }
        }
        parcel.writeInt(topDrivers?.let { td ->
            1
        } ?: 0)
        topDrivers?.let { td ->
            parcel.writeInt(td.size)
            td.forEach { it.writeToParcel(parcel,0) }
        }
        // These three plain strings come right before exclusiveBusData's flag, in the same order
        // the constructor reads them.
        parcel.writeString(transferredTo)
        parcel.writeString(tripId)
        parcel.writeString(vehicleName)
        // exclusiveBusData is written with whatever value the var currently holds.
        parcel.writeInt(exclusiveBusData?.let { ebd ->
            1
        } ?: 0)
        exclusiveBusData?.writeToParcel(parcel,0)
        // termsAndConditions is non-null, so no presence flag comes first. Its size is followed by
        // each entry through writeString, which also allows null entries. An empty list writes 0,
        // and the reader's repeat(0) rebuilds an empty ArrayList.
        parcel.writeInt(termsAndConditions.size)
        termsAndConditions.forEach { parcel.writeString(it) }
    }

    // Returns 0, which tells Android the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this CREATOR to rebuild Quote instances, and the constructor calls the
    // CREATOR objects of the nested types in the same way.
    companion object CREATOR : Parcelable.Creator<Quote> {
        /**
         * This just delegates to the secondary constructor, so all reading logic and ordering live
         * there.
         */
        override fun createFromParcel(parcel: Parcel): Quote {
            return Quote(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null, which Android then fills
         * when it unparcels a Quote array.
         */
        override fun newArray(size: Int): Array<Quote?> {
            return arrayOfNulls(size)
        }
    }
}
