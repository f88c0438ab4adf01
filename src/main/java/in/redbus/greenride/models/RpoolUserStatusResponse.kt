/*
 * Holds a user-status reply that Gson fills using the JSON key named in each annotation; it is
 * Parcelable so it can pass between Android components.
 */
package `in`.redbus.greenride.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the constructor properties.
 */
@Parcelize
data class RpoolUserStatusResponse(
    @SerializedName("UserStatus")
    val userStatus: Int,
    @SerializedName("PhotoURL")
    val photoUrl : String,
    @SerializedName("IsPhotoUpdated")
    val isPhotoUpdated : Boolean,
    @SerializedName("flyWheelRgRefCode")
    val flyWheelRgRefCode : String? = null,
    @SerializedName("userCategory")
    val userCategory: Int = 0,
    @SerializedName("userPreviousActiveStatus")
    val userPreviousActiveStatus: Int = 0
) : Parcelable
