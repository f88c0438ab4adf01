/*
 * Describes one configured ride route plan: when it starts, its source and destination addresses,
 * seat count, the chosen route's polyline, bounds, legs and geometry, the vehicle, and a repeat
 * schedule. Gson maps JSON onto it, using the property names as keys except where @SerializedName
 * gives another key. @Parcelize generates the Parcelable code from the constructor properties, so
 * the class can be passed inside a Bundle or Intent.
 */
package `in`.redbus.greenride.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import `in`.redbus.android.data.objects.reststops.Geometry
import `in`.redbus.android.data.objects.wheels.Address
import `in`.redbus.android.payment.cod.model.Bounds
import `in`.redbus.android.payment.cod.model.Leg

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConfigRoutePlan(val CreationDate: Int = 0,
                           val StartDate: String = "",
                           val StartTime: String = "",
                           @SerializedName("SourceAddress") val sourceAddress: Address,
                           @SerializedName("DestinationAddress") val destinationAddress: Address,
                           val MaxSeats: Int = 0,
                           val OverviewPolyline: String? = null,
                           val Bounds: Bounds,
                           val Legs: Leg,
                           @SerializedName("RideFor") val rideFor: Int = 0,
                           val Status: Int = 0,
                           val UserIDKey: String = "",
                           val SelectedRoute: Long = 0,
                           val Geometry: Geometry,
                           val VehicleId: String = "",
                           val SchedulePlan: List<Int> = emptyList(),
                           val IsScheduled: Boolean = false,
                           val vehicleType: String? = "CAR",
                           val haveHelmet: Boolean = false,
                           @SerializedName("IsSeeding") val isSeeding: Boolean = false
                           ) : Parcelable
