package `in`.redbus.android.data.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.wheels.Address
import `in`.redbus.greenride.models.OverviewPolyline
import kotlinx.parcelize.Parcelize

/**
 * A ride offered or asked for (route plan), in the order Utils.getRoutePlan and RpoolSRPFragment pass
 * the values. Keys as ConfigRoutePlan shows them; the others (GUESS) go under the field name.
 */
@Parcelize
data class CreateRoutePlan(
    @SerializedName("SourceAddress") val sourceAddress: Address,
    @SerializedName("CreationDate") val creationDate: Long,
    @SerializedName("MaxSeats") val maxSeats: Int,
    @SerializedName("SelectedRoute") val selectedRoute: Long,
    @SerializedName("RideFor") val rideFor: Int,
    @SerializedName("DestinationAddress") val destinationAddress: Address,
    @SerializedName("SchedulePlan") val schedulePlan: List<Int>?,
    @SerializedName("VehicleId") val vehicleId: String,
    val rideMode: Int = 1,
    @SerializedName("_key") val key: String = "",
    val vehicleType: String = "",
    val haveHelmet: Boolean = false,
    val wayPoints: List<Address>? = null,
    @SerializedName("OverviewPolyline") val overviewPolyline: OverviewPolyline? = null,
    val fromVerify: Boolean = false,
    val buttonText: String? = null,
    val howMuchCollect: Float = 0f,
    val howMuchPay: Float = 0f,
    val isInterCity: Boolean = false,
    val farePKM: Float = 0f,
    val farePerSeat: Float = 0f
) : Parcelable
