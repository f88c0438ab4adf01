/*
 * Contract for loading one page of bookings for a status, with errors typed as ErrorResponse
 * inside the returned NetworkResponse.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoMyBookingsResponse
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse

interface OndcAutoMyBookingRepository {

    suspend fun getMyBookingsData(status: String, pageNumber: Int):NetworkResponse<OndcAutoMyBookingsResponse, ErrorResponse>

}
