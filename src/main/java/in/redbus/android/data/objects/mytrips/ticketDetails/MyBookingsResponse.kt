/*
 * Holds one booking entry from the my-trips response and lets it travel through an Android Parcel.
 * Gson fills the top-level fields and the nested ExtraData, PassDetails and CommonItemsData
 * objects from the JSON keys named in each @SerializedName. Each hand-written Parcelable pairs a
 * Parcel constructor with writeToParcel, and the two must handle the same fields in the same order
 * with the same encoding, because a Parcel carries no field names. The outer writeToParcel nests
 * ExtraData through writeParcelable, and ExtraData in turn nests PassDetails, CommonItemsData and
 * the imported types, so an inner layout can change without touching the outer one.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.postbooking.Addon
import com.lorralin.core.entities.srp.search.LayOverData
import kotlinx.parcelize.Parcelize

/**
 * Top-level booking record. The no-arg primary constructor leaves every field at its declared
 * default, which is what a field keeps when its JSON key is absent, and the Parcel constructor
 * chains to it before overwriting each field.
 */
class MyBookingsResponse() : Parcelable {
    @SerializedName("Status") var status: String? = ""
    @SerializedName("OrderUUID") var orderUuid: String? = ""
    @SerializedName("ItemUUID") var itemUuid: String? = ""
    @SerializedName("ItemType") var itemType: String? = ""
    @SerializedName("EmailID") var emailId: String? = ""
    @SerializedName("DateOfService") var dateOfService: String? = ""
    @SerializedName("Country") var country: String? = ""
    @SerializedName("PassStatus") var passStatus: String? = ""
    /**
     * These three nullable Booleans are parcelled with writeValue and readValue rather than as
     * bytes, so the reader gets back a boxed value or null.
     */
    @SerializedName("RedeemedByBuspass") var redeemedByBusPass: Boolean? = false
    @SerializedName("IsFlexi") var isFlexiTicket: Boolean? = false
    @SerializedName("BuyBusPassAgain") var buyBusPassAgain: Boolean? = false
    /**
     * Non-null Int written with a plain writeInt, so it stays 0 when the key is missing.
     */
    @SerializedName("RidesLeft") var ridesLeft: Int = 0
    @SerializedName("ExtraData") var extraData: ExtraData? = null
    /**
     * Parcelled with writeStringList and read back with createStringArrayList, which restores a
     * null list as null and a non-null one as an ArrayList.
     */
    @SerializedName("confirmedAddons") var confirmedAddons: List<String>? = null

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, ridesLeft, extraData, the
     * three Booleans, then the addon list. Moving or adding a field on only one side shifts every
     * later read; for example, an extra string written before ridesLeft would make readInt consume
     * that string's bytes.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readString()
        orderUuid = parcel.readString()
        itemUuid = parcel.readString()
        itemType = parcel.readString()
        emailId = parcel.readString()
        dateOfService = parcel.readString()
        country = parcel.readString()
        passStatus = parcel.readString()
        ridesLeft = parcel.readInt()
        // Gives null when writeParcelable was handed null; otherwise ExtraData.CREATOR rebuilds
        // the object using the given class loader.
        extraData = parcel.readParcelable(ExtraData::class.java.classLoader)
        // A null written by writeValue is read back as null and then becomes false here, so null
        // and false can't be told apart after a round trip.
        redeemedByBusPass = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
        isFlexiTicket = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
        buyBusPassAgain = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
        confirmedAddons = parcel.createStringArrayList()
    }

    /**
     * Nested details for one item, mixing trip, stay, coupon, pass and activity fields in one flat
     * class. Keys a response omits keep their defaults: empty strings, false, zero or null.
     */
    class ExtraData() : Parcelable {
        @SerializedName("sourceLocation") var sourceLocation: String? = ""
        @SerializedName("destinationLocation") var destinationLocation: String? = ""
        @SerializedName("orderItemReferenceNo") var orderItemReferenceNo: String? = ""
        @SerializedName("serviceProviderName") var serviceProviderName: String? = ""
        @SerializedName("boardingTime") var boardingTime: String? = ""
        @SerializedName("boardingPoint") var boardingPoint: String? = ""
        @SerializedName("custRating") var custRating: String? = ""
        @SerializedName("Country") var country: String? = ""
        /**
         * Unlike most fields, these eight are declared as non-null String. The Parcel constructor
         * guards each of them with an empty-string fallback, and they are the last values written
         * and read.
         */
        @SerializedName("returnDroppingTime") var returnDroppingTime: String = ""
        @SerializedName("returnDoj") var returnDoj: String = ""
        @SerializedName("returnBoardingTime") var returnBoardingTime: String = ""
        @SerializedName("journeyType") var journeyType: String = ""
        @SerializedName("transportMode") var transportMode: String = ""
        @SerializedName("droppingTime") var droppingTime: String = ""
        @SerializedName("droppingPoint") var droppingPoint: String = ""
        @SerializedName("boardingTz") var boardingTz: String = ""
        @SerializedName("vendorBookingId") var vendorBookingId: String? = ""
        @SerializedName("checkInDate") var checkInDate: String? = ""
        @SerializedName("checkOutDate") var checkOutDate: String? = ""
        @SerializedName("noOfRooms") var noOfRooms: String? = ""
        @SerializedName("numberOfAdults") var numberOfAdults: String? = ""
        @SerializedName("numberOfChild") var numberOfChild: String? = ""
        @SerializedName("hotelName") var hotelName: String? = ""
        @SerializedName("hotelAddress") var hotelAddress: String? = ""
        @SerializedName("cityName") var cityName: String? = ""
        @SerializedName("sourceId") var sourceId: String? = ""
        @SerializedName("destinationId") var destinationId: String? = ""
        @SerializedName("couponCount") var couponCount: String? = ""
        @SerializedName("cancellationType") var cancellationType: String? = ""
        @SerializedName("orderId") var orderId: String? = ""
        @SerializedName("couponType") var couponType: String? = ""
        @SerializedName("isRated") var isRated: Boolean = false
        @SerializedName("isResch") var isResch: Boolean = false
        @SerializedName("pkgInfo") var pkgInfo: PackageInfo? = null
        @SerializedName("metroExpiryDate") var metroExpiryDate: String? = null
        @SerializedName("addOn") var addon: Addon? = null
        @SerializedName("passDetails") var passDetails: PassDetails? = null
        @SerializedName("tentativeExpiresAt") var tentativeExpiresAt: String? = null
        @SerializedName("phoneBlockKey") var phoneBlockKey: String? = null
        @SerializedName("isCancellationProtectionEnabled") var isCancellationProtectionEnabled: Boolean = false
        @SerializedName("isCoverGeniusEnabled") var isCoverGeniusEnabled: Boolean = false
        @SerializedName("IsGeneralInsuranceOpted") var isGeneralInsuranceOpted: Boolean = false
        @SerializedName("layoverData") var layoverData: LayOverData? = null
        @SerializedName("isFreehold") var isFreehold: Boolean? = null
        /**
         * activityId, count and optionId are plain Ints that stay 0 when absent, and they travel
         * as three consecutive writeInt calls.
         */
        @SerializedName("activityId") var activityId: Int = 0

        @SerializedName("count") var count: Int = 0

        @SerializedName("optionId") var optionId: Int = 0

        @SerializedName("activityName") var activityName: String? = null

        @SerializedName("dateOfExpiry")var dateOfExpiry: String? = null


        @SerializedName("optionName") var optionName: String? = null
        @SerializedName("ratePlanName") var ratePlanName: String? = null
        @SerializedName("validityDescription") var validityDescription: String? = null
        @SerializedName("commonItemsData") var commonItemsData: List<CommonItemsData>? = null


        /**
         * Mirrors writeToParcel field for field, but not in declaration order. isRated sits
         * between custRating and country, and the eight non-null strings come last, so any edit
         * must follow writeToParcel rather than the property list.
         */
        constructor(parcel: Parcel) : this() {
            sourceLocation = parcel.readString()
            destinationLocation = parcel.readString()
            orderItemReferenceNo = parcel.readString()
            serviceProviderName = parcel.readString()
            boardingTime = parcel.readString()
            boardingPoint = parcel.readString()
            custRating = parcel.readString()
            // Booleans travel as one byte each; any non-zero byte reads as true, and writeToParcel
            // only ever writes 1 or 0.
            isRated = parcel.readByte() != 0.toByte()
            country = parcel.readString()
            isResch = parcel.readByte() != 0.toByte()
            pkgInfo = parcel.readParcelable(PackageInfo::class.java.classLoader)
            metroExpiryDate = parcel.readString()
            vendorBookingId = parcel.readString()
            checkInDate = parcel.readString()
            checkOutDate = parcel.readString()
            noOfRooms = parcel.readString()
            numberOfAdults = parcel.readString()
            numberOfChild = parcel.readString()
            hotelName = parcel.readString()
            hotelAddress = parcel.readString()
            cityName = parcel.readString()
            sourceId = parcel.readString()
            destinationId = parcel.readString()
            couponCount = parcel.readString()
            cancellationType = parcel.readString()
            orderId = parcel.readString()
            addon = parcel.readParcelable(`in`.redbus.android.payment.bus.booking.createOrder.Addon::class.java.classLoader)
            couponType = parcel.readString()
            passDetails = parcel.readParcelable(PassDetails::class.java.classLoader)
            tentativeExpiresAt = parcel.readString()
            phoneBlockKey = parcel.readString()
            isCancellationProtectionEnabled = parcel.readByte() != 0.toByte()
            isCoverGeniusEnabled = parcel.readByte() != 0.toByte()
            isGeneralInsuranceOpted = parcel.readByte() != 0.toByte()
            layoverData = parcel.readParcelable(LayOverData::class.java.classLoader)
            // isFreehold is nullable, but its byte only records whether it was true, so a written
            // null comes back as false rather than null.
            isFreehold = parcel.readByte() != 0.toByte()
            activityId = parcel.readInt()
            count = parcel.readInt()
            optionId = parcel.readInt()
            activityName = parcel.readString()
            dateOfExpiry = parcel.readString()
            optionName = parcel.readString()
            ratePlanName = parcel.readString()
            validityDescription = parcel.readString()
            // readArrayList returns an untyped list, so this cast is unchecked. The elements are
            // whatever writeList stored, here CommonItemsData objects restored through their
            // generated CREATOR. A list written as null is read back as null.
            commonItemsData = parcel.readArrayList(CommonItemsData::class.java.classLoader) as List<CommonItemsData>?
            returnDroppingTime = parcel.readString() ?: ""
            // Like the line above, a null string read from the parcel becomes an empty string,
            // which keeps these non-null fields free of null.
            returnDoj = parcel.readString() ?: ""
            returnBoardingTime = parcel.readString() ?: ""
            journeyType = parcel.readString() ?: ""
            transportMode = parcel.readString() ?: ""
            droppingTime = parcel.readString() ?: ""
            droppingPoint = parcel.readString() ?: ""
            boardingTz = parcel.readString() ?: ""
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }


        /**
         * Nested objects go through writeParcelable, which records the class name before the
         * object's data. A null pkgInfo, addon, passDetails or layoverData is therefore written as
         * a null marker and read back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sourceLocation)
            parcel.writeString(destinationLocation)
            parcel.writeString(orderItemReferenceNo)
            parcel.writeString(serviceProviderName)
            parcel.writeString(boardingTime)
            parcel.writeString(boardingPoint)
            parcel.writeString(custRating)
            parcel.writeByte(if (isRated) 1 else 0)
            parcel.writeString(country)
            parcel.writeByte(if (isResch) 1 else 0)
            parcel.writeParcelable(pkgInfo, flags)
            parcel.writeString(metroExpiryDate)
            parcel.writeString(vendorBookingId)
            parcel.writeString(checkInDate)
            parcel.writeString(checkOutDate)
            parcel.writeString(noOfRooms)
            parcel.writeString(numberOfAdults)
            parcel.writeString(numberOfChild)
            parcel.writeString(hotelName)
            parcel.writeString(hotelAddress)
            parcel.writeString(cityName)
            parcel.writeString(sourceId)
            parcel.writeString(destinationId)
            parcel.writeString(couponCount)
            parcel.writeString(cancellationType)
            parcel.writeString(orderId)
            parcel.writeParcelable(addon, flags)
            parcel.writeString(couponType)
            parcel.writeParcelable(passDetails, flags)
            parcel.writeString(tentativeExpiresAt)
            parcel.writeString(phoneBlockKey)
            parcel.writeByte(if (isCancellationProtectionEnabled) 1 else 0)
            parcel.writeByte(if (isCoverGeniusEnabled) 1 else 0)
            parcel.writeByte(if (isGeneralInsuranceOpted) 1 else 0)
            parcel.writeParcelable(layoverData, flags)
            // Only a true value writes 1; both null and false write 0.
            parcel.writeByte(if (isFreehold == true) 1 else 0)
            parcel.writeInt(activityId)
            parcel.writeInt(count)
            parcel.writeInt(optionId)
            parcel.writeString(activityName)
            parcel.writeString(dateOfExpiry)
            parcel.writeString(optionName)
            parcel.writeString(ratePlanName)
            parcel.writeString(validityDescription)
            // writeList writes each element with its own type tag, which is why the Parcel
            // constructor can read the list back without knowing its element type.
            parcel.writeList(commonItemsData)
            parcel.writeString(returnDroppingTime)
            parcel.writeString(returnDoj)
            parcel.writeString(returnBoardingTime)
            parcel.writeString(journeyType)
            parcel.writeString(transportMode)
            parcel.writeString(droppingTime)
            parcel.writeString(droppingPoint)
            parcel.writeString(boardingTz)
        }
        /**
         * Named CREATOR so Android can find it as the class's static CREATOR field when
         * unparcelling. newArray returns an array of nulls for the framework to fill.
         */
        companion object CREATOR : Parcelable.Creator<ExtraData> {
            override fun createFromParcel(parcel: Parcel): ExtraData {
                return ExtraData(parcel)
            }

            override fun newArray(size: Int): Array<ExtraData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    data class CommonItemsData(@SerializedName("itemsKey") val itemsKey: String): Parcelable




    /**
     * Three integer counters parcelled as three ints in declaration order; missing JSON keys leave
     * them at 0.
     */
    class PassDetails() : Parcelable {
        @SerializedName("availedCount")
        var availedCount: Int = 0

        @SerializedName("noOfTransactions")
        var noOfTransactions: Int = 0

        @SerializedName("validationRule")
        var validationRule: Int = 0

        /**
         * Must read availedCount, noOfTransactions and validationRule in the same order
         * writeToParcel writes them, since all three are ints and a swap would go unnoticed.
         */
        constructor(parcel: Parcel) : this() {
            availedCount = parcel.readInt()
            noOfTransactions = parcel.readInt()
            validationRule = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(availedCount)
            parcel.writeInt(noOfTransactions)
            parcel.writeInt(validationRule)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PassDetails> {
            override fun createFromParcel(parcel: Parcel): PassDetails {
                return PassDetails(parcel)
            }

            override fun newArray(size: Int): Array<PassDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order here defines the layout the Parcel constructor expects. Because extraData
     * goes through writeParcelable, ExtraData.writeToParcel runs nested inside this call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(orderUuid)
        parcel.writeString(itemUuid)
        parcel.writeString(itemType)
        parcel.writeString(emailId)
        parcel.writeString(dateOfService)
        parcel.writeString(country)
        parcel.writeString(passStatus)
        parcel.writeInt(ridesLeft)
        parcel.writeParcelable(extraData, flags)
        // writeValue tags each value with its type, so a null Boolean is written as a null entry
        // instead of needing a separate flag.
        parcel.writeValue(redeemedByBusPass)
        parcel.writeValue(isFlexiTicket)
        parcel.writeValue(buyBusPassAgain)
        parcel.writeStringList(confirmedAddons)
    }

    /**
     * Returns 0 because neither this object nor its nested values hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild a MyBookingsResponse from a Parcel.
     * createFromParcel delegates to the Parcel constructor, so both must keep writeToParcel's
     * order.
     */
    companion object CREATOR : Parcelable.Creator<MyBookingsResponse> {
        override fun createFromParcel(parcel: Parcel): MyBookingsResponse {
            return MyBookingsResponse(parcel)
        }

        override fun newArray(size: Int): Array<MyBookingsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
