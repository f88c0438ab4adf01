/*
 * Declares the passenger profile calls, matching each suspend method of PassengerInfoDataStore
 * with the same parameter and NetworkResponse types. Only addPax and validateStudent parse
 * failures into their success type; every other call uses ErrorResponse.
 */
package com.lorralin.core.network.profile.passengerInfo

import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.profile.CoPassengersListResp
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.profile.RailsPreferences
import com.lorralin.core.entities.profile.StudentValidationResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface PassengerInfoRepo {
    /**
     * Kotlin carries this null default over to every implementation, and an override may not
     * declare a default of its own.
     */
    suspend fun getCoPaxList(
        queryParams: HashMap<String, Any>? = null
    ): NetworkResponse<CoPassengersListResp, ErrorResponse>

    suspend fun addPax(
        paxReqBody: HashMap<String, ArrayList<PaxData>>
    ): NetworkResponse<CoPassengersListResp, CoPassengersListResp>

    suspend fun deletePax(
        map: HashMap<String, ArrayList<Int>>
    ): NetworkResponse<CoPassengersListResp, ErrorResponse>


    /**
     * Unlike the data store, this interface offers no way to get the preference address without
     * making a request.
     */
    suspend fun getRailsPref(): NetworkResponse<RailsPreferences, ErrorResponse>

    suspend fun getStateForGst(
        queryParams: HashMap<String, String>
    ): NetworkResponse<SolarGetLocationResponse, ErrorResponse>

    suspend fun verifyMobileNumber(
        request: HashMap<String, Any>
    ): NetworkResponse<Any, ErrorResponse>

    suspend fun validateStudent(): NetworkResponse<StudentValidationResponse, StudentValidationResponse>
}
