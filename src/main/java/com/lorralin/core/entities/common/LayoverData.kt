/*
 * Holds optional layover hours, city and terminal names, and a connecting-vehicle flag defaulting
 * to false.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LayoverData(
    val layoverHours: String? = null,
    val layoverCityName: String? = null,
    val layoverTerminalName: String? = null,
    val hasConnectingVehicle: Boolean = false
) : Parcelable
