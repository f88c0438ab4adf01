/*
 * Serializable metro search result listing ticket items; bppId and bppUri default to null when
 * missing from the decoded input.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class MetroSearchResponse(
    val items: List<MetroTicketItem>,
    val searchProviderId: String,
    val txnId: String,
    val bppId: String?=null,
    val bppUri: String?=null
)
