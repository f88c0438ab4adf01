/*
 * Parcelable value bundling a trip leg's travel name, bus type, boarding and dropping point
 * details, leg duration, and operator, route and location ids.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so callers may pass any subset; dates, times
 * and duration stay unparsed strings.
 */
@Parcelize
data class Services(
    val travelsName: String? = null,
    val busType: String? = null,
    val bpName: String? = null,
    val bpAddress: String? = null,
    val legDuration: String? = null,
    val bpDate: String? = null,
    val bpTime: String? = null,
    val dpName: String? = null,
    val dpAddress: String? = null,
    val dpDate: String? = null,
    val dpTime: String? = null,
    val boardingPointId: Int? = null,
    val droppingPointId: Int? = null,
    val operatorId: Int? = null,
    val routeId: Int? = null,
    val srcLocationId: String? = null,
    val dstLocationId: String? = null
) : Parcelable
