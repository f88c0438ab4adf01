/*
 * Parcelable splash settings filled by Gson from the JSON keys CALL_PERZ and HASH.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SplashScreenConfig(
    @SerializedName("CALL_PERZ")
    val shouldCallPerz: Boolean,
    @SerializedName("HASH")
    val festiveCampaignHash: String
) : Parcelable
