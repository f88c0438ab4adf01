/*
 * Declares one suspending lookup of ticket details by ride id, returning either a
 * TicketDetailsResponseBody or an ErrorResponse.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.TicketDetailsResponseBody
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse

interface OndcAutoTicketDetailsRepository{
    suspend fun getTicketDetails(rideId: String): NetworkResponse<TicketDetailsResponseBody, ErrorResponse>
}
