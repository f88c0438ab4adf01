/*
 * Wraps the popularLocations JSON array as a parcelable list of Location entries.
 */
package com.lorralin.core.entities.shortRoute

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PopularLocation(
    @SerializedName("popularLocations")
    val locations: ArrayList<Location>
): Parcelable
