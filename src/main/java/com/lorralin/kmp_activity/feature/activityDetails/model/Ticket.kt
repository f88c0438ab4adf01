/*
 * Describes one activity ticket as a kotlinx.serialization model; every property is nullable and
 * defaults to null, so an input without a given key still decodes and leaves that property null.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class Ticket(
    val ticketsViewDetails: TicketsViewDetails? = null,
    val ticketFormat: String? = null,
    val id: String? = null,
    val name: String? = null,
    val visitDateRequired: Boolean? = null,
    val timeSlot: List<String>? = null,
    val ticketType: List<TicketType>? = null,
    val ticketValidity: TicketValidity? = null,
    val image: String? = null,
    val selectedVisitDate: String? = null,
    val selectedSlot: String? = null,
    val activityName: String? = null
)
