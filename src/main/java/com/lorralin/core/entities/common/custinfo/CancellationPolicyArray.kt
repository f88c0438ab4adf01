/*
 * Parcelable Gson model of one cancellation policy entry, pairing a charge value with its
 * description.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * chargesValue is kept as a String, not as a number.
 */
@Parcelize
data class CancellationPolicyArray(
    @SerializedName("chargesValue")
    val chargesValue: String,
    @SerializedName("description")
    val description: String
) : Parcelable
