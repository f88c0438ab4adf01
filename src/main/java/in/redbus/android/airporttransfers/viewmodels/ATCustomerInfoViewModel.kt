/*
 * Holds the state of the passenger-details step: the chosen search result, the round-trip flag,
 * the cities and journey date, a running traveller count and total fare, and the
 * passenger-attribute response. setMpaxParams must run first, because the lateinit fields it sets
 * are read by getMpaxAttributes, the fare calculator and the getters. getMpaxAttributes registers
 * this object as the repository's callback, and onSuccess, onError or onNoNetwork then clear the
 * loading flag. The screen observes the returned LiveData and calls
 * calculateFareChangeOnSeatSelectionChange on each change in passenger count.
 */
package `in`.redbus.android.airporttransfers.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.airporttransfers.repositories.ATCustomerInfoNetworkRepository
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.data.objects.airport_transfers.TrainSearchDataModel
import `in`.redbus.android.error.NetworkError

class ATCustomerInfoViewModel(private val networkRepository: ATCustomerInfoNetworkRepository) : BaseViewModel(),
    ATCustomerInfoNetworkRepository.ATMpaxRepoCallbacks {
    private lateinit var searchDataModel: TrainSearchDataModel
    private lateinit var doj: DateOfJourneyData
    internal val mpaxResponse = MutableLiveData<MPaxResponse>()
    private val dataLoading = MutableLiveData<Boolean>()
    private lateinit var source: CityData
    private lateinit var destination: CityData

    val DOJ: DateOfJourneyData
        get() = doj

    private val totalTravellers = MutableLiveData<Int>()
    private var roundTrip = false
    private val totalFare = MutableLiveData<Double?>()


    fun isRoundTrip(): Boolean {
        return roundTrip
    }


    fun setMpaxParams(
        searchModel: TrainSearchDataModel,
        isRoundTrip: Boolean,
        source: CityData,
        destination: CityData,
        dateOfJourney: DateOfJourneyData
    ) {
        this.searchDataModel = searchModel
        this.roundTrip = isRoundTrip
        this.source = source
        this.destination = destination
        this.doj = dateOfJourney
    }

    /**
     * Raises the loading flag, then requests attributes using the route, the operator, the first
     * boarding point, the first dropping point and the maxFare of the stored model. bpList and
     * dpList must be non-null and non-empty; ATSearchViewModel fills them when a seat layout
     * loads.
     */
    fun getMpaxAttributes() {
        dataLoading.value = true
        networkRepository.setCallbacks(this)
        networkRepository.apply {
            this.getMpaxAttributes(
                searchDataModel.routeId, doj, searchDataModel.operatorID,
                searchDataModel.bpList?.get(0)?.boardingPointId!!,
                searchDataModel.dpList?.get(0)?.boardingPointId!!,
                searchDataModel.maxFare
            )
        }
    }

    fun getMpaxResponse(): LiveData<MPaxResponse> {
        return mpaxResponse
    }

    fun isDataLoading(): LiveData<Boolean> {
        return dataLoading
    }

    /**
     * The loading flag is set synchronously while the response goes through postValue, so
     * observers can see loading end before the response arrives.
     */
    override fun onSuccess(response: MPaxResponse) {
        dataLoading.value = false
        mpaxResponse.postValue(response)
    }

    override fun onError(networkErrorType: NetworkError) {
        dataLoading.value = false
    }

    override fun onNoNetwork() {
        dataLoading.value = false
    }


    fun totalTravellers(): LiveData<Int> {
        return totalTravellers
    }

    /**
     * idType 60 is treated as an adult and any other value as a child. Adults add maxFare on
     * one-way trips or roundTrpAdultFare on round trips; children add childFare or
     * roundTrpChildFare. Example, one way with maxFare 500 and childFare 300: an adult and then a
     * child give a fare of 500 and then 800, and travellers of 1 and then 2. Only the adult branch
     * seeds a null total, so a child added first is counted as a traveller but leaves the fare
     * null.
     */
    fun calculateFareChangeOnSeatSelectionChange(idType: Int, isIncrement: Boolean) {
        if (idType.toString() == "60") {//ADULT
            if (isIncrement) {
                if (this.roundTrip) {
                    if (totalFare.value == null) {
                        totalFare.value = searchDataModel.roundTrpAdultFare
                    } else {
                        totalTravellers.value ?: 0
                        totalFare.value = totalFare.value?.let {
                            searchDataModel.roundTrpAdultFare + it
                        }
                    }
                    totalTravellers.value = (totalTravellers.value ?: 0) + 1
                } else {
                    if (totalFare.value == null) {
                        totalFare.value = searchDataModel.maxFare
                        totalTravellers.value = (totalTravellers.value ?: 0) + 1
                    } else {
                        totalTravellers.value = totalTravellers.value?.plus(1)
                        totalFare.value = totalFare.value?.let {
                            searchDataModel.maxFare + it
                        }
                    }

                }
            } else {
                // If no traveller was ever counted, the value stays null, because minus runs only
                // inside the safe call.
                totalTravellers.value = totalTravellers.value?.minus(1)
                if (this.roundTrip) {
                    totalFare.value = totalFare.value?.let {
                        it - searchDataModel.roundTrpAdultFare
                    }
                } else {
                    totalFare.value = totalFare.value?.let {
                        it - searchDataModel.maxFare
                    }
                }

            }
        } else {//CHILD
            if (isIncrement) {
                totalTravellers.value = (totalTravellers.value ?: 0) + 1
                if (this.roundTrip) {
                    totalFare.value = totalFare.value?.let {
                        it + searchDataModel.roundTrpChildFare
                    }
                } else {
                    totalFare.value = totalFare.value?.let {
                        it + searchDataModel.childFare
                    }
                }
            } else {
                totalTravellers.value = totalTravellers.value?.minus(1)
                if (this.roundTrip) {
                    totalFare.value = totalFare.value?.let {
                        it - searchDataModel.roundTrpChildFare
                    }
                } else {
                    totalFare.value = totalFare.value?.let {
                        it - searchDataModel.childFare
                    }
                }
            }
        }
    }

    fun getTotatFare(): LiveData<Double?> {
        return totalFare
    }

    fun getFareDetails(): TrainSearchDataModel {
        return searchDataModel
    }

    fun getSourceCity(): CityData {
        return source
    }

    fun getDestinationCity(): CityData {
        return destination
    }

    fun onDestroy() {
        super.onCleared()
        networkRepository.onDestroy()
    }

    /**
     * Returns true while the per-transaction limit is greater than the current count, which
     * defaults to 1 when unset. With a limit of 6, five travellers give true and six give false.
     */
    fun getIfSeatCountLessThanMax(): Boolean {
        return searchDataModel.maxSeatsUserCanSelect.compareTo(totalTravellers.value ?: 1) > 0
    }
}
