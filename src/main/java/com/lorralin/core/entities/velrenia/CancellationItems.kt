/*
 * Holds one booking's ticket, passenger and add-on details plus two time strings as a single
 * Parcelable value.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every property type must be one it can write.
 */
@Parcelize
data class CancellationItems(
    val ticketDetails: List<TicketDetails>,
    val layoverCityName: List<String>?,
    val isPartiallyCancellable: Boolean,
    val addOns: List<AddonOrderDetailResponse>?,
    val passengerDetails: List<PassengerItem>,
    val bpTime: String,
    val dpTime: String,
    val tcpPromotionalText: String?
) : Parcelable
