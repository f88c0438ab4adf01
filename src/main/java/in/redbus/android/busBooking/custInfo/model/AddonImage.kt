/*
 * Describes an add-on image that Gson fills from JSON and that Android can pass between components
 * as a Parcelable, with the parcelize plugin generating the parcel code.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddonImage(
        @SerializedName("altText")
        val altText: String?,
        @SerializedName("isActive")
        val isActive: Boolean,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("url")
        var url: String?,
        @Expose
        @SerializedName("heading1")
        val heading1: String? = null,
        @Expose
        @SerializedName("heading2")
        val heading2: String? = null
) : Parcelable
