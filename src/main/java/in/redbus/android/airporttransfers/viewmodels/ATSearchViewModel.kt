/*
 * Drives the search step. It stores the chosen cities and date, asks the repository for search
 * results and then a seat layout, and exposes these along with a SearchScreenState through
 * LiveData. callSearchForSourceDestination must run before the other calls, because it sets the
 * lateinit trip fields and registers this object for search callbacks; getSeatLayoutData registers
 * the seat-layout callbacks itself. Every request sets the state to loading, and every callback
 * clears it.
 */
package `in`.redbus.android.airporttransfers.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.airporttransfers.repositories.ATSearchNetworkRepository
import `in`.redbus.android.data.objects.airport_transfers.TrainSearchDataModel

class ATSearchViewModel(private val networkRepo: ATSearchNetworkRepository) : BaseViewModel(),
    ATSearchNetworkRepository.ATSearchNetworkRepositoryCallBacks,
    ATSearchNetworkRepository.ATSearchNetworkSeatLayoutCallBacks {
    lateinit var dateOfJourney: DateOfJourneyData
        private set
    lateinit var sourceCity: CityData
        private set
    lateinit var destinationCity: CityData
        private set
    internal val searchData = MutableLiveData<TrainSearchDataModel>()
    internal val seatData = MutableLiveData<SeatLayoutData>()

    private val searchScreenState = MutableLiveData<SearchScreenState>()

    init {
        searchScreenState.value = SearchScreenState()
    }

    fun callSearchForSourceDestination(
        source: CityData,
        destination: CityData,
        date: DateOfJourneyData
    ) {
        sourceCity = source
        destinationCity = destination
        dateOfJourney = date
        networkRepo.setCallBacks(this@ATSearchViewModel)

        callSearchOnDateUpdate()
    }

    fun getSeatLayoutData() {
        searchScreenState.value = SearchScreenState(true)
        networkRepo.setSeatLayoutCallBacks(this@ATSearchViewModel)
        networkRepo.getSeatLayoutData(dateOfJourney)
    }

    /**
     * Searches with the stored trip fields; calling it before callSearchForSourceDestination
     * throws, because those fields are lateinit.
     */
    fun callSearchOnDateUpdate() {
        searchScreenState.value = SearchScreenState(true)
        networkRepo.getSearchDataFor(sourceCity, destinationCity, dateOfJourney)
    }

    fun getSearchData(): LiveData<TrainSearchDataModel> {
        return searchData
    }

    fun getSeatData(): LiveData<SeatLayoutData> {
        return seatData
    }

    fun cancelOnGoingCalls() {
        networkRepo.cancelOnGoingCalls()
    }

    fun isDataLoading(): LiveData<SearchScreenState> {
        return searchScreenState
    }

    fun saveTripDetails() {
        networkRepo.saveDataToDataStore(sourceCity, destinationCity, dateOfJourney)
    }

    override fun onSuccess(model: TrainSearchDataModel) {
        searchScreenState.value = SearchScreenState(false)
        searchData.postValue(model)
    }

    /**
     * Copies the layout's boarding and dropping points into the current search model in place, and
     * ATCustomerInfoViewModel later reads its first points from there. This does not notify
     * searchData observers, and if no search result is held yet, the points are dropped.
     */
    override fun onSuccess(data: SeatLayoutData) {
        searchData.value?.bpList = data.boardingPoints
        searchData.value?.dpList = data.droppingPoints
        seatData.value = data
        searchScreenState.value = SearchScreenState(false)
    }

    /**
     * Network loss and both error callbacks set the same state, with the second flag set; only
     * onNoInventoryError sets the third.
     */
    override fun onNoNetwork() {
        searchScreenState.value = SearchScreenState(false, true)
    }

    override fun onError() {
        searchScreenState.value = SearchScreenState(false, true)
    }

    override fun onErrorSeat() {
        searchScreenState.value = SearchScreenState(false, true)
    }

    fun onDestroy() {
        super.onCleared()
        networkRepo.onDestroy()
    }

    override fun onNoInventoryError() {
        searchScreenState.value = SearchScreenState(false, false, true)
    }
}
