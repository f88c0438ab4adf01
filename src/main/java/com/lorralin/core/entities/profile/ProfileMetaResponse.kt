/*
 * Holds a Gson-parsed profile response: a success flag plus optional profile data.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The "data" JSON key maps to profileData, which stays null when absent.
 */
@Parcelize data class ProfileMetaResponse(
    @SerializedName("data")  val profileData: ProfileData? = null,
    val success: Boolean): Parcelable
