/*
 * Holds one trip quote that Gson reads from JSON, with each SerializedName tying a capitalized
 * JSON key to a Kotlin property. Parcelize makes the quote Parcelable so it can be passed between
 * Android components. Every property is nullable, so a key absent from the JSON leaves its field
 * null. All properties are read-only except exclusiveBusData, which can be reassigned after
 * parsing.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.redbus.busHire.srp.model.quotedetail.ExclusiveBusData

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores only the primary-constructor properties, so a field added here is
 * carried automatically, while one declared in a class body would be dropped. Each nested type,
 * such as FareObject, Rating or ExclusiveBusData, and each list element type must itself be one
 * Parcelize can write.
 */
@Parcelize
data class Quote(
    @SerializedName("Amenities")
    val amenities: List<String?>?,
    @SerializedName("CancellationText")
    val cancellationText: List<CancellationText?>?,
    @SerializedName("Comment")
    val comment: String?,
    @SerializedName("DayNightStartTime")
    val dayNightStartTime: String?,
    @SerializedName("Discount")
    val discount: Int?,
    @SerializedName("Distance")
    val distance: Double?,
    @SerializedName("DriverChargeDay")
    val driverChargeDay: Int?,
    @SerializedName("DriverChargeNight")
    val driverChargeNight: Int?,
    @SerializedName("FareBreakUp")
    val fareBreakUp: List<FareBreakUp?>?,
    @SerializedName("FareObject")
    val fareObject: FareObject?,
    @SerializedName("GarageDistance")
    val garageDistance: Double?,
    @SerializedName("ImageUrl")
    val imageUrl: List<String?>?,
    @SerializedName("IsAggregator")
    val isAggregator: Int?,
    @SerializedName("IsBestPrice")
    val isBestPrice: Boolean?,
    @SerializedName("IsFreeCancellation")
    val isFreeCancellation: Boolean?,
    @SerializedName("NightBataIncludedDate")
    val nightBataIncludedDate: List<String?>?,
    @SerializedName("NightEndTime")
    val nightEndTime: String?,
    @SerializedName("NightStartTime")
    val nightStartTime: String?,
    @SerializedName("OperatorId")
    val operatorId: Int?,
    @SerializedName("OperatorName")
    val operatorName: String?,
    @SerializedName("OperatorStats")
    val operatorStats: OperatorStats?,
    @SerializedName("PaymentOptions")
    val paymentOptions: PaymentOptions?,
    @SerializedName("QuotationType")
    val quotationType: String?,
    @SerializedName("QuoteCode")
    val quoteCode: String?,
    @SerializedName("Rating")
    val rating: Rating?,
    @SerializedName("Reviews")
    val reviews: List<Review?>?,
    @SerializedName("TopBuses")
    val topBuses: List<TopBuses?>?,
    @SerializedName("TopDriver")
    val topDriver: List<TopDriver?>?,
    @SerializedName("TripId")
    val tripId: String?,
    @SerializedName("VehicleName")
    val vehicleName: String?,
    @SerializedName("ExclusiveBusData")
    var exclusiveBusData: ExclusiveBusData?
):Parcelable
