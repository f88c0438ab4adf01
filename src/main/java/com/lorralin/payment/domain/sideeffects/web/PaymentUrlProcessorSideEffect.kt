/*
 * Turns a payment-gateway result URL into app actions: it parses the URL's path and query, picks
 * one outcome (ticket screens, offline voucher or bank-transfer screens, pay-at-bus, or failure)
 * and dispatches the matching navigation action. Along the way it updates shared preferences,
 * voucher alarms and reminder sessions. The init block listens for ProcessUrlAction and calls
 * handle, which runs process in a new coroutine. Any exception thrown inside process is caught in
 * handle and turned into a generic failure through navigateToFailure, the same path used for URLs
 * with a FAILED segment. clearDetailResumeSession is called on most outcomes before navigation.
 */
package com.lorralin.payment.domain.sideeffects.web

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import com.caldroid.R
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.URLConfig
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.reqres.dortarix.WebPaymentData
import `in`.redbus.android.App
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSession
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSession
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.CODDataStore
import `in`.redbus.android.data.objects.payments.PendingBookingStatusData
import `in`.redbus.android.persistance.OfflineHelper
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.util.SharedPreferenceManager
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter

/**
 * The constructor takes country and currencyName, which become suffixes of shared-preference keys,
 * so vouchers and sessions are stored per country (and per currency for vouchers). codDataStore is
 * only passed in and is not kept as a property. redPayServices, stateReserve and dispatchers go to
 * BasePaymentSideEffect, which supplies scope, actionStates, dispatch and state() used below.
 */
internal class PaymentUrlProcessorSideEffect constructor(
    val country: String,
    val currencyName: String,
    val language: String,
    val resourceRepository: ResourceRepository,
    val sharedPreferences: SharedPreferences,
    val featureConfig: FeatureConfig,
    val urlConfig: URLConfig,
    val bookingDataStore: BookingDataStore,
    codDataStore: CODDataStore,
    val voucherReminderSession: VoucherReminderSession,
    val detailResumeSession: DetailResumeSession,
    val offlineHelper: OfflineHelper,
    val debug: Boolean,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_URL_PROCESS"

    init {
        // UNDISPATCHED runs the block at once in the calling thread until its first suspension, so
        // collection starts before the constructor returns. Each matching action is handed to
        // handle, which launches its own job and returns at once. The collector therefore never
        // waits for one URL to finish before taking the next.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is PaymentAction.ProcessUrlAction }
                .collect { handle(it.action as PaymentAction.ProcessUrlAction, it.state) }
        }
    }

    /**
     * Runs in the coroutine launched by handle. Exceptions are not caught here: malformed URLs,
     * non-numeric numbers and failed checkNotNull calls all bubble up to handle's fallback.
     */
    private suspend fun process(action: PaymentAction.ProcessUrlAction, state: RedPaymentScreenState) {
        val url = action.url

        // java.net.URL throws on a malformed string and toURI throws on characters that are
        // illegal in a URI. Either one ends in handle's "payment_unknown" failure.
        val uri = Uri.parse(URL(url).toURI().toString())
        // The whole URL is upper-cased with Locale.ENGLISH so that path checks ignore case without
        // locale-specific letter mapping. Example: ".../ShowTicket?tin=ab1" gives the segment
        // "SHOWTICKET", which matches PATH_SHOW_TICKET. Values read from this copy are upper-cased
        // too.
        val uriUpper = Uri.parse(URL(url.uppercase(Locale.ENGLISH)).toURI().toString())
        // A set is used because the branches below only ask whether a segment is present, not
        // where it sits. Duplicate segments collapse into one entry.
        val pathSegments = uriUpper.pathSegments.toSet()

        // Only the DBT branch uses these names, to test that the DisplayType key is present at
        // all, even with an empty value.
        val queryParameterNames = uri.queryParameterNames

        // region Params
        val tin = uri.getQueryParameter(TIN_LOWER_CASE) ?: uri.getQueryParameter(TIN_UPPER_CASE)
        ?: uri.getQueryParameter(STATUS)
        // The tin read just above tries "tin", then "TIN", then the status parameter. So a failure
        // URL carrying status=GFT_REBOOK and no tin gets tin "GFT_REBOOK", which the FAILED branch
        // relies on. rtin tries the lower-case name first and then the upper-case one.
        val rtin = uri.getQueryParameter(RETURN_TIN_LOWER_CASE) ?: uri.getQueryParameter(
            RETURN_TIN_UPPER_CASE
        )
        val pgtypeid = uri.getQueryParameter(QUERY_PG_TYPE_ID)
        val displayType = uri.getQueryParameter(QUERY_DISPLAY_TYPE)
        val paymentMethod = uri.getQueryParameter(QUERY_PAYMENT_METHOD)
        val orderId = uri.getQueryParameter(QUERY_ORDER_ID)
        val voucherId = uri.getQueryParameter(QUERY_VOUCHER_ID)
        val bankCode = uri.getQueryParameter(QUERY_BANK_CODE)
        val dbtId = uri.getQueryParameter(QUERY_DBT_ID)
        val addonOrderId = uri.getQueryParameter(QUERY_ADDON_ORDER_ID)
        val isDBT = uri.getBooleanQueryParameter(QUERY_IS_DBT, false)
        // toLong throws NumberFormatException for a non-numeric value, which sends the whole URL
        // to handle's failure fallback. A missing parameter gives null instead.
        val blockDuration = uri.getQueryParameter(QUERY_BLOCK_DURATION)?.toLong()
        val cip = uri.getQueryParameter(QUERY_CIP)
        val isOfferEligible = uri.getBooleanQueryParameter(QUERY_OFFER_ELIGIBLE, false)
        val isScratchCardEarned = uri.getBooleanQueryParameter(QUERY_IS_SCRATCH_CARD_EARNED, false)
        val status = uri.getQueryParameter(STATUS)
        val errorCode = uri.getQueryParameter(QUERY_ERROR_CODE)
        val encError = uri.getQueryParameter(QUERY_ENC_ERROR)
        val isBusPass = uri.getBooleanQueryParameter(QUERY_IS_BUS_PASS, false)
        // This is the only parameter read from the upper-cased URI, so the "MESSAGE" key matches
        // in any case and the value arrives upper-cased.
        val failureReason =
            uriUpper.getQueryParameter(QUERY_PASS_IN_FUNNEL_FAILURE)
        val isPayAtBus = uri.getBooleanQueryParameter(ISPAYATBUS, false)
        val payBefore = uri.getQueryParameter(PAY_BEFORE)
        val rs = uri.getQueryParameter(QUERY_RS)
        val railsOrderId = uri.getQueryParameter(QUERY_RAILS_ORDERID)
        val wsTxnId = uri.getQueryParameter(QUERY_WSTXNID)
        val wsloginId = uri.getQueryParameter(QUERY_WSLOGINID)
        val returnUrl = uri.getQueryParameter(QUERY_RETURNURL)
        val irctcUrl = uri.getQueryParameter(QUERY_IRCTCURL)

        val hasBackupPg = uri.getBooleanQueryParameter(HAS_BACK_UP_PG, false)
        val fallbackAttemptCount = uri.getQueryParameter(FALLBACK_ATTEMPT_COUNT)
        val isPoll = uri.getBooleanQueryParameter(IS_POLL, false)
        val ttl = uri.getQueryParameter(TTL)
        val pi = uri.getQueryParameter(PI)

        // This falls back to the upper-cased key and then to an empty string, so onwardItemUuid is
        // never null here. navigateToFailure's null checks on it therefore always pass when it is
        // called from process.
        val onwardItemUuid = uri.getQueryParameter(QUERY_ONWARD_ITEM_UUID)
            ?: uri.getQueryParameter(QUERY_ONWARD_ITEM_UUID.uppercase()) ?: ""
        val returnItemUuid = uri.getQueryParameter("returnItemUuid")
            ?: uri.getQueryParameter("RETURNITEMUUID")
        // endregion

        if (debug) {
            uriUpper.toString()
            pathSegments.toString()
            uriUpper.queryParameterNames.toString()
            queryParameterNames.forEach {
                uri.getQueryParameter(it)
            }
            uriUpper.queryParameterNames.forEach {
                uriUpper.getQueryParameter(it)
            }
        }

        when {
            // Branches are tried in order and only the first match runs. The airport-transfer and
            // ferry cases must stay ahead of the general show-ticket case, because that case would
            // also match their URLs.
            pathSegments.contains(PATH_SHOW_TICKET) && pathSegments.contains(PATH_AIRPORT_TRANSFERS) && tin != null -> {
                clearDetailResumeSession()
                dispatch(PaymentNavigateAction.OpenAirportTransferScreenAction(tin))
            }

            pathSegments.contains(PATH_SHOW_TICKET) && pathSegments.contains(PATH_FERRY) && tin != null -> {
                clearDetailResumeSession()
                dispatch(
                    PaymentNavigateAction.OpenFerryScreenAction(
                        tin,
                        onwardItemUuid
                    )
                )
            }

            (pathSegments.contains(PATH_SHOW_TICKET) || pathSegments.contains(PATH_CONFIRM)) && tin != null -> {
                // This matches SHOWTICKET or CONFIRM paths with a tin and no airport or ferry
                // segment. The detail resume session is cleared before the ticket screen is
                // opened.
                clearDetailResumeSession()

                dispatch(
                    PaymentNavigateAction.OpenVelreNiaScreenAction(
                        tin,
                        isOfferEligible,
                        isScratchCardEarned,
                        rtin,
                        onwardItemUuid,
                        returnItemUuid
                    )
                )

                // Set the benchmark data
                val currentBenchmark = sharedPreferences.getInt("SUCCESSFUL_TRANSACTION_COUNT", 0)
                // A read-increment-write of a counter that persists across runs. Example: a stored
                // 4 becomes 5. With commit = false the edit is applied asynchronously, so
                // concurrent calls could read the same starting value.
                val newBenchmark = currentBenchmark + 1

                sharedPreferences.edit(commit = false) {
                    putInt("SUCCESSFUL_TRANSACTION_COUNT", newBenchmark)
                }
            }

            ((pathSegments.contains(PATH_SHOW_TICKET) || pathSegments.contains(PATH_CONFIRM))
                    && !irctcUrl.isNullOrEmpty() && !wsTxnId.isNullOrEmpty() && !railsOrderId.isNullOrEmpty()
                    && !wsloginId.isNullOrEmpty() && !returnUrl.isNullOrEmpty()) -> {
                // This branch is reached only when tin is null, because any SHOWTICKET or CONFIRM
                // URL with a tin was already taken by the branch above. All five rail parameters
                // must be non-empty.
                dispatch(
                    PaymentNavigateAction.OpenIrctcAuthentication(
                        irctcUrl,
                        railsOrderId,
                        wsTxnId,
                        wsloginId,
                        returnUrl
                    )
                )
            }

            // Bus-pass add-on orders are checked before the general AddonOrderId case below, so a
            // pass order with isBusPass=true goes to its details screen together with the
            // upper-cased MESSAGE value.
            isBusPass && addonOrderId != null -> {
                dispatch(
                    PaymentNavigateAction.OpenPassOrderDetailsScreenAction(
                        addonOrderId,
                        failureReason
                    )
                )
            }

            addonOrderId != null -> {
                clearDetailResumeSession()
                throw UnsupportedOperationException()
            }

            pgtypeid == "59" && displayType == DISPLAY_TYPE_REDIRECT -> {
                throw UnsupportedOperationException()
            }

            pathSegments.contains(PATH_TICKET) && pathSegments.contains(PATH_VOUCHER) &&
                    orderId != null && voucherId != null && paymentMethod != null && displayType == DISPLAY_TYPE_STATIC -> {
                // Here the block duration comes from the selected instrument, not from the URL's
                // BlockDuration. The local name shadows the outer one only inside this branch, and
                // it defaults to 0 when the instrument or its duration is missing.
                val paymentInstrument = state.redPayState.selectedPaymentInstrumentData
                val blockDuration = paymentInstrument?.offlineBlockDuration ?: 0L
                clearDetailResumeSession()
                if (blockDuration > 0) {
                    // The duration is treated as minutes. Example: 30 gives 60 * 30 * 1000 =
                    // 1,800,000 ms for both the alarm and the pending ticket. With 0 or less, no
                    // alarm is set and nothing is stored, but the voucher screen still opens.
                    offlineHelper.setVoucherStatusCheckAlarm(60 * blockDuration * 1000, orderId)
                    offlineHelper.storePendingTicket(
                        voucherId,
                        orderId,
                        blockDuration * 60 * 1000,
                        paymentMethod
                    )
                }

                val action = PaymentNavigateAction.OpenOfflinePaymentVoucherScreenAction(
                    voucherId,
                    orderId,
                    paymentMethod,
                    blockDuration
                )
                dispatch(action)
            }

            else -> when {
                // The nested when keeps the first-match order and covers the outcomes left over
                // from the outer when. This first case is a REDIRECT voucher on a TICKET/VOUCHER
                // path with OrderId, VoucherId and PaymentMethod present.
                pathSegments.contains(PATH_TICKET) && pathSegments.contains(PATH_VOUCHER) &&
                        displayType == DISPLAY_TYPE_REDIRECT && paymentMethod != null && orderId != null && voucherId != null -> {
                    val paymentInstrument = state.redPayState.selectedPaymentInstrumentData
                    // checkNotNull throws IllegalStateException when the action has no transaction
                    // id or no instrument is selected. That ends in handle's generic failure
                    // instead of a voucher screen.
                    val transactionId = checkNotNull(action.transactionId)
                    checkNotNull(paymentInstrument)
                    val instrumentName = paymentInstrument.instrumentName
                    val amount = action.amount
                    val offlineBlockDuration = paymentInstrument.offlineBlockDuration ?: 0L
                    // Only a bus journey can mark this as a bus pass. Any other journey, or no
                    // input, counts as false.
                    val isBusPass = when (val journey = state.input?.journey) {
                        is RedPaymentScreenState.Journey.Bus -> journey.isBusPass
                        else -> false
                    }
                    state.paymentScreenOfferState.totalDiscount
                    // TODO How does the navigation stack and back press works
                    //  how do we handle all these edge cases?
                    clearDetailResumeSession()
                    // The when both dispatches the screen and yields the web-view URL. Native
                    // screens yield null, which later skips storing a pending ticket and passes a
                    // null URL to trackVoucherConfirmed.
                    val offlineWebViewUrl = when {
                        featureConfig.shouldShowMobWebPage() && PaymentUtils.isValidOfflineVoucherInstrument(
                            paymentMethod
                        ) -> {
                            dispatch(
                                PaymentNavigateAction.OpenOfflineVoucherScreenAction(
                                    orderId = orderId,
                                    voucherId = voucherId,
                                    paymentMethod = paymentMethod,
                                    bankId = bankCode,
                                    isBusPass = isBusPass
                                )
                            )
                            null
                        }

                        // In this branch blockDuration is the URL's BlockDuration (the shadowing
                        // above does not reach here). It is sent back unchanged as a query value
                        // in the rebuilt page URL.
                        blockDuration != null && featureConfig.shouldShowMobWebPage() -> {
                            val blocking = blockDuration.toString()
                            // Uri.Builder encodes each appended value, so voucher and order ids
                            // containing reserved characters stay intact. The current language is
                            // passed as "locale".
                            val URL = Uri.Builder().scheme("https").authority("m.ticketing.example")
                                .appendPath("Ticket").appendPath("Voucher")
                                .appendQueryParameter(QUERY_VOUCHER_ID, voucherId)
                                .appendQueryParameter(QUERY_ORDER_ID, orderId)
                                .appendQueryParameter(QUERY_BLOCK_DURATION, blocking)
                                .appendQueryParameter(QUERY_PAYMENT_METHOD, paymentMethod)
                                .appendQueryParameter(QUERY_DISPLAY_TYPE, displayType)
                                .appendQueryParameter("hideLayout", "true")
                                .appendQueryParameter("locale", language)
                                .appendQueryParameter("utm_campaign", "Android")
                                .appendQueryParameter("utm_medium", "Android")
                                .appendQueryParameter("utm_source", "Android")
                                .build().toString()

                            dispatch(
                                PaymentNavigateAction.OpenPaymentWebViewScreenAction(
                                    URL,
                                    orderId,
                                    transactionId,
                                    amount,
                                    resourceRepository.getString(R.string.voucher_text)
                                )
                            )
                            URL
                        }

                        paymentMethod == PAYMENT_METHOD_PAGOEFECTIVO_API && pgtypeid != null -> {
                            // The "_API" suffix is removed before navigation, so
                            // "PAGOEFECTIVO_API" is sent as "PAGOEFECTIVO". The NEQUIPUSH branch
                            // below passes its method unchanged.
                            dispatch(
                                PaymentNavigateAction.OpenDirectBankTransferScreenAction(
                                    orderId,
                                    paymentMethod.replace("_API", ""),
                                    pgtypeid,
                                    dbtId,
                                    transactionId,
                                    isBusPass
                                )
                            )
                            null
                        }

                        paymentMethod == IS_NEQUIPUSH && pgtypeid != null -> {
                            dispatch(
                                PaymentNavigateAction.OpenDirectBankTransferScreenAction(
                                    orderId,
                                    paymentMethod,
                                    pgtypeid,
                                    dbtId,
                                    transactionId,
                                    isBusPass
                                )
                            )
                            null
                        }


                        else -> {
                            // A configured base URL for this payment method takes priority, with
                            // the voucher id appended directly. Otherwise the original URL is
                            // reused and tracking parameters are joined with "&". That works
                            // because this branch only runs when the URL already has a query
                            // string carrying the voucher parameters.
                            val baseUrl = urlConfig.paymentOfflineBaseURL[paymentMethod]
                            val URL = baseUrl?.plus(voucherId) ?: (url + "&hideLayout=true" + "&lang=$language" + "&utm_campaign=Android" + "&utm_medium=Android" + "&utm_source=Android")

                            dispatch(
                                PaymentNavigateAction.OpenPaymentWebViewScreenAction(
                                    URL,
                                    orderId,
                                    transactionId,
                                    amount,
                                    resourceRepository.getString(R.string.voucher_text)
                                )
                            )
                            URL
                        }
                    }

                    // The alarm uses the instrument's offlineBlockDuration in minutes, not the
                    // URL's BlockDuration. Example: 20 gives 1,200,000 ms. It is skipped when the
                    // app country ISO code is "COL" or the duration is 0.
                    if (offlineBlockDuration > 0 && AppUtils.getAppCountryISO() != "COL") {
                        offlineHelper.setVoucherStatusCheckAlarm(
                            1000 * 60 * offlineBlockDuration,
                            orderId
                        )
                        // A pending ticket is stored only when a web-view URL was produced. In
                        // that case the URL is stored in the slot that the STATIC branch fills
                        // with the payment method.
                        offlineWebViewUrl?.let {
                            offlineHelper.storePendingTicket(
                                voucherId,
                                orderId,
                                offlineBlockDuration * 1000 * 60,
                                it
                            )
                        }
                    }

                    // The session time is saved only when the URL carried BlockDuration. Example:
                    // 15 minutes gives 900,000 ms, stamped with the current time by
                    // saveVoucherSessionTime.
                    blockDuration?.let {
                        // Voucher ExpiryTime
                        val timeRemaining = 60 * it * 1000
                        saveVoucherSessionTime(timeRemaining, country, currencyName)
                    }

                    //voucher_reminder
                    val cipTemp =
                        if (!cip.isNullOrBlank()) {
                            cip
                        } else if (voucherId.contains("Y")) {
                            voucherId.substring(0, voucherId.indexOf("Y"))
                        } else {
                            voucherId
                        }

                    // totalDiscount is read from state() at this moment rather than from the state
                    // passed into process. The block duration is converted from minutes to
                    // milliseconds, or stays null when absent.
                    trackVoucherConfirmed(
                        transactionId,
                        orderId,
                        pgtypeid,
                        instrumentName,
                        amount,
                        cipTemp,
                        paymentMethod.replace("_API", ""),
                        displayType,
                        offlineWebViewUrl,
                        bankCode,
                        dbtId,
                        tin,
                        blockDuration?.times(60 * 1000),
                        isCip = !cip.isNullOrBlank(),
                        isBusPass,
                        totalDiscount = state().paymentScreenOfferState.totalDiscount
                    )
                }

                // This matches a direct bank transfer: isDBT=true, DBTId and OrderId present, and
                // a DisplayType key present with any value. The URL's pgtypeid is not used here.
                // The instrument's sectionId serves as both the tracked pgtypeid and the gateway
                // id.
                isDBT && dbtId != null && orderId != null && queryParameterNames.contains(
                    QUERY_DISPLAY_TYPE
                ) -> {
                    val paymentInstrument = state.redPayState.selectedPaymentInstrumentData
                    checkNotNull(paymentInstrument)
                    val transactionId = checkNotNull(action.transactionId)
                    val paymentType = paymentInstrument.sectionId.toString()
                    val instrumentName = paymentInstrument.instrumentName
                    val amount = action.amount
                    val isBusPass = when (val journey = state.input?.journey) {
                        is RedPaymentScreenState.Journey.Bus -> journey.isBusPass
                        else -> false
                    }
                    val paymentMethodTemp = paymentMethod?.replace("_API", "") ?: ""

                    clearDetailResumeSession()

                    // Minutes become milliseconds, and 0 is used when BlockDuration is absent.
                    // Example: 10 gives 600,000. The same value is used for tracking and for the
                    // saved voucher session, so the session is stored even with zero time.
                    val blockDurationTime = blockDuration?.times(60 * 1000) ?: 0L
                    // Voucher ExpiryTime
                    trackVoucherConfirmed(
                        transactionId,
                        orderId,
                        paymentType,
                        instrumentName,
                        amount,
                        null,
                        paymentMethodTemp,
                        displayType,
                        null,
                        "DBT",
                        dbtId,
                        null,
                        blockDurationTime,
                        isCip = false,
                        isBusPass,
                        totalDiscount = state().paymentScreenOfferState.totalDiscount
                    )
                    saveVoucherSessionTime(blockDurationTime, country, currencyName)

                    val action = PaymentNavigateAction.OpenDirectBankTransferScreenAction(
                        orderId = orderId,
                        paymentMethod = paymentMethod ?: "",
                        paymentGatewayId = paymentType,
                        dbtId = dbtId,
                        transactionId = transactionId,
                        isBusPass = isBusPass
                    )
                    dispatch(action)
                }

                // Pay-at-bus needs OrderId and VoucherId. A missing payBefore becomes an empty
                // string on the screen action. Unlike the voucher branches, payBefore is passed to
                // tracking and the session as is, with no minute-to-millisecond conversion, and
                // toLong throws on a non-numeric value.
                isPayAtBus && orderId != null && voucherId != null -> {
                    val payAtBusAction = PaymentNavigateAction.OpenPayAtBusScreenAction(
                        orderId,
                        voucherId,
                        payBefore ?: ""
                    )
                    dispatch(payAtBusAction)

                    val paymentInstrument = state.redPayState.selectedPaymentInstrumentData
                    checkNotNull(paymentInstrument)
                    val transactionId = checkNotNull(action.transactionId)
                    val instrumentName = paymentInstrument.instrumentName
                    val amount = action.amount
                    val paymentMethodTemp = paymentMethod ?: ""
                    trackVoucherConfirmed(
                        transactionId,
                        orderId,
                        pgtypeid,
                        instrumentName,
                        amount,
                        cip = voucherId,
                        paymentMethodTemp,
                        displayType,
                        URL = null,
                        "PAYATBUS",
                        dbtId,
                        tin,
                        payBefore?.toLong() ?: 0L,
                        !cip.isNullOrBlank(),
                        false,
                        null
                    )

                    saveVoucherSessionTime(
                        payBefore?.toLong() ?: 0L,
                        country,
                        currencyName
                    )
                }

                pathSegments.contains(PATH_FAILED) -> {
                    when {
                        // Because tin falls back to status, a FAILED URL with status=GFT_REBOOK
                        // and a return tin that is not GFT_REBOOK opens the ticket screen with
                        // that rtin. It also bumps the same transaction counter as a confirmed
                        // ticket.
                        tin != null && tin == QUERY_GFT_REBOOK && rtin != null && rtin != QUERY_GFT_REBOOK -> {
                            clearDetailResumeSession()
                            dispatch(
                                PaymentNavigateAction.OpenVelreNiaScreenAction(
                                    tin,
                                    isOfferEligible,
                                    isScratchCardEarned,
                                    rtin,
                                    onwardItemUuid,
                                    returnItemUuid
                                )
                            )
                            // Set the benchmark data
                            val currentBenchmark = sharedPreferences.getInt("SUCCESSFUL_TRANSACTION_COUNT", 0)
                            val newBenchmark = currentBenchmark + 1

                            sharedPreferences.edit(commit = false) {
                                putInt("SUCCESSFUL_TRANSACTION_COUNT", newBenchmark)
                            }
                        }

                        else -> {
                            // The timer is asked for the remaining reservation time through a
                            // deferred that its handler is expected to complete. If no answer
                            // arrives within 2000 ms, 0 is used and the failure flow goes on.
                            val reservedTime = CompletableDeferred<Long>()
                            dispatch(RedPayTimerAction.GetRemainingTimeAction(reservedTime))

                            val remainingTime: Long = withTimeoutOrNull(2000L) {
                                reservedTime.await()
                            } ?: 0L

                            // The order id comes from the action, not from the URL.
                            // fallbackAttemptCount is parsed with toInt, so a non-numeric value
                            // throws into handle's fallback.
                            navigateToFailure(
                                action.orderId,
                                onwardItemUuid,
                                remainingTime,
                                isBusPass,
                                status,
                                rs,
                                errorCode,
                                encError,
                                state.input?.journey,
                                hasBackupPg,
                                fallbackAttemptCount?.toInt(),
                                isPoll,
                                ttl,
                                pi
                            )
                        }
                    }
                }

                else -> {
                    // A URL that matches no branch shows a toast. The collection-failed action is
                    // dispatched only when the URL itself carried OrderId, so without one no
                    // failure is reported.
                    dispatch(PaymentUiAction.ShowToastAction("No match found"))
                    if (orderId != null) {
                        dispatch(
                            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedAfterAfterProcessingAction(
                                orderId,
                                Exception("No match found for the url")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * This does nothing unless detailed resume booking is enabled. Otherwise it marks the
     * country's detail session as expired (-1 remaining), records the current time, and then
     * clears the in-memory session. The preference write is applied asynchronously.
     */
    private fun clearDetailResumeSession() {
        if (!featureConfig.isDetailedResumeBookingEnabled) return
        SharedPreferenceManager.saveDetailSessionTime(-1, country)
        sharedPreferences.edit(commit = false) {
            putLong("$DETAIL_SESSION_TIME_REMAINING" + "_$country", -1L)
            putLong(DETAIL_SESSION_LAST_TIME + "_$country", System.currentTimeMillis())
        }
        detailResumeSession.clearSession(null)
    }

    /**
     * The collection-failed action is always dispatched first, with status as the exception
     * message (null when status is absent). A navigation or status action is then chosen from
     * status and feature flags.
     */
    private fun navigateToFailure(
        orderId: String,
        onwardItemUuid: String?,
        remainingTime: Long,
        isBusPass: Boolean,
        status: String?,
        rs: String?,
        errorCode: String?,
        encError: String?,
        journey: RedPaymentScreenState.Journey?,
        hasBackupPg: Boolean,
        fallbackAttemptCount: Int?,
        isPoll: Boolean,
        ttl: String?,
        pi: String?
    ) {
        dispatch(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedAfterAfterProcessingAction(
                orderId,
                Exception(status)
            )
        )

        // Status is compared without case, so "wft_rebook" also counts. When called from process,
        // onwardItemUuid is never null, so this flag and the next one are equal there. They differ
        // only for handle's fallback call, which passes null.
        val isPaymentWFTReboookEnabled =
            featureConfig.isPaymentWFTV3Enabled && status != null && QUERY_WFT_REBOOK.equals(
                status,
                ignoreCase = true
            )
        val isPaymentGFTRefundEnabled =
            featureConfig.isPaymentWFTV3Enabled && onwardItemUuid != null && status != null && QUERY_WFT_REBOOK.equals(
                status,
                ignoreCase = true
            )
        val isPaymentGFTReboookUpEnabled =
            featureConfig.isGftV3Enabled && status != null && QUERY_GFT_REBOOK.equals(
                status,
                ignoreCase = true
            )
        val isPaymentGFTrefundUpEnabled =
            featureConfig.isGftV3Enabled && onwardItemUuid != null && status != null && QUERY_GFT_REBOOK.equals(
                status,
                ignoreCase = true
            )

        clearDetailResumeSession()

        when {
            // The branches are checked in order. WFT_REBOOK with API support goes to the GFT
            // screen. Without API support it falls to the rebook-status request below, provided
            // onwardItemUuid is non-null. A GFT_REBOOK status reaches the GFT screen either
            // through the API check or, failing that, through a non-null onwardItemUuid.
            isPaymentWFTReboookEnabled && featureConfig.isGFTWFTapiSuppotEnabled -> {
                dispatch(
                    PaymentNavigateAction.NavigateToGFTAction(
                        orderId = orderId,
                        onwardItemUuid,
                        status = status,
                        rs = rs?.toInt(),
                        errorCode = errorCode,
                        encErrorCode = encError,
                        isBusPass = isBusPass,
                        journey = journey,
                        isPoll = isPoll,
                        ttl = ttl,
                        pi = pi
                    )
                )
            }

            isPaymentGFTRefundEnabled -> {
                dispatch(
                    PaymentAction.RebookStatusAction.GetRebookStatusAction(
                        orderId = orderId,
                        onwardItemUuid,
                        status = status,
                        rs = rs?.toInt(),
                        errorCode = errorCode,
                        encErrorCode = encError,
                        isBusPass = isBusPass,
                        journey = journey
                    )
                )
            }

            isPaymentGFTReboookUpEnabled && featureConfig.isGFTWFTapiSuppotEnabled -> {
                dispatch(
                    PaymentNavigateAction.NavigateToGFTAction(
                        orderId = orderId,
                        onwardItemUuid,
                        status = status,
                        rs = rs?.toInt(),
                        errorCode = errorCode,
                        encErrorCode = encError,
                        isBusPass = isBusPass,
                        journey = journey,
                        isPoll = isPoll,
                        ttl = ttl,
                        pi = pi
                    )
                )
            }

            isPaymentGFTrefundUpEnabled -> {
                dispatch(
                    PaymentNavigateAction.NavigateToGFTAction(
                        orderId = orderId,
                        onwardItemUuid,
                        status = status,
                        rs = rs?.toInt(),
                        errorCode = errorCode,
                        encErrorCode = encError,
                        isBusPass = isBusPass,
                        journey = journey,
                        isPoll = isPoll,
                        ttl = ttl,
                        pi = pi
                    )
                )
            }

            else -> {
                // The fallback failure screen shows status, or "" if absent. The error code
                // prefers ErrorCode, then EncError, then "". The encoded error prefers EncError
                // and otherwise falls back to onwardItemUuid.
                val front_message = status ?: ""
                val operator_message = errorCode ?: encError ?: ""
                val operator_response = encError ?: onwardItemUuid

                val wftApiStatus = "WFT_REBOOK".equals(status, ignoreCase = true) &&
                        featureConfig.isPaymentWFTV2Enabled

                val gftV2apiStatus = "GFT_REBOOK".equals(status, ignoreCase = true) &&
                        featureConfig.isPaymentGFTV2Enabled

                // Fallback gateway info is built only when an attempt count was given. handle's
                // fallback passes 0, which yields FallBackPGInfo(false, 0) and not null.
                val fallbackPGInfo = fallbackAttemptCount?.let {
                    FallBackPGInfo(
                        hasBackupPg,
                        fallbackAttemptCount
                    )
                }

                val action = PaymentNavigateAction.OpenPaymentFailureScreenAction(
                    orderId = orderId,
                    status = front_message,
                    errorCode = operator_message,
                    encErrorCode = operator_response,
                    remainingTimeInMilliSeconds = remainingTime,
                    businessUnit = null,
                    isBusPass = isBusPass,
                    isWftV2 = wftApiStatus,
                    isGftV2 = gftV2apiStatus,
                    fallBackPGInfo = fallbackPGInfo
                )

                dispatch(action)
            }
        }
    }

    /**
     * Both values are stored under keys suffixed with country and currency, so separate country
     * and currency pairs keep separate voucher timers. The edit is applied asynchronously, and the
     * current time is stored so that time left can be worked out later.
     */
    private fun saveVoucherSessionTime(
        timeRemaining: Long,
        country: String,
        currencyName: String,
    ) {
        sharedPreferences.edit {
            putLong(
                "${SharedPreferenceManager.VOUCHER_SESSION_TIME_REMAINING}_${country}_${currencyName}",
                timeRemaining
            )
            putLong(
                "${SharedPreferenceManager.VOUCHER_SESSION_LAST_TIME}_${country}_${currencyName}",
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Gathers the current trip from the booking data store and reports the confirmed voucher to
     * the reminder session. Missing cities become empty strings, and every other nullable string
     * argument is passed as "" except tin, instrument name and discount text. A null block
     * duration becomes 0.
     */
    private fun trackVoucherConfirmed(
        transactionId: String,
        orderId: String?,
        pgtypeid: String?,
        instrumentName: String?,
        amount: String?,
        cip: String?,
        paymentMethod: String?,
        displayType: String?,
        URL: String?,
        bankCode: String?,
        dbtId: String?,
        tin: String?,
        blockDuration: Long?,
        isCip: Boolean,
        isBusPass: Boolean,
        totalDiscount: String?,
    ) {

        val selectedBus = bookingDataStore.selectedBus
        val selectedSourceCity =
            if (bookingDataStore.sourceCity != null) bookingDataStore.sourceCity.name else ""
        val selectedDestinationCity =
            if (bookingDataStore.destCity != null) bookingDataStore.destCity.name else ""
        val startDate = bookingDataStore.dateOfJourneyData
        val selectedSeats = bookingDataStore.selectedSeats

        voucherReminderSession.onVoucherTicketConfirmed(
            selectedBus,
            selectedSourceCity,
            selectedDestinationCity,
            startDate,
            selectedSeats,
            amount ?: "",
            currencyName,
            tin,
            timeRemaining = blockDuration ?: 0,
            lastTime = System.currentTimeMillis(),
            displayType = displayType ?: "",
            paymentMethod = paymentMethod ?: "",
            voucherId = cip ?: "",
            hasCIPCode = isCip,
            orderId = orderId ?: "",
            voucherURL = URL ?: "",
            bankCode = bankCode ?: "",
            pgTypeId = pgtypeid ?: "",
            displayPiName = instrumentName,
            paymentToken = transactionId,
            dbtId = dbtId ?: "",
            isBusPass = isBusPass,
            totalDiscountText = totalDiscount
        )
    }

    /**
     * Serializes a snapshot of the pending booking to JSON with Gson and stores it under
     * BOOKING_STATUS_ plus the country. Cities, boarding point and bus are read from the booking
     * data store, while the amount and order id come from the web payment data.
     */
    fun savePendingBookingStatus(webPaymentData: WebPaymentData) {
        sharedPreferences.edit().putString(
            "BOOKING_STATUS_$country",
            App.provideGson().toJson(
                PendingBookingStatusData(
                    sourceName = bookingDataStore.sourceCity.name,
                    destinationName = bookingDataStore.destCity.name,
                    totalPrice = webPaymentData.amount,
                    boardingDate = bookingDataStore.dateOfJourneyData,
                    bpTime = bookingDataStore.boardingPoint.timeInString,
                    operatorName = bookingDataStore.selectedBus.travelsName ?: "",
                    orderID = webPaymentData.orderId,
                    currencyName = currencyName
                )
            )
        ).apply()
    }

    /**
     * Returns the launched job, so the caller can wait on it or cancel it. Any Exception from
     * process, including parse failures and failed checkNotNull calls, is turned into a generic
     * failure instead of escaping the scope.
     */
    fun handle(
        action: PaymentAction.ProcessUrlAction,
        state: RedPaymentScreenState
    ): Job {
        return scope.launch {
            try {
                process(action, state)
            } catch (e: Exception) {

                // This is the same remaining-time request as in the FAILED branch: wait at most
                // 2000 ms and use 0 if there is no answer.
                val remainingTime = CompletableDeferred<Long>()
                dispatch(RedPayTimerAction.GetRemainingTimeAction(remainingTime))
                val timeRemaining = withTimeoutOrNull(2000L) {
                    remainingTime.await()
                } ?: 0L

                // The fallback uses the fixed status "payment_unknown", so none of the rebook
                // branches match and the standard failure screen opens. The order id comes from
                // the action because the URL may not have parsed.
                navigateToFailure(
                    action.orderId, null, timeRemaining, false,
                    "payment_unknown", rs = null, errorCode = null, encError = null,
                    journey = state.input?.journey, hasBackupPg = false,
                    fallbackAttemptCount = 0, isPoll = false, ttl = null, pi = null
                )
            }
        }
    }

    companion object {
        const val tag = "WebPaymentUrlProcessor"

        /**
         * Path constants are upper case because they are compared with segments of the upper-cased
         * URI. Query keys below are matched case-sensitively against the original URI, except
         * where the code also tries an upper-cased form.
         */
        const val PATH_SHOW_TICKET = "SHOWTICKET"
        const val PATH_TICKET = "TICKET"
        const val PATH_VOUCHER = "VOUCHER"
        const val PATH_FAILED = "FAILED"
        const val PATH_AIRPORT_TRANSFERS = "AIRPORTTRANSFERS"
        const val PATH_CONFIRM = "CONFIRM"
        const val PATH_FERRY = "FERRY"

        /**
         * Status values compared with equals(ignoreCase = true) in navigateToFailure. A plain
         * equality check against tin is used in the FAILED branch.
         */
        const val QUERY_WFT_REBOOK = "WFT_REBOOK"
        const val QUERY_GFT_REFUND = "GFT_REFUND"
        const val QUERY_GFT_REBOOK = "GFT_REBOOK"

        /**
         * Both cases of the ticket number key are tried, lower case first, before falling back to
         * the status parameter.
         */
        const val TIN_LOWER_CASE = "tin"
        const val TIN_UPPER_CASE = "TIN"
        const val QUERY_ORDER_ID = "OrderId"
        const val QUERY_PAYMENT_METHOD = "PaymentMethod"
        const val QUERY_DISPLAY_TYPE = "DisplayType"
        const val QUERY_PG_TYPE_ID = "pgtypeid"
        const val DISPLAY_TYPE_STATIC = "STATIC"
        const val DISPLAY_TYPE_REDIRECT = "REDIRECT"
        const val QUERY_VOUCHER_ID = "VoucherId"
        const val QUERY_BLOCK_DURATION = "BlockDuration"
        const val QUERY_CIP = "cip"
        const val RETURN_TIN_LOWER_CASE = "rtin"
        const val RETURN_TIN_UPPER_CASE = "RTIN"
        const val STATUS = "status"
        const val QUERY_STATUS = "status"
        const val QUERY_ERROR_CODE = "ErrorCode"
        const val QUERY_ENC_ERROR = "EncError"
        const val QUERY_IS_BUS_PASS = "isBusPass"
        const val QUERY_PASS_IN_FUNNEL_FAILURE = "MESSAGE"
        const val QUERY_IS_DBT = "isDBT"
        const val QUERY_DBT_ID = "DBTId"
        const val IS_NEQUIPUSH = "NEQUIPUSH"
        const val NEQUI = "NEQUI"
        const val QUERY_ADDON_ORDER_ID = "AddonOrderId"
        const val PAYMENT_METHOD_PAGOEFECTIVO_API = "PAGOEFECTIVO_API"
        const val QUERY_OFFER_ELIGIBLE = "OFFERELIGIBLE"
        const val QUERY_IS_SCRATCH_CARD_EARNED = "isScratchCardEarned"
        const val QUERY_RS = "rs"
        const val QUERY_RAILS_ORDERID = "orderId"
        const val QUERY_WSTXNID = "wsTxnId"
        const val QUERY_WSLOGINID = "wsloginId"
        const val QUERY_RETURNURL = "returnUrl"
        const val QUERY_IRCTCURL = "irctcurl"
        const val HAS_BACK_UP_PG = "HasBackupPg"
        const val FALLBACK_ATTEMPT_COUNT = "FallbackAttemptCount"
        const val QUERY_ONWARD_ITEM_UUID = "onwardItemUuid"
        const val QUERY_BANK_CODE = "BankCode"
        const val IS_POLL = "ispoll"
        const val TTL = "ttl"
        const val PI = "pi"
        const val DETAIL_SESSION_LAST_TIME = "DETAIL_SESSION_LAST_TIME"
        const val DETAIL_SESSION_TIME_REMAINING = "DETAIL_SESSION_TIME_REMAINING"
        const val ISPAYATBUS = "isPayAtBus"
        const val PAY_BEFORE = "payBefore"

    }

}
