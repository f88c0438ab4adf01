/*
 * Holds a Gson-parsed list of co-passengers along with meta, success and error fields, and is
 * parcelable so it can be passed between Android components.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The meta field reads the capitalized key "Meta", and Gson matches key case exactly.
 */
@Parcelize data class CoPassengersListResp(
    @SerializedName("data") val data: List<PaxData>? = null,
    @SerializedName("Meta") val meta: PaxMeta? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("error") val error: ErrorObj? = null
) : Parcelable
