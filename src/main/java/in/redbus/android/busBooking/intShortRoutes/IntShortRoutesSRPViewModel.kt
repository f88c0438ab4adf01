/*
 * Loads popular locations and short-route services through the repository, subscribing on the IO
 * scheduler and publishing results on the post-execution scheduler into two LiveData states.
 * Construction configures the shared distance provider and registers this object as its listener.
 * After services load, fetchDistance flags which locations have coordinates and requests distances
 * from one origin. distanceResultUpdate maps the results back onto those locations, sorts them by
 * distance and republishes the state. Failed fetches and distance errors publish an error state
 * carrying a localized message.
 */
package `in`.redbus.android.busBooking.intShortRoutes

import androidx.lifecycle.MutableLiveData
import com.lorralin.core.entities.shortRoute.IntSRPRequest
import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse
import com.lorralin.core.entities.shortRoute.InvLoc
import com.lorralin.core.entities.shortRoute.Location
import com.lorralin.core.entities.shortRoute.PopularLocation
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.distance_direction.builder.DistanceBuilder
import com.lorralin.mapsdk.distance_direction.data.DistanceModel
import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DisDirProviderImpl
import `in`.redbus.android.App.getContext
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.Scheduler
import java.util.Collections

class IntShortRoutesSRPViewModel(
    private val intShortRouteSRPRepository: IntShortRouteSRPRepository,
    private val ioScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler) : BaseViewModelK(), distanceUpdateListener {
    /**
     * Each constant carries the sort key and order flag sent to the repository; BUSESCOUNT sends
     * the key "BUSCOUNT" with order 0, while the others send order 1.
     */
    enum class Sort(val sort: String, val sortOrder: Int) {
        FARE("FARE", 1), DISTANCE("DISTANCE", 1), BUSESCOUNT("BUSCOUNT", 0);
    }
    init {
        val disDirProvider = DisDirProviderImpl.getInstance()
        disDirProvider.disSessionTokenValidation()
        // If the feature config is null, both Google Maps flags fall back to false and the
        // fallback code list is empty. Registering this object as listener routes results to
        // distanceResultUpdate and distanceResultError.
        val distanceConfig = DistanceBuilder.Builder()
                .os("Android")
                .businessUnit("BUS")
                .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
                .channelName("MOBILE_APP")
                .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?: arrayListOf())
                .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
                .listener(this)
                .build()
        disDirProvider.setDistanceConfig(distanceConfig)
    }

    /**
     * Created lazily on first access, so observers and fetches share the same instance.
     */
    val popularLocations : MutableLiveData<PopularLocationState> by lazy { MutableLiveData<PopularLocationState>() }
    val searchResponse:MutableLiveData<ServicesDetailState> by lazy { MutableLiveData<ServicesDetailState>() }

    fun fetchPopularLocations(sourceId : String, destinationId : String, doj: String) {
        // A loading state with no response is published before the request starts.
        popularLocations.value = PopularLocationState(loading = true, response = null)
        if (popularLocations.value!!.response == null) {
            addDisposable(intShortRouteSRPRepository.fetchPopularArea(sourceId, destinationId, doj)
                    .subscribeOn(ioScheduler)
                    .observeOn(postExecutionScheduler)
                    .subscribeWith(object : NetworkCallSingleObserver<PopularLocation?>() {
                        override fun onCallSuccess(response: PopularLocation?) {
                            // A success can still carry a null response; network errors and
                            // no-internet also publish a null response, with loading reset to
                            // false.
                            popularLocations.value = PopularLocationState(response = response)
                        }

                        override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                            popularLocations.value = PopularLocationState(response = null)
                        }

                        override fun onNoInternet() {
                            popularLocations.value = PopularLocationState(response = null)
                        }
                    }))
        } else {
            popularLocations.value = popularLocations.value
        }
    }

    fun fetchServicesDetail(sourceId : String, destinationId : String, doj: String, srpRequest: IntSRPRequest,
                            srcType: String, destType: String, sort: Sort = Sort.FARE) {
        // With the default sort, the repository receives "FARE" and 1.
        searchResponse.value = ServicesDetailState(loading = true)
        addDisposable(intShortRouteSRPRepository.fetchServicesDetail(sourceId, destinationId, doj, srpRequest, srcType,destType, sort.sort,sort.sortOrder)
                .subscribeOn(ioScheduler)
                .observeOn(postExecutionScheduler)
                .subscribeWith(object : NetworkCallSingleObserver<IntShortRouteSRPResponse>() {
                    override fun onCallSuccess(response: IntShortRouteSRPResponse?) {
                        // A successful call with a null body is treated as an error and shows the
                        // generic message.
                        response?.let { searchResponse.value = ServicesDetailState(response = it) }
                                ?: run {
                                    searchResponse.value = ServicesDetailState(error = true, errorMsg = getContext().getString(R.string.something_wrong))
                                }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        searchResponse.value = ServicesDetailState(error = true, errorMsg = getContext().getString(R.string.something_wrong))
                    }

                    override fun onNoInternet() {
                        // No connectivity gets its own check-network message, unlike other
                        // failures.
                        searchResponse.value = ServicesDetailState(error = true, errorMsg = getContext().getString(R.string.check_network))
                    }
                }))
    }

    /**
     * Orders locations ascending by distanceValue. Locations with no distance hold Int.MAX_VALUE,
     * so they sort last.
     */
    val comparator: Comparator<InvLoc> =
            compareBy<InvLoc> { it.distanceValue }.thenComparator { o1, o2 -> compareValues(o1.distanceValue, o2.distanceValue) }

    override fun distanceResultUpdate(distanceModel: DistanceModel?) {
        distanceModel?.let {
            if (!distanceModel.rows.isNullOrEmpty()) {
                // The current state must hold a response with a non-null location list; otherwise
                // the !! throws a NullPointerException.
                searchResponse.value?.response?.invListLoc!!.let { invListLoc ->
                    // Distance elements exist only for locations that had valid coordinates
                    var invalidCoordCount = 0
                    for (i in 0 until searchResponse.value?.response?.invListLoc!!.size) {
                        if (invListLoc[i].hasValidLatLong) {
                            // Elements come only from locations with coordinates, in list order,
                            // so the element index is i minus the invalid locations seen so far.
                            // For example, with [valid, invalid, valid], i = 2 reads element 1.
                            if (distanceModel.rows[0].elements[i - invalidCoordCount].status == "OK") {
                                invListLoc[i].distanceText = distanceModel.rows[0].elements[i - invalidCoordCount].distance.distanceText
                                invListLoc[i].distanceValue = distanceModel.rows[0].elements[i - invalidCoordCount].distance.distanceValue
                            } else {
                                // Any status other than "OK" marks the location NA and pushes it
                                // to the end of the sort.
                                invListLoc[i].distanceText = "NA"
                                invListLoc[i].distanceValue = Int.MAX_VALUE
                                distanceModel.rows[0].elements.drop(i - invalidCoordCount)
                            }
                        } else {
                            invListLoc[i].distanceText = "NA"
                            invListLoc[i].distanceValue = Int.MAX_VALUE
                            invalidCoordCount ++
                        }
                    }
                    // Sorts the list inside the current response in place, so its order changes
                    // for every holder of that list.
                    Collections.sort<InvLoc>(invListLoc, comparator)
                    // Reassigning the same state notifies observers of the updated distances and
                    // the new order.
                    searchResponse.value = searchResponse.value
                }
            }
        }
    }

    override fun distanceResultError(throwable: Throwable?) {
        // A distance failure replaces the whole state, dropping the loaded services response.
        searchResponse.value = ServicesDetailState(error = true, errorMsg = getContext().getString(R.string.something_wrong))
    }

    fun fetchDistance(origin: Location) {
        var originMutableLatLong: String?
        val destMutableLatLong2 = StringBuilder()
        // The current response must hold a location list, or the !! below throws.
        searchResponse.value?.response?.invListLoc.let { invListLoc ->
            for (i in 0 until invListLoc!!.size) {
                originMutableLatLong = invListLoc[i].locLatLong
                // Locations with a null or empty coordinate string are left out of the request and
                // flagged invalid; distanceResultUpdate relies on these flags to align its
                // results.
                if(!originMutableLatLong.isNullOrEmpty()) {
                    // The separator goes only between entries, so two locations give "a|b".
                    if (destMutableLatLong2.isNotEmpty()) {
                        destMutableLatLong2.append("|")
                    }
                    destMutableLatLong2.append(invListLoc[i].locLatLong)
                    invListLoc[i].hasValidLatLong = true
                } else {
                    invListLoc[i].hasValidLatLong = false
                }
            }
            // The origin is sent as "lat,lon" and the destinations as the pipe-joined string;
            // results arrive later through the listener set in init.
            DisDirProviderImpl.getInstance().processDistanceMatrix(mapOf("origins" to "${origin.lat},${origin.lon}",
                    "destinations" to destMutableLatLong2.toString()) as HashMap<String, String>)
        }
    }

}
