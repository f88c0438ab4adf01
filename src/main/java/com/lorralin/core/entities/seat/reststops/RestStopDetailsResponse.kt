/*
 * Wraps the list of rest stops found under the RSDisplayData JSON key.
 */
package com.lorralin.core.entities.seat.reststops

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The list is nullable, so a missing list reaches callers as null.
 */
@Parcelize
data class RestStopDetailsResponse(@SerializedName("RSDisplayData") val rsDisplayData: List<RSDisplayData>?) : Parcelable
