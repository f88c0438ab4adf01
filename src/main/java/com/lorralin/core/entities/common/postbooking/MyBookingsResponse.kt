/*
 * Models one booking as Gson fills it from JSON, with each field tied to a JSON key by
 * SerializedName, and lets it pass between Android components as a Parcelable. The outer class
 * holds order-level fields and nests ExtraData for item details. ExtraData in turn holds
 * PassDetails, Addon and PackageInfo objects. In each class the Parcel constructor must read
 * values in exactly the order writeToParcel writes them. The CREATOR companions send unparceling
 * through those constructors, so a change to one side must be made to the other.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcel
import android.os.Parcelable
import com.lorralin.core.entities.common.PackageInfo
import com.google.gson.annotations.SerializedName

/**
 * The no-argument primary constructor gives every field its default, and the Parcel constructor
 * chains to it before overwriting each field from the parcel.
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
     * These three flags are nullable Booleans and go through writeValue/readValue, which tag the
     * type, so a null can be written; the reader turns it back into false.
     */
    @SerializedName("RedeemedByBuspass") var redeemedByBusPass: Boolean? = false
    @SerializedName("IsFlexi") var isFlexiTicket: Boolean? = false
    @SerializedName("BuyBusPassAgain") var buyBusPassAgain: Boolean? = false
    /**
     * Non-null with a default of 0, so it is written and read as a plain int with no null marker.
     */
    @SerializedName("RidesLeft") var ridesLeft: Int = 0
    @SerializedName("ExtraData") var extraData: ExtraData? = null
    @SerializedName("confirmedAddons") var confirmedAddons: List<String>? = null

    /**
     * Reads in write order, not declaration order: eight strings, the ridesLeft int, ExtraData,
     * the three flags, then the add-on list.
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
        // Passing ExtraData's class loader lets the nested type be found; a null written by
        // writeParcelable comes back as null here.
        extraData = parcel.readParcelable(ExtraData::class.java.classLoader)
        // readValue returns Any?, so the safe cast plus elvis maps null or a non-Boolean value to
        // false. For example, a null redeemedByBusPass is written as a null tag and comes back as
        // false, so null does not survive a round trip.
        redeemedByBusPass = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
        isFlexiTicket = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
        buyBusPassAgain = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
        // Mirrors writeStringList; a null list written there reads back as null rather than an
        // empty list.
        confirmedAddons = parcel.createStringArrayList()
    }

    /**
     * The order of these writes is the wire format the Parcel constructor depends on; inserting a
     * field in the middle shifts every later read.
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
        parcel.writeValue(redeemedByBusPass)
        parcel.writeValue(isFlexiTicket)
        parcel.writeValue(buyBusPassAgain)
        parcel.writeStringList(confirmedAddons)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class a static field of that name, which Android
     * looks up to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<MyBookingsResponse> {
        override fun createFromParcel(parcel: Parcel): MyBookingsResponse {
            return MyBookingsResponse(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<MyBookingsResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Per-item details whose keys cover journeys, stays, coupons and passes; which ones hold
     * values depends on the JSON received.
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
         * From here to boardingTz the fields are non-null Strings, unlike the nullable ones above,
         * so the Parcel constructor replaces a null read with "".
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
        /**
         * These Boolean fields are non-null and are parcelled as single bytes, 1 for true and 0
         * for false.
         */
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

        /**
         * The byte flags sit among the strings: isRated follows custRating and isResch follows
         * country. The three remaining flags come after phoneBlockKey, and the non-null strings
         * are read last. Any change here must match writeToParcel position for position.
         */
        constructor(parcel: Parcel) : this() {
            sourceLocation = parcel.readString()
            destinationLocation = parcel.readString()
            orderItemReferenceNo = parcel.readString()
            serviceProviderName = parcel.readString()
            boardingTime = parcel.readString()
            boardingPoint = parcel.readString()
            custRating = parcel.readString()
            // Any nonzero byte counts as true, so only the 0 written for false reads back as
            // false.
            isRated = parcel.readByte() != 0.toByte()
            country = parcel.readString()
            isResch = parcel.readByte() != 0.toByte()
            // PackageInfo's class loader is passed so its CREATOR can be found when the nested
            // object is rebuilt.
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
            // Addon and PassDetails are read with their own class loaders in the same slots where
            // writeToParcel places them, around couponType.
            addon = parcel.readParcelable(Addon::class.java.classLoader)
            couponType = parcel.readString()
            passDetails = parcel.readParcelable(PassDetails::class.java.classLoader)
            tentativeExpiresAt = parcel.readString()
            phoneBlockKey = parcel.readString()
            isCancellationProtectionEnabled = parcel.readByte() != 0.toByte()
            isCoverGeniusEnabled = parcel.readByte() != 0.toByte()
            isGeneralInsuranceOpted = parcel.readByte() != 0.toByte()
            // readString can return null, and the elvis keeps these fields non-null by falling
            // back to "".
            returnDroppingTime = parcel.readString() ?: ""
            returnDoj = parcel.readString() ?: ""
            returnBoardingTime = parcel.readString() ?: ""
            journeyType = parcel.readString() ?: ""
            transportMode = parcel.readString() ?: ""
            droppingTime = parcel.readString() ?: ""
            droppingPoint = parcel.readString() ?: ""
            boardingTz = parcel.readString() ?: ""
        }

        /**
         * Writes the same sequence the Parcel constructor reads: seven strings, the isRated byte,
         * country, the isResch byte, pkgInfo, and so on down to boardingTz.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sourceLocation)
            parcel.writeString(destinationLocation)
            parcel.writeString(orderItemReferenceNo)
            parcel.writeString(serviceProviderName)
            parcel.writeString(boardingTime)
            parcel.writeString(boardingPoint)
            parcel.writeString(custRating)
            // A Boolean becomes 1 or 0 so it can be read back with readByte.
            parcel.writeByte(if (isRated) 1 else 0)
            parcel.writeString(country)
            parcel.writeByte(if (isResch) 1 else 0)
            // writeParcelable records a null marker when pkgInfo is null, so readParcelable
            // returns null in the same slot without breaking the reads that follow.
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
            // These three flag bytes must stay before the trailing strings, matching the reads.
            parcel.writeByte(if (isGeneralInsuranceOpted) 1 else 0)
            parcel.writeString(returnDroppingTime)
            parcel.writeString(returnDoj)
            parcel.writeString(returnBoardingTime)
            parcel.writeString(journeyType)
            parcel.writeString(transportMode)
            parcel.writeString(droppingTime)
            parcel.writeString(droppingPoint)
            parcel.writeString(boardingTz)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this static CREATOR field when rebuilding a nested ExtraData through
         * readParcelable.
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

    /**
     * Holds three integer counters for a pass; each defaults to 0 when its JSON key is absent.
     */
    class PassDetails() : Parcelable {
        @SerializedName("availedCount") var availedCount: Int = 0
        @SerializedName("noOfTransactions") var noOfTransactions: Int = 0
        @SerializedName("validationRule") var validationRule: Int = 0

        /**
         * All three values are Ints, so reordering them would not fail. It would silently swap
         * values: for example, availedCount 2, noOfTransactions 5 and validationRule 1 are written
         * as 2, 5, 1 and must be read back in that order.
         */
        constructor(parcel: Parcel) : this() {
            availedCount = parcel.readInt()
            noOfTransactions = parcel.readInt()
            validationRule = parcel.readInt()
        }

        /**
         * Writes the three ints in the order the Parcel constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(availedCount)
            parcel.writeInt(noOfTransactions)
            parcel.writeInt(validationRule)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android uses this CREATOR when ExtraData reads its nested PassDetails.
         */
        companion object CREATOR : Parcelable.Creator<PassDetails> {
            override fun createFromParcel(parcel: Parcel): PassDetails {
                return PassDetails(parcel)
            }

            override fun newArray(size: Int): Array<PassDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
