/*
 * Fetches short-route shuttle slot info for a source, destination and journey date, and publishes
 * it through dateAndSlotsInfo. fetchTimeSlots builds a search URL and runs the request on the io
 * scheduler. The result is delivered on the main thread, and the subscription is registered with
 * the base view model through addDisposable. Observers receive the full response only when its
 * meta holds a non-empty slot list. An empty result, no internet or a network error all post null,
 * so null is the single "no slots" signal.
 */
package `in`.redbus.android.busBooking.intShortRoutes.viewModel

import androidx.lifecycle.MutableLiveData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.SearchRequestUrlParamsBuilder
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.busBooking.home.BusHomeApiManager
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale

class CalendarBottomSheetViewModel(private val apiManager: BusHomeApiManager) : BaseViewModelK() {

    /**
     * Created lazily, so every observer shares the same instance.
     */
    val dateAndSlotsInfo: MutableLiveData<SearchResponse> by lazy {
        MutableLiveData<SearchResponse>()
    }

    fun fetchTimeSlots(
        source: CityData,
        destination: CityData,
        doj: DateOfJourneyData
    ) {
        val searchRequest = SearchRequestUrlParamsBuilder()
            .setSourceId(source.cityId)
            .setDestinationId(destination.cityId)
            .setDojInYYYYMMDD(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(doj.date))
            .setSourceName(source.name)
            .setLimit(1)
            .setDestinationName(destination.name)
            .createSearchRequestUrlParams().getSearchRequestUrl(true, false)
        // A freshly built SearchRequest supplies its default filters, so no user filter narrows
        // the search.
        val filters = SearchRequest().filters
        addDisposable(
            apiManager.getSearchResponse(searchRequest, filters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RBNetworkCallSingleObserver<SearchResponse>() {
                    override fun onCallSuccess(response: SearchResponse?) {
                        // Each level is checked in turn, so a missing meta or shuttle meta posts
                        // null instead of throwing.
                        if (response != null &&
                            response.meta != null &&
                            response.meta.shortRouteShuttleMeta != null &&
                            !response.meta.shortRouteShuttleMeta.shortRouteSlotInfoList
                                .isNullOrEmpty()
                        ) {
                            dateAndSlotsInfo.value = response
                        } else {
                            dateAndSlotsInfo.value = null
                        }
                    }

                    override fun onNoInternet() {
                        // No internet posts null, which observers cannot tell apart from an empty
                        // result.
                        dateAndSlotsInfo.value = null
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        dateAndSlotsInfo.value = null
                    }

                })
        )
    }

}
