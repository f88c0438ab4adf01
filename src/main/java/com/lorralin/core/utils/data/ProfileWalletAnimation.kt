/*
 * Gson-built, parcelable pair of an on/off flag and a minimum amount, read from the JSON keys
 * "Enabled" and "minAmount".
 */
package com.lorralin.core.utils.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileWalletAnimation(
    @SerializedName("Enabled") val enable: Boolean,
    @SerializedName("minAmount") val minAmount: Double,
): Parcelable
