/*
 * Parcelable holder of service and layover lists; tuplePos defaults to 0, isSingleService to
 * false.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConnectingServicesData(
    val tuplePos: Int = 0,
    val services: List<Services>,
    val layoverData: List<LayoverData>,
    val isSingleService: Boolean = false
) : Parcelable
