/*
 * Runs a ticket-cancellation flow across a home screen, where passengers and add-ons are picked, a
 * confirmation screen with policy and refund figures, an end screen, and a refund-status screen.
 * Every input arrives through processAction, which sends navigation and one-off events to two
 * observable streams and hands state changes to private handlers. Those handlers replace the
 * single CancellationScreenState held in screenState with modified copies. SetIntentAction must
 * come first, because it stores the ticket number, email, uuid and order ids that every later load
 * and the final cancel call read back. The usual path is home load, validation, confirmation load,
 * a yes/no snack bar, then submitCancellation, which either closes the flow or returns to the home
 * screen.
 */
package `in`.redbus.android.cancellation.ui

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.AnalyticsAction
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.base.EventAction
import `in`.redbus.android.base.NavigateAction
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.cancellation.domain.CancelTicket
import `in`.redbus.android.cancellation.domain.CancellationHelper
import `in`.redbus.android.cancellation.domain.GetCancellationConfirmationScreenItems
import `in`.redbus.android.cancellation.domain.GetCancellationHomeScreenItems
import `in`.redbus.android.cancellation.domain.GetRefundStatusScreenItems
import `in`.redbus.android.cancellation.domain.ValidateSelectedItemsForCancellation
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.cancellation.entities.CancellationHomeScreenData
import `in`.redbus.android.cancellation.entities.CancellationPolicyScreenData
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenInputData
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.Addon
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.Passenger
import `in`.redbus.android.cancellation.entities.CancellationScreenState.Screen
import `in`.redbus.android.cancellation.entities.RefundStatusScreenData
import `in`.redbus.android.cancellation.entities.ValidationData
import `in`.redbus.android.cancellation.entities.poko.CancelResponse
import `in`.redbus.android.common.SingleLiveEvent
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.feature.payment.entities.states.ShowErrorBottomSheetDialogAction
import `in`.redbus.android.common.actions.ShowSnackBarAction
import `in`.redbus.android.kotlinExtensionFunctions.default
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import java.util.Locale

/**
 * Each remote step is a use case that is passed to addProcessor right before its execute call. Its
 * callback is the only place that clears the loading flag set when the request starts. The
 * analytics dispatcher given here is used only for actions that pass through processAction.
 */
class CancellationV2ViewModel(private val getCancellationHomeScreenItems: GetCancellationHomeScreenItems,
                              private val getCancellationConfirmationScreenItems: GetCancellationConfirmationScreenItems,
                              private val validateSelectedItemsForCancellation: ValidateSelectedItemsForCancellation,
                              private val cancelTicket: CancelTicket,
                              private val getRefundStatusScreenItems: GetRefundStatusScreenItems,
                              private val resourceRepository: ResourceRepository,
                              private val analytics: RBAnalyticsEventDispatcher) :
        BaseViewModelK() {

    /**
     * Holds the one state object for all screens. Every update below uses ?.copy on the current
     * value, so no update can take effect while the value is null. It is given a fresh
     * CancellationScreenState through default.
     */
    private val screenState =
            MutableLiveData<CancellationScreenState>().default(CancellationScreenState())

    /**
     * Exposes screenState as read-only. The handlers also read back through state.value, which
     * returns what the last setValue stored.
     */
    val state: LiveData<CancellationScreenState>
        get() = screenState
    /**
     * Receives every NavigateAction routed by processAction, plus the CloseCancellationScreen
     * values that the confirmation and cancel callbacks post directly.
     */
    val navigateLiveData = SingleLiveEvent<NavigateAction>()

    /**
     * Receives EventAction values, error toasts and the confirm snack bar. Values posted straight
     * to it skip processAction, so they are never checked for analytics.
     */
    val eventLiveData = SingleLiveEvent<Action>()

    /**
     * Wraps processAction as a function value, so internal code dispatches the same way the UI
     * does and analytics logging applies to internal dispatches too.
     */
    private val dispatchAction: (Action) -> Unit by lazyAndroid { { action: Action -> processAction((action)) } }

    /**
     * Reads the launch extras, stores the ids, and then starts either the refund-status load or
     * the home-screen load.
     */
    private fun handleSetIntent(intent: Intent) {
        val ticketNumber = intent.getStringExtra("ticketId")
        val emailId = intent.getStringExtra("email")
        val uuid = intent.getStringExtra("uuid")
        val orderId = intent.getStringExtra("orderId")
        val orderUuid = intent.getStringExtra("orderUuid")
        // Enum valueOf throws IllegalArgumentException when the extra does not match a Screen
        // constant name exactly, including case.
        val screen = Screen.valueOf(intent.getStringExtra("screen"))
        // Defaults to false when the extra is absent. It only reaches the refund-status request.
        val isOpenTicket = intent.getBooleanExtra("isOpenTicket", false)

        // Only the five ids are kept in state. The screen choice and isOpenTicket are used once
        // here and not stored.
        val data = CancellationScreenInputData(
                ticketNumber = ticketNumber,
                emailId = emailId,
                uuid = uuid,
                orderId = orderId,
                orderUuid = orderUuid
        )


        // Stored before any load starts, because loadConfirmationScreen, submitCancellation and
        // the already-cancelled fallback all read screenInputData later.
        screenState.value = screenState.value?.copy(screenInputData = data)

        // REFUND_STATUS opens that screen directly. Every other Screen value starts on the home
        // items.
        when (screen) {
            Screen.REFUND_STATUS -> {
                // Dispatched before the load, so the refund-status screen is opened first and then
                // shows the progress item that loadRefundStatusScreen writes.
                dispatchAction.invoke(CancellationScreenAction.OpenRefundStatusScreen(true))
                // The intent's emailId, uuid and orderUuid fill the first three parameters by
                // position.
                loadRefundStatusScreen(emailId, uuid, orderUuid, isOpenTicket)
            }

            else -> loadHomeScreenItems(ticketNumber, emailId, uuid)
        }
    }

    /**
     * Shows a progress item, runs the refund-status use case, and on success fills both the policy
     * state and the refund-status state from one RefundStatusScreenData. On failure, the progress
     * item becomes an error item.
     */
    private fun loadRefundStatusScreen(
        ticketNumber: String,
        emailId: String,
        orderUuId: String, isOpenTicket: Boolean
    ) {
        // Kept outside the callback so the failure branch can copy it and reuse its id as the map
        // key.
        val progressBarItem = ItemState.IntermediateItemState()
        // The items map is replaced entirely with the single progress entry. If refundStatusState
        // is null, ?.copy leaves it null and no loader appears.
        screenState.value = screenState.value?.let {
            it.copy(
                refundStatusState = it.refundStatusState?.copy(
                    loading = true,
                    items = linkedMapOf(progressBarItem.id to progressBarItem),
                    error = null
                )
            )
        }

        // Registered before execute, in the same order used for every use case in this class.
        addProcessor(getRefundStatusScreenItems)
        getRefundStatusScreenItems.execute(
            ticketNumber,
            emailId,orderUuId,isOpenTicket
        ) { result ->
            result.exceptionOrNull().let { exception ->
                val data = result.getOrNull()
                // Splits on exceptionOrNull. A null exception is treated as success and the data
                // is read with getOrNull.
                when {
                    exception == null -> {
                        // The result is cast to RefundStatusScreenData, the type this callback
                        // expects on success.
                        data.let { result ->
                            data as RefundStatusScreenData
                            // Both screen states are cleared of loading and error in one copy, so
                            // observers receive the policy and refund-status items in a single
                            // emission.
                            screenState.value = state.value?.let { value ->
                                value.copy(
                                    policyState = state.value?.policyState?.copy(
                                        loading = false,
                                        items = data.cancellationPolicyScreenItems,
                                        error = null
                                    ),
                                    refundStatusState = state.value?.refundStatusState?.copy(
                                        loading = false,
                                        items = data.refundStatusScreenItems,
                                        error = null
                                    )

                                )
                            }
                        }
                    }
                    else -> {
                        // Throwables that are not Exception, such as Error, are wrapped so that
                        // both error fields receive an Exception.
                        val updatedException =
                            if (exception is Exception) exception else java.lang.Exception(exception)

                        // The error item replaces the progress item under the same id
                        val errorItem = progressBarItem.copy(
                            showProgressBar = false,
                            message = resourceRepository.getString(R.string.error_refund_status),
                            drawableId = R.drawable.no_routes_assests_min
                        )

                        // Sets loading to false on both states. Only the refund-status state gets
                        // the error item; the policy items are left as they were.
                        screenState.value = state.value?.let { value ->
                            value.copy(
                                policyState = state.value?.policyState?.copy(
                                    loading = false,
                                    error = updatedException
                                ),
                                refundStatusState = state.value?.refundStatusState?.copy(
                                    loading = false,
                                    items = linkedMapOf(progressBarItem.id to errorItem),
                                    error = updatedException
                                )
                            )
                        }
                        // Printed after the state update, so the error item is already set when
                        // the trace is written.
                        exception.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Works in two passes. It first builds a copy of the passenger for seatId with the new
     * selection, then writes that copy back through updateHomePassengers. If no
     * PassengersItemState exists or seatId is not a key, updatedPassenger is null and nothing
     * changes.
     */
    private fun updatePassengerSelection(seatId: String, isSelected: Boolean) {

        // Only the first PassengersItemState among the home item states is considered.
        val updatedPassenger : Passenger?= CancellationHelper.getHomeScreenState(state.value)?.itemStates?.values?.firstOrNull { it is ItemState.PassengersItemState }?.let {
            val passengerItem = it as ItemState.PassengersItemState

            // copy changes only isSelected. All other passenger fields are carried over.
            val passenger= passengerItem.passengers.get(seatId)?.copy(isSelected = isSelected)

            passenger
        }


        // The item lookup is repeated here rather than reusing the first result. It finds the same
        // first PassengersItemState.
        if(updatedPassenger!= null){
            CancellationHelper.getHomeScreenState(state.value)?.itemStates?.values?.firstOrNull { it is ItemState.PassengersItemState }?.let {
                val passengerItem = it as ItemState.PassengersItemState
                // Assigning the map does not copy it in Kotlin, so put writes into the map the
                // current passengers item already holds.
                var newPassengers=passengerItem.passengers
                newPassengers.put(seatId,updatedPassenger)
                // Passes the whole map, now holding the updated passenger under seatId, so the
                // item state and the home items are replaced together.
                updateHomePassengers(newPassengers)
            }
        }



    }

    /**
     * Mirrors updatePassengerSelection for add-ons. It builds an add-on copy with the new
     * selection for id, then writes it back through updateHomeAddons. An unknown id or a missing
     * AddonsItemState leaves the state unchanged.
     */
    private fun updateAddonSelection(id: String, isSelected: Boolean) {

        val updatedAddon: Addon? = CancellationHelper.getHomeScreenState(state.value)?.itemStates?.values?.
        firstOrNull { it is ItemState.AddonsItemState }?.let {

            val addonItem = it as ItemState.AddonsItemState

            // Only isSelected changes on the copied add-on.
            val addon= addonItem.addons.get(id)?.copy(isSelected = isSelected)

            addon
        }
        if(updatedAddon!= null){
            CancellationHelper.getHomeScreenState(state.value)?.itemStates?.values?.firstOrNull { it is ItemState.AddonsItemState }?.let {
                val addonItem = it as ItemState.AddonsItemState
                // As with passengers, this names the same map held by the add-ons item, and put
                // updates that map in place.
                var newAddon =addonItem.addons
                newAddon.put(id,updatedAddon)
                updateHomeAddons(newAddon)
            }
        }

    }

    /**
     * Finds the first PassengersItemState through itemStates, puts a copy carrying the given map
     * into the home items map under that item's id, and stores the result as homeState. It is also
     * reached directly from UpdateCancellationHomeScreenPassengersAction.
     */
    private fun updateHomePassengers(updatedPassengers: LinkedHashMap<String, Passenger>) {
        CancellationHelper.getHomeScreenState(state.value)?.itemStates?.values?.firstOrNull { it is ItemState.PassengersItemState }?.let {
            val passengerItem = it as ItemState.PassengersItemState
            val updatedPassengersItem = passengerItem.copy(
                    passengers = updatedPassengers
            )
            // When the home state or its items map is null, updatedState is null and the final
            // assignment is skipped.
            val updatedState = CancellationHelper.getHomeScreenState(state.value)?.let {
                it.items?.let { items ->
                    items[passengerItem.id] = updatedPassengersItem
                    // The items map is changed in place and then wrapped in a new home-state copy.
                    // The entry keeps its position in the LinkedHashMap because the key already
                    // exists.
                    it.copy(items = items)
                }
            }
            // Only homeState changes; every other screen state is carried over by copy.
            updatedState?.let {
                screenState.value = state.value?.copy(
                        homeState = it
                )
            }

        }

    }

    /**
     * Same flow as updateHomePassengers, keyed by the first AddonsItemState's id. It is also the
     * handler for UpdateCancellationHomeScreenAddonsAction.
     */
    private fun updateHomeAddons(updatedAddons: LinkedHashMap<String, Addon>) {
        CancellationHelper.getHomeScreenState(state.value)?.itemStates?.values?.firstOrNull { it is ItemState.AddonsItemState }?.let {
            val addonsItem = it as ItemState.AddonsItemState
            val updatedItem = addonsItem.copy(
                    addons = updatedAddons
            )
            // A null home state or items map yields a null updatedState, which means no write
            // happens.
            val updatedState = CancellationHelper.getHomeScreenState(state.value)?.let {
                it.items?.let { items ->
                    items[addonsItem.id] = updatedItem
                    it.copy(items = items)
                }
            }

            // Replaces homeState only, leaving the confirmation, policy and other states as they
            // were.
            updatedState?.let {
                screenState.value = state.value?.copy(
                        homeState = it
                )
            }
        }
    }

    /**
     * Shows a progress item, fetches the home items, and stores them with the partial-cancellation
     * flag. A ticket that is already cancelled is redirected to the refund-status flow; any other
     * failure shows an error item and a toast.
     */
    private fun loadHomeScreenItems(ticketNumber: String, emailId: String?, uuid: String?) {

        val progressBarItem = ItemState.IntermediateItemState()
        // Resets home items to the single progress entry and clears any earlier error before the
        // request.
        screenState.value = state.value?.run {
            this.copy(
                    homeState = this.homeState?.copy(
                            loading = true,
                            items = linkedMapOf(progressBarItem.id to progressBarItem),
                            error = null
                    )
            )
        }
        // Registered with addProcessor just before execute, as every other use case is.
        addProcessor(getCancellationHomeScreenItems)
        // emailId and uuid may be null here; they are forwarded unchanged.
        getCancellationHomeScreenItems.execute(
                ticketNumber,
                emailId,
                uuid
        ) { result ->
            result.exceptionOrNull().let { exception ->
                val data = result.getOrNull()
                when {
                    exception == null -> {
                        data.let { result ->
                            data as CancellationHomeScreenData
                            // The first of two writes. setValue stores the value immediately, so
                            // the second write below reads this updated home state from
                            // state.value and keeps it.
                            screenState.value = state.value?.run {
                                this.copy(
                                        homeState = this.homeState?.copy(
                                                loading = false,
                                                items = data.items,
                                                isPartialCancellationAllowed = data.isPartialCancellationAllowed,
                                                error = null
                                        )
                                )
                            }
                            // Copies the journey summary into confirmationState at load time,
                            // ahead of any confirmation request.
                            screenState.value =
                                state.value?.let { value ->
                                    value.copy(
                                        confirmationState = value.confirmationState?.copy(
                                            sourceDestinationDateOfJourney = data.sourceDestinationDateOfJourney
                                        )
                                    )
                                }
                        }
                    }
                    else -> {
                        // An already-cancelled ticket is not shown as an error. A toast with the
                        // exception's message appears, the refund-status screen opens, and its
                        // data is loaded.
                        if (exception is CancelException.TicketAlreadyCancelledException) {
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    exception.localizedMessage
                                )
                            )
                            dispatchAction.invoke(CancellationScreenAction.OpenRefundStatusScreen(true))
                            // Uses the stored input ids with isOpenTicket set to false. If
                            // screenInputData is null, the refund-status screen opens without a
                            // load.
                            state.value?.screenInputData?.let { loadRefundStatusScreen(it.emailId, it.uuid, it.orderUuid, false) }
                        } else {

                            // A new item is built rather than copying the progress item, so it
                            // gets its own id. The map replacement below drops the progress entry
                            // either way.
                            val errorItem = ItemState.IntermediateItemState(
                                showProgressBar = false,
                                message = resourceRepository.getString(R.string.something_wrong),
                                drawableId = R.drawable.no_routes_assests_min
                            )
                            // Wraps the throwable in a new Exception even when it is already one.
                            screenState.value = state.value?.let { value ->
                                value.copy(
                                    homeState = state.value?.homeState?.copy(
                                        loading = false,
                                        items = linkedMapOf(errorItem.id to errorItem),
                                        error = Exception(exception)
                                    )
                                )
                            }

                            // A generic toast follows the inline error item, so the user sees
                            // both.
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    resourceRepository.getString(
                                        R.string.something_wrong
                                    )
                                )
                            )
                        }


                        // Reached by both failure paths, after their state changes and dispatches.
                        exception.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Opens the confirmation screen with a loader and requests policy and refund figures for the
     * current passengers and add-ons. On success it fills the confirmation and policy states; each
     * failure type gets its own handling, and most return to the home screen.
     */
    private fun loadConfirmationScreen() {

        //Show Loader
        val progressBarItem = ItemState.IntermediateItemState()
        // Resets confirmation items to a single progress entry and clears its error before
        // navigating.
        screenState.value = state.value?.run {
            this.copy(
                confirmationState = this.confirmationState?.copy(
                    loading = true,
                    items = linkedMapOf(progressBarItem.id to progressBarItem),
                    error = null
                )
            )
        }

        // Navigation is dispatched before the request starts, so the confirmation screen opens on
        // the loader.
        dispatchAction.invoke(CancellationScreenAction.OpenCancellationConfirmationScreen)
        addProcessor(getCancellationConfirmationScreenItems)
        // Sends the passenger and add-on maps whole, including each entry's isSelected flag. These
        // maps come from the home-screen item states.
        getCancellationConfirmationScreenItems.execute(
            state.value?.screenInputData?.ticketNumber,
            state.value?.screenInputData?.uuid,
            state.value?.screenInputData?.emailId,
            CancellationHelper.getPassengersItemState(state.value)?.passengers,
            CancellationHelper.getAddonsItemState(state.value)?.addons
        ) { result ->
            result.exceptionOrNull().let { exception ->
                val data = result.getOrNull()
                when {
                    exception == null -> {
                        data.let { result ->
                            data as CancellationPolicyScreenData
                            // totalRefundableAmount and totalPassengersCount stored here are read
                            // later by submitCancellation and by the successful close.
                            screenState.value = state.value?.let { value ->
                                value.copy(
                                    confirmationState = state.value?.confirmationState?.copy(
                                        loading = false,
                                        items = data.confirmationScreenItems,
                                        totalRefundableAmount = data.totalRefundableAmount,
                                        totalPassengersCount = data.totalPassengersCount,
                                        cancellationBreakUpPolicyResponse = data.response,
                                        error = null
                                    ),
                                    policyState = state.value?.policyState?.copy(
                                        loading = false,
                                        items = data.cancellationPolicyScreenItems,
                                        error = null
                                    )

                                )
                            }
                        }
                    }
                    else -> {
                        // postValue delivers to the main thread later and bypasses processAction.
                        // This toast and the close below are therefore never checked for
                        // analytics.
                        if (exception is CancelException.TicketAlreadyCancelledException) {
                            eventLiveData.postValue(
                                PaymentScreenAction.ShowErrorToastAction(
                                    exception.errorMessage
                                )
                            )

                            // Closes the flow with 0 as the first argument and every other field
                            // null, so no refund details are passed.
                            navigateLiveData.postValue(
                                CancellationScreenAction.CloseCancellationScreen(0, null, null, null, null, null, null, null, null)
                            )
                        }

                        else if(exception is CancelException.CancellationDownTimeException){
                            // Returns to the home screen and shows a bottom sheet with the
                            // exception's title and message. This branch dispatches only and
                            // changes no screen state.
                            dispatchAction.invoke(CancellationScreenAction.OpenCancellationHomeScreen)
                            dispatchAction.invoke(ShowErrorBottomSheetDialogAction(exception.title,exception.errorMessage))
                        }

                        else if (exception is CancelException.TicketCancellationPolicyException) {
                            // Stores the policy exception on both the confirmation and policy
                            // states and clears their loading flags before going back to the home
                            // screen.
                            screenState.value = state.value?.let { value ->
                                value.copy(
                                    confirmationState = state.value?.confirmationState?.copy(
                                        loading = false,
                                        error = exception
                                    ),
                                    policyState = state.value?.policyState?.copy(
                                        loading = false,
                                        error = exception
                                    )
                                )
                            }
                            // Shows the exception's own localized message rather than the generic
                            // text.
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    exception.localizedMessage
                                )
                            )

                            dispatchAction.invoke(CancellationScreenAction.OpenCancellationHomeScreen)

                        } else if (exception is java.lang.Exception) {
                            // Checked after the CancelException branches, so those branches take
                            // priority for any exception that matches both.
                            screenState.value = state.value?.let { value ->
                                value.copy(
                                    confirmationState = state.value?.confirmationState?.copy(
                                        loading = false,
                                        error = exception
                                    ),
                                    policyState = state.value?.policyState?.copy(
                                        loading = false,
                                        error = exception
                                    )
                                )
                            }
                            // The generic something_wrong text replaces the exception's message
                            // here.
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    resourceRepository.getString(
                                        R.string.something_wrong
                                    )
                                )
                            )

                            dispatchAction.invoke(CancellationScreenAction.OpenCancellationHomeScreen)

                        } else {
                            // Non-Exception throwables are wrapped separately for each state, so
                            // the two error fields hold different Exception instances.
                            screenState.value = state.value?.let { value ->
                                value.copy(
                                    confirmationState = state.value?.confirmationState?.copy(
                                        loading = false,
                                        error = Exception(exception)
                                    ),
                                    policyState = state.value?.policyState?.copy(
                                        loading = false,
                                        error = Exception(exception)
                                    )
                                )
                            }
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    resourceRepository.getString(
                                        R.string.something_wrong
                                    )
                                )
                            )

                            dispatchAction.invoke(CancellationScreenAction.OpenCancellationHomeScreen)
                        }
                        // Runs after every failure branch, including the ones that posted a close.
                        exception.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Marks every add-on as cancellable and selected and turns on the checkboxes, then starts
     * validation. For example, with three add-ons that have isSelected false, all three become
     * selected and the review runs on that selection.
     */
    private fun selectAllAddons() {
        (CancellationHelper.getHomeScreenState(state.value)?.itemStates?.values
            ?.firstOrNull { it is ItemState.AddonsItemState } as? ItemState.AddonsItemState)?.let { addonsItemState ->
            val updatedAddons = addonsItemState.addons.mapValues { it.value.copy(isCancellable = true, isSelected = true) }
            // The mapped values are copied into a new LinkedHashMap, which keeps the add-ons in
            // their original order.
            val updatedAddonsItemState = addonsItemState.copy(
                addons = LinkedHashMap(updatedAddons),
                shouldShowCheckBoxes = true
            )
            // When the home items map is null, a new map holding only the add-ons item is used.
            // That map is stored only if homeState itself is non-null.
            val items = (state.value?.homeState?.items?: LinkedHashMap()).apply {
                put(updatedAddonsItemState.id, updatedAddonsItemState)
            }
            // Replaces the home items. The loading and error fields of the home state are kept by
            // copy.
            screenState.value = state.value?.run {
                this.copy(
                    homeState = state.value?.homeState?.copy(
                        items = items
                    )
                )
            }
        }
        // Dispatched even when no AddonsItemState was found, so validation always follows.
        dispatchAction.invoke(CancellationScreenAction.ReviewSelectedCancellationItemsAction)

    }

    /**
     * Validates the current selection. A passing result leads on to the confirmation load; a
     * ValidationException replays the actions it carries.
     */
    private fun validateSelectedItemsForCancellation() {
        addProcessor(validateSelectedItemsForCancellation)
        // Receives the whole state object rather than the selected maps alone.
        validateSelectedItemsForCancellation.execute(state.value){ result->
            result.exceptionOrNull().let { exception ->
                val data = result.getOrNull()
                when {
                    exception == null -> {
                        data.let {
                            data as ValidationData
                            // Only a true success flag moves the flow on to
                            // loadConfirmationScreen, through
                            // GetCancellationConfirmationScreenItemsAction.
                            if(data.success){
                                dispatchAction.invoke(CancellationScreenAction.GetCancellationConfirmationScreenItemsAction)
                            }else{
                                throw IllegalStateException()
                            }
                        }
                    }
                    else -> {
                        // Each carried action goes through processAction in list order. A null
                        // actions list dispatches nothing.
                        if(exception is CancelException.ValidationException){
                            exception.actions?.forEach {
                                dispatchAction.invoke(it)
                            }
                        }else{
                            // Other failures only print a trace; the screen state and navigation
                            // stay as they were.
                            exception.printStackTrace()
                        }
                    }
                }


            }
        }
    }

    /**
     * Called after the user answers yes on the confirm snack bar. It cancels only while
     * CancellationHelper reports the user is still inside the current policy slot; otherwise it
     * refreshes the confirmation figures.
     */
    private fun confirmCancelling() {

        if (CancellationHelper.checkIfUserIsStillInCurrentCancellationPolicySlot(state.value)) {
            // The end screen starts with a progress message, because the cancel call's result
            // leads either to a close or back to home.
            val progressBarItem = ItemState.IntermediateItemState(
                showProgressBar = true,
                message = resourceRepository.getString(R.string.please_wait_cancellation_progress),
                messageTextColor = R.color.charcoal_grey
            )
            // Replaces the end-screen items. If endScreenState is null, ?.copy leaves it null and
            // no message is shown.
            screenState.value = state.value?.run {
                this.copy(
                    endScreenState = this.endScreenState?.copy(
                        items = linkedMapOf(progressBarItem.id to progressBarItem)
                    )
                )
            }


            // Navigate to End Screen
            dispatchAction.invoke(CancellationScreenAction.OpenCancellationEndScreen)

            // Call Api to Cancel Selected Items
            submitCancellation()
        } else {
            // Shows a literal message and reloads the confirmation items, so the user reviews new
            // amounts and must confirm again.
            dispatchAction.invoke(ShowSnackBarAction("Refund amount changed"))
            dispatchAction.invoke(CancellationScreenAction.GetCancellationConfirmationScreenItemsAction)
        }

    }

    /**
     * Sends the cancel request using figures from the last confirmation load. Success closes the
     * flow with refund details; any failure shows a toast and returns to the home screen.
     */
    private fun submitCancellation() {
        addProcessor(cancelTicket)
        // Whole maps are sent, with each entry's isSelected flag, as with the confirmation
        // request.
        val selectedPassengers = CancellationHelper.getPassengersItemState(state.value)?.passengers
        val selectedAddons = CancellationHelper.getAddonsItemState(state.value)?.addons

        // totalPassengersCount comes from the last confirmation result and is null if that load
        // never succeeded.
        cancelTicket.execute(
                state.value?.screenInputData?.ticketNumber,
                state.value?.screenInputData?.emailId,
                state.value?.confirmationState?.totalPassengersCount,
                selectedPassengers,
                selectedAddons
        ) { result ->
            result.exceptionOrNull().let { exception ->
                val data = result.getOrNull()
                when {
                    exception == null -> {
                        data.let {
                            data as CancelResponse
                            // A response can arrive without an exception and still report failure;
                            // only isRefundSuccess leads to the close.
                            if (data.isRefundSuccess) {
                                // Posts the close with -1 as the first argument, along with the
                                // old and new ids. cancelledSeatDetails is copied into a HashMap
                                // when present and stays null otherwise.
                                navigateLiveData.postValue(
                                   CancellationScreenAction.CloseCancellationScreen(
                                        -1,
                                        refundAmount = state.value?.confirmationState?.totalRefundableAmount,
                                        currentTicketId = state.value?.screenInputData?.ticketNumber,
                                        currentOrderId = state.value?.screenInputData?.orderId,
                                        currentUuid = state.value?.screenInputData?.uuid,
                                       newTicketId = data.newTicket,
                                       newOrderId = data.orderId,
                                       currentOrderUuid = state.value?.screenInputData?.orderUuid,
                                       cancelledPassengers=data.cancelledSeatDetails?.let { HashMap(it) }
                                    )
                                )
                                // Sent through the dispatcher's static instance, not the injected
                                // analytics, after the close has been posted.
                                RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents
                                    .sendRefundEcommerceEvent(state.value?.screenInputData?.ticketNumber?:"")
                            } else {
                                // Uses a literal message, then returns to the home screen so the
                                // user can retry.
                                dispatchAction.invoke(
                                    PaymentScreenAction.ShowErrorToastAction(
                                "Error cancelling ticket"
                            )
                        )
                                dispatchAction.invoke(CancellationScreenAction.OpenCancellationHomeScreen)
                            }
                        }
                    }
                    else -> {
                        // The toast text depends on the failure type: the
                        // ErrorCancellingException's message, then any Exception's localized
                        // message, then a literal fallback.
                        if (exception is CancelException.ErrorCancellingException) {
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    exception.errorMessage
                                )
                            )
                        } else if (exception is java.lang.Exception) {
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    exception.localizedMessage
                                )
                            )
                        } else {
                            dispatchAction.invoke(
                                PaymentScreenAction.ShowErrorToastAction(
                                    "Error cancelling ticket"
                                )
                            )
                        }

                        // Every failure type returns to the home screen before the trace is
                        // printed.
                        dispatchAction.invoke(CancellationScreenAction.OpenCancellationHomeScreen)
                        exception.printStackTrace()

                    }
                }
            }
        }
    }

    /**
     * Flips a fare-breakup item between expanded and collapsed on the confirmation or
     * refund-status screen, chosen by currentScreen. For example, an item with isExpanded false
     * becomes true and gets the hide_fare_breakup label.
     */
    private fun toggleFareBreakUp(id: String) {
        // On any other screen, or for an unknown id, item is null and nothing changes.
        val item = when (state.value?.currentScreen) {
            Screen.CONFIRMATION -> {
                state.value?.confirmationState?.items?.get(id)
            }

            Screen.REFUND_STATUS -> {
                state.value?.refundStatusState?.items?.get(id)
            }

            else -> null
        }

        // Only the two fare-breakup item types can be toggled. Any other item type yields null and
        // leaves the state unchanged.
        val updatedItem = when (item) {
            is ItemState.TicketFareBreakUpItemState -> {
                val isExpanded = !item.isExpanded
                item.copy(
                        isExpanded = isExpanded,
                        buttonText = if (isExpanded) resourceRepository.getString(
                                R.string.hide_fare_breakup
                        ) else resourceRepository.getString(
                                R.string.show_fare_breakup
                        )
                )
            }

            is ItemState.AddonsFareBreakUpItemState -> {
                val isExpanded = !item.isExpanded
                item.copy(
                        isExpanded = isExpanded,
                        buttonText = if (isExpanded) resourceRepository.getString(
                                R.string.hide_fare_breakup
                        ) else resourceRepository.getString(
                                R.string.show_fare_breakup
                        )
                )
            }

            else -> null
        }

        // currentScreen is read again here, so the write goes to the same screen map the item came
        // from.
        updatedItem?.let {
            when (state.value?.currentScreen) {
                Screen.CONFIRMATION -> {
                    // The map is changed in place under the same id, then wrapped in a new
                    // confirmation-state copy.
                    state.value?.confirmationState?.items?.let { items ->
                        items[id] = updatedItem
                        val updatedState = state.value?.confirmationState?.copy(
                                items = items
                        )

                        // Replaces confirmationState only.
                        screenState.value = updatedState?.let {
                            state.value?.copy(
                                    confirmationState = updatedState
                            )
                        }
                    }
                }

                // Same in-place write for the refund-status items, followed by a new refund-status
                // copy.
                Screen.REFUND_STATUS -> {
                    state.value?.refundStatusState?.items?.let { items ->
                        items[id] = updatedItem
                        val updatedState = state.value?.refundStatusState?.copy(
                                items = items
                        )

                        screenState.value = updatedState?.let {
                            state.value?.copy(
                                    refundStatusState = updatedState
                            )
                        }
                    }
                }

                else -> null
            }

        }
    }

    /**
     * The single entry point for actions from the UI and from internal dispatches. when takes the
     * first matching branch, so an action that is a NavigateAction or an EventAction goes to those
     * streams before any more specific branch is checked. CancelSelectedItemsAction does not
     * cancel anything; it emits a snack bar that carries ConfirmCancellingSelectedItemsAction, and
     * that action is what reaches confirmCancelling.
     */
    fun processAction(action: Action) {
        // Types that no branch matches fall through silently, apart from the analytics check after
        // the when.
        when (action) {
            is NavigateAction -> navigateLiveData.value = action
            is EventAction -> eventLiveData.value = action
            is IntentAction.SetIntentAction -> handleSetIntent(action.intent)
            is PaymentScreenAction.ShowErrorToastAction -> eventLiveData.value = action
            is CancellationScreenAction.SetCurrentScreenAction -> screenState.value =
                    screenState.value?.copy(currentScreen = action.screen)

            is CancellationScreenAction.UpdatePassengerAction -> updatePassengerSelection(action.seatId, action.isSelected)
            is CancellationScreenAction.UpdateAddonAction -> updateAddonSelection(action.id, action.isSelected)
            is CancellationScreenAction.ExpandOrCollapseItemAction -> toggleFareBreakUp(action.id)
            is CancellationScreenAction.ReviewSelectedCancellationItemsAction -> validateSelectedItemsForCancellation()
            is CancellationScreenAction.UpdateCancellationHomeScreenPassengersAction -> updateHomePassengers(action.passengers)
            is CancellationScreenAction.UpdateCancellationHomeScreenAddonsAction -> updateHomeAddons(action.addons)
            is CancellationScreenAction.SelectAllAddonsAction -> selectAllAddons()
            is CancellationScreenAction.GetCancellationConfirmationScreenItemsAction -> loadConfirmationScreen()
            is CancellationScreenAction.CancelSelectedItemsAction -> eventLiveData.value = ShowSnackBarAction(
                    resourceRepository.getString(R.string.are_you_sure),
                    0,
                    resourceRepository.getString(R.string.yes).uppercase(Locale.getDefault()),
                    CancellationScreenAction.ConfirmCancellingSelectedItemsAction
            )
            is CancellationScreenAction.ConfirmCancellingSelectedItemsAction -> confirmCancelling()
        }
        // Runs after the action is handled, whatever branch handled it, so an action's effects are
        // in place before it is logged.
        if (action is AnalyticsAction) {
            analytics.logAnalyticsAction(action)
        }
    }
}
