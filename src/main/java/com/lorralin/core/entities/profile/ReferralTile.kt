/*
 * Holds two nullable values, read by Gson from the HasReferred and Icon keys, nested inside
 * ReferralCodeDetailsResponse.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class ReferralTile(
    @SerializedName("HasReferred")
    val hasReferred: Boolean? = null,
    @SerializedName("Icon")
    val icon: String? = null
) : Parcelable
