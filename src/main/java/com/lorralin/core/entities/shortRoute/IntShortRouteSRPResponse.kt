/*
 * Carries a route search result as a data class that can be written to and read from a Parcel.
 */
package com.lorralin.core.entities.shortRoute

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * invListLoc is mutable, so the list can be replaced after construction; coordinates stay nullable
 * strings.
 */
@Parcelize
data class IntShortRouteSRPResponse(
    val did: Int,
    val filter: Filter,
    var invListLoc: List<InvLoc>,
    val oopsMsg: String?,
    val sid: Int,
    val sLat: String?,
    val sLon: String?,
    val dLat: String?,
    val dLon: String?,
    val sort: String?
): Parcelable
