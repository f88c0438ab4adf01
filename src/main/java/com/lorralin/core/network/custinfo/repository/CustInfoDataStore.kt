/*
 * Builds one request per customer-info endpoint, covering co-traveller records, passenger
 * attributes, GST and location lookups, loyalty, meals, add-ons and concession checks, and passes
 * each to NetworkAssistant, returning its response unchanged. Endpoints are fixed private strings
 * addressed in three ways: a relative path as url, an absolute URL as url for the GST lookups, or
 * AppUrlUtil.getBaseUrl() plus a path as completeUrl. No state is held beyond the assistant and
 * these constants, so the methods can be called in any order.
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
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.networkmodule.ApiCode
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import okhttp3.ResponseBody
import retrofit2.http.Body

class CustInfoDataStore(private val networkAssistant: NetworkAssistant) {


    /**
     * Joined to the base URL through completeUrl in getCustInfoMpaxAttribute.
     */
    private val mpaxAttributePath = "Bus/v2/MpaxAttribute"
    /**
     * One path serves four operations told apart only by HTTP method: POST adds, PUT edits, DELETE
     * removes and GET lists; only the list call prefixes the base URL through completeUrl.
     */
    private val coTravellersPath = "User/v2/CoTravellers"
    /**
     * An absolute URL passed as url, unlike the relative paths; getInitialCityDataFromLoc and
     * searchLocation both use it.
     */
    private val gstCityPath = "https://www.travelapp.example/pathfinder/v14/getCityForGST"
    private val addOnsPath = "Order/v2/GetAddOns"
    private val loyaltyPassPath = "lps/custInfoData"
    /**
     * Passed through the path argument of getListNetworkResponse rather than as url.
     */
    private val concessionValidatePath = "validate/concession"
    /**
     * Absolute like gstCityPath, and used only by getStateForGst.
     */
    private val gstStatePath = "https://www.travelapp.example/pathfinder/v14/getStateForGST"
    private val mealTypePath = "Booking/mealtype"


    /**
     * The whole list goes in one request body; the reply is typed as a raw ResponseBody rather
     * than a parsed model.
     */
    suspend fun addCoPassengerDetails(coPassengerRequestBody: List<CoPassengerRequestBody>): NetworkResponse<out ResponseBody, ErrorResponse> {
        return  networkAssistant.getNetworkResponse(
            responseType = ResponseBody::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = coTravellersPath,
            requestBody = coPassengerRequestBody
        )

    }

    /**
     * The ids travel in the body of the DELETE rather than as query or path parameters; an empty
     * list is still sent as is.
     */
    suspend fun deleteCoPassengerDetails(coPaxIds: List<Int>): NetworkResponse<out ResponseBody, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = ResponseBody::class.java,
            httpRequestMethod = HTTPRequestMethod.DELETE,
            url = coTravellersPath,
            requestBody = coPaxIds
        )
    }

    /**
     * Same path and body shape as addCoPassengerDetails, told apart from it only by PUT.
     */
    suspend fun editCoPassengerDetails(coPassengerRequestBody: List<CoPassengerRequestBody>): NetworkResponse<out ResponseBody, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = ResponseBody::class.java,
            httpRequestMethod = HTTPRequestMethod.PUT,
            url = coTravellersPath,
            requestBody = coPassengerRequestBody
        )

    }

    /**
     * isIdTypeRequired is the only query parameter and no body is sent.
     */
    suspend fun getCustInfoCoPassengerDetails(isIdTypeRequired:  Boolean): NetworkResponse<CoPassengerDetailsResponseBody, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = CoPassengerDetailsResponseBody::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            queryParams = mapOf("isIdTypeRequired" to isIdTypeRequired),
            completeUrl = AppUrlUtil.getBaseUrl() + coTravellersPath
        )
    }

    /**
     * The body is the list of per-passenger requests, while the reply is a single
     * CustInfoMpaxResponseBody for the whole list.
     */
    suspend fun getCustInfoMpaxAttribute(custInfoMpaxRequestBody: List<CustInfoMpaxRequestBody>): NetworkResponse<CustInfoMpaxResponseBody, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = CustInfoMpaxResponseBody::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            requestBody = custInfoMpaxRequestBody,
            completeUrl = AppUrlUtil.getBaseUrl() + mpaxAttributePath
        )
    }

    /**
     * The caller-built map is sent as the query parameters for the absolute city URL; nothing is
     * added or checked here.
     */
    suspend fun getInitialCityDataFromLoc(queryParams: HashMap<String, String>): NetworkResponse<SolarGetLocationResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = SolarGetLocationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = gstCityPath,
            queryParams =queryParams
        )
    }

    /**
     * Takes no input: a plain GET to the base URL plus loyaltyPassPath.
     */
    suspend fun getLoyaltyPassData(): NetworkResponse<LoyaltyPassResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = LoyaltyPassResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = AppUrlUtil.getBaseUrl() + loyaltyPassPath
        )
    }


    /**
     * Map values are Any, unlike the String-only maps of the GST lookups.
     */
    suspend fun getMealDetailsData(queryParams: HashMap<String, Any>):NetworkResponse<MealTypeResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = MealTypeResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = mealTypePath,
            queryParams = queryParams
        )
    }

    /**
     * headers are forwarded as given next to the list body, and ErrorResponse is named explicitly
     * as the error type.
     */
    suspend fun getPostFunnelAddons(@Body listingRequest: List<AddonListingRequest>, headers: Map<String, Any>): NetworkResponse<AddonsResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = AddonsResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = addOnsPath,
            requestBody = listingRequest,
            errorResponseType = ErrorResponse::class.java,
            headers = headers
        )
    }

    /**
     * Returns the same SolarGetLocationResponse type as the city lookups, so state results are
     * read from that model too.
     */
    suspend fun getStateForGst(queryParams: HashMap<String, String>): NetworkResponse<SolarGetLocationResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = SolarGetLocationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url =gstStatePath,
            queryParams =queryParams
        )
    }

    /**
     * getListNetworkResponse with responseSubType reads the reply as a list of
     * ValidateApiResponse, so one request can yield several entries.
     */
    suspend fun getValidateApiStatus(validateApiRequest: ValidateApiRequest): NetworkResponse<out List<ValidateApiResponse>, ErrorResponse> {
        return  networkAssistant.getListNetworkResponse(
            responseSubType = ValidateApiResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            requestBody = validateApiRequest,
            path =  concessionValidatePath
        )
    }

    /**
     * Same URL as getInitialCityDataFromLoc, but the map may hold null values and a
     * NetworkClientPropertyBuilder sets apiCode solr and a 60-second network timeout, the only
     * per-call client settings in this class.
     */
    suspend fun searchLocation(queryParams: Map<String, Any?>): NetworkResponse<SolarGetLocationResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = SolarGetLocationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = gstCityPath,
            queryParams = queryParams,
            errorResponseType = ErrorResponse::class.java,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder(apiCode = ApiCode("solr")).setNetworktimeoutInSec(60)
        )
    }
}
