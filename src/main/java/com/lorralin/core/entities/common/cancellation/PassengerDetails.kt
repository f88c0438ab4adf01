/*
 * Parcelable pair read from JSON: title is required, while the key subtitle feeds the nullable
 * subTitle.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerDetails(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subTitle: String?
):Parcelable
