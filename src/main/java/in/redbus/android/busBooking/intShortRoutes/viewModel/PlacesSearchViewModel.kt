/*
 * Drives a place search screen: it configures the autocomplete and geo-address providers, forwards
 * queries to them, and republishes their listener callbacks as LiveData. onScreenStarted has to
 * run before any query, because it validates session tokens, installs both configs and registers
 * this view model as their listener. Queries sent through getPredictedPlacesList come back in
 * placeResultUpdate and land in placeLiveData. Descriptions sent through getPlaceDetails come back
 * in onGeoAddressUpdate and land in addressLiveData. Both providers are obtained through
 * getInstance, so the config set here applies to every caller of those instances. Errors from
 * either provider are dropped, and observers simply see no new value.
 */
package `in`.redbus.android.busBooking.intShortRoutes.viewModel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.gmapautocomplete.builder.AddressGeoCodeBuilder
import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModel
import com.lorralin.mapsdk.gmapautocomplete.data.GeoAddressModel
import com.lorralin.mapsdk.gmapautocomplete.listener.geoAddressUpdateListener
import com.lorralin.mapsdk.gmapautocomplete.listener.placeAutocompleteListener
import com.lorralin.mapsdk.gmapautocomplete.provider.AutoAccessProviderImpl
import com.lorralin.mapsdk.gmapautocomplete.provider.GeoAddressAccessProviderImpl
import `in`.redbus.android.App
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.util.Utils
import io.reactivex.Scheduler

class PlacesSearchViewModel(
        ioScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseViewModelK(), placeAutocompleteListener, geoAddressUpdateListener {

    val addressLiveData: MutableLiveData<GeoAddressModel> by lazy { MutableLiveData<GeoAddressModel>() }
    val placeLiveData: MutableLiveData<AutoModel> by lazy { MutableLiveData<AutoModel>() }

    /**
     * Whatever callGeoAddressApi returns is passed through. The address itself arrives later, in
     * onGeoAddressUpdate.
     */
    fun getPlaceDetails(description: String) = GeoAddressAccessProviderImpl.getInstance().callGeoAddressApi(description)


    fun getPredictedPlacesList(query: String) = AutoAccessProviderImpl.getInstance().processPlacesQuery(query)

    /**
     * Errors are ignored, so addressLiveData keeps its previous address.
     */
    override fun onGeoAddressError(error: Throwable?) {
    }

    override fun onGeoAddressUpdate(response: GeoAddressModel?) {
        // A null response is skipped, so observers keep the last posted address.
        response?.let {
            addressLiveData.value = it
        }
    }

    fun onScreenStarted(location: Location?) {
        // The session token is validated before the new config is installed, on every screen
        // start.
        AutoAccessProviderImpl.getInstance().autoCompleteSessionTokenValidation()
        AutoAccessProviderImpl.getInstance().setPlacesConfig(
                AutoBuilder.Builder()
                        .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
                        .businessUnit("BUS")
                        .appVersion(App.getVersionName())
                        .appVersionCode(App.getVersionNumber())
                        .language(AppUtils.getAppLanguage())
                        .currency(AppUtils.getAppCurrencyName())
                        .osVersion(Utils.getDeviceOsVersion())
                        .deviceName(Utils.getDeviceName())
                        .radius(15000)
                        .country(AppUtils.getAppCountry())
                        .countryName(AppUtils.getAppCountryISO())
                        .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList()
                                ?: arrayListOf())
                        .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
                        .os("Android")
                        .setContext(App.getContext())
                        .component("country:id")
                        .channelName("MOBILE_APP")
                        .listener(this).also {
                            // A custom location is added only when the caller supplies one;
                            // otherwise the builder is built without it.
                            location?.run {
                                it.customLocation(this)
                            }
                        }
                        .build()
        )
        // The geo-address config repeats the shared fields, but sets no radius, component, context
        // or custom location.
        GeoAddressAccessProviderImpl.getInstance().geoAddressSessionTokenValidation()
        GeoAddressAccessProviderImpl.getInstance().setGeoAddressConfig(
                AddressGeoCodeBuilder.Builder()
                        .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
                        .businessUnit("BUS")
                        .appVersion(App.getVersionName())
                        .appVersionCode(App.getVersionNumber())
                        .language(AppUtils.getAppLanguage())
                        .currency(AppUtils.getAppCurrencyName())
                        .osVersion(Utils.getDeviceOsVersion())
                        .deviceName(Utils.getDeviceName())
                        .country(AppUtils.getAppCountry())
                        .countryName(AppUtils.getAppCountryISO())
                        .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList()
                                ?: arrayListOf())
                        .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
                        .os("Android")
                        .channelName("MOBILE_APP")
                        .listener(this)
                        .build())
    }

    override fun placeResultError(error: Throwable?) {
    }

    override fun placeResultUpdate(response: AutoModel?) {
        // Only a non-empty prediction list is posted. A query returning zero predictions leaves
        // the previous AutoModel in placeLiveData, so the old suggestions stay visible.
        response?.predictions?.let {
            if (it.isNotEmpty()) {
                placeLiveData.value = response
            }
        }
    }
}
