package `in`.redbus.greenride.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Data model for passenger or driver request
 */
@Parcelize
data class PassengerOrDriverRequestData(
        val CompanyName: String,
        val DriverMatchPercentage: Double,
        val Fare: Double,
        val discountedAmt: Double,
        val ImageUrl: String,
        val IsDorP: Int,
        val IsUserFavourite: Boolean,
        val IsUserOnTime: Boolean,
        val PassengerMatchPercentage: Double,
        val PassengerPickUpTime: Int,
        val PunctualityPercentage: Int,
        val Rating: Float,
        val RatingCount: Int,
        val RequestedBy: Int,
        val RideOptionsRequestKey: String,
        val RideOptionsResponseKey: String,
        val RideStatus: Int,
        val RpRequestKey: String,
        val RpResponseKey: String,
        val SeatsLeft: Int,
        val SeatsRequested: Int,
        val UserName: String,
        val VehicleModel: String,
        val TotalSeats: Int,
        val RideTripStatus: Int,
        val PaxScore: Float,
        val PaxSrcWalkTime: Float,
        val TotalWalkTime: Float,
        val MatchingTime: Float,
        val PaxDropWalkTime: Float,

    @SerializedName(value = "matchingDistance", alternate = ["MatchingDistance"])
        val MatchingDistance: Float,
        val pickUpTime: Int,
        val VehicleNo: String? = null,
        val Gender: Int,
        val vehicleType: String = "CAR",
        val haveHelmet: Boolean = false,
        val lastActive : Long,
        val paxSrcDistance: Int,
        val paxDropDistance: Int,

        val isPickUpNear: Boolean,
        val isDropNear: Boolean,
        val srcInCovidZone: Boolean = false,
        val destInCovidZone: Boolean = false,
        val covidVerified: Boolean = false,

        val isBestMatch: Boolean,
        val matchScore: Int,
        val ofSameCompany: Boolean,
        val coRiders: List<CoRider>,

        val srcLocality: String,
        val matchingPreferenceCount: Int = 0,
        val UserStatus: Int,
        val cashBackAmt : Double?,
        val offerType: String?
): Parcelable
