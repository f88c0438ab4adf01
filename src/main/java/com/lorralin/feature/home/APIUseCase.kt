package com.lorralin.feature.home

import com.lorralin.core.entities.common.HolidayDataInfo
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.RecentSearchData
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.Provider
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.resource.R
import kotlinx.coroutines.flow.first

/**
 * One-shot home API calls over the home repository, each answered as a [NetworkRequestState].
 */
object APIUseCase {

    val genericErrorRes: Int = R.string.generic_error

    private val repository get() = Provider.provideOfferRepo(PersonalizationDataType.COMMON_PERZ)

    private fun <T> NetworkResult<T>.toRequestState(): NetworkRequestState<T> =
        if (status == NetworkResult.Status.SUCCESS) NetworkRequestState.Success(data)
        else NetworkRequestState.Error(ApiResponseException(error, message ?: error?.errorMessage))

    // The active-offers API has no paging or sections: pageNumber and section select nothing there.
    suspend fun getOffers(pageNumber: String, section: String): NetworkRequestState<List<OfferData>> =
        repository.getAllActiveOfffers().first().toRequestState()

    /**
     * The recent-search card of the stored personalization data, each item paired with [key]; [key]
     * is passed back as the score.
     */
    suspend fun getRecentSearchData(key: String): NetworkRequestState<RecentSearchResponse> {
        val stored = Provider.getDataFromAvailSourceUseCase(PersonalizationDataType.COMMON_PERZ)().first()
            ?: return NetworkRequestState.Error(ApiResponseException(null, "No recent search found"))
        val items = stored.details
            .firstOrNull { it.personalizedDataType == PersonalizedModel.PersonalizedDataType.RECENT_SEARCH }
            ?.personalizedDataList?.filterIsInstance<RecentSearchData>()
        return NetworkRequestState.Success(RecentSearchResponse(items?.map { key to it }, key))
    }

    suspend fun getHolidayCalendarList(request: HolidayCalendarList): HolidayCalendarResponse? {
        val region = request.locations ?: return null
        return HolidayCalendarResponse(repository.getRegionalHolidayList(region).first().data?.holidayList)
    }
}

data class RecentSearchResponse(val recentSearch: List<Pair<String, RecentSearchData?>>?, val score: String?)

data class HolidayCalendarList(val locations: String?)

data class HolidayCalendarResponse(val clientData: List<HolidayDataInfo>?)

/** A holiday without a date can't be placed on the calendar. */
internal fun HolidayDataInfo.toCommonClientData(): HolidayDataInfo? = takeIf { it.date.isNotEmpty() }
