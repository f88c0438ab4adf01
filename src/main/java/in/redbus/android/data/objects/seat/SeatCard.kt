/*
 * Carries five optional strings read by Gson from the keys tt, st, btn, si and txt.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable, so callers must handle absent values.
 */
@Parcelize
data class SeatCard(
    @SerializedName("tt")
    val tt: String?,
    @SerializedName("st")
    val st: String?,
    @SerializedName("btn")
    val btn: String?,
    @SerializedName("si")
    val si: String?,
    @SerializedName("txt")
    val txt: String?
) : Parcelable
