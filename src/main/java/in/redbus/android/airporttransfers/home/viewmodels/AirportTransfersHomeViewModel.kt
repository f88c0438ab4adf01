/*
 * Holds the airport-transfer home screen's source and destination cities as LiveData, and checks
 * and swaps them. When the repository lacks a city list, getSourceAndDestinationCityFromList sets
 * the loading flag, registers this object for callbacks and asks the server for the list. The
 * error and no-network callbacks clear that flag.
 */
package `in`.redbus.android.airporttransfers.home.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorralin.core.entities.common.CityData
import `in`.redbus.android.airporttransfers.repositories.ATHomeNetworkRepository
import `in`.redbus.android.airporttransfers.repositories.ATHomeNetworkRepositoryCallBacks
import `in`.redbus.android.airporttransfers.viewmodels.BaseViewModel

class AirportTransfersHomeViewModel(private val networkRepository: ATHomeNetworkRepository) :
    BaseViewModel(), ATHomeNetworkRepositoryCallBacks {

    internal val sourceCity: MutableLiveData<CityData> = MutableLiveData<CityData>()
    internal val destinationCity: MutableLiveData<CityData> = MutableLiveData<CityData>()

    private val dataLoadingState = MutableLiveData<Boolean>()

    fun isDataLoading(): LiveData<Boolean> {
        return dataLoadingState
    }

    fun setDestinationCity(destination: CityData) {
        destinationCity.value = destination
    }

    fun setSourceCity(source: CityData) {
        sourceCity.value = source
    }

    fun getDestinationCity(): LiveData<CityData> {
        return destinationCity
    }

    fun getSourceCity(): LiveData<CityData> {
        return sourceCity
    }

    /**
     * Does nothing when the repository already has the list. Callbacks are set before the request
     * so that its replies reach this object.
     */
    fun getSourceAndDestinationCityFromList() {
        if (!networkRepository.isCityListAvailable()) {
            dataLoadingState.value = true
            networkRepository.setCallBacks(this)
            networkRepository.getCityListFromServer()
        }
    }

    // When the source is one of the cities 206002 or 193044, the destination must be neither of them
    fun verifySourceDestinationAreNotSameOrigin(): Boolean {
        // The inner check returns false if either city is null, so the non-null assertions below
        // run only when both are set. Example: source 206002 with destination 193044 gives false.
        return if (verifySourceAndDestinationAreNotSame()) {
            if (sourceCity.value!!.cityId == 206002L || sourceCity.value!!.cityId == 193044L) {
                destinationCity.value!!.cityId != 206002L && destinationCity.value!!.cityId != 193044L
            } else true
        } else {
            false
        }
    }

    fun verifySourceAndDestinationAreNotSame(): Boolean {
        if (sourceCity.value == null) {
            return false
        }
        return if (destinationCity.value == null) {
            false
        } else sourceCity.value!!.cityId != destinationCity.value!!.cityId
    }

    fun swapSourceAndDestination() {
        if (sourceCity.value != null && destinationCity.value != null) {
            // Both values are non-null here, and the temporary keeps the old destination after it
            // is overwritten.
            val temp = destinationCity.value
            destinationCity.value = sourceCity.value
            sourceCity.value = temp
        }
    }

    fun destroy() {
        super.onCleared()
    }

    override fun onCityListDownloadError() {
        // Failure and no network both end loading by setting the flag to false.
        dataLoadingState.value = false
    }

    override fun onCityListDownloaded() {
    }

    override fun onNoNetwork() {
        dataLoadingState.value = false
    }
}
