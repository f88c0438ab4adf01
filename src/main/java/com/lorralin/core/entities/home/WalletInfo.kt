/*
 * Parcelable Gson model of one wallet offer. Parcelize generates the Parcel code, so instances can
 * be put in Bundles and Intents.
 */
package com.lorralin.core.entities.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletInfo(
    @SerializedName("expirationDate") val expirationDate: Long,
    @SerializedName("creationDate") val creationDate: Long,
    @SerializedName("amount") val amount: Float,
): Parcelable
