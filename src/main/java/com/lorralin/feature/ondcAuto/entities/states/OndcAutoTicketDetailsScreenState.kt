/*
 * Holds an immutable snapshot of what a ride ticket details screen shows, and plugs into the
 * flywheel library as a State. Every property has a default, so the no-argument instance is the
 * starting state; copy() yields each later state.
 */
package com.lorralin.feature.ondcAuto.entities.states

import com.alrovex.flywheel.State
import com.lorralin.feature.ondcAuto.entities.data.Refund
import com.lorralin.feature.ondcAuto.entities.data.TicketDetailsResponseBody

/**
 * The flags isLoading, isCancelled and receiptDownloading start false. The fare breakup and refund
 * lists start as null rather than empty.
 */
data class OndcAutoTicketDetailsScreenState(
    val isLoading: Boolean = false,
    val rideId: String? = null,
    val ridePrice: String? = null,
    val pickupPoint: String? = null,
    val pickupPointAddress:String? = null,
    val dropPoint: String? = null,
    val dropPointAddress:String? = null,
    val weekday:String? = null,
    val date:String? = null,
    val time:String? = null,
    val driverName: String? = null,
    val fareBreakUp: List<TicketDetailsResponseBody.Breakup>? = null,
    val lob: String? = null,
    val provider: String? = null,
    val providerLogoPath: String? = null,
    val lobLogoPath: String? = null,
    val isCancelled: Boolean = false,
    val doj:String? = null,
    val receiptDownloading: Boolean = false,
    val refundMetaData: List<Refund>? = null,
) : State
