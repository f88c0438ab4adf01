/*
 * Models a wallet pass token whose claims Gson maps from the short JWT-style JSON keys iss, aud,
 * typ and iat onto properties, with the pass content nested under payload; Parcelize lets it
 * travel in Android bundles.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketPassObject(
    @SerializedName(value = "iss")
    val issuerEmail: String,

    @SerializedName(value = "aud")
    val aud: String,

    @SerializedName(value = "typ")
    val type: String,

    @SerializedName(value = "iat")
    val iat: String,

    @SerializedName(value = "origins")
    val origins: List<String> = emptyList(),

    @SerializedName(value = "payload")
    val payload: PassPayload
) : Parcelable
