/*
 * Carries five nullable strings as Parcelable data, so readers must null-check each field.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BpDetailsData(
    val ticketId: String?,
    val bpName: String?,
    val locationCoordinates: String?,
    val travelsName : String?,
    val boContactNumber : String?
) : Parcelable
