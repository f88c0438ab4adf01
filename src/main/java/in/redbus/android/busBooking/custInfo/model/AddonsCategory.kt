/*
 * Holds one addon category's id and display text as read from JSON, with a mutable, nullable
 * idSelected flag, and is Parcelable through Parcelize.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddonsCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("idSelected")
    var idSelected: Boolean? = false
) : Parcelable
