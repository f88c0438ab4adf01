/*
 * Describes a passenger's contact, identity and GST details as a Parcelable value that Gson maps
 * from JSON keyed by numeric strings.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Phone and email also read the alternate keys contactNo and emailId, but serializing writes the
 * numeric keys; every parameter defaults to empty or false.
 */
@Parcelize
data class MPax(
    @SerializedName(value = "6", alternate = ["contactNo"]) val phone: String = "",
    @SerializedName(value = "5", alternate = ["emailId"]) val emailId: String = "",
    @SerializedName(value = "4") val name: String = "",
    @SerializedName(value = "22") val gender: String = "",
    @SerializedName(value = "1") val age: String = "",
    @SerializedName(value = "108") val isgst: Boolean = false,
    @SerializedName(value = "109") val gstnum: String = "",
    @SerializedName(value = "110") val gstname: String = "",
    @SerializedName(value = "111") val gstemail: String = "",
    @SerializedName(value = "112") val gstaddr: String = "",
    @SerializedName(value = "1000") val phCode: String = ""
) : Parcelable
