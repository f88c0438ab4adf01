/*
 * HomeRepositoryImpl serves home-screen data as Kotlin flows for its callers. Most methods forward
 * to HomeApiService and move upstream work onto Dispatchers.IO with flowOn. Personalization data
 * is read from HomePersonalizationStore first and falls back to bundled local JSON. Short-route
 * time slots are fetched by building a routes query and handing it to an SRPRepositoryImpl created
 * when the object is constructed. The dataType given at construction selects which personalization
 * entry is read or cleared.
 */
package com.lorralin.core.network.home.repository

import com.lorralin.core.entities.common.CalendarDetails
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.HolidayData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.srp.routes.RoutesRequest
import com.lorralin.core.entities.srp.routes.RoutesRequestQueryParams
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.network.home.HomePersonalizationStore
import com.lorralin.core.network.home.OffersDataStore
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.srp.repository.SRPNetworkDataStore
import com.lorralin.core.network.srp.repository.SRPRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeRepositoryImpl(private val service: HomeApiService, val dataType: PersonalizationDataType) :
    HomeRepository {

    /**
     * Built eagerly during construction; the !! makes construction throw a NullPointerException if
     * the core communicator instance is null at that moment.
     */
    val networkDataStore: SRPNetworkDataStore = SRPNetworkDataStore(
        NetworkAssistant(BusinessUnit.BUS),
        AppCommunicatorHelper.getCoreCommunicatorInstance()!!
    )
    /**
     * Uses the networkDataStore above and is given Dispatchers.IO for its work.
     */
    private val srpRepository = SRPRepositoryImpl(networkDataStore, Dispatchers.IO)

    override fun getDowntimeBannerData(): Flow<NetworkResult<ArrayList<DowntimeBannerInfo>>> =
        service.getDowntimeBannerData().flowOn(Dispatchers.IO)

    /**
     * The source depends on whether OffersDataStore already holds offers. A null store instance, a
     * null list or an empty list all lead to the remote call; otherwise getLocalOffers is used.
     */
    override fun getAllActiveOfffers(): Flow<NetworkResult<List<OfferData>>> {
        val localData = OffersDataStore.getInstance()?.getOffers()
        return if (localData.isNullOrEmpty()) {
            service.getAllActiveOffers().flowOn(Dispatchers.IO)
        } else {
            service.getLocalOffers().flowOn(Dispatchers.IO)
        }
    }

    /**
     * Cold flow that emits a single value each time it is collected.
     */
    override fun getDataFromAvailSource(): Flow<String?> = flow {
        // Any exception while reading stored preference data is treated as a bad entry: it is
        // cleared and isDataPresent becomes false, so the local JSON path is taken.
        val isDataPresent = try {
            !HomePersonalizationStore.getPreferenceData(dataType).isNullOrEmpty()
        } catch (e: Exception) {
            HomePersonalizationStore.clearPreferenceData(dataType)
            false
        }
        // The store is read a second time here instead of reusing the result from the check above.
        val data =
            if (isDataPresent) HomePersonalizationStore.getPreferenceData(dataType) else HomePersonalizationStore.readPreferenceFromLocalJson(
                dataType
            )
        emit(data)
    }

    /**
     * No flowOn is applied here, unlike the other service calls, so it runs in whatever context
     * the service flow or the collector provides.
     */
    override fun getPersonalizedData(queryParams: HashMap<String, Any>?): Flow<NetworkResult<PersonalizedModel>> =
        service.getPersonalizedData(queryParams)

    override fun getRegionalHolidayList(region: String): Flow<NetworkResult<HolidayData>> =
        service.getRegionalHolidayList(region).flowOn(Dispatchers.IO)

    override fun getMinPriceList(srcId: Long, destId: Long): Flow<NetworkResult<CalendarDetails>> =
        service.getMinPriceList(srcId, destId).flowOn(Dispatchers.IO)

    override fun getShortRouteTimeSlots(
            sourceCityData: CityData,
            destinationCityData: CityData,
            doj: DateOfJourneyData
    ): Flow<NetworkResponse<RoutesResponse, SrpErrorResponse>> {
        // The request is built inside the flow, so the feature config and the date are read when
        // the flow is collected, not when this method is called.
        return flow {
            // City ids and names of both ends, the journey date and a request type of 1
            val routesRequestQueryParams = RoutesRequestQueryParams(
                    sourceCityData.cityId,
                    destinationCityData.cityId,
                    DateUtils.getDate(doj),
                    sourceName = sourceCityData.name,
                    destinationName = destinationCityData.name,
                    origin = 1
            )
            // Read from MemCache anew on each collection.
            val isV4SRPEnabled = MemCache.getFeatureConfig().isV4SRPEnabled
            val filter = RoutesRequest.Filters()
            // Passed to getRoutes as its disableInents argument.
            val disableInents = doj.getDateOfJourney(3)
            // Emits exactly one item, the result of getRoutes. The filter is a default Filters
            // instance, and the remaining arguments are positional literals passed as they stand.
            emit(
                    srpRepository.getRoutes(
                            routesRequestQueryParams,
                            isV4SRPEnabled,
                            "1",
                            filter,
                            true,
                            false,
                            null,
                            false,
                            0,
                            0,
                            disableInents,
                            null,
                            null,
                            null
                    )
            )
        }
    }
}
