/*
 * Drives a location search screen. onSearchQueryChanged routes text typed into searchQuery either
 * to a local filter over the airports that getAirports loaded or to the place autocomplete
 * provider, whose answers come back through placeResultUpdate. Both paths publish into
 * searchResultsLDState. When a place is picked, getPlaceDetail fetches its details from the
 * repository and publishes them on locationDetailResponseLDState, showing the progress bar while
 * the call runs. getAutoConfig builds the autocomplete settings, with this view model as their
 * listener.
 */
package `in`.redbus.busHire.leadgen.viewmodel

import android.app.Application
import android.location.Location
import android.view.View

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModel
import com.lorralin.mapsdk.gmapautocomplete.listener.placeAutocompleteListener
import com.lorralin.mapsdk.gmapautocomplete.provider.AutoAccessProviderImpl

import `in`.redbus.android.App
import `in`.redbus.android.base.BaseAndroidViewModel
import `in`.redbus.android.util.Utils
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.leadgen.datasource.LeadGenDataSource
import `in`.redbus.busHire.leadgen.injections.DaggerLeadGenComponent
import `in`.redbus.busHire.leadgen.model.LocationDetailResponse
import `in`.redbus.busHire.leadgen.model.PlaceBody
import `in`.redbus.busHire.leadgen.model.SearchResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * View model of the lead-gen location search. The "airport" search type lists the loaded airports
 * (filtered by the typed text); every other type asks place autocomplete for the typed text. A
 * picked place is resolved to the bus-hire location through getPlaceDetail.
 */
class LeadGenSearchViewModel(
    private val busHireRepository: BushireRepository,
    val app: Application,
    private val searchType: String?,
    private val customLocation: SearchResult?,
    private val strictBoundEnabled: Boolean = false
) : BaseAndroidViewModel(app), placeAutocompleteListener {

    /**
     * The component fills this field in the first init block, which has to run before anything
     * reads dataSource.
     */
    @Inject
    lateinit var dataSource: LeadGenDataSource

    init {
        DaggerLeadGenComponent.builder().build().inject(this)
    }

    private val searchResultsLD = MutableLiveData<List<SearchResult>>()
    private val requestLocationPermissionLD = MutableLiveData<Boolean>()
    private val locationDetailResponseLD = MutableLiveData<LocationDetailResponse>()
    private var airports: List<SearchResult> = emptyList()

    val searchQuery = ObservableField<String>("")
    val clearSearchVisibility = ObservableInt(View.GONE)
    val progressBarVisibility = ObservableInt(View.GONE)

    val searchResultsLDState: LiveData<List<SearchResult>> get() = searchResultsLD
    val requestLocationPermissionLDState: LiveData<Boolean> get() = requestLocationPermissionLD
    val locationDetailResponseLDState: LiveData<LocationDetailResponse> get() = locationDetailResponseLD

    /**
     * This block must stay below the declaration of searchQuery, because initializers run in order
     * and the field would not be set yet if the block came earlier.
     */
    init {
        searchQuery.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Every change to the text runs the search again, including the reset from
                // onClearClick.
                onSearchQueryChanged(searchQuery.get() ?: "")
            }
        })
    }

    private fun onSearchQueryChanged(query: String) {
        // Uses isEmpty, so text made only of spaces still shows the clear button.
        clearSearchVisibility.set(if (query.isEmpty()) View.GONE else View.VISIBLE)
        if (searchType == "airport") {
            // Matches the trimmed text against the descriptions of the airports from getAirports,
            // ignoring case; blank text shows every airport. For example, " del" matches a
            // description containing "Del". Until getAirports runs, the list is empty.
            searchResultsLD.value = airports.filter {
                query.isBlank() || it.description.contains(query.trim(), ignoreCase = true)
            }
        } else if (query.isNotBlank()) {
            // Results are not returned here; they arrive later through placeResultUpdate.
            AutoAccessProviderImpl.getInstance().processPlacesQuery(query.trim())
        } else {
            // Blank text clears the results for searches that are not airport searches.
            searchResultsLD.value = emptyList()
        }
    }

    fun onClearClick() {
        searchQuery.set("")
    }

    fun getAirports(locationId: Int?) {
        // Replaces the list and shows all of it, without applying any text already typed.
        airports = dataSource.getAirportSearchResults(locationId)
        searchResultsLD.value = airports
    }

    fun getAirPortLocationIds(): ArrayList<Int> = dataSource.getAirPortLocationIds()

    fun getAirportCityNames(): String = dataSource.getAirportCityListAsAString()

    fun getPlaceDetail(placeId: String) {
        // The bar is hidden again when the call ends, on success or failure; a failure is only
        // printed and publishes nothing.
        progressBarVisibility.set(View.VISIBLE)
        addDisposable(busHireRepository.getPlaceDetail(PlaceBody(placeId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                progressBarVisibility.set(View.GONE)
                when (result) {
                    is Result.Success -> locationDetailResponseLD.value = result.value
                    is Result.Failure -> result.error.printStackTrace()
                }
            })
    }

    // Places are searched around the custom location (strictly within it when asked for).
    fun getAutoConfig(): AutoBuilder {
        // A missing feature config turns gMap off, gives an empty fallback code list and turns off
        // the switch to maps.
        val builder = AutoBuilder.Builder()
            .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
            .businessUnit("BUSHIRE")
            .appVersion(App.getVersionName())
            .appVersionCode(App.getVersionNumber())
            .language(App.getAppLanguage())
            .currency(App.getAppCurrencyName())
            .osVersion(Utils.getDeviceOsVersion())
            .deviceName(Utils.getDeviceName())
            .country(App.getAppCountry())
            .countryName(App.getAppCountryISO())
            .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?: arrayListOf())
            .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
            .os("Android")
            .setContext(app)
            .channelName("MOBILE_APP")
            .listener(this)
        val latitude = customLocation?.locationDetail?.latitude
        val longitude = customLocation?.locationDetail?.longitude
        // The search is biased only when both coordinates exist, and strictBounds is applied only
        // together with that bias.
        if (latitude != null && longitude != null) {
            builder.customLocation(Location("").also {
                it.latitude = latitude
                it.longitude = longitude
            })
            if (strictBoundEnabled) builder.strictBounds("true")
        }
        return builder.build()
    }

    override fun placeResultUpdate(response: AutoModel?) {
        // A null response or prediction list leaves the shown results as they were; postValue lets
        // this callback run off the main thread.
        response?.predictions?.let {
            searchResultsLD.postValue(dataSource.processAutoCompleteResults(it))
        }
    }

    override fun placeResultError(error: Throwable?) {
        // Errors are only printed; the results and the progress bar stay as they were.
        error?.printStackTrace()
    }
}
