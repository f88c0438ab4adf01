/*
 * Sends bus search and seat layout requests for airport transfers and routes each result to one of
 * two separately settable listeners. Search results go through a NetworkCallBack built per call,
 * which reads searchCallBacks at delivery time. Seat layouts go through a single
 * SeatLayoutNetworkManager created with the wrapper, and its V2 response is converted to
 * SeatLayoutData before forwarding. setSearchResponseCallbacks must run before any search, since
 * the search method throws otherwise.
 */
package `in`.redbus.android.airporttransfers.wrappers

import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.SearchRequestUrlParams
import `in`.redbus.android.busBooking.searchv3.model.SearchResultsNetworkModel
import `in`.redbus.android.common.NetworkCallBack
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.mvp.Interactor.SeatLayoutNetworkManager
import `in`.redbus.android.util.Utils

class ATSearchNetworkManagerWrapper(
    private val searchNetworkModel: SearchResultsNetworkModel
) {
    var searchCallBacks: SearchResultNetworkWrapperCallBacks? = null
    var seatCallBacks: SeatResultNetworkWrapperCallBacks? = null

    /**
     * Built eagerly at construction, so one manager and its callback serve every seat layout
     * request made through this wrapper.
     */
    private val seatLayoutNetworkManager: SeatLayoutNetworkManager =
        SeatLayoutNetworkManager(object : SeatLayoutNetworkManager.SeatLayoutApiCallback {
            override fun onSeatLayoutResponse(seatLayoutResponse: SeatLayoutDataV2) {
                seatCallBacks?.onSuccess(seatLayoutResponse.getSeatLayoutData())
            }

            override fun onSeatLayoutErrorObject(networkErrorType: NetworkErrorType) {
                seatCallBacks?.onErrorSeat(networkErrorType)
            }
        })


    /**
     * Stops both kinds of request but leaves both listeners in place, unlike destroy.
     */
    fun cancelOnGoingCalls() {
        seatLayoutNetworkManager.cancelRequest()
        searchNetworkModel.cancelAllOngoingCalls()
    }

    /**
     * Cancels only the search model's calls and clears only the search listener; the seat manager
     * and seatCallBacks are untouched.
     */
    fun destroy() {
        searchNetworkModel.cancelAllOngoingCalls()
        searchCallBacks = null
    }

    fun getSearchResponseForSpecificDateAndRoute(
        urlParams: SearchRequestUrlParams,
        filters: SearchRequest.Filters
    ) {
        // Fails fast with a plain Exception when no search listener has been set, before any
        // network call is made.
        if (searchCallBacks == null) throw Exception("From ATSearchNetworkManagerWrapper : Implement SearchResultNetworkWrapperCallBacks in your class")
        searchNetworkModel.getSearchResponse(
            urlParams,
            Utils.isOpenTicketEnabled() ,
            Utils.getBucketType(false),
            filters,
            object : NetworkCallBack<SearchResponse?> {
                // searchCallBacks is read on delivery, so if destroy runs before the response
                // arrives, the response is dropped silently.
                override fun onSuccess(busListData: SearchResponse?) {
                    searchCallBacks?.onSuccess(busListData)
                }

                override fun onError(networkErrorType: NetworkError?) {
                    searchCallBacks?.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    searchCallBacks?.onNoNetwork()
                }
            },

            // isTTF, isLuxuryBusFeedRequired and reqtime of another version, passed by position
            // as caching, shouldVersionQuery and uuid (GUESS).
            true,
            false,
            null,
        )
    }

    /**
     * The result reaches seatCallBacks through the manager callback set up at construction.
     */
    fun getSeatLayoutData(selectedBus: BusData, dateOfJourney: DateOfJourneyData) {
        seatLayoutNetworkManager.getSeatLayoutNetwork(selectedBus, dateOfJourney)
    }

    interface SearchResultNetworkWrapperCallBacks {
        fun onSuccess(response: SearchResponse?)
        fun onError(networkError: NetworkError?)
        fun onNoNetwork()
    }

    interface SeatResultNetworkWrapperCallBacks {
        fun onSuccess(response: SeatLayoutData)
        fun onErrorSeat(networkError: NetworkError?)
    }

    fun setSearchResponseCallbacks(callbacks: SearchResultNetworkWrapperCallBacks) {
        this.searchCallBacks = callbacks
    }

    fun setSeatResponseCallbacks(callBacks: SeatResultNetworkWrapperCallBacks) {
        this.seatCallBacks = callBacks
    }

}
