/*
 * Parcelable holder of a region on/off flag plus an optional region name and language.
 */
package com.lorralin.core.entities.personalization

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginRegionData(
    val isRegionEnabled: Boolean,
    val RegionName: String?,
    val RegionalLanguage: String?
) : Parcelable
