/*
 * Builds and runs a location search screen that returns the chosen locations to the hosting
 * activity as a result. `instance` copies intent extras into fragment arguments, and
 * `getViewModelForLocationPicker` reads those same argument keys to build the initial state,
 * reducer, state reserve and side effects behind the view model. `onViewCreated` wires the views
 * and dispatches the opening actions, then lifecycle-scoped collectors render states, handle
 * navigation and turn typed text into search or clear actions. `binding` is non-null only between
 * `onCreateView` and `onDestroyView`, and every `binding!!` in the class relies on running inside
 * that window.
 */
package com.lorralin.locationpicker.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.locationpicker.databinding.FragmentLocationPickerBinding
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerState
import `in`.redbus.android.common.actions.OnBackPressedAction
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.plus
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.locationpicker.data.LocationPickerNetworkDataStore
import com.lorralin.locationpicker.data.LocationPickerRepository
import com.lorralin.locationpicker.domain.BusPassLocationSearchSideEffect
import com.lorralin.locationpicker.domain.BusPassLocationSuggestionsSideEffect
import com.lorralin.locationpicker.domain.LocationPickerAnalyticsSideEffect
import com.lorralin.locationpicker.domain.LocationSearchSideEffect
import com.lorralin.locationpicker.domain.LocationSelectionSideEffect
import com.lorralin.locationpicker.domain.LocationSuggestionsSideEffect
import com.lorralin.locationpicker.domain.locationPickerStateNetworkConnectivityMonitorActionReducer
import com.lorralin.locationpicker.domain.locationPickerStateReducer as pickerStateReducer
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.base.flywheel.BaseFlywheelViewModel
import `in`.redbus.android.base.flywheel.defaultStateReserveConfig
import `in`.redbus.android.base.flywheel.flywheelViewModels
import `in`.redbus.android.common.sideffects.NetworkConnectivityMonitorSideEffect
import `in`.redbus.android.communicator.LocationPickerCommunicator
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.LocationUtils
import `in`.redbus.android.util.Utils

class LocationPickerFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after they
     * are destroyed; any `!!` access outside that window throws.
     */
    internal var binding: FragmentLocationPickerBinding? = null

    /**
     * Built on first access, so it needs an attached context and reads the arguments bundle filled
     * by `instance`; a missing bundle falls back to SOURCE and BUS defaults in the factory.
     */
    internal val viewModel by flywheelViewModels<LocationPickerState> {
        getViewModelForLocationPicker(
            requireContext(), arguments
        )
    }

    /**
     * Handed to the list adapter so row interactions become actions; the first call also forces
     * creation of the view model.
     */
    private val dispatch: (Action) -> Unit = { action: Action ->
        viewModel.dispatch(action)
    }

    private val listAdapter by lazyAndroid { LocationPickerListAdapter(dispatch) }

    // Keeps the list scrolled to the top when new items arrive
    private val adapterDataObserver by lazyAndroid {
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int, itemCount: Int
            ) {
                // Only insertions trigger the scroll; removals and in-place changes leave the
                // scroll position alone.
                binding!!.recyclerViewLocationPicker.scrollToPosition(0)
            }
        }
    }

    /**
     * Cached by `lazy`, but the callbackFlow block runs on each collection, so it reads the
     * current binding and a recreated view gets its own watcher. Text must pause for 300 ms before
     * a value passes; for example typing "del" quickly then stopping yields one QueryAction with
     * query "del". Null and empty text are dropped here and handled by searchQueryClearedFlow
     * instead.
     */
    internal val searchQueryFlow by lazy {
        // One base QueryAction is created when the flow is built, and each debounced query is a
        // copy of it with the new text.
        LocationPickerAction.SearchAction.QueryAction("").let { queryAction ->
            callbackFlow<CharSequence?> {
                // trySend is used because the text-change callback cannot suspend.
                val textWatcher = binding!!.editSearchQuery.doAfterTextChanged { trySend(it) }
                awaitClose {
                    // Safe calls let the cleanup run even if binding has already been cleared when
                    // the collector is cancelled.
                    binding?.editSearchQuery?.removeTextChangedListener(textWatcher)
                }
            }.debounce(300L).filterNotNull().filter { it.isNotEmpty() }
                .map { queryAction.copy(query = it.toString()) }
                .onEach { dispatch(it) }.distinctUntilChanged()
        }
    }

    /**
     * Has no debounce, so emptying the field dispatches ClearAction at once, whether by the clear
     * button or by deleting the last character.
     */
    internal val searchQueryClearedFlow by lazy {
        callbackFlow<CharSequence?> {
            val textWatcher = binding!!.editSearchQuery.doAfterTextChanged { trySend(it) }
            awaitClose {
                binding?.editSearchQuery?.removeTextChangedListener(textWatcher)
            }
        }.filter { it.isNullOrEmpty() }.map { LocationPickerAction.SearchAction.ClearAction }
            .onEach { dispatch(it) }
    }

    // No events are handled on this screen
    internal fun processEvents(action: EventAction) {
    }

    /**
     * Any other navigate action is ignored, and a detached fragment (null activity) does nothing
     * for either case.
     */
    internal fun processNavigation(action: NavigateAction) {
        if (action is LocationPickerAction.SetSelectedLocation) {
            val intent = Intent()
            // The selected locations go back under the "selectedLocations" extra with RESULT_OK
            // before the activity finishes.
            intent.putExtra("selectedLocations", action.locations)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else if (action is OnBackPressedAction) {
            activity?.onBackPressed()
        }
    }

    internal fun setupViews(state: LocationPickerState) {
        // The progress bar shows while either suggestions or search are loading; `invisible`
        // rather than `gone` keeps the border and indicator holding their layout space as they
        // swap.
        if (!state.suggestionsLoading && !state.searchLoading) {
            binding!!.linearProgressIndicatorLocationPicker.invisible()
            binding!!.viewBorder.visible()
        } else {
            binding!!.viewBorder.invisible()
            binding!!.linearProgressIndicatorLocationPicker.visible()
        }
        // A null itemStates submits null, which empties the list.
        listAdapter.submitList(state.itemStates?.toList())
        if (state.isError()) {
            binding!!.constrainLayoutErrorLocationPicker.visible()
        } else {
            binding!!.constrainLayoutErrorLocationPicker.gone()
        }
        // Compared with `false` so an unknown (null) connectivity state keeps the offline message
        // hidden.
        if (state.isNetworkAvailable == false) {
            binding!!.textMessage.text = getString(`in`.redbus.android.R.string.offline_error)
            binding!!.imageMessage.setImageResource(-1962868733)
            binding!!.constrainLayoutMessage.visible()
        } else {
            binding!!.constrainLayoutMessage.gone()
        }
        // Only BUS_PASS varies the hint by request type; every other business unit gets the
        // generic search hint.
        binding!!.editSearchQuery.hint = if (state.businessUnit == BusinessUnit.BUS_PASS) {
            if (state.requestType == RequestType.SOURCE)
                resources.getString(`in`.redbus.android.R.string.search_hint_bus_pass_source)
            else
                resources.getString(`in`.redbus.android.R.string.search_hint_bus_pass_destination)
        } else {
            resources.getString(`in`.redbus.android.R.string.search_hint)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container; the fragment manager adds the returned root itself.
        binding = FragmentLocationPickerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before binding is cleared so the observer cannot scroll through a null
        // binding.
        listAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerViewLocationPicker.addItemDecoration(
            LocationPickerListItemDecoration(
                ContextCompat.getColor(
                    requireContext(), `in`.redbus.android.R.color.pale_grey
                )
            )
        )
        binding!!.recyclerViewLocationPicker.adapter = listAdapter
        listAdapter.registerAdapterDataObserver(adapterDataObserver)
        binding!!.buttonClose.setOnClickListener { activity?.onBackPressed() }
        binding!!.buttonClear.setOnClickListener { binding!!.editSearchQuery.text?.clear() }
        // The search key only clears focus and consumes the event; searches are driven by the text
        // flow, not by this key. Other IME actions return false so default handling applies.
        binding!!.editSearchQuery.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                textView.clearFocus()
                true
            } else {
                false
            }
        }

        // Defaults to SOURCE; a name that matches no RequestType makes `valueOf` throw
        // IllegalArgumentException.
        val requestType =
            arguments?.getString("requestType") ?: RequestType.SOURCE.name
        // A source location is read only when picking a destination; for SOURCE requests it stays
        // null even if the bundle holds one.
        val source =
            if (RequestType.valueOf(requestType) == RequestType.DESTINATION) {
                if (arguments?.containsKey(RequestType.SOURCE.name) == true)
                    arguments?.getParcelable<Location>(RequestType.SOURCE.name)
                else null
            } else {
                null
            }
        val approximateLocationSourceName =
            if (arguments?.containsKey("approximateLocationSourceName") == true)
                arguments?.getString("approximateLocationSourceName")
            else null

        val operatorID =
            if (arguments?.containsKey("operatorID") == true)
                arguments?.getString("operatorID")
            else null

        // Collectors start only once the view is resumed, suspend while not resumed, and are
        // cancelled with the view lifecycle, so text watchers exist only while the screen is in
        // front.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            launch {
                viewModel.states.collect { setupViews(it) }
            }
            launch {
                viewModel.navigateActions.collect { processNavigation(it) }
            }
            launch {
                viewModel.eventActions.collect { processEvents(it) }
            }
            launch {
                searchQueryFlow.collect()
            }
            launch {
                searchQueryClearedFlow.collect()
            }
            // Runs right after the child collectors are launched, each time this block starts.
            binding!!.editSearchQuery.requestFocus()
        }

        // Dispatched from onViewCreated, before the collectors above have started. The order is
        // suggestions for the optional source, then the optional source name and operator ID, then
        // the screen-load action.
        dispatch(LocationPickerAction.GetLocationSuggestionsAction(source))

        approximateLocationSourceName?.let {
            dispatch(LocationPickerAction.UpdateApproximateLocationSourceNameAction(it))
        }

        operatorID?.let {
            dispatch(LocationPickerAction.UpdateOperatorID(it))
        }

        dispatch(LocationPickerAction.SearchScreenLoadAction)
    }

    companion object {
        /**
         * Copies intent extras into the argument keys read by onViewCreated and the view model
         * factory, defaulting requestType to SOURCE and businessUnit to BUS. The source is copied
         * whatever the request type, and origin is stored even when it is null.
         */
        fun instance(intent: Intent): LocationPickerFragment {
            val requestType =
                intent.getStringExtra("requestType") ?: RequestType.SOURCE.name
            val source =
                if (intent.hasExtra(RequestType.SOURCE.name))
                    intent.getParcelableExtra<Location>(RequestType.SOURCE.name)
                else null
            val approximateLocationSourceName =
                if (intent.hasExtra("approximateLocationSourceName"))
                    intent.getStringExtra("approximateLocationSourceName")
                else null
            val businessUnit = intent.getStringExtra("businessUnit") ?: BusinessUnit.BUS.name
            val origin = intent.getStringExtra("origin")
            val operatorID =
                if (intent.hasExtra("operatorID"))
                    intent.getStringExtra("operatorID")
                else null

            val bundle = Bundle()
            bundle.putString("requestType", requestType)
            source?.let {
                bundle.putParcelable(RequestType.SOURCE.name, it)
            }
            approximateLocationSourceName?.let {
                bundle.putString("approximateLocationSourceName", it)
            }
            operatorID?.let {
                bundle.putString("operatorID", it)
            }
            bundle.putString("businessUnit", businessUnit)
            bundle.putString("origin", origin)
            return LocationPickerFragment().apply {
                arguments = bundle
            }
        }
    }
}

/**
 * The requestType and businessUnit strings must match enum constant names or `valueOf` throws. The
 * reserve is created before the side effects, since every side effect and the returned view model
 * take it.
 */
fun getViewModelForLocationPicker(
    context: Context,
    bundle: Bundle?,
): BaseFlywheelViewModel<LocationPickerState> {
    val requestType = RequestType.valueOf(bundle?.getString("requestType") ?: RequestType.SOURCE.name)
    val businessUnit = BusinessUnit.valueOf(bundle?.getString("businessUnit") ?: BusinessUnit.BUS.name)
    val origin = bundle?.getString("origin")
    // `run` makes the initial state the receiver, so `this` below refers to that state both when
    // seeding the reserve and when building the view model.
    return LocationPickerState(businessUnit = businessUnit, requestType = requestType).run {

        // Branch order matters: PILGRIMAGE with DESTINATION is checked before plain PILGRIMAGE, so
        // a pilgrimage destination gets the package city list and a pilgrimage source gets the top
        // city list. BUS_PASS has no city list, and any business unit not listed here throws
        // NotImplementedError.
        val cityData: ArrayList<CityData>? = if (businessUnit == BusinessUnit.BUS) {
            MemCache.getCommonConfig().topCitiesList
        } else if (businessUnit == BusinessUnit.PILGRIMAGE && requestType == RequestType.DESTINATION) {
            MemCache.getCommonConfig().topPackageCitiesList
        } else if (businessUnit == BusinessUnit.PILGRIMAGE) {
            MemCache.getCommonConfig().topCitiesList
        } else if (businessUnit == BusinessUnit.FERRY) {
            MemCache.getCommonConfig().ferryTopCitiesList
        } else if (businessUnit == BusinessUnit.BUS_PASS) {
            null
        } else {
            throw NotImplementedError()
        }

        // Long-lived stores and repositories get the application context rather than the
        // fragment's context.
        val appContext = context.applicationContext

        // Actions pass through the picker reducer combined with the network-connectivity reducer.
        val locationPickerStateReducer =
            pickerStateReducer
                .plus(locationPickerStateNetworkConnectivityMonitorActionReducer)
        // Only skipMiddleware goes in this list; the side-effect objects constructed below are not
        // placed in it and instead receive the state reserve directly.
        val locationPickerSideEffects = listOf(
            skipMiddleware,
        )
        val stateReserveConfig = defaultStateReserveConfig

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

        // BUS_PASS swaps in the bus-pass suggestion and search side effects; all other units use
        // the general ones.
        if (businessUnit != BusinessUnit.BUS_PASS) {
            LocationSuggestionsSideEffect(
                locationPickerRepository,
                resourceRepository,
                requestType,
                businessUnit,
                AppUtils.getAppCountryISO(),
                MemCache.getCommonConfig().recentRoutesLimit,
                MemCache.getCommonConfig().recentSearchesLimit,
                latLng = if (Pokus.isLocationBasedBpSuggestionEnabled(true).first)
                    LocationUtils.getUserLocation()
                else null,
                isLocationSuggestionApiEnabled = MemCache.getFeatureConfig().isLocationSuggestionApiEnabled,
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
                MemCache.getCommonConfig().locationSearchLimit,
                firebaseCrashlytics,
                locale = Utils.getLocale(),
                locationPickerStateReserve,
                DispatcherProviderImpl
            )
        } else {
            // Unlike the general suggestion side effect, this one takes no user location.
            BusPassLocationSuggestionsSideEffect(
                locationPickerRepository,
                resourceRepository,
                requestType,
                businessUnit,
                AppUtils.getAppCountryISO(),
                MemCache.getCommonConfig().recentRoutesLimit,
                MemCache.getCommonConfig().recentSearchesLimit,
                MemCache.getFeatureConfig().isLocationSuggestionApiEnabled,
                firebaseCrashlytics,
                locationPickerStateReserve,
                DispatcherProviderImpl
            )
            // Unlike the general search, this one takes the app language and a fixed "ANDROID"
            // channel name instead of a locale.
            BusPassLocationSearchSideEffect(
                locationPickerRepository,
                resourceRepository,
                requestType,
                businessUnit,
                AppUtils.getAppCountryISO(),
                MemCache.getCommonConfig().locationSearchLimit,
                firebaseCrashlytics,
                locationPickerStateReserve,
                DispatcherProviderImpl,
                AppUtils.getAppLanguage(),
                channelName = "ANDROID"
            )
        }

        // Built for every business unit, and gets the repository, business unit and request type
        // along with the reserve.
        LocationSelectionSideEffect(
            locationPickerRepository,
            businessUnit,
            requestType,
            stateReserve = locationPickerStateReserve,
            dispatchers = DispatcherProviderImpl
        )

        val analyticsProvider: AnalyticsEngineProvider = AnalyticsEngine.getInstance()

        // User type and fine-location permission are sampled once here, when the view model is
        // created.
        LocationPickerAnalyticsSideEffect(
            analyticsProvider,
            businessUnit,
            AuthUtils.getUserType(),
            LocationUtils.isFineLocationPermissionGranted(context),
            requestType,
            stateReserve = locationPickerStateReserve,
            dispatchers = DispatcherProviderImpl,
            origin,
        )
        // Uses the system connectivity service and feeds the connectivity reducer added above
        // through the shared reserve.
        NetworkConnectivityMonitorSideEffect(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            locationPickerStateReserve,
            DispatcherProviderImpl
        )
        // Wraps the initial state and the fully wired reserve; this is the value the
        // `flywheelViewModels` delegate receives.
        BaseFlywheelViewModel(this, locationPickerStateReserve)
    }
}
