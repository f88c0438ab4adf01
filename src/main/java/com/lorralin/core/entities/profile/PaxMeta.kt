/*
 * Wraps an optional Gson-mapped list of ID entries, whose items may also be null, as a Parcelable.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaxMeta(
    @SerializedName("idList") val idList: ArrayList<IdListItem?>? = null
) : Parcelable
