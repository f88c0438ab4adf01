/*
 * Wraps the co-passenger, rail preference, GST state, student check and mobile-number update
 * calls. Each suspend method makes a single NetworkAssistant request and returns its
 * NetworkResponse unchanged. Most calls pass a path as url, but the rail preference and GST state
 * calls pass a full address as completeUrl. Apart from these fixed addresses, no state is kept
 * between calls.
 */
package com.lorralin.core.network.profile.passengerInfo

import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.profile.CoPassengersListResp
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.profile.RailsPreferences
import com.lorralin.core.entities.profile.StudentValidationResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.networkmodule.HTTPRequestMethod

class PassengerInfoDataStore(
    private val networkAssistant: NetworkAssistant
) {

    /**
     * This is a getter, so AppUrlUtil.getRailUrl() is read again on every access rather than once
     * at construction; the other address fields are fixed strings.
     */
    private val prefListUrl get() = AppUrlUtil.getRailUrl() + "Rails/v1/PrefList"
    private val gstStateUrl = "https://www.busapp.example/pathfinder/v14/getStateForGST"
    private val getPassengerDetailsEndpoint = "User/v1/GetPassangerDetails"
    private val addPassengerEndpoint = "User/v1/AddPassangerDetails"
    private val deletePassengerEndpoint = "User/v1/DeletePassangerDetails"
    private val verifyStudentEndpoint = "User/v1/VerifyStudent"
    private val userDetailsEndpoint = "User/v1/Details"

    /**
     * Sends req as the body of a PUT. Failure bodies are also parsed as CoPassengersListResp, so
     * callers read both outcomes with one type.
     */
    suspend fun addPax(
        req: HashMap<String, ArrayList<PaxData>>
    ): NetworkResponse<CoPassengersListResp, CoPassengersListResp> {
         return networkAssistant.getNetworkResponse(
            responseType = CoPassengersListResp::class.java,
            httpRequestMethod = HTTPRequestMethod.PUT,
            url = addPassengerEndpoint,
            errorResponseType = CoPassengersListResp::class.java,
            requestBody = req
        )
    }

    /**
     * Sends the integer lists in req as the body of a DELETE and parses the reply as
     * CoPassengersListResp.
     */
    suspend fun deletePax(
        req: HashMap<String, ArrayList<Int>>
    ): NetworkResponse<CoPassengersListResp, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = CoPassengersListResp::class.java,
            httpRequestMethod = HTTPRequestMethod.DELETE,
            url = deletePassengerEndpoint,
            errorResponseType = ErrorResponse::class.java,
            requestBody = req
        )
    }

    /**
     * When called with no argument, null is passed to NetworkAssistant as the query parameters.
     */
    suspend fun getCoPaxList(
        queryParams: HashMap<String, Any>? = null
    ): NetworkResponse<CoPassengersListResp, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = CoPassengersListResp::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = getPassengerDetailsEndpoint,
            errorResponseType = ErrorResponse::class.java,
            queryParams = queryParams
        )
    }

    /**
     * Sends HasCustomHeader set to true and BusinessUnit set to RAILS as headers; no other call in
     * this class sets headers.
     */
    suspend fun getRailsPref(): NetworkResponse<RailsPreferences, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = RailsPreferences::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = prefListUrl,
            errorResponseType = ErrorResponse::class.java,
            headers = hashMapOf<String, Any>("HasCustomHeader" to true, "BusinessUnit" to BusinessUnit.RAILS)
        )
    }

    /**
     * Makes no request and only returns the rail preference address, which is read fresh through
     * the prefListUrl getter.
     */
    fun getRailsPrefV2(): String {
        return prefListUrl
    }


    /**
     * Sends the string query parameters as a GET to the fixed GST state address, passed as
     * completeUrl.
     */
    suspend fun getStateForGst(
        queryParams: HashMap<String, String>
    ): NetworkResponse<SolarGetLocationResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = SolarGetLocationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = gstStateUrl,
            queryParams = queryParams
        )
    }

    /**
     * Takes no input, and both success and failure bodies are parsed as StudentValidationResponse,
     * so the reply has the same shape either way.
     */
    suspend fun validateStudent(): NetworkResponse<StudentValidationResponse, StudentValidationResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = StudentValidationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = verifyStudentEndpoint,
            errorResponseType = StudentValidationResponse::class.java
        )
    }

    /**
     * Sends request as a PUT to the user details path. MobileVerificationResponseInterceptor gives
     * a 204 reply with no body an empty body, so a bodiless success still carries a non-null
     * response.
     */
    suspend fun verifyMobileNumber(
        request: HashMap<String, Any>
    ): NetworkResponse<Any, ErrorResponse> {

        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.PUT,
            url = userDetailsEndpoint,
            errorResponseType = ErrorResponse::class.java,
            requestBody = request,
            interceptors = listOf(MobileVerificationResponseInterceptor())
        )
    }
}
