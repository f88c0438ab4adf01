package `in`.redbus.android.data.objects.wheels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A rider's vehicle, in the order VehicleFragment builds it. Gson keys = field names. GUESS: the
 * 6th value (always null) and the 7th (true for a new vehicle, false on update) are read nowhere;
 * their names are guessed.
 */
@Parcelize
data class Vehicle(
    val id: String = "",
    val type: String? = "CAR",
    val category: Int = 1,
    val modelnMake: String = "",
    val registrationNo: String = "",
    val imageUrl: String? = null,
    val isNew: Boolean = false,
    val farePKM: Float? = 0f,
    val vehiclecolor: String = "",
    val seats: Int = 0,
    val haveHelmet: Boolean = false
) : Parcelable
