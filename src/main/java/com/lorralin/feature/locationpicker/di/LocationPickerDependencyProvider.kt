/*
 * Builds the location picker's view model from a launch Bundle that uses the same request type,
 * business unit and LOB keys that LocationCommunicator writes into its intent. It picks a
 * top-cities list for the business unit and creates one StateReserve holding the initial state and
 * a combined reducer. It then joins a network data store and a local data store into a repository.
 * The suggestion, search, selection, analytics and connectivity side effects are each given that
 * same reserve, so they all work on one state. The returned view model wraps the same reserve and
 * initial state.
 */
package com.lorralin.feature.locationpicker.di

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.plus
import com.alrovex.flywheel.utilities.getSkipMiddleware
import com.lorralin.core.base.AndroidResourceRepository
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.network.locationpickerv2.LocationPickerNetworkDataStore
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.locationpicker.LocationCommunicator
import com.lorralin.feature.locationpicker.domain.LocationPickerAnalyticsSideEffect
import com.lorralin.feature.locationpicker.domain.LocationSearchSideEffect
import com.lorralin.feature.locationpicker.domain.LocationSelectionSideEffect
import com.lorralin.feature.locationpicker.domain.LocationSuggestionsSideEffect
import com.lorralin.feature.locationpicker.domain.NetworkConnectivityMonitorSideEffect
import com.lorralin.feature.locationpicker.domain.locationPickerStateNetworkConnectivityMonitorActionReducer
import com.lorralin.feature.locationpicker.domain.locationPickerStateReducer
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.repository.LocationDataStore
import com.lorralin.feature.locationpicker.repository.LocationPickerRepository
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.defaultStateReserveConfig

object LocationPickerDependencyProvider {

    fun getViewModelForLocationPicker(
        context: Activity,
        args: Bundle?
    ): BaseFlywheelViewModel<LocationPickerState> {
        // A missing Bundle or key falls back to SOURCE. A present name must match an enum constant
        // exactly, or valueOf throws. For example, "DESTINATION" gives RequestType.DESTINATION.
        val requestType =
            RequestType.valueOf(args?.getString(LocationCommunicator.REQUEST_TYPE) ?: RequestType.SOURCE.name)
        // This falls back to BUS in the same way when the key is absent.
        val businessUnit = BusinessUnit.valueOf(args?.getString(LocationCommunicator.BUSINESS_UNIT) ?: BusinessUnit.BUS.name)
        val origin = args?.getString("origin")
        // Only pilgrimage looks at the request type. PILGRIMAGE with DESTINATION uses the package
        // cities list, and PILGRIMAGE with SOURCE uses the ordinary top cities list.
        val topCitiesList = when (businessUnit) {
            BusinessUnit.BUS -> MemCache.getCommonConfig().getTopCitiesList()
            BusinessUnit.PILGRIMAGE -> {
                if(requestType == RequestType.DESTINATION) MemCache.getCommonConfig().getTopPackageCitiesList()
                else MemCache.getCommonConfig().getTopCitiesList()
            }
            BusinessUnit.FERRY -> {
                MemCache.getCommonConfig().getFerryTopCitiesList()
            }
            // Bus passes get no top-cities list, so the repository receives null.
            BusinessUnit.BUS_PASS -> null
            else -> TODO()
        }
        val lob: String? = args?.getString("LOB")

        val initialState =  LocationPickerState(
            businessUnit = businessUnit,
            requestType = requestType,
        )
        // The library's plus operator joins the picker reducer and the connectivity reducer, so
        // the reserve is handed a single reducer.
        val locationPickerStateReducer =
            locationPickerStateReducer + locationPickerStateNetworkConnectivityMonitorActionReducer
        // Every side effect below and the view model share this one reserve instance, so they read
        // and update the same state.
        val stateReserveLocationPicker =
            StateReserve(defaultStateReserveConfig, InitialState.set(initialState), locationPickerStateReducer, listOf(getSkipMiddleware()))

        // This is always built with BusinessUnit.BUS, whatever the screen's business unit. It uses
        // the application context, so it does not hold the Activity.
        val networkAssistant = NetworkAssistant(
            BusinessUnit.BUS, context.applicationContext
        )
        val url = AppUrlUtil.getRBUrl("SOLR_SEARCH_URL")
        val locationPickerDataStore =
            LocationPickerNetworkDataStore(networkAssistant, url)
        val locationDataStore =
            LocationDataStore.getInstance(context.applicationContext, DispatcherProviderImpl.IO)

        // The repository pairs the remote search store with the local store and gets the
        // top-cities list chosen above, which may be null.
        val locationPickerRepository =
            LocationPickerRepository(
                locationPickerDataStore,
                locationDataStore,
                DispatcherProviderImpl.IO,
                topCitiesList
            )
        val androidResourceRepository =
            AndroidResourceRepository(context = context.applicationContext)
        // For BUS_PASS, no suggestion or search side effect is created. Only selection, analytics
        // and connectivity monitoring are wired.
        if (businessUnit != BusinessUnit.BUS_PASS) {
            // The recent-route and recent-search limits and the suggestion-API flag are all read
            // from the cached configs at creation time.
            val recentSuggestionsSideEffect = LocationSuggestionsSideEffect(
                locationPickerRepository, androidResourceRepository, requestType,
                businessUnit,
                AppUtils.getAppCountryISO(),
                MemCache.getCommonConfig().recentRoutesLimit,
                MemCache.getCommonConfig().recentSearchesLimit,
                null,
                MemCache.getFeatureConfig().isLocationSuggestionApiEnabled,
                stateReserveLocationPicker,
                DispatcherProviderImpl
            )
            val locationSearchSideEffect = LocationSearchSideEffect(
                locationPickerRepository, androidResourceRepository, requestType,
                businessUnit, AppUtils.getAppCountryISO(),
                MemCache.getCommonConfig().locationSearchLimit, AppUtils.getLocale(),
                stateReserveLocationPicker,DispatcherProviderImpl
            )
        }
        // Selection is wired for every business unit. It gets the same repository and request type
        // as the search side effect.
        val locationSelectionSideEffect = LocationSelectionSideEffect(
            locationPickerRepository, businessUnit, requestType, stateReserveLocationPicker,
            DispatcherProviderImpl
        )
        // The LOB comes from the launch arguments and is null when the key is absent.
        val locationPickerAnalyticsSideEffect =
            LocationPickerAnalyticsSideEffect(stateReserveLocationPicker, DispatcherProviderImpl,lob = lob)
        // This uses the Activity's own getSystemService, unlike the application context used for
        // the stores above.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkConnectivityMonitorSideEffect = NetworkConnectivityMonitorSideEffect(
            connectivityManager, stateReserveLocationPicker, DispatcherProviderImpl
        )
        // The view model gets the same initialState object that seeded the reserve.
        return BaseFlywheelViewModel(
            initialState,
            stateReserveLocationPicker
        )

    }
}
