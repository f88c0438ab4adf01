/*
 * Carries a user's contact, location and verification details, mapped from JSON by Gson and
 * parcelable for Android component passing.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only countryCode and mobileNumber lack defaults, so callers must always supply them; the
 * verification flags are Ints, and keys "isEmailIdVerified" and "Nationality" differ from property
 * names.
 */
@Parcelize data class ContactDetails(
    @SerializedName("city") val city: String? = null,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("mobileNumber") val mobileNumber: String,
    @SerializedName("state") val state: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("Nationality") val nationality: String? = null,
    @SerializedName("isEmailIdVerified")val isEmailVerified: Int? = null,
    @SerializedName("isMobileVerified") val isMobileVerified: Int? = null
) : Parcelable
