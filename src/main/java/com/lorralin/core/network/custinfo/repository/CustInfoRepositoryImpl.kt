/*
 * Implements the customer-info repository by passing each request to a CustInfoDataStore and
 * returning that store's NetworkResponse as its own result. Each call runs inside withContext on
 * one injected dispatcher, so callers suspend while the store works on that dispatcher. The
 * repository keeps no state of its own. It adds one decision, in addCoPassengerDetails, which
 * picks between the store's edit and add calls.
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
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The dispatcher defaults to Dispatchers.IO. Passing a different dispatcher changes where every
 * data store call below runs, since each method switches to it.
 */
class CustInfoRepositoryImpl(
    private val custInfoDataStore: CustInfoDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CustInfoRepository {

    override suspend fun getCustInfoMpaxAttributes(mpaxMetaData: List<CustInfoMpaxRequestBody>): NetworkResponse<CustInfoMpaxResponseBody, ErrorResponse> {
        // withContext suspends the caller until the block finishes, and the block's last value,
        // the store's response, becomes the method's return value; the request list is passed
        // along as given.
        return withContext(dispatcher) {
            custInfoDataStore.getCustInfoMpaxAttribute(mpaxMetaData)
        }
    }

    override suspend fun getAddons(
        listingRequest: List<AddonListingRequest>,
        headers: Map<String, Any>
    ): NetworkResponse<AddonsResponse, ErrorResponse> {
        return withContext(dispatcher) {
            // The request list and headers go as received to the store's getPostFunnelAddons,
            // which is the call this method wraps.
            custInfoDataStore.getPostFunnelAddons(listingRequest, headers)
        }
    }

    override suspend fun getValidateApiStatus(request: ValidateApiRequest): NetworkResponse<List<ValidateApiResponse>, ErrorResponse> {
        return withContext(dispatcher) {
            custInfoDataStore.getValidateApiStatus(request)
        }
    }

    override suspend fun getCustInfoCoPassengerDetails(isExistingUser: Boolean): NetworkResponse<CoPassengerDetailsResponseBody, ErrorResponse> {
        return withContext(dispatcher) {
            custInfoDataStore.getCustInfoCoPassengerDetails(isExistingUser)
        }
    }

    override suspend fun addCoPassengerDetails(
        coPassengerRequestBody: List<CoPassengerRequestBody>,
        isExistingUser: Boolean
    ): NetworkResponse<ResponseBody, ErrorResponse> {
        return withContext(dispatcher) {
            // The flag alone picks the endpoint: for example, isExistingUser = true sends the same
            // list to editCoPassengerDetails, while false sends it to addCoPassengerDetails.
            if (isExistingUser) {
                custInfoDataStore.editCoPassengerDetails(coPassengerRequestBody)
            } else {
                custInfoDataStore.addCoPassengerDetails(coPassengerRequestBody)
            }
        }
    }

    override suspend fun deleteCoPassengerDetails(ids: List<Int>): NetworkResponse<ResponseBody, ErrorResponse> {
        return withContext(dispatcher) {
            // The ids list is passed through as given, and the raw ResponseBody inside the
            // NetworkResponse is returned to the caller.
            custInfoDataStore.deleteCoPassengerDetails(ids)
        }
    }

    override suspend fun getLoyaltyPassData(): NetworkResponse<LoyaltyPassResponse, ErrorResponse> {
        return withContext(dispatcher) {
            custInfoDataStore.getLoyaltyPassData()
        }
    }

    override suspend fun getMealDetailsData(requestBody: HashMap<String, Any>): NetworkResponse<MealTypeResponse, ErrorResponse> {
        return withContext(dispatcher) {
            custInfoDataStore.getMealDetailsData(requestBody)
        }
    }

    /**
     * This method and getInitialCityDataFromLoc both return SolarGetLocationResponse, but each
     * calls a different store method with the headers passed through.
     */
    override suspend fun getStateForGst(headers: HashMap<String, String>): NetworkResponse<SolarGetLocationResponse, ErrorResponse> {
        return withContext(dispatcher) {
            custInfoDataStore.getStateForGst(headers)
        }
    }

    override suspend fun getInitialCityDataFromLoc(headers: HashMap<String, String>): NetworkResponse<SolarGetLocationResponse, ErrorResponse> {
        return withContext(dispatcher){
            custInfoDataStore.getInitialCityDataFromLoc(headers)
        }
    }

    override suspend fun getLocationList(headers: Map<String, Any>): NetworkResponse<SolarGetLocationResponse, ErrorResponse> {
        return withContext(dispatcher){
            // getLocationList calls the store's searchLocation, passing the headers map as
            // received.
            custInfoDataStore.searchLocation(headers)
        }
    }

}
