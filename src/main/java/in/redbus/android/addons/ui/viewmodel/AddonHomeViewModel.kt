/*
 * Drives an add-ons screen from one AddonScreenState held in LiveData. An IntentAction chooses
 * between two flows. The home flow reads the trip from intent extras. The notification flow first
 * loads a ticket by TIN. Both end in fetchAddons, which stores the listing only while
 * currentScreen is HOME or NOTIFICATION, so each flow sets the screen before its fetch starts.
 * Later add, remove and detail actions change selected quantities in the addonItemStates map,
 * rebuild the fare breakup and total through AddonViewModelHelper, and fire an analytics event
 * chosen by the current screen. One-shot events and navigation go out through singleLiveData.
 */
package `in`.redbus.android.addons.ui.viewmodel

import com.lorralin.core.entities.seat.SeatData
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.utils.data.FeatureConfig
import `in`.redbus.android.addons.domain.GetAddons
import `in`.redbus.android.addons.domain.GetTicketDetails
import `in`.redbus.android.addons.entities.AddonScreenAction
import `in`.redbus.android.addons.entities.AddonScreenState
import `in`.redbus.android.addons.entities.AddonViewModelHelper
import `in`.redbus.android.analytics.addons.AdditionalServicesEvent
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.kotlinExtensionFunctions.default
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.util.Constants
import io.reactivex.Scheduler

/**
 * The ioScheduler and computationScheduler parameters are not stored as properties, so no method
 * here can use them. The two use cases report back through callbacks that receive a Result.
 */
class AddonHomeViewModel(
        private val featureConfig: FeatureConfig,
        val additionalServicesEvent: AdditionalServicesEvent,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        private val getAddons: GetAddons,
        private val getTicketDetails: GetTicketDetails
) : BaseViewModelK() {
    /**
     * Seeded through default with a fresh AddonScreenState, and every update below copies
     * state.value. If state.value were null, each state.value?.copy call would yield null and the
     * screen state would be wiped.
     */
    private val _state: MutableLiveData<AddonScreenState> = MutableLiveData<AddonScreenState>().default(AddonScreenState())
    val state: LiveData<AddonScreenState>
        get() = _state
    /**
     * Carries EventAction and NavigateAction values to an observer, separately from the persistent
     * screen state.
     */
    val singleLiveData = SingleLiveEvent<Action>()
    /**
     * Lazily builds a lambda that feeds an action back into processAction. A toast or detail-open
     * request is then handled by whichever branch of that when matches its type.
     */
    private val dispatchAction by lazyAndroid {
        { action: Action ->
            processAction(action)
        }
    }

    /**
     * Loads the add-on listing and merges it into the state for the screen current when the result
     * arrives. A non-null cancelledSeatList makes the home flow add those seats' ticket fare to
     * the breakup. purchasedAddonList and sortByID are passed straight to getAddons.
     */
    fun fetchAddons(
            cancelledSeatList: ArrayList<SeatData>?,
            addonListingRequest: AddonListingRequest,
            purchasedAddonList: ArrayList<*>?,
            sortByID: String?
    ) {
        addProcessor(getAddons)
        // The currentScreen passed here is read when the request starts, while the callback below
        // reads it again when the result arrives.
        getAddons.execute(addonListingRequest, state.value?.currentScreen, purchasedAddonList, sortByID) {
            // A success whose response data is null changes nothing: loading is not reset and no
            // exception is recorded.
            it.map { screenState -> screenState as AddonScreenState.ScreenState.AddonState }.onSuccess { addonScreenState ->
                if (addonScreenState.response?.data != null) {
                    if (state.value?.currentScreen == AddonScreenState.Screen.HOME) {
                        if (cancelledSeatList != null) {
                            // Returns a pair of breakup items and total amount, which replace the
                            // fields that came from the listing response.
                            val (fareBreakupItems, totalAmount) = AddonViewModelHelper.addTicketFareToBreakupView(
                                    cancelledSeatList,
                                    addonScreenState.fareBreakupItemState
                            )
                            _state.value = state.value?.copy(loading = false,
                                    addonState = addonScreenState.copy(fareBreakupItemState = fareBreakupItems, totalAmount = totalAmount),
                                    exception = null
                            )
                        } else {
                            _state.value = state.value?.copy(loading = false,
                                    addonState = addonScreenState,
                                    exception = null
                            )
                        }
                        // The full-page render event fires only after the new state has been
                        // posted.
                        additionalServicesEvent.addonsRenderedFullPage(addonScreenState.response?.data)
                    } else if (state.value?.currentScreen == AddonScreenState.Screen.NOTIFICATION) {
                        additionalServicesEvent.addonsRenderedNotificationPage(addonScreenState.response?.data)
                        _state.value = state.value?.copy(loading = false,
                                addonState = addonScreenState,
                                exception = null)
                    }
                }

            }
            // A failure is recorded only on HOME or NOTIFICATION. Only the localized message
            // survives into the new Exception, and the stack trace goes to standard error.
            it.onFailure { throwable ->
                if (state.value?.currentScreen == AddonScreenState.Screen.HOME
                    || state.value?.currentScreen == AddonScreenState.Screen.NOTIFICATION) {
                    _state.value = state.value?.copy(loading = false, exception = Exception(throwable.localizedMessage))
                }
                throwable.printStackTrace()
            }
        }
    }


    /**
     * Routes each action by type. Intent actions start a flow, and quantity actions rewrite one
     * entry of addonItemStates and recompute the fare breakup. Any action type not listed falls
     * through without effect.
     */
    fun processAction(action: Action) {
        when (action) {
            is AddonScreenAction.IntentAction -> {
                val intent = action.intent
                // Branch order matters: an intent carrying both full_screen_addons and KEY_TIN
                // takes the home flow.
                when {
                    intent.hasExtra("full_screen_addons") -> {
                        val sourceCity = intent.getParcelableExtra<CityData>("SOURCE_CITY")
                        val destinationCity = intent.getParcelableExtra<CityData>("DESTINATION_CITY")
                        val isAmpm = featureConfig.isAMPMTimeFormat
                        val busData = intent.getParcelableExtra<BusData>("SELECTED_BUS")
                        val selectedSeatList = intent.getParcelableArrayListExtra<SeatData>("SELECTED_SEATS")
                        // Combines the two cities, the time-format flag, the bus and the selected
                        // seats into the header data the home screen shows.
                        val screenInputData = AddonViewModelHelper.getAddonScreenInputData(sourceCity, destinationCity, isAmpm, busData, selectedSeatList)
                        // HOME must be set before fetchAddons runs, or its callback would match
                        // neither screen and drop the result.
                        _state.value = state.value?.copy(
                                currentScreen = AddonScreenState.Screen.HOME,
                                screenInputData = screenInputData,
                                exception = null
                        )

                        val bookingDataStore = BookingDataStore.getInstance()
                        // The request comes from the selected seats plus the BookingDataStore
                        // singleton. When no request can be built, the state gets an Exception
                        // with no message instead of a fetch.
                        val addonListingRequest = AddonViewModelHelper.getAddonListingRequestFromSeatLayout(selectedSeatList, bookingDataStore)
                        if (addonListingRequest != null) {
                            fetchAddons(selectedSeatList, addonListingRequest, null, null)
                        } else {
                            _state.value = state.value?.copy(loading = false, exception = Exception())
                        }
                    }

                    intent.hasExtra(Constants.KEY_TIN) -> {
                        val tin = intent.extras?.getString(Constants.KEY_TIN)
                        val sortByType = intent.extras?.getString(Constants.KEY_SORT_BY_TYPE, null)
                        // TextUtils.isEmpty is true for both a null and an empty TIN, so either
                        // case goes to the toast branch.
                        if (intent.hasExtra(Constants.KEY_TIN) && !TextUtils.isEmpty(tin)) {
                            val ticketId = tin.toString()
                            // A missing sort type turns into the text "null" here, because
                            // toString is called on a nullable String.
                            val sortBy = sortByType.toString()
                            if (ticketId.isNotEmpty()) {
                                addProcessor(getTicketDetails)
                                // Loads the ticket first and only then chains into fetchAddons, so
                                // the notification listing depends on this call succeeding.
                                getTicketDetails.execute(ticketId) {
                                    it.map { screenState -> screenState as AddonScreenState.ScreenState.TicketDetailState }.onSuccess { ticketDetailState ->
                                        val screenInputData = AddonViewModelHelper.getAddonNotificationScreenInputData(ticketDetailState)
                                        // Switches to NOTIFICATION before fetchAddons, so the
                                        // fetch callback's screen check passes.
                                        _state.value = state.value?.copy(
                                                currentScreen = AddonScreenState.Screen.NOTIFICATION,
                                                screenInputData = screenInputData,
                                                ticketDetailState = ticketDetailState,
                                                exception = null
                                        )

                                        // Collects the UUIDs of the ticket's add-ons whose status
                                        // equals CONFIRMED ignoring case. For statuses CONFIRMED,
                                        // Cancelled and confirmed, the first and third are
                                        // collected. The map call is used only for its side
                                        // effect.
                                        val purchasedAddonlist: ArrayList<String> = ArrayList()
                                        ticketDetailState.ticketData.addons?.map {
                                            if (it.status.equals("CONFIRMED", true)) {
                                                purchasedAddonlist.add(it.addonUUID.toString())
                                            }
                                        }

                                        // Builds the listing request from the ticket data. A null
                                        // result sets an empty Exception instead of fetching.
                                        val addonListingRequest = AddonViewModelHelper.getAddonListingRequestFromTicketDetails(ticketDetailState.ticketData)

                                        if (addonListingRequest != null) {
                                            fetchAddons(null, addonListingRequest, purchasedAddonlist, sortBy)
                                        } else {
                                            _state.value = state.value?.copy(loading = false, exception = Exception())
                                        }
                                    }
                                    it.onFailure { throwable ->
                                        _state.value = state.value?.copy(currentScreen = AddonScreenState.Screen.NOTIFICATION, loading = false, exception = Exception(throwable.localizedMessage))
                                        throwable.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            // The toast goes back through processAction, and then the error state
                            // is posted with the same message.
                            dispatchAction(AddonScreenAction.ShowToastAction("ticket not available!!"))
                            _state.value = state.value?.copy(
                                    currentScreen = AddonScreenState.Screen.NOTIFICATION,
                                    loading = false,
                                    exception = Exception("ticket not available!!")
                            )
                        }
                    }
                }
            }

            is EventAction -> {
                // Forwarded as a one-shot event rather than stored in the screen state.
                singleLiveData.value = action
            }

            is NavigateAction -> {
                singleLiveData.value = action
            }

            is AddonScreenAction.AddAddonItemAction -> {
                // put changes the map held by the current state itself, before the copied state is
                // posted.
                val addonItemStates = state.value?.addonState?.addonItemStates
                val addonItemState = addonItemStates?.get(action.addonId)
                addonItemState?.let {
                    addonItemStates?.put(action.addonId,
                        if (addonItemState.selectedQuantity == 0) {
                            addonItemState.copy(
                                selectedQuantity = addonItemState.selectedQuantity + maxOf(addonItemState.minUnit, 1)
                            )
                        } else {
                            addonItemState.copy(
                                selectedQuantity = addonItemState.selectedQuantity + 1
                            )
                        })
                }
                // The !! throws if addonState or its fareBreakupItemState is null, for example
                // before a listing has loaded. An unknown addonId still reaches the helper, as a
                // null item.
                val selectedAddons = AddonViewModelHelper.getSelectedAddons(
                    addonItemStates?.get(action.addonId),
                    state.value?.addonState?.fareBreakupItemState!!
                )
                // Replaces the map, breakup and total together and clears any earlier exception.
                _state.value = state.value?.copy(
                        loading = false,
                    addonState = state.value?.addonState?.copy(
                            addonItemStates = addonItemStates,
                            fareBreakupItemState = selectedAddons.first,
                            totalAmount = selectedAddons.second),
                        exception = null
                )

                // The event reports the quantity after the change, and the literal text "null" for
                // fields of an add-on that is not found.
                val addOn = addonItemStates?.get(action.addonId)
                when (state.value?.currentScreen) {
                    AddonScreenState.Screen.HOME -> {
                        additionalServicesEvent.addonQuantityIncreasedFullPage(
                            addOn?.addonId.toString(),
                            addOn?.title.toString(),
                            addOn?.selectedQuantity ?: 0,
                            addOn?.type.toString()
                        )
                    }

                    AddonScreenState.Screen.NOTIFICATION -> {
                        additionalServicesEvent.addonQuantityIncreasedNotificationPage(
                            addOn?.addonId.toString(),
                            addOn?.title.toString(),
                            addOn?.selectedQuantity ?: 0,
                            addOn?.type.toString()
                        )
                    }
                    // With no screen set, no analytics event is sent.
                    null -> {}
                }
            }

            is AddonScreenAction.RemoveAddonItemAction -> {
                val addonItemStates = state.value?.addonState?.addonItemStates
                val addonItemState = addonItemStates?.get(action.addonId)
                addonItemState?.let {
                    addonItemStates?.put(action.addonId,
                        if (addonItemState.selectedQuantity == addonItemState.minUnit) {
                            addonItemState.copy(
                                selectedQuantity = 0
                            )
                        } else {
                            addonItemState.copy(
                                selectedQuantity = addonItemState.selectedQuantity - 1
                            )
                        })
                }
                // Recomputes the breakup and total from the updated item, with the same !!
                // requirement as the add branch.
                val selectedAddons = AddonViewModelHelper.getSelectedAddons(
                    addonItemStates?.get(action.addonId),
                    state.value?.addonState?.fareBreakupItemState!!
                )
                _state.value = state.value?.copy(
                        loading = false,
                    addonState = state.value?.addonState?.copy(
                            addonItemStates = addonItemStates,
                            fareBreakupItemState = selectedAddons.first,
                            totalAmount = selectedAddons.second),
                        exception = null
                )

                // Reports the quantity left after the decrement.
                val addOn = addonItemStates?.get(action.addonId)
                when (state.value?.currentScreen) {
                    AddonScreenState.Screen.HOME -> {
                        additionalServicesEvent.addonQuantityDecreasedFullPage(
                            addOn?.addonId.toString(),
                            addOn?.title.toString(),
                            addOn?.selectedQuantity ?: 0,
                            addOn?.type.toString()
                        )
                    }

                    AddonScreenState.Screen.NOTIFICATION -> {
                        additionalServicesEvent.addonQuantityDecreasedNotificationPage(
                            addOn?.addonId.toString(),
                            addOn?.title.toString(),
                            addOn?.selectedQuantity ?: 0,
                            addOn?.type.toString()
                        )
                    }
                    null -> {}
                }
            }

            is AddonScreenAction.ShowAddonDetailAction -> {
                // The last entry with a matching uuid wins
                var addOnData: AddOnsData? = null
                // map here only walks the list and has no result that is used.
                state.value?.addonState?.response?.data?.map {
                    if (it.uuid == action.addonId) {
                        addOnData = it
                    }
                }
                // The detail screen opens only when a matching add-on exists. The analytics below
                // fire either way, with "null" strings when nothing matched.
                addOnData?.let {
                    dispatchAction(AddonScreenAction.OpenAddonDetailAction(it))
                }
                when (state.value?.currentScreen) {
                    AddonScreenState.Screen.HOME -> {
                        additionalServicesEvent.addonViewDetailsFullPage(
                            addOnData?.uuid.toString(),
                            addOnData?.title.toString(),
                            addOnData?.type.toString()
                        )
                    }

                    AddonScreenState.Screen.NOTIFICATION -> {
                        additionalServicesEvent.addonViewDetailsNotificationPage(
                            addOnData?.uuid.toString(),
                            addOnData?.title.toString(),
                            addOnData?.type.toString()
                        )
                    }
                    null -> {}
                }
            }

            is AddonScreenAction.RemoveAddonFareBreakupAction -> {
                // Clears the add-on from the fare breakup by setting its quantity to 0, whatever
                // its minUnit.
                val addonItemStates = state.value?.addonState?.addonItemStates
                val addonItemState = addonItemStates?.get(action.addonId)
                addonItemState?.let {
                    addonItemStates?.put(action.addonId, addonItemState.copy(
                        selectedQuantity = 0
                    ))
                }
                // Rebuilds the breakup and total without this add-on. It throws like the other
                // branches if no breakup exists yet.
                val selectedAddons = AddonViewModelHelper.getSelectedAddons(
                    addonItemStates?.get(action.addonId),
                    state.value?.addonState?.fareBreakupItemState!!
                )
                _state.value = state.value?.copy(
                        loading = false,
                        addonState = state.value?.addonState?.copy(addonItemStates = addonItemStates
                            , fareBreakupItemState = selectedAddons.first,
                        totalAmount = selectedAddons.second),
                        exception = null
                )
                // For a found add-on, the removal event reports a quantity of 0.
                val addOn = addonItemStates?.get(action.addonId)
                when (state.value?.currentScreen) {
                    AddonScreenState.Screen.HOME -> {
                        additionalServicesEvent.addonRemovedFullPage(
                            addOn?.addonId.toString(),
                            addOn?.title.toString(),
                            addOn?.selectedQuantity ?: 0,
                            addOn?.type.toString()
                        )
                    }

                    AddonScreenState.Screen.NOTIFICATION -> {
                        additionalServicesEvent.addonRemovedNotificationPage(
                            addOn?.addonId.toString(),
                            addOn?.title.toString(),
                            addOn?.selectedQuantity ?: 0,
                            addOn?.type.toString()
                        )
                    }
                    null -> {}
                }

            }


        }
    }

}
