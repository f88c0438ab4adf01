package com.lorralin.locationpicker.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.plus
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import com.lorralin.locationpicker.data.LocationPickerNetworkDataStore
import com.lorralin.locationpicker.data.LocationPickerRepository
import com.lorralin.locationpicker.domain.BusPassLocationSearchSideEffect
import com.lorralin.locationpicker.domain.BusPassLocationSuggestionsSideEffect
import com.lorralin.locationpicker.domain.LocationPickerAnalyticsSideEffect
import com.lorralin.locationpicker.domain.LocationSearchSideEffect
import com.lorralin.locationpicker.domain.LocationSelectionSideEffect
import com.lorralin.locationpicker.domain.LocationSuggestionsSideEffect
import com.lorralin.locationpicker.domain.getLocationPickerStateNetworkConnectivityMonitorActionReducer
import com.lorralin.locationpicker.domain.getLocationPickerStateReducer
import com.lorralin.locationpicker.entities.LocationPickerState

import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.base.flywheel.BaseFlywheelViewModel
import `in`.redbus.android.base.flywheel.defaultStateReserveConfig
import `in`.redbus.android.common.sideffects.NetworkConnectivityMonitorSideEffect
import `in`.redbus.android.communicator.LocationPickerCommunicator
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.LocationUtils
import `in`.redbus.android.util.Utils

fun getViewModelForLocationPicker(
    context: Context,
    bundle: Bundle?,
): BaseFlywheelViewModel<LocationPickerState> {
    // valueOf throws IllegalArgumentException when the bundle holds a string that is not a
    // constant name. A missing bundle or key falls back to SOURCE.
    val requestType = RequestType.valueOf(bundle?.getString("requestType") ?: RequestType.SOURCE.name)
    // Same rule as requestType: an unknown name throws, and an absent one means BUS.
    val businessUnit = BusinessUnit.valueOf(bundle?.getString("businessUnit") ?: BusinessUnit.BUS.name)
    // origin may be null; it is only forwarded to analytics.
    val origin = bundle?.getString("origin")
    return LocationPickerState(businessUnit = businessUnit, requestType = requestType).run {

        // The top-city list depends on the business unit. PILGRIMAGE destinations use package
        // cities, and BUS_PASS hands the repository null. Any other unit throws
        // NotImplementedError, so a new BusinessUnit needs a branch here.
        val cityData: ArrayList<CityData>? = if (businessUnit == BusinessUnit.BUS) {
            MemCache.commonConfig.topCitiesList
        } else if (businessUnit == BusinessUnit.PILGRIMAGE && requestType == RequestType.DESTINATION) {
            MemCache.commonConfig.topPackageCitiesList
        } else if (businessUnit == BusinessUnit.PILGRIMAGE) {
            MemCache.commonConfig.topCitiesList
        } else if (businessUnit == BusinessUnit.FERRY) {
            MemCache.commonConfig.ferryTopCitiesList
        } else if (businessUnit == BusinessUnit.BUS_PASS) {
            null
        } else {
            throw NotImplementedError()
        }

        // The stores and network objects get the application context, so none of them holds the
        // context passed in.
        val appContext = context.applicationContext

        // Both reducers act on the same LocationPickerState, so connectivity actions and picker
        // actions update one state.
        val locationPickerStateReducer =
            getLocationPickerStateReducer()
                .plus(getLocationPickerStateNetworkConnectivityMonitorActionReducer())
        // None of the side-effect objects below is kept in a variable. Passing
        // locationPickerStateReserve is their only link to this screen.
        val locationPickerSideEffects = listOf(
            skipMiddleware,
        )
        val stateReserveConfig = defaultStateReserveConfig

        // this is the LocationPickerState from run, so the initial state already carries
        // businessUnit and requestType.
        val locationPickerStateReserve = StateReserve(
            stateReserveConfig,
            InitialState.set(this),
            locationPickerStateReducer,
            locationPickerSideEffects
        )

        // Network calls always go through the bus network assistant, whatever the business unit
        val secondNetworkAssistant = NetworkAssistant(BusinessUnit.BUS, appContext)

        val locationDataStore: LocationDataStore =
            LocationDataStore.getInstance(
                appContext,
                DispatcherProviderImpl.IO,
            )
        val locationPickerNetworkDataStore: LocationPickerNetworkDataStore =
            LocationPickerNetworkDataStore(
                secondNetworkAssistant,
                LocationPickerCommunicator.getSolrSearchUrl()
            )

        val locationPickerRepository: LocationPickerRepository =
            LocationPickerRepository(
                locationPickerNetworkDataStore,
                locationDataStore,
                DispatcherProviderImpl.IO,
                cityData,
            )
        val resourceRepository = AndroidResourceRepository(appContext)

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

        // BUS_PASS gets its own suggestion and search effects. Only the general pair receives the
        // user location and the locale.
        if (businessUnit != BusinessUnit.BUS_PASS) {
            LocationSuggestionsSideEffect(
                locationPickerRepository,
                resourceRepository,
                requestType,
                businessUnit,
                AppUtils.getAppCountryISO(),
                MemCache.commonConfig.recentRoutesLimit,
                MemCache.commonConfig.recentSearchesLimit,
                userLocation = if (Pokus.isLocationBasedBpSuggestionEnabled(true).first)
                    LocationUtils.getUserLocation()
                else null,
                isLocationSuggestionApiEnabled = MemCache.featureConfig.isLocationSuggestionApiEnabled,
                firebaseCrashlytics,
                locationPickerStateReserve,
                DispatcherProviderImpl
            )
            LocationSearchSideEffect(
                locationPickerRepository,
                resourceRepository,
                requestType,
                businessUnit,
                AppUtils.getAppCountryISO(),
                MemCache.commonConfig.locationSearchLimit,
                firebaseCrashlytics,
                locale = Utils.getLocale(),
                locationPickerStateReserve,
                DispatcherProviderImpl
            )
        } else {
            BusPassLocationSuggestionsSideEffect(
                locationPickerRepository,
                resourceRepository,
                requestType,
                businessUnit,
                AppUtils.getAppCountryISO(),
                MemCache.commonConfig.recentRoutesLimit,
                MemCache.commonConfig.recentSearchesLimit,
                MemCache.featureConfig.isLocationSuggestionApiEnabled,
                firebaseCrashlytics,
                locationPickerStateReserve,
                DispatcherProviderImpl
            )
            // The search request also carries the app language and the fixed app info "ANDROID".
            BusPassLocationSearchSideEffect(
                locationPickerRepository,
                resourceRepository,
                requestType,
                businessUnit,
                AppUtils.getAppCountryISO(),
                MemCache.commonConfig.locationSearchLimit,
                firebaseCrashlytics,
                locationPickerStateReserve,
                DispatcherProviderImpl,
                AppUtils.getAppLanguage(),
                appInfo = "ANDROID"
            )
        }

        LocationSelectionSideEffect(
            locationPickerRepository,
            businessUnit,
            requestType,
            stateReserve = locationPickerStateReserve,
            dispatcherProvider = DispatcherProviderImpl
        )

        val analyticsProvider: AnalyticsEngineProvider = AnalyticsEngine.getInstance()

        LocationPickerAnalyticsSideEffect(
            analyticsProvider,
            businessUnit,
            AuthUtils.getUserType(),
            LocationUtils.isFineLocationPermissionGranted(context),
            requestType,
            stateReserve = locationPickerStateReserve,
            dispatcherProvider = DispatcherProviderImpl,
            origin,
        )
        // The cast relies on CONNECTIVITY_SERVICE returning a ConnectivityManager.
        NetworkConnectivityMonitorSideEffect(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            locationPickerStateReserve,
            DispatcherProviderImpl
        )
        // The view model shares the same reserve that every side effect was given.
        BaseFlywheelViewModel(this, locationPickerStateReserve)
    }
}
