/*
 * Declares the customer-info network calls that callers suspend on: passenger attributes,
 * co-passenger read, add and delete, location and GST state lookups, loyalty pass, meals,
 * validation and add-ons. Each call returns a NetworkResponse that carries either the typed body
 * or an ErrorResponse, so callers branch on that result rather than catching errors. The interface
 * holds no state and sets no order between calls.
 */
package com.lorralin.core.network.custinfo.repository

import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.custinfo.CoPassengerDetailsResponseBody
import com.lorralin.core.entities.custinfo.CoPassengerRequestBody
import com.lorralin.core.entities.custinfo.CustInfoMpaxRequestBody
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.custinfo.ValidateApiRequest
import com.lorralin.core.entities.custinfo.ValidateApiResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import okhttp3.ResponseBody
import java.util.HashMap

interface CustInfoRepository{
    suspend fun getCustInfoMpaxAttributes(custInfoMpaxRequestBody :List<CustInfoMpaxRequestBody>) : NetworkResponse<CustInfoMpaxResponseBody, ErrorResponse>
    /**
     * Callers that omit the flag get true, because a default on an interface method applies to
     * every implementation.
     */
    suspend fun getCustInfoCoPassengerDetails(isIdTypeRequired: Boolean = true) : NetworkResponse<CoPassengerDetailsResponseBody, ErrorResponse>
    /**
     * When the flag is left out, the add is treated as not for an existing user, and the raw
     * ResponseBody is passed through unparsed.
     */
    suspend fun addCoPassengerDetails(coPassengerRequestBody : List<CoPassengerRequestBody>, isExistingUser : Boolean = false) : NetworkResponse<ResponseBody, ErrorResponse>
    suspend fun getLocationList(queryParams : Map<String, Any>) : NetworkResponse<SolarGetLocationResponse, ErrorResponse>
    suspend fun getInitialCityDataFromLoc(queryParams : HashMap<String, String>) : NetworkResponse<SolarGetLocationResponse, ErrorResponse>
    suspend fun getStateForGst(queryParams : HashMap<String,String>) : NetworkResponse<SolarGetLocationResponse, ErrorResponse>
    /**
     * Takes the numeric co-passenger ids, so callers must hold ids taken from an earlier details
     * response.
     */
    suspend fun deleteCoPassengerDetails(coPaxIds : List<Int>) : NetworkResponse<ResponseBody, ErrorResponse>
    suspend fun getLoyaltyPassData() : NetworkResponse<LoyaltyPassResponse, ErrorResponse>
    suspend fun getMealDetailsData(queryParams : HashMap<String,Any>) : NetworkResponse<MealTypeResponse, ErrorResponse>
    suspend fun getValidateApiStatus(
        validateApiRequest: ValidateApiRequest
    ): NetworkResponse<List<ValidateApiResponse>, ErrorResponse>
    /**
     * The headers map is passed separately from the listing requests, so each call can set its own
     * request headers.
     */
    suspend fun getAddons(
        listingRequest  : List<AddonListingRequest>,
        headers : Map<String, Any>

    ): NetworkResponse<AddonsResponse, ErrorResponse>

}
