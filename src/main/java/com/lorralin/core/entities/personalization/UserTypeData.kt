/*
 * Parcelable wrapper around one nullable user-type string, so it can travel in a Bundle.
 */
package com.lorralin.core.entities.personalization

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserTypeData(val UserType: String?) : Parcelable
