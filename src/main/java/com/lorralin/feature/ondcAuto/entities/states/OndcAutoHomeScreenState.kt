/*
 * Holds the home screen's data as one immutable value that implements the flywheel State type.
 */
package com.lorralin.feature.ondcAuto.entities.states

import com.alrovex.flywheel.State
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoActiveBookingResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse

/**
 * The defaults describe a screen with no data yet: loading is true, responses are null, GPS and
 * permission are false, and the location counts as serviceable.
 */
data class OndcAutoHomeScreenState(
    val isLoading: Boolean = true,
    val response: List<OndcAutoHomePerzResponse.Details>? = null,
    val activeBookingResponse: OndcAutoActiveBookingResponse? = null,
    val activeBookingError: Boolean = false,
    val isGpsEnabled: Boolean = false,
    val isFineLocationPermissionGranted: Boolean = false,
    val showTncBs: Boolean = false,
    val isServiceableApiLoading : Boolean = false,
    val isServiceableLocation : Boolean = true,
    val valueProps: List<String>? = null
) : State
