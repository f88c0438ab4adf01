/*
 * Turns calls on a PersonalizedApiProvider into cold flows that do nothing until collected. When
 * collected, each network method makes one provider call, passes the raw response through
 * NetworkRequestBuilderUtil.makeNetworkCall and emits exactly one NetworkResult. The personalized
 * endpoint is fixed at construction from dataType. getAllActiveOffers and getLocalOffers share
 * state through the OffersDataStore singleton: the first writes the fetched offers there, and the
 * second reads them back with no network call.
 */
package com.lorralin.core.network.home.repository

import com.lorralin.core.entities.common.CalendarDetails
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.HolidayData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.network.home.HomePersonalizationStore
import com.lorralin.core.network.home.OffersDataStore
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.networkcommon.networkUtil.NetworkRequestBuilderUtil
import com.lorralin.core.utils.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads home page data; the personalized data endpoint is chosen by [dataType].
 *
 * @property dataType one of the values of [PersonalizationDataType]
 */
class HomeApiService(private val apiProvider: PersonalizedApiProvider, val dataType: PersonalizationDataType) {

    val personalizedUrl: String

    init {
        // The URL is resolved once here, so every getPersonalizedData call on this instance uses
        // the same base URL for its dataType.
        personalizedUrl = HomePersonalizationStore.getNetworkUrl(dataType)
    }


    fun getPersonalizedData(queryParams: HashMap<String, Any>?= null): Flow<NetworkResult<PersonalizedModel>> = flow {
        var url = StringBuilder(personalizedUrl)
        // Only pvl is added to the URL, and only when a previous language is set; for example, a
        // base of /home with language "hi" becomes /home?pvl=hi. queryParams are passed to the
        // provider separately and are not added to the URL here.
        AppUtils.previousSelectedLanguage?.let {
            url.append("?pvl=$it")
        }

        var response = apiProvider.getPersonalizedData(url.toString(), queryParams)
        var data = NetworkRequestBuilderUtil.makeNetworkCall(response)
        emit(data)
    }

    fun getDowntimeBannerData (): Flow<NetworkResult<java.util.ArrayList<DowntimeBannerInfo>>> = flow{
        var response = apiProvider.getDowntimeBannerData()
        var data = NetworkRequestBuilderUtil.makeNetworkCall(response)
        emit(data)
    }

    fun getAllActiveOffers (): Flow<NetworkResult<List<OfferData>>> = flow{
        var response = apiProvider.getAllActiveOffers()
        var data = NetworkRequestBuilderUtil.makeNetworkCall(response)
        // The store is updated before the result is emitted, so collectors see the new offers in
        // the store. It stores data.data whatever the call's outcome, and the safe call skips the
        // write if no store instance exists.
        OffersDataStore.getInstance()?.setOffers(data.data)
        emit(data)
    }



    fun getLocalOffers(): Flow<NetworkResult<List<OfferData>>> = flow {
        // This gives null if the store instance is missing or was never filled, yet the result is
        // still wrapped as success.
        var currentOfferList = OffersDataStore.getInstance()?.getOffers()
        emit(
            NetworkResult.success(
                data = currentOfferList
            )
        )
    }

    fun getMinPriceList(sourceCityId: Long, destCityId: Long): Flow<NetworkResult<CalendarDetails>> = flow{
        var response = apiProvider.getMinPriceList(sourceCityId, destCityId)
        var data = NetworkRequestBuilderUtil.makeNetworkCall(response)
        emit(data)
    }
    fun getRegionalHolidayList(region: String): Flow<NetworkResult<HolidayData>> = flow {
        val response = apiProvider.getRegionalHolidayList(region)
        val data = NetworkRequestBuilderUtil.makeNetworkCall(response)
        emit(data)
    }

    /**
     * The caller supplies the full search URL; the filters go as the request body.
     */
    fun getShortRoutesTimeSlot (searchRequestUrl : String , requestBody : SearchRequest.Filters) : Flow<NetworkResult<SearchResponse?>> = flow {
        var response = apiProvider.getShortRoutesTimeSlot( searchRequestUrl, requestBody)
        var data = NetworkRequestBuilderUtil.makeNetworkCall(response)
        emit(data)
    }
}
