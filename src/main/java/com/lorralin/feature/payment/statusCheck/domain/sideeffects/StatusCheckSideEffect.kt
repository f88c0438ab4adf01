/*
 * Turns status-check actions into polling of a payment order's status, and turns each response
 * into state updates or navigation actions. The init block subscribes to the action and state
 * stream and hands each pair to handleStatusCheckActions, which runs it on a new coroutine.
 * SetIntentData reads the intent extras and dispatches a state action that starts a loop calling
 * getOrderStatusDetail every 30 seconds. That call picks one of two repository endpoints, and the
 * response maps to error text, a progress flag, a snackbar or navigation. pollingJob is the one
 * mutable field, and every polling restart cancels the loop it holds first.
 */
package com.lorralin.feature.payment.statusCheck.domain.sideeffects

import android.content.Intent
import android.net.Uri

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.statusCheck.entities.StatusCheckState
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckAction
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckNavigationAction
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckStateAction

import java.net.URL

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The repository supplies both order status endpoints, and resourceRepository supplies every
 * user-facing error and snackbar string dispatched here.
 */
class StatusCheckSideEffect constructor(
    stateReserve: StateReserve<StatusCheckState>,
    dispatchers: DispatcherProvider,
    val repository: PaymentRepository,
    val resourceRepository: AndroidResourceRepository,
) : SideEffect<StatusCheckState>(
    stateReserve = stateReserve,
    dispatchers = dispatchers,
) {
    /**
     * Holds the running polling loop, or null when none was started or it was stopped; the old
     * loop is cancelled before a new one is assigned.
     */
    private var pollingJob: Job? = null

    init {
        // Collection lasts as long as scope; each emission carries the action together with the
        // state that came with it.
        scope.launch {
            actionStates.collect {
                handleStatusCheckActions(it.action, it.state)
            }
        }
    }

    /**
     * Network errors get the internet string, while internal and server errors share the generic
     * retry string; success clears any earlier error before the body is mapped.
     */
    private suspend fun getOrderStatus(orderId: String) {
        // Every branch clears this flag once the request has completed.
        dispatch(StatusCheckStateAction.UpdateApiLStatusProgress(true))
        when (val response = repository.getOrderStatus(orderId)) {
            is NetworkResponse.Success -> {
                dispatch(StatusCheckStateAction.UpdateErrorStateOfScreen(null))
                updateUserStatusBasedOnResponse(response.body,orderId)
            }
            is NetworkResponse.NetworkError -> {
                dispatch(StatusCheckStateAction.UpdateErrorStateOfScreen(resourceRepository.getString(R.string.internet_error)))
            }
            is NetworkResponse.InternalError -> {
                dispatch(StatusCheckStateAction.UpdateErrorStateOfScreen(resourceRepository.getString(R.string.oops_something_went_wrong_try_again)))
            }
            is NetworkResponse.ServerError -> {
                dispatch(StatusCheckStateAction.UpdateErrorStateOfScreen(resourceRepository.getString(R.string.oops_something_went_wrong_try_again)))
            }
        }
        dispatch(StatusCheckStateAction.UpdateApiLStatusProgress(false))
    }

    /**
     * A null orderId makes this a no-op, so no request is made and the progress flag is not
     * touched; a polling tick with no id just waits for the next one.
     */
    internal suspend fun getOrderStatusDetail(
        checkOrderStatusWithPass: Boolean,
        orderId: String?,
    ) {
        orderId?.let {
            if (checkOrderStatusWithPass) {
                getOrderStatusFromPass(orderId)
            } else {
                getOrderStatus(orderId)
            }
        }
    }

    /**
     * Same flow as getOrderStatus, but the body is a CreateTransactionResponse and its mapping
     * takes the order id from the body rather than from the caller.
     */
    private suspend fun getOrderStatusFromPass(orderId: String) {
        dispatch(StatusCheckStateAction.UpdateApiLStatusProgress(true))
        when (val response = repository.getOrderStatusWithPass(orderId)) {
            is NetworkResponse.Success -> {
                dispatch(StatusCheckStateAction.UpdateErrorStateOfScreen(null))
                updateUserStatusBasedOnResponseFromPaas(response.body)
            }
            is NetworkResponse.NetworkError -> {
                dispatch(StatusCheckStateAction.UpdateErrorStateOfScreen(resourceRepository.getString(R.string.internet_error)))
            }
            is NetworkResponse.InternalError -> {
                dispatch(StatusCheckStateAction.UpdateErrorStateOfScreen(resourceRepository.getString(R.string.oops_something_went_wrong_try_again)))
            }
            is NetworkResponse.ServerError -> {
                dispatch(StatusCheckStateAction.UpdateErrorStateOfScreen(resourceRepository.getString(R.string.oops_something_went_wrong_try_again)))
            }
        }
        dispatch(StatusCheckStateAction.UpdateApiLStatusProgress(false))
    }

    /**
     * A null intent leaves orderId, the cities, doj and remainingTime null and both flags false;
     * 420000L is used for remaining_time only when a non-null intent lacks that extra.
     */
    internal fun handleIntentData(it: Intent?) {
        val orderId = it?.getStringExtra("orderId")
        val checkOrderStatusWithPass = it?.getBooleanExtra("check_order_status_with_pass", false) ?: false
        val shouldMoveToSrp = it?.getBooleanExtra("should_move_to_srp", false) ?: false
        // The safe cast yields null when the extra is absent or holds another type.
        val srcCity = it?.getParcelableExtra("source_city") as? CityData
        val destinationCity = it?.getParcelableExtra("destination_city") as? CityData
        val doj = it?.getParcelableExtra("doj") as? DateOfJourneyData
        val remainingTime = it?.getLongExtra("remaining_time", 420000L)
        val instrumentName = it?.getStringExtra("instrumentName")
        // This action comes back through the action stream into handleStatusCheckActions, where it
        // starts polling.
        dispatch(
            StatusCheckStateAction.UpdateIntentAtStateAndStartPolling(
                orderId,
                checkOrderStatusWithPass,
                shouldMoveToSrp,
                srcCity,
                destinationCity,
                doj,
                remainingTime,
                instrumentName
            )
        )
    }

    /**
     * Returns the launched Job at once, so actions are handled concurrently and one slow branch
     * does not hold up later actions.
     */
    internal fun handleStatusCheckActions(
        action: Action,
        state: StatusCheckState,
    ) = scope.launch {
        // Shared by the restart branch and the explicit stop branch so both clear the field the
        // same way.
        fun stopPollingData() {
            pollingJob?.cancel()
            pollingJob = null
        }

        when (action) {
            is StatusCheckAction.SetIntentData -> {
                handleIntentData(action.intent)
                // Dispatched after handleIntentData, so the polling start action is dispatched
                // before the timer one.
                dispatch(StatusCheckAction.TimerActions.InitializeTimer)
            }

            is StatusCheckStateAction.UpdateIntentAtStateAndStartPolling -> {
                stopPollingData()
                // Polls the order status every 30 seconds until cancelled
                pollingJob = scope.launch {
                    // The first request runs immediately and later ones follow each 30000 ms
                    // delay; the loop ends only by cancellation, which delay observes. The id and
                    // endpoint choice come from the action, so later state changes do not alter a
                    // running loop.
                    while (true) {
                        getOrderStatusDetail(
                            action.checkOrderStatusWithPass,
                            action.orderId
                        )
                        delay(30000)
                    }
                }
                pollingJob?.start()
            }

            is StatusCheckAction.GetOrderStatusData -> {
                // A one-off fetch using the ids already in state, independent of the polling loop
                // and its timing.
                getOrderStatusDetail(
                    state.checkOrderStatusWithPass,
                    state.orderId
                )
            }

            is StatusCheckAction.StopPollingActionForData -> {
                stopPollingData()
            }

            else -> {}
        }
    }

    /**
     * A null or malformed url throws inside the try and sends the user to the home screen.
     * Navigation needs a non-empty TIN; otherwise nothing is dispatched. RTIN and RETURNITEMUUID
     * may be null and are passed on as they are.
     */
    private fun navigateToVelreNia(url: String?) {
        try {
            val u = URL(url)
            val uri: Uri = Uri.parse(u.toURI().toString())
            val onward = uri.getQueryParameter("TIN") ?: ""
            val return_ = uri.getQueryParameter("RTIN")
            val onwardItemUuid = uri.getQueryParameter("ONWARDITEMUUID") ?: ""
            val returnItemUuid = uri.getQueryParameter("RETURNITEMUUID")
            val isOfferEligible = uri.getBooleanQueryParameter("OFFERELIGIBLE", false)
            val isEarned: Boolean = uri.getBooleanQueryParameter("isScratchCardEarned", false)
            if (onward.isNotEmpty()) {
                dispatch(
                    StatusCheckNavigationAction.NavigateToVelreNiaScreenAction(
                        onwardTin = onward,
                        returnTin = return_,
                        onwardUuid = onwardItemUuid,
                        returnUuid = returnItemUuid
                    )
                )
            }
        } catch (e: Exception) {
            dispatch(PaymentNavigateAction.OpenHomeScreenAction)
        }
    }

    /**
     * For example, a url with the query tin=AB12 matches TIN after upper-casing and goes to
     * navigateToVelreNia. With no TIN and status GFT_REFUND, it navigates to GFT with ispoll, ttl
     * and pi read from the original-case url. With SUCCESS or CONFIRM, the statuses its one caller
     * passes, the GFT check does not match, so only a TIN leads to navigation.
     */
    private fun processURL(url: String?, orderId: String, status: String?) {
        try {
            val u = URL(url)
            val uri: Uri = Uri.parse(u.toURI().toString())
            // The TIN keys are read from an upper-cased copy, so tin and TIN both match.
            val upperUrl = url?.uppercase()
            val onward = Uri.parse(URL(upperUrl).toURI().toString()).getQueryParameter("TIN") ?: ""
            val isPoll = uri.getBooleanQueryParameter("ispoll", false)
            val tTL = uri.getQueryParameter("ttl")
            val pi = uri.getQueryParameter("pi")
            // A TIN in the url takes priority over the status. navigateToVelreNia parses the same
            // upper-cased url again.
            if (onward.isNotEmpty()) {
                navigateToVelreNia(upperUrl)
            } else if (status != null) {
                if (shouldNavigateToGFT(status))
                    dispatch(
                        PaymentNavigateAction.NavigateToGFTAction(
                            orderId = orderId,
                            isBusPass = isBusPassFunnel(),
                            status = status,
                            isPoll = isPoll,
                            ttl = tTL,
                            pi = pi
                        )
                    )
            }
        } catch (e: Exception) {
            dispatch(PaymentNavigateAction.OpenHomeScreenAction)
        }

    }

    /**
     * Matching ignores case, so gft_rebook matches; null, empty or blank input returns false
     * before any comparison.
     */
    private fun shouldNavigateToGFT(status: String?): Boolean {
        if (status == null) return false
        if (status.isBlank() || status.isEmpty()) return false
        return (status.equals("GFT_REFUND", true) ||
                status.equals("GFT_REBOOK", true) ||
                status.equals("WFT_REBOOK", true))
    }

    /**
     * Passed as isBusPass in every GFT navigation dispatched here.
     */
    open fun isBusPassFunnel(): Boolean = false

    /**
     * A null body has a null statusValue, so it reaches the else branch, where the null OnwardTIN
     * shows the snackbar. CONFIRM navigates only with a non-empty OnwardTIN; otherwise it
     * dispatches nothing.
     */
    private fun updateUserStatusBasedOnResponse(
        body: DBTVoucherStatusResponse?,
        orderId: String
    ) {
        when (body?.statusValue) {
            DBTVoucherStatusResponse.VoucherStatus.GFT -> {
                // The status screen's own navigation opens the failure screen (it takes no
                // payment screen actions).
                dispatch(
                    StatusCheckNavigationAction.NavigateTOGFTScreenAction(
                        isBusPass = isBusPassFunnel(),
                        orderId = orderId,
                        orderStatusResponse = body
                    )
                )
            }

            DBTVoucherStatusResponse.VoucherStatus.CONFIRM -> {
                if (!body.OnwardTIN.isNullOrEmpty())
                    dispatch(
                        StatusCheckNavigationAction.NavigateToVelreNiaScreenAction(
                            onwardTin = body.OnwardTIN!!,
                            returnTin = body.ReturnTIN,
                            onwardUuid = (body.onwardItemUuid),
                            returnUuid = (body.returnItemUuid)
                        )
                    ) else {
                    body.isDirectBusPass
                }
            }

            // An expired voucher ends the check by returning to the home screen.
            DBTVoucherStatusResponse.VoucherStatus.EXPIRED -> {
                dispatch(PaymentNavigateAction.OpenHomeScreenAction)
            }

            else -> {
                // A status outside the listed ones still shows no message if an onward TIN is
                // present.
                if (body?.OnwardTIN.isNullOrEmpty()) {
                    dispatch(StatusCheckStateAction.ShowSnackBarWithMessage(resourceRepository.getString(R.string.we_are_not_able_to_confir_your_payment_status)))
                }
            }
        }
    }


    /**
     * The status is upper-cased before matching, so success and Success both take the first
     * branch. Each matched branch returns early. A null or unlisted status falls through to the
     * snackbar. The matched branches need a non-null orderId, because the `!!` throws otherwise.
     */
    private fun updateUserStatusBasedOnResponseFromPaas(
        body: CreateTransactionResponse,
    ) {

        body.paymentStatus?.uppercase()?.let {
            when (it) {
                "SUCCESS", "CONFIRM" -> {
                    // Despite its name, status holds the redirection url; processURL receives the
                    // payment status in its original case.
                    val status = body.redirectionUrl
                    processURL(
                        status,
                        body.orderId!!,
                        body.paymentStatus
                    )
                    return
                }

                "GFT" -> {
                    dispatch(
                        PaymentNavigateAction.NavigateToGFTAction(
                            orderId = body.orderId!!,
                            isBusPass = isBusPassFunnel(),
                            status = body.paymentStatus!!,
                            isPoll = body.isPolling,
                            ttl = body.TTl,
                            pi = body.pi,
                        )
                    )
                    return
                }

                "EXPIRED", "FAILED" -> {
                    // FAILED and EXPIRED both return home here, while the voucher mapping does
                    // this only for EXPIRED.
                    dispatch(PaymentNavigateAction.OpenHomeScreenAction)
                    return
                }
            }
        }

        // The server's errorMessage is shown when present; otherwise the generic could-not-confirm
        // string is used.
        dispatch(
            StatusCheckStateAction.ShowSnackBarWithMessage(
                body.errorMessage
                    ?: resourceRepository.getString(R.string.we_are_not_able_to_confir_your_payment_status)
            )
        )
    }
}
