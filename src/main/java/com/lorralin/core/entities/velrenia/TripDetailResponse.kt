package com.lorralin.core.entities.velrenia

/**
 * Trip details attached to a TicketDetailPoko.TicketsInfo after it is read; empty until a payload
 * fills it.
 */
class TripDetailResponse
