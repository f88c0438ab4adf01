/*
 * Turns offline-voucher screen actions into repository calls and follow-up actions. A coroutine
 * started at construction filters the action stream for order-details actions and passes each to
 * handle. Network work runs in coroutines launched on the side effect's scope, while clipboard
 * copies and bank searches run directly inside the collector. Fetch failures become error actions
 * that come back through the same stream and are routed to home navigation. Order details are
 * mapped into per-trip journey summaries, and open hooks let a subclass add voucher UI state and
 * react to bank details.
 */
package com.lorralin.feature.payment.offlinevouchers.domain.sideeffects

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.bankLogos.BankImages
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.JourneyDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse.VoucherStatus
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.entities.data.OfflineVouchersPubSubAction
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState
import com.lorralin.feature.payment.offlinevouchers.entities.data.PubSubMessageType
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckNavigationAction
import com.lorralin.feature.payment.utilities.DateTimeUtils

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

open class GetOfflineVoucherDetailsSideEffectCommon(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val featureConfig: FeatureConfig,
    val context: Context,
    stateReserve: StateReserve<OfflineVoucherScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<OfflineVoucherScreenState>(stateReserve, dispatchers) {

    val TAG = "OFFLINE_VOUCHER_SE_GET_ORDER"

    /**
     * A null count is treated as 1, and the same number both picks the plural form and fills the
     * format argument, so 3 selects the plural form for three and inserts 3.
     */
    open fun getSeatCount(seatCount: Int?): String {
        return resourceRepository.getQuantityString(
            R.plurals.seat_count,
            seatCount.takeIf { it != null } ?: 1, seatCount.takeIf { it != null } ?: 1
        )
    }

    init {
        // UNDISPATCHED makes the collector run in the constructor's thread up to its first
        // suspension, so it subscribes before the constructor returns instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is VouchersScreenActions.VoucherOrderDetailsAction }
                .collect {
                    this@GetOfflineVoucherDetailsSideEffectCommon.handle(
                        it.action as VouchersScreenActions.VoucherOrderDetailsAction,
                        it.state
                    )
                }
        }
    }

    private fun copyCouponToClipboard(context: Context, text: String) {
        // The safe call means nothing is copied and no confirmation is shown when no core
        // communicator instance is available.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.copyToClipboard(
            context,
            text,
            AppUtils.getStringResource(R.string.copied_to_clip),
            true
        )
    }

    /**
     * A null trip is allowed: every text field becomes empty, the seat text falls back to the
     * plural for 1, and the travel date is formatted from the fixed fallback timestamp.
     */
    private fun getJourneyDetails(trip: OrderDetails.Trips?): JourneyDetails {
        val formattedSourceTime = DateUtils.getFormattedTimeBasedOnConfigStr(
            DateUtils.getTimeFromDate(
                trip?.bpdetails?.time
            ), featureConfig.isAMPMTimeFormat()
        )
        val formattedDestinationTime = DateUtils.getFormattedTimeBasedOnConfigStr(
            DateUtils.getTimeFromDate(
                trip?.dpdetails?.time
            ), featureConfig.isAMPMTimeFormat()
        )
        // Both timestamps are parsed with the ISO-like pattern, and the result is a nullable
        // millisecond difference that drives whether a duration is shown.
        val durationInMillis = DateTimeUtils.differenceBetweenTwoDates(
            trip?.bpdetails?.time,
            trip?.dpdetails?.time,
            com.lorralin.feature.payment.utilities.DateUtils.YYYY_MM_DD_T_HH_MM_SS
        )
        val from = trip?.sourcecity ?: ""
        val to = trip?.destinationcity ?: ""

        val seats: Int? = trip?.paxlist?.size

        // The output pattern yields a short weekday, the day number and an abbreviated month; the
        // input pattern must match the backend timestamp exactly or formatting depends on
        // DateTimeUtils' own failure handling.
        val travelDate = DateTimeUtils.getDate(
            dateTime = trip?.bpdetails?.time ?: "2019-01-01T00:00:00",
            inputPattern = "yyyy-MM-dd'T'HH:mm:ss",
            outputPattern = "EEE, dd MMM"
        )
        // This date is built from the drop-point time of the same trip, not from a separate return
        // trip, and is empty when that time is null or blank.
        val returnDate = if (trip?.dpdetails?.time.isNullOrEmpty()) {
            ""
        } else {
            DateTimeUtils.getDate(
                dateTime = trip?.dpdetails?.time!!,
                inputPattern = "yyyy-MM-dd'T'HH:mm:ss",
                outputPattern = "EEE, dd MMM"
            )
        }

        val boardingPointName = trip?.bpdetails?.name ?: ""
        val dropPointName = trip?.dpdetails?.name ?: ""
        val busType = trip?.bustype ?: ""
        // For example, a difference of 5,400,000 ms becomes 90 minutes before being formatted with
        // the repository's context; without a difference the duration is empty.
        val duration = if (durationInMillis != null) DateTimeUtils.getFormattedDuration(
            DateTimeUtils.convertMillisToMinutes(durationInMillis)!!,
            resourceRepository.context
        ) else ""
        val travelsName = trip?.travelsname ?: ""

        return JourneyDetails(
            travelsName, busType, getSeatCount(seats), from, to,
            boardingPointName, dropPointName, travelDate, returnDate,
            formattedSourceTime ?: "", formattedDestinationTime ?: "",
            duration
        )
    }

    /**
     * Only the first trip tagged ONWARD and the first tagged RETURN are used, so any further trips
     * of either type are ignored.
     */
    private fun getOrderInfoResponseUiState(orderDetails: OrderDetails): OrderDetailsUIState {
        val onwardTrip = orderDetails.trips.firstOrNull { it.journeyType == "ONWARD" }
        val returnTrip = orderDetails.trips.firstOrNull { it.journeyType == "RETURN" }

        // Onward details are always built, even with no ONWARD trip, while return details stay
        // null unless a RETURN trip exists.
        val onwardJourneyDetails = getJourneyDetails(onwardTrip)
        val returnJourneyDetails = if (returnTrip != null) getJourneyDetails(returnTrip) else null
        val fareBreakUp = orderDetails.farebreakup
        // The seat count is the onward passenger list size as text, with "1" when there is no
        // onward trip or list.
        val seatCount = onwardTrip?.paxlist?.size?.toString() ?: "1"
        return OrderDetailsUIState(
            onwardJourneyDetails,
            returnJourneyDetails,
            fareBreakUp,
            seatCount
        )
    }

    /**
     * Each branch either starts its own coroutine or returns quickly, so the collector in init is
     * never held by a network call.
     */
    internal fun handle(
        action: VouchersScreenActions.VoucherOrderDetailsAction,
        state: OfflineVoucherScreenState
    ) {
        // Update and response-received actions that this class dispatches are also order-details
        // actions, so they come back here and fall into the empty else branch, which keeps them
        // from triggering further work.
        when (action) {
            is VouchersScreenActions.VoucherOrderDetailsAction.GetVoucherOrderDetailsAction -> handleGetOrderInfoAction(
                action,
                state
            )
            is VouchersScreenActions.VoucherOrderDetailsAction.GetOrderStatusAction ->
                handleGetOrderStatusAction(action, state)
            is VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherOrderDetailsAction -> {
                // Order-detail fetch errors dispatched by handleGetOrderInfoAction end here, so
                // any such failure sends the user to the home screen.
                dispatch(VoucherNavigationAction.NavigateToHomeScreen)
            }
            is VouchersScreenActions.VoucherOrderDetailsAction.GetVoucherBankImagesAction -> {
                handleBankImagesAction()
            }
            is VouchersScreenActions.VoucherOrderDetailsAction.GetOfflineBankVoucherDetailsAction -> {
                handleGetVoucherBankInfoAction(action)
            }
            is VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherBankDetailsAction -> {
                // Both bank-detail and order-status failures arrive as this action, so either one
                // leads to home navigation.
                dispatch(VoucherNavigationAction.NavigateToHomeScreen)
            }
            is VouchersScreenActions.VoucherOrderDetailsAction.InitialisePubSubAction -> {
                handleInitPubSubAction(action.orderId)
            }

            is VouchersScreenActions.VoucherOrderDetailsAction.CopyToClipBoardAction -> {
                copyCouponToClipboard(action.context, action.text)
            }

            is VouchersScreenActions.VoucherOrderDetailsAction.UpdateQueryAction -> processBanksFilter(
                action.query,
                state.voucherDetailsUIState?.bankDetailsUIState
            )

            else -> {

            }
        }
    }

    /**
     * Only a successful response updates the UI; every other response kind is dropped without an
     * error action.
     */
    private fun handleBankImagesAction() = scope.launch {
        val response = paymentRepository.getBankImagesForVouchers()
        when (response) {
            is NetworkResponse.Success -> {
                handleBankImagesResponseAction(response.body)
            }

            else -> {

            }
        }
    }

    /**
     * Open hook with a no-op default, called after the bank-details response has already been
     * dispatched.
     */
    open fun handleBankDetailsResponseAction(body: OfflineVoucherBankDetails) {

    }

    private fun handleBankImagesResponseAction(response: BankImages) {

        // The first load uses the same list as both the full and the filtered list and an empty
        // query, which matches the shape processBanksFilter later produces.
        val bankImage = OrderDetailsUIState.VoucherDetailsUIState.BankDetailsUIState(
            response.bankData,
            response.bankData,
            ""
        )
        dispatch(VouchersScreenActions.VoucherOrderDetailsAction.UpdateBankImagesUIStateAction(bankImage))
    }


    /**
     * Open hook with a null default, so without an override the order-details update carries no
     * voucher UI state.
     */
    open fun getVoucherDetailsUiState(
        body: OrderDetails,
        state: OfflineVoucherScreenState
    ): OrderDetailsUIState.VoucherDetailsUIState? {
        return null
    }

    /**
     * The current state is read here rather than the state captured when the action arrived, so
     * the hook sees any updates made while the request was in flight.
     */
    open fun handleOrderInfoResponseAction(response: OrderDetails) {
        val uiState = getOrderInfoResponseUiState(response)
        val voucherUiState = getVoucherDetailsUiState(response, state())
        dispatch(
            VouchersScreenActions.VoucherOrderDetailsAction.UpdateOrderDetailsUIStateAction(
                response,
                uiState,
                voucherUiState
            )
        )
    }

    private fun handleGetOrderInfoAction(
        action: VouchersScreenActions.VoucherOrderDetailsAction.GetVoucherOrderDetailsAction,
        state: OfflineVoucherScreenState
    ) = scope.launch {
        // The request passes false as its second argument; all three failure kinds map to the same
        // fixed message.
        val response = paymentRepository.getOrderDetailsForVouchers(action.orderId, false)
        when (response) {
            is NetworkResponse.InternalError -> {
                dispatch(VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherOrderDetailsAction("Something went wrong! Please try again later"))
            }
            is NetworkResponse.NetworkError -> {
                dispatch(VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherOrderDetailsAction("Something went wrong! Please try again later"))
            }
            is NetworkResponse.ServerError -> {
                dispatch(VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherOrderDetailsAction("Something went wrong! Please try again later"))
            }
            is NetworkResponse.Success -> {
                // The UI-state update is dispatched before the response-received action, so
                // handlers of the latter already see the built order details.
                handleOrderInfoResponseAction(response.body)
                dispatch(
                    VouchersScreenActions.VoucherOrderDetailsAction.OnGetOrderDetailResponseReceivedAction(
                        response.body
                    )
                )
            }
            else -> {

            }
        }
    }

    private fun handleGetOrderStatusAction(
        action: VouchersScreenActions.VoucherOrderDetailsAction.GetOrderStatusAction,
        state: OfflineVoucherScreenState
    ) {
        // The order id comes from the screen's intent data, and the double-bang makes a missing
        // intent data or order id throw before any request starts.
        val orderId = state.intentData?.orderId!!
        scope.launch {
            val response = paymentRepository.getOrderStatus(orderId)
            when (response) {
                is NetworkResponse.InternalError -> {
                    val errorText = resourceRepository.getString(R.string.something_went_wrong)
                    dispatch(
                        VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherBankDetailsAction(
                            errorText
                        )
                    )
                }
                is NetworkResponse.NetworkError -> {
                    val errorText = resourceRepository.getString(R.string.something_went_wrong)
                    dispatch(
                        VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherBankDetailsAction(
                            errorText
                        )
                    )
                }
                is NetworkResponse.ServerError -> {
                    val errorText = resourceRepository.getString(R.string.something_went_wrong)
                    dispatch(
                        VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherBankDetailsAction(
                            errorText
                        )
                    )
                }

                is NetworkResponse.Success -> {
                    val voucherStatusResponse = response.body
                    // The status is uppercased before comparing with enum names, so a lowercase
                    // status from the server still matches its enum constant.
                    val status = voucherStatusResponse.status.uppercase()
                    if (status == VoucherStatus.GFT.name) {
                        dispatch(
                            StatusCheckNavigationAction.NavigateTOGFTScreenAction(
                                false,
                                orderId,
                                voucherStatusResponse
                            )
                        )
                    } else if (status == VoucherStatus.CONFIRM.name) {
                        // A non-empty onward TIN takes priority and the TIN-based navigation is
                        // chosen; the return TIN and item UUIDs are passed through as they are.
                        if (!voucherStatusResponse.OnwardTIN.isNullOrEmpty()) {
                            dispatch(
                                StatusCheckNavigationAction.NavigateToVelreNiaScreenAction(
                                    onwardTin = voucherStatusResponse.OnwardTIN!!,
                                    returnTin = voucherStatusResponse.ReturnTIN,
                                    onwardUuid = voucherStatusResponse.onwardItemUuid,
                                    returnUuid = voucherStatusResponse.returnItemUuid
                                )
                            )
                        } else if (voucherStatusResponse.isDirectBusPass) {
                            // The bundle flags that the pass screen was opened from payment; the
                            // cast requires the injected context to be an Activity, otherwise a
                            // ClassCastException is thrown inside the coroutine.
                            val bundle = Bundle()
                            bundle.putBoolean("redirectedFromPayment", true)
                            AppCommunicatorHelper.getBusPassCommunicatorInstance()?.startPassOrderDetailsActivity(
                                orderId,
                                context as Activity,
                                bundle = bundle
                            )

                        }
                    } else if (status == VoucherStatus.EXPIRED.name) {
                        // Statuses other than GFT, CONFIRM and EXPIRED, and a CONFIRM with neither
                        // a TIN nor a direct pass, cause no navigation.
                        dispatch(PaymentNavigateAction.OpenHomeScreenAction)
                    }

                }
                else -> {

                }
            }
        }
    }

    private fun handleGetVoucherBankInfoAction(
        action: VouchersScreenActions.VoucherOrderDetailsAction.GetOfflineBankVoucherDetailsAction
    ) = scope.launch {
        val response = paymentRepository.getVoucherDetails(action.orderId)
        when (response) {
            is NetworkResponse.InternalError -> {
                dispatch(
                    VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherBankDetailsAction(
                        resourceRepository.getString(R.string.something_went_wrong)
                    )
                )
            }
            is NetworkResponse.NetworkError -> {
                dispatch(
                    VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherBankDetailsAction(
                        resourceRepository.getString(R.string.something_went_wrong)
                    )
                )
            }
            is NetworkResponse.ServerError -> {
                dispatch(
                    VouchersScreenActions.VoucherOrderDetailsAction.ErrorFetchingVoucherBankDetailsAction(
                        resourceRepository.getString(R.string.something_went_wrong)
                    )
                )
            }
            is NetworkResponse.Success -> {
                // The raw response is stored through the dispatched action first, and only then is
                // the open hook called with the same body.
                dispatch(
                    VouchersScreenActions.VoucherOrderDetailsAction.UpdateOfflineVoucherResponseAction(
                        response.body
                    )
                )
                handleBankDetailsResponseAction(response.body)
            }
            else -> {

            }
        }
    }

    private fun handleInitPubSubAction(orderId: String) {
        scope.launch {
            // The subscription is requested only after the server accepts the pub-sub init, and
            // every failure kind, including ServerError in the else branch, is ignored.
            val response = paymentRepository.initPubSub(orderId)
            when (response) {
                is NetworkResponse.Success -> {
                    // A missing payment token skips the subscribe action without any error.
                    if (state().intentData?.paymentToken != null) {
                        val token = state().intentData?.paymentToken!!
                        dispatch(
                            OfflineVouchersPubSubAction.SubscribeAction(
                                orderId,
                                token,
                                PubSubMessageType.TRANSACTION
                            )
                        )
                    }
                }
                is NetworkResponse.NetworkError -> {

                }
                is NetworkResponse.InternalError -> {

                }
                else -> {

                }
            }
        }
    }

    private fun processBanksFilter(
        query: CharSequence,
        bankDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState.BankDetailsUIState?
    ) {
        // Matching is a case-insensitive substring check on bank names, so "st" matches any name
        // containing "ST" or "st", and an empty query keeps every bank; a null state or no match
        // yields an empty list.
        val filteredItems =
            bankDetailsUIState?.bankData?.filter { item ->
                item.bankName.contains(query, true)
            }?.toList().takeIf { !it.isNullOrEmpty() } ?: emptyList()
        // The full list is taken from the current state and the filtered list goes beside it, so
        // the next search always starts from all banks rather than the previous result.
        val bankImage = OrderDetailsUIState.VoucherDetailsUIState.BankDetailsUIState(
            state().voucherDetailsUIState?.bankDetailsUIState?.bankData,
            filteredItems,
            query
        )
        dispatch(VouchersScreenActions.VoucherOrderDetailsAction.UpdateBankImagesUIStateAction(bankImage))
    }
}
