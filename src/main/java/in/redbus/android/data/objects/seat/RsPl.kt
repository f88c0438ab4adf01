/*
 * Gson-mapped holder for three strings read from the JSON keys msg, charges and tc.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so nothing is written by hand.
 */
@Parcelize
data class RsPl(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("charges")
    val charges: String,
    @SerializedName("tc")
    val tc: String
) : Parcelable
