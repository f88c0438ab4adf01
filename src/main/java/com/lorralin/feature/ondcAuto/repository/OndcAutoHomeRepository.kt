/*
 * Declares the suspend calls for the auto home screen: personalization data and the active booking
 * for a given neonId, each returning a NetworkResponse with ErrorResponse as its error type.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoActiveBookingResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse

interface OndcAutoHomeRepository {
    suspend fun getPerzHomeData(): NetworkResponse<OndcAutoHomePerzResponse, ErrorResponse>
    suspend fun getActiveBookingResponse(neonId:String) : NetworkResponse<OndcAutoActiveBookingResponse, ErrorResponse>
}
