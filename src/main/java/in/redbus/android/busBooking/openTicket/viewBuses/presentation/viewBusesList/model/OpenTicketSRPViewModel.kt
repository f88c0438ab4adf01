/*
 * Drives a screen listing open-ticket bus services for one order. getOrderDetails loads the order
 * for orderId; if its first trip is confirmed, the boarding-point list is fetched, and that result
 * starts the first bus-service page of five, the photo request and the distance calculation. Every
 * Rx chain runs on the io scheduler, delivers on the main thread and is held in one
 * CompositeDisposable that onCleared clears. The calls share ticketDetails,
 * selectedOpenTktBoardingPoint and the safety fields, so ticketDetails must be set before bus
 * services are requested.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetBusFeaturesMetaSideEffect
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.domain.usecase.OpenTktSRPUseCase
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import `in`.redbus.android.common.SingleLiveEvent
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import `in`.redbus.android.util.DateUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OpenTicketSRPViewModel(private val useCase: OpenTktSRPUseCase, val app: Application) :
    AndroidViewModel(app) {
    var openTktBoardingPointList: List<OpenTktBoardingPoint>? = null
    /**
     * Holds every subscription this class starts, so all of them can be dropped together in
     * onCleared.
     */
    private val srpCompositeDisposable = CompositeDisposable()

    private var dataSource: OpenTicketSRPDataSource? = null

    /**
     * Taken from the first search response that arrives while both safety fields are still unset;
     * once they are set they are not overwritten.
     */
    var isSafetyCompliant = false
    private var safetyAmenities: List<Int>? = null

    var orderDetailsLiveData: MutableLiveData<String> = MutableLiveData()
    var busServicesLiveData: MutableLiveData<List<OpenTktSRPBaseCell>> = MutableLiveData()
    var errorLiveData: MutableLiveData<String> = MutableLiveData()
    var bpLiveData: MutableLiveData<String> = MutableLiveData()
    var ticketDetails: MutableLiveData<OrderDetails> = MutableLiveData()
    var safetyMeasuresLiveData: MutableLiveData<VelreNiaItemState.VelreNiaSafetyPlusItemState> = MutableLiveData()
    val eventLiveData = SingleLiveEvent<HashMap<String, String>>()

    var userLatitude: String? = null
    var userLongitude: String? = null

    var dateOfCreation: String? = null
    var orderId: String? = null
    /**
     * Set to true on each failure path and on the unconfirmed-order path. It is also set as soon
     * as the bus-service request is subscribed, not when its result arrives.
     */
    var hasAllDataLoaded: Boolean = false

    var selectedOpenTktBoardingPoint: OpenTktBoardingPoint? = null

    var sourceScreen: String? = null


    fun getBPImages(): BoardingPointImages? = useCase.getAllBoardingPointImages()

    override fun onCleared() {
        srpCompositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Keeps the list here and also hands it to the use case.
     */
    fun putBpList(bpList: List<OpenTktBoardingPoint>) {
        openTktBoardingPointList = bpList
        useCase.putBoardingPointInfo(bpList)
    }


    /**
     * Takes all route values from the first trip of ticketDetails, passing "" for any that are
     * missing. It also passes the selected boarding point's locationId as text.
     */
    fun getOpenTicketBusServices(limit: Int, isLoadMore: Boolean) {
        srpCompositeDisposable.add(
            useCase.getOpenTicketBuses(
                ticketDetails.value?.trips?.get(0)?.sourceid ?: "",
                ticketDetails.value?.trips?.get(0)?.destinationid ?: "",
                ticketDetails.value?.trips?.get(0)?.dateofjourney?.let {
                    // Keeps only the first ten characters of the journey value.
                    it.substring(0, 10)
                } ?: "",
                ticketDetails.value?.trips?.get(0)?.sourcecity ?: "",
                ticketDetails.value?.trips?.get(0)?.destinationcity ?: "",
                selectedOpenTktBoardingPoint?.locationId?.let { it.toString() } ?: "",
                limit
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    result.onSuccess { searchResponse ->
                        constructOpenTktServiceView(searchResponse, isLoadMore)
                    }
                    // On failure the cells are still rebuilt from a null response before the error
                    // string is posted.
                    result.onFailure { throwable ->
                        throwable.printStackTrace()
                        constructOpenTktServiceView(null, isLoadMore)
                        errorLiveData.value = "OpenTicketServiceFailure"
                    }
                })
        // Runs right after subscribing, so the flag is true while the request is still in flight.
        hasAllDataLoaded = true
    }


    /**
     * Does nothing when no boarding point is selected. Only the failure branch is handled, by
     * printing the stack trace.
     */
    fun getBoardingPointPhotos() {
        selectedOpenTktBoardingPoint?.let { boardingPoint ->
            srpCompositeDisposable.add(
                useCase.getBoardingPointImages(
                    boardingPoint.locationId.toString()
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result ->
                        result.onFailure { throwable ->
                            throwable.printStackTrace()
                        }
                    })
        }
    }


    private fun constructOpenTktServiceView(
        searchResponse: SearchResponse?,
        isLoadMore: Boolean
    ) {
        // Signals the boarding-point list only for a first page, not when more results are being
        // loaded.
        if (!isLoadMore)
            bpLiveData.value = "BPListFetched"

        // The safety block runs only while compliance is false and no amenities are stored. The
        // details are fetched once, when the flag is true and amenities are present. If a response
        // is compliant but lists no amenities, the block runs again on the next response.
        if (!isSafetyCompliant && (safetyAmenities.isNullOrEmpty())) {
            isSafetyCompliant = searchResponse?.meta?.safetyCompliant ?: false
            safetyAmenities = searchResponse?.meta?.safetyAmenities
            if (isSafetyCompliant && !safetyAmenities.isNullOrEmpty())
                getSafetyMeasuresDetails()
        }
        // Created on first use and then reused for every later page.
        if (dataSource == null)
            dataSource = OpenTicketSRPDataSource()
        // Empties the current list in place before the new value replaces it, through a cast to
        // MutableList.
        busServicesLiveData.value?.let {
            (it as MutableList<OpenTktSRPBaseCell>?)?.clear()
        }
        busServicesLiveData.value = dataSource?.getOpenTktBusDetails(
            searchResponse,
            getApplication(),
            selectedOpenTktBoardingPoint,
            ticketDetails.value?.trips?.firstOrNull()?.sourcecity ?: "",
            ticketDetails.value?.trips?.firstOrNull()?.destinationcity ?: "",
            isLoadMore,
            ticketDetails.value?.trips?.firstOrNull()?.dateofjourneywithtime ?: ""
        )
    }


    /**
     * Posts distances only when both coordinates are set and the boarding-point list is non-empty.
     * It uses postValue, so the event is delivered on the main thread.
     */
    private fun getDistanceBetweenUserAndBP() {
        val latitude = userLatitude
        val longitude = userLongitude
        if (latitude != null && longitude != null) {
            openTktBoardingPointList?.let {
                if (it.isNotEmpty()) {
                    eventLiveData.postValue(
                        useCase.getDistanceBetweenUserAndBP(
                            it,
                            latitude,
                            longitude
                        )
                    )
                }
            }
        }
    }

    /**
     * Linear scan that returns the first point with a matching locationId. It returns null when
     * the list is null or has no match.
     */
    fun getBoardPointItem(locationId: Int): OpenTktBoardingPoint? {
        openTktBoardingPointList?.let { openTktBoardingPointList ->
            for (item in openTktBoardingPointList) {
                if (item.locationId == locationId)
                    return item
            }
        }
        return null
    }

    /**
     * Needs orderId to be set first. On failure it marks loading done and posts "OrderFailure".
     */
    fun getOrderDetails() {
        srpCompositeDisposable.add(
            useCase.getOrderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    result.onSuccess {
                        processOrderDetails(it)
                    }
                    result.onFailure { throwable ->
                        throwable.printStackTrace()
                        hasAllDataLoaded = true
                        orderDetailsLiveData.value = "OrderFailure"
                    }
                })
    }

    private fun processOrderDetails(ticket: OrderDetails) {
        ticketDetails.value = ticket
        // Replaces orderId with the UUId from the loaded order.
        orderId = ticketDetails.value?.orderdetails?.getUUId()
        // Needs both a first trip and orderdetails; if either is missing, the order is treated as
        // a failure.
        if (ticketDetails.value?.trips?.firstOrNull() != null && ticketDetails.value?.orderdetails != null) {
            if (ticketDetails.value?.trips?.let {
                    it.first()
                }?.status == getApplication<Application>().getString(R.string.confirmed_caps)) {
                getListOfBoardingPoints(ticketDetails.value?.trips?.let {
                    it.first()
                }!!)
                orderDetailsLiveData.value = getApplication<Application>().getString(R.string.order_fetched)
            } else {
                hasAllDataLoaded = true
                orderDetailsLiveData.value = getApplication<Application>().getString(R.string.order_fetched)
            }
        } else {
            hasAllDataLoaded = true
            orderDetailsLiveData.value = "OrderFailure"
        }
    }

    /**
     * Converts the trip's journey date through DateUtils before querying by source and destination
     * ids.
     */
    private fun getListOfBoardingPoints(trip: OrderDetails.Trips) {
        srpCompositeDisposable.add(
            useCase.getBoardingPointList(
                trip.sourceid,
                trip.destinationid,
                DateUtils.getDateInYYYY_MM_DDformat(trip.dateofjourney)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    result.onSuccess {
                        processBoardingPointDetails(it)
                    }
                    result.onFailure { throwable ->
                        throwable.printStackTrace()
                        hasAllDataLoaded = true
                        errorLiveData.value = "BoardingPointFailure"
                    }
                })
    }

    /**
     * The order matters: the selected point must be set before the bus-service and photo requests
     * read its locationId. The full list is then read back from the use case.
     */
    private fun processBoardingPointDetails(response: OpenTktBoardingPoint?) {
        selectedOpenTktBoardingPoint = response
        openTktBoardingPointList = useCase.getAllBoardingPoint()
        getOpenTicketBusServices(5, false)
        getBoardingPointPhotos()
        getDistanceBetweenUserAndBP()
    }


    /**
     * Does nothing without ticketDetails and its orderdetails. It passes the order UUId and the
     * stored amenity ids.
     */
    private fun getSafetyMeasuresDetails() {
        ticketDetails.value?.let { ticketDetails ->
            ticketDetails.orderdetails?.let { orderDetail ->
                srpCompositeDisposable.add(
                    useCase.getSafetyMeasuresDetails(
                        orderDetail.getUUId(),
                        safetyAmenities as List<Int>
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { result ->
                            result.onSuccess {
                                processSafetyMeasures(it)
                            }
                            result.onFailure { throwable ->
                                throwable.printStackTrace()
                            }
                        })
            }
        }
    }

    /**
     * A null response leaves safetyMeasuresLiveData unchanged.
     */
    private fun processSafetyMeasures(response: BusFeatureMetaResponse?) {
        response?.let {
            safetyMeasuresLiveData.value =
                GetBusFeaturesMetaSideEffect.getVelreNiaSafetyPlusItemState(it, null)
        }
    }
}
