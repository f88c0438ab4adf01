/*
 * Pairs optional profile data with a sign-in flag, both defaulting to null, as a Parcelable.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileCachedInfo(
    val profileData: ProfileData? = null, val isUserSignedIn: Boolean? = null
) : Parcelable
