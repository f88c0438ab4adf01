/*
 * Immutable State for a ride thank-you screen, holding ride, trip, provider and offer details plus
 * a socket-reconnect flag.
 */
package com.lorralin.feature.ondcAuto.entities.states

import com.alrovex.flywheel.State
import com.lorralin.feature.ondcAuto.entities.data.OfferStatusResponse

/**
 * Every field has a default, so a no-argument instance is valid; reconnectToSocket starts false,
 * not null.
 */
data class OndcAutoThankyouScreenState (
    val rideId: String? = null,
    val ridePrice: String? = null,
    val pickupPoint: String? = null,
    val dropPoint: String? = null,
    val logo_path: String? = null,
    val lob: String? = null,
    val provider: String? = null,
    val sourceCity: String? = null,
    val driverName: String? = null,
    val duration: String? = null,
    val offerMetaData: OfferStatusResponse? = null,
    val reconnectToSocket: Boolean? = false,
    val sessionId: String? = null
) : State
