/*
 * Parcelable holder for one nullable string, nested as BusRating's ratingDetails.
 */
package com.lorralin.core.entities.seat.vehicle.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingDetails(
    val Ct: String? = null
) : Parcelable
