/*
 * Declares the home-screen data contract as Flow-returning methods, so callers collect results
 * without knowing how they are fetched. Most results are wrapped in NetworkResult, and several
 * methods match HomeApiService's signatures.
 */
package com.lorralin.core.network.home.repository

import com.lorralin.core.entities.common.CalendarDetails
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.HolidayData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.utils.data.DateOfJourneyData
import kotlinx.coroutines.flow.Flow

interface HomeRepository {


    /**
     * Unlike the other methods, this returns a NetworkResponse typed with a separate
     * SrpErrorResponse for errors, and it takes city and date data rather than a URL.
     */
    fun getShortRouteTimeSlots(sourceCityData: CityData, destinationCityData: CityData, doj: DateOfJourneyData): Flow<NetworkResponse<RoutesResponse, SrpErrorResponse>>

    fun getPersonalizedData(queryParams: HashMap<String, Any>?= null): Flow<NetworkResult<PersonalizedModel>>

    fun getAllActiveOfffers () : Flow<NetworkResult<List<OfferData>>>

    fun getDowntimeBannerData () : Flow<NetworkResult<java.util.ArrayList<DowntimeBannerInfo>>>

    /**
     * This emits a bare nullable String, with no NetworkResult wrapper.
     */
    fun getDataFromAvailSource() : Flow<String?>

    fun getMinPriceList(sourceCityId: Long, destCityId: Long): Flow<NetworkResult<CalendarDetails>>

    fun getRegionalHolidayList(region: String): Flow<NetworkResult<HolidayData>>

}
