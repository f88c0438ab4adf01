/*
 * Turns a payment-result URL, delivered as a ProcessUrlAction, into navigation, reminder and
 * failure actions for the payment screen. The init block subscribes to the action stream and
 * passes each matching action to handle. handle runs process in its own coroutine and sends any
 * thrown exception to processFailure with a fixed unknown status. process reads query values from
 * the URL as received and path segments from a second parse, then runs the first matching branch
 * of one when. The voucher and bank-transfer branches go through the helper methods below, which
 * share setupVoucherReminder and saveVoucherSessionTime to store session data in SharedPreferences
 * and with the core communicator.
 */
package com.lorralin.feature.payment.domain.sideeffects.web

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.autoResponse.VoucherReminderData
import com.lorralin.core.entities.common.data.FallBackPGInfo
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.OfflineHelper
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.URLConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.ProcessUrlAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.PaymentV3
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Gets its locale strings, preferences and config through the constructor. country and
 * currencyName also key the saved voucher session entries and the clearing of the resume-booking
 * session. The last three parameters go straight to the base side effect, which supplies scope,
 * actionStates, dispatch and state() used throughout.
 */
class PaymentUrlProcessorSideEffect(
    private val country: String,
    private val currencyName: String,
    private val language: String,
    private val resourceRepository: ResourceRepository,
    private val sharedPreferences: SharedPreferences,
    private val featureConfig: FeatureConfig,
    private val urlConfig: URLConfig,
    private val offlineHelper: OfflineHelper,
    private val debug: Boolean,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices,
    stateReserve,
    dispatchers
) {

    /**
     * TAG returns this instance tag. Inside the class, the unqualified name tag resolves to this
     * property and not to the companion constant of the same name, so the companion value is not
     * what TAG reports.
     */
    private val tag = "PAY_SE_URL_PROCESS"

    /**
     * Query keys here are looked up on the URL as received, so they match case-sensitively. The
     * PATH_ values are upper-case because they are compared with segments of the upper-cased copy.
     */
    companion object {
        const val tag = "WebPaymentUrlProcessor"
        const val QUERY_RAILS_ORDERID = "orderId"
        const val DETAIL_SESSION_TIME_REMAINING = "DETAIL_SESSION_TIME_REMAINING"
        const val DETAIL_SESSION_LAST_TIME = "DETAIL_SESSION_LAST_TIME"
        const val TTL = "ttl"
        const val STATUS = "status"
        const val PI = "pi"
        const val PAY_BEFORE = "payBefore"
        const val POLLING_INTERVAL = "pollingInterval"
        const val PAYMENT_MODE = "pMode"
        const val QUERY_WFT_REBOOK = "WFT_REBOOK"
        const val QUERY_GFT_REBOOK = "GFT_REBOOK"
        const val QUERY_GFT_REFUND = "GFT_REFUND"
        const val PATH_ACTIVITY = "ACTIVITIES"
        const val PATH_METRO = "METRO"
        const val PATH_TICKET = "TICKET"
        const val PATH_VOUCHER = "VOUCHER"
        const val PATH_CONFIRM = "CONFIRM"
        const val PATH_FAILED = "FAILED"
        const val PATH_FERRY = "FERRY"
        const val PATH_AIRPORT_TRANSFERS = "AIRPORTTRANSFERS"
        const val PATH_SHOW_TICKET = "SHOWTICKET"
        const val QUERY_ORDER_UUID = "orderUuid"
        const val QUERY_PG_TYPE_ID = "pgtypeid"
        const val QUERY_DISPLAY_TYPE = "DisplayType"
        const val QUERY_PAYMENT_METHOD = "PaymentMethod"
        const val QUERY_ORDER_ID = "OrderId"
        const val QUERY_VOUCHER_ID = "VoucherId"
        const val QUERY_BANK_CODE = "BankCode"
        const val QUERY_DBT_ID = "DBTId"
        const val QUERY_ADDON_ORDER_ID = "AddonOrderId"
        const val QUERY_IS_DBT = "isDBT"
        const val QUERY_BLOCK_DURATION = "BlockDuration"
        const val QUERY_CIP = "cip"
        const val QUERY_OFFER_ELIGIBLE = "OFFERELIGIBLE"
        const val QUERY_IS_SCRATCH_CARD_EARNED = "isScratchCardEarned"
        const val QUERY_ERROR_CODE = "ErrorCode"
        const val QUERY_ENC_ERROR = "EncError"
        const val QUERY_IS_BUS_PASS = "isBusPass"
        /**
         * Upper-case because process reads this key from the upper-cased URL. The key therefore
         * matches in any casing in the incoming link, and the value also comes back upper-cased.
         */
        const val QUERY_PASS_IN_FUNNEL_FAILURE = "MESSAGE"

        const val ISPAYATBUS = "isPayAtBus"
        const val QUERY_STATUS = "status"
        const val QUERY_RS = "rs"
        const val QUERY_RETURNURL = "returnUrl"
        const val QUERY_WSTXNID = "wsTxnId"
        const val QUERY_WSLOGINID = "wsloginId"
        const val QUERY_IRCTCURL = "irctcurl"
        const val HAS_BACK_UP_PG = "HasBackupPg"
        const val FALLBACK_ATTEMPT_COUNT = "FallbackAttemptCount"
        const val IS_POLL = "ispoll"
        const val TIN_UPPER_CASE = "TIN"
        const val TIN_LOWER_CASE = "tin"
        const val RETURN_TIN_UPPER_CASE = "RTIN"
        const val RETURN_TIN_LOWER_CASE = "rtin"
        const val ONWARD_UUID_UPPERCASE = "ONWARDITEMUUID"
        const val QUERY_ONWARD_ITEM_UUID = "onwardItemUuid"
        const val ONWARD_UUID_LOWER_CASE = "onwardItemUuid"
        const val RETURN_UUID_UPPER_CASE = "RETURNITEMUUID"
        const val RETURN_UUID_LOWER_CASE = "returnItemUuid"

        /**
         * These are compared with the DisplayType value exactly as received, so a lower-case
         * static or redirect does not match them.
         */
        const val DISPLAY_TYPE_STATIC  = "STATIC"
        const val DISPLAY_TYPE_REDIRECT  = "REDIRECT"
        const val PAYMENT_METHOD_PAGOEFECTIVO_API = "PAGOEFECTIVO_API"
        const val IS_NEQUIPUSH = "NEQUIPUSH"
        const val NEQUI = "NEQUI"
    }

    init {
        // UNDISPATCHED runs the collector on the constructing thread until its first suspension,
        // so the subscription to actionStates exists before the constructor returns. Each matching
        // action gets its own job from handle, so several URLs can be processed at the same time.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is ProcessUrlAction }
                .collect {
                    handle(it.action as ProcessUrlAction, it.state)
                }
        }
    }

    override val TAG: String
        get() = tag

    /**
     * Builds the mobile web voucher page address: https on a fixed host, the path Ticket/Voucher,
     * and the five voucher fields as query parameters. It then adds hideLayout, the configured
     * language as locale, and three utm fields set to Android. It is only called from
     * processReDirectedVoucher, where the voucher values are non-null and the display type is
     * REDIRECT.
     */
    private fun createMobWebVoucherUrl(
        voucherId: String?,
        orderId: String?,
        blockDuration: String?,
        paymentMethod: String?,
        displayType: String?
    ): String {

        val uri = Uri.Builder()
            .scheme("https")
            .authority("m.booking.example")
            .appendPath("Ticket")
            .appendPath("Voucher")
            .appendQueryParameter(QUERY_VOUCHER_ID, voucherId)
            .appendQueryParameter(QUERY_ORDER_ID, orderId)
            .appendQueryParameter(QUERY_BLOCK_DURATION, blockDuration)
            .appendQueryParameter(QUERY_PAYMENT_METHOD, paymentMethod)
            .appendQueryParameter(QUERY_DISPLAY_TYPE, displayType)
            .appendQueryParameter("hideLayout", "true")
            .appendQueryParameter("locale", language)
            .appendQueryParameter("utm_campaign", "Android")
            .appendQueryParameter("utm_medium", "Android")
            .appendQueryParameter("utm_source", "Android")
            .build()

        return uri.toString()
    }

    /**
     * Reads the counter stored under SUCCESSFUL_TRANSACTION_COUNT and writes it back plus one. The
     * count starts from 0 when the key is absent, and apply writes to disk asynchronously. Only
     * the two branches of process that open the VelreNia screen call it.
     */
    private fun incrementSuccessfulTransactionCount() {
        val currentCount = sharedPreferences.getInt("SUCCESSFUL_TRANSACTION_COUNT", 0)
        sharedPreferences.edit()
            .putInt("SUCCESSFUL_TRANSACTION_COUNT", currentCount + 1)
            .apply()
    }
    /**
     * Decodes one payment-result URL and dispatches the matching outcome. Each of these throws out
     * of this method into the catch in handle: a malformed URL, toLong or toInt on a non-numeric
     * query value, and each error(...) on a missing transaction id or instrument.
     */
    private suspend fun process(action: ProcessUrlAction, state: RedPaymentScreenState) {
        // Parses the URL in its original case. Every query value except message is read from this
        // copy, so ids and status strings keep their casing.
        val receivedUri: Uri = Uri.parse(URL(action.url).toURI().toString())

        // Upper-cased copy used for case-insensitive path matching
        val uri: Uri = Uri.parse(URL(action.url.uppercase(Locale.ENGLISH)).toURI().toString())
        // toSet keeps the first-seen order and drops repeats. Branches test membership with
        // contains, so only the presence of a segment matters, not its position. Example: the path
        // /Bus/ShowTicket/Confirm gives {BUS, SHOWTICKET, CONFIRM}.
        val pathSegments = uri.pathSegments.toSet()
        // These are the raw parameter names and are case-sensitive. Only the DBT branch uses them,
        // to require that a DisplayType key is present even when its value is empty.
        val queryParameterKeys = receivedUri.queryParameterNames
        // The lookup order is tin, TIN, tin again, then status. Because of the status fallback, a
        // URL that carries only status still yields a non-null tin and can satisfy the tin != null
        // branches below.
        val tin = receivedUri.getQueryParameter(TIN_LOWER_CASE)
            ?: receivedUri.getQueryParameter(TIN_UPPER_CASE)
            ?: receivedUri.getQueryParameter(TIN_LOWER_CASE)
            ?: receivedUri.getQueryParameter(STATUS)
        val rtin = receivedUri.getQueryParameter(RETURN_TIN_LOWER_CASE)
            ?: receivedUri.getQueryParameter(RETURN_TIN_UPPER_CASE)
        // The same status value also serves as the failure message passed to the activities screen
        // and to processFailure.
        val failureMessage = receivedUri.getQueryParameter(STATUS)
        // Set only when ACTIVITIES is a segment; last() returns the last distinct upper-cased
        // segment. Example: /Activities/ab12 gives AB12. /X/Activities/X gives ACTIVITIES, because
        // the repeated X keeps its first position in the set.
        val failureTin = if (pathSegments.contains(PATH_ACTIVITY)) pathSegments.last() else null

        val pmode = receivedUri.getQueryParameter(PAYMENT_MODE)
        val pollingInterval = receivedUri.getQueryParameter(POLLING_INTERVAL)
        val paymentOrderId = receivedUri.getQueryParameter(QUERY_ORDER_UUID)
        val pgtypeid = receivedUri.getQueryParameter(QUERY_PG_TYPE_ID)
        val statusDisplay = receivedUri.getQueryParameter(QUERY_DISPLAY_TYPE)
        val paymentMethod = receivedUri.getQueryParameter(QUERY_PAYMENT_METHOD)
        val orderId = receivedUri.getQueryParameter(QUERY_ORDER_ID)
        val voucherId = receivedUri.getQueryParameter(QUERY_VOUCHER_ID)
        val bankId = receivedUri.getQueryParameter(QUERY_BANK_CODE)
        val dbtId = receivedUri.getQueryParameter(QUERY_DBT_ID)
        val addonOrderId = receivedUri.getQueryParameter(QUERY_ADDON_ORDER_ID)
        val isDBT = receivedUri.getBooleanQueryParameter(QUERY_IS_DBT, false)
        // A non-numeric BlockDuration throws NumberFormatException here, before any branch runs,
        // and handle turns it into the unknown-failure path. The value is in minutes; later
        // branches multiply it by 60 × 1000.
        val blockDuration = receivedUri.getQueryParameter(QUERY_BLOCK_DURATION)?.toLong()
        val cipCode = receivedUri.getQueryParameter(QUERY_CIP)
        val offerEligible = receivedUri.getBooleanQueryParameter(QUERY_OFFER_ELIGIBLE, false)
        val isScratchCardEarned = receivedUri.getBooleanQueryParameter(QUERY_IS_SCRATCH_CARD_EARNED, false)
        val errorCode = receivedUri.getQueryParameter(QUERY_ERROR_CODE)
        val encErrorCode = receivedUri.getQueryParameter(QUERY_ENC_ERROR)
        val isBusPass = receivedUri.getBooleanQueryParameter(QUERY_IS_BUS_PASS, false)
        val message = uri.getQueryParameter(QUERY_PASS_IN_FUNNEL_FAILURE)
        val isPayAtBus = receivedUri.getBooleanQueryParameter(ISPAYATBUS, false)
        val payBefore = receivedUri.getQueryParameter(PAY_BEFORE)
        val rs = receivedUri.getQueryParameter(QUERY_RS)
        val orderId1 = receivedUri.getQueryParameter(QUERY_RAILS_ORDERID)
        val wsTxnId = receivedUri.getQueryParameter(QUERY_WSTXNID)
        val loginId = receivedUri.getQueryParameter(QUERY_WSLOGINID)
        val returnUrl = receivedUri.getQueryParameter(QUERY_RETURNURL)
        val irctc = receivedUri.getQueryParameter(QUERY_IRCTCURL)
        val hasBackUpPG = receivedUri.getBooleanQueryParameter(HAS_BACK_UP_PG, false)
        val attemptCount = receivedUri.getQueryParameter(FALLBACK_ATTEMPT_COUNT)
        val ispoll = receivedUri.getBooleanQueryParameter(IS_POLL, false)
        val ttl = receivedUri.getQueryParameter(TTL)
        val pi = receivedUri.getQueryParameter(PI)
        // Defaults to an empty string and is never null, so every navigation that takes onwardUuid
        // gets a value. returnUuid below stays nullable.
        val onwardUuid = receivedUri.getQueryParameter(QUERY_ONWARD_ITEM_UUID)
            ?: receivedUri.getQueryParameter(ONWARD_UUID_UPPERCASE) ?: ""
        val returnUuid = receivedUri.getQueryParameter(RETURN_UUID_LOWER_CASE)
            ?: receivedUri.getQueryParameter(RETURN_UUID_UPPER_CASE)

        // Branches are tried from top to bottom and only the first match runs. The
        // airport-transfer and ferry checks must stay above the generic SHOWTICKET/CONFIRM branch,
        // which would otherwise take their URLs.
        when {
            pathSegments.contains(PATH_AIRPORT_TRANSFERS) && pathSegments.contains(
                PATH_SHOW_TICKET
            ) && tin != null -> {
                // The resume-booking session for this country is cleared before navigating on the
                // success and voucher paths. The call is skipped when no core communicator is
                // registered.
                AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
                dispatch(
                    PaymentNavigateAction.OpenAirportTransferScreenAction(
                        tin
                    )
                )
            }

            pathSegments.contains(PATH_FERRY) && pathSegments.contains(
                PATH_SHOW_TICKET
            ) && tin != null -> {
                AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
                dispatch(
                    PaymentNavigateAction.OpenFerryScreenAction(
                        tin, onwardUuid
                    )
                )
            }

            (pathSegments.contains(PATH_SHOW_TICKET) || pathSegments.contains(
                PATH_CONFIRM
            )) && tin != null -> {
                // Takes any ShowTicket or Confirm URL with a tin that the two product-specific
                // branches above did not take. rtin and returnUuid are passed through and may be
                // null.
                AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
                dispatch(
                    PaymentNavigateAction.OpenVelreNiaScreenAction(
                        tin, offerEligible, isScratchCardEarned, rtin, onwardUuid, returnUuid
                    )
                )
                incrementSuccessfulTransactionCount()
            }

            // failureTin is always non-null once ACTIVITIES is present, so this branch takes every
            // activities URL not matched above. A non-numeric pollingInterval becomes null here
            // instead of throwing.
            pathSegments.contains(PATH_ACTIVITY) && failureTin != null -> {
                dispatch(
                    PaymentNavigateAction.OpenActivitiesPostBookingScreenAction(
                        failureTin,
                        failureMessage, pollingInterval?.toIntOrNull(),
                        pmode
                    )
                )
            }

            // Metro results are keyed by orderUuid rather than tin. As in the branch above,
            // toIntOrNull keeps a bad polling interval from failing the whole URL.
            pathSegments.contains(PATH_METRO) && paymentOrderId != null -> {
                dispatch(
                    PaymentNavigateAction.OpenMetroPostBookingScreenAction(
                        paymentOrderId,
                        pollingInterval?.toIntOrNull(),
                        pmode
                    )
                )
            }

            (pathSegments.contains(PATH_SHOW_TICKET) || pathSegments.contains(
                PATH_CONFIRM
            ))
                    && !irctc.isNullOrEmpty() && !wsTxnId.isNullOrEmpty() && !orderId1.isNullOrEmpty() && !loginId.isNullOrEmpty() && !returnUrl.isNullOrEmpty() -> {
                // Reached only when tin is null, because any ShowTicket or Confirm URL with a tin
                // was taken by an earlier branch. All five values must be non-empty, so one blank
                // parameter sends the URL further down the list.
                dispatch(
                    PaymentNavigateAction.OpenIrctcAuthentication(
                        irctc, orderId1, wsTxnId, loginId, returnUrl
                    )
                )
            }

            // Bus-pass orders carry AddonOrderId. message comes from the upper-cased copy, so the
            // screen receives it upper-cased.
            isBusPass && addonOrderId != null -> {
                dispatch(
                    PaymentNavigateAction.OpenPassOrderDetailsScreenAction(
                        addonOrderId,
                        message
                    )
                )
            }

            // Any other AddonOrderId URL clears the resume session and then throws. handle catches
            // the exception and shows the generic failure with status payment_unknown.
            addonOrderId != null -> {
                AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
                // Not supported in this flow
                throw UnsupportedOperationException()
            }

            // This pgtypeid and REDIRECT combination also reaches handle's unknown-failure path
            // through the throw.
            pgtypeid == "59" && statusDisplay == "REDIRECT" -> {
                // Not supported in this flow
                throw UnsupportedOperationException()
            }

            pathSegments.contains(PATH_TICKET) && pathSegments.contains(
                PATH_VOUCHER
            ) && paymentMethod != null && orderId != null && voucherId != null && statusDisplay == DISPLAY_TYPE_STATIC -> {
                // Uses the selected instrument's offlineBlockDuration, not the BlockDuration query
                // value, and falls back to 0 when no instrument is selected. This local shadows
                // the parsed blockDuration.
                val blockDuration = state.redPayState.selectedPaymentInstrumentData?.offlineBlockDuration ?: 0L
                processOfflinePayment(orderId, voucherId, paymentMethod,blockDuration)
            }

            pathSegments.contains(PATH_TICKET)
                    && pathSegments.contains(PATH_VOUCHER) && statusDisplay == DISPLAY_TYPE_REDIRECT && paymentMethod != null && orderId != null && voucherId != null -> {
                // If the selected instrument or the transactionId is missing, error() throws. The
                // URL then goes to handle's failure path instead of opening the voucher.
                val instrument  = state.redPayState.selectedPaymentInstrumentData
                processReDirectedVoucher(
                    transactionId = action.transactionId ?: error("Required value was null."),
                    url = action.url,
                    orderId = orderId,
                    voucherId = voucherId,
                    displayType = statusDisplay,
                    paymentMethod = paymentMethod,
                    paymentGatewayId = pgtypeid,
                    paymentGatewayName = (instrument ?: error("Required value was null.")).instrumentName,
                    amount = action.amount,
                    offlineBlockDuration = state.redPayState.selectedPaymentInstrumentData?.offlineBlockDuration ?: 0,
                    tin = tin,
                    bankId = bankId,
                    dbtId = dbtId,
                    blockDuration = blockDuration,
                    cip = cipCode,
                    isBusPass = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.isBusPass  ?: false
                )
            }

            // DisplayType must be present as a key, matched case-sensitively, though its value may
            // be empty.
            isDBT && dbtId != null && orderId != null && "DisplayType" in queryParameterKeys -> {
                // The gateway id passed on is the instrument's sectionId, not the pgtypeid query
                // value.
                val instrument = state.redPayState.selectedPaymentInstrumentData ?: error("Required value was null.")
                // blockDuration is converted from minutes to milliseconds: BlockDuration=30 gives
                // 30 × 60 × 1000 = 1 800 000. When it is absent, the default is 2 × 20 × 60 × 1000
                // = 2 400 000, which is 40 minutes.
                processDirectBankTransfer(
                    orderId = orderId,
                    transactionId = action.transactionId ?: error("Required value was null."),
                    paymentGatewayId = instrument.sectionId.toString(),
                    paymentGatewayName = instrument.instrumentName,
                    displayType = statusDisplay,
                    dbtId = dbtId,
                    amount = action.amount,
                    paymentMethod = paymentMethod,
                    isBusPass = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.isBusPass  ?: false,
                    blockDuration = ((blockDuration?.times(60))?.times(1000)) ?: 2 * 20 * 60 * 1000

                )
            }
            // The navigation is dispatched first, then the reminder and session time are stored.
            // payBefore defaults to an empty string for the screen and to 0 for storage, and is
            // stored as parsed, with no conversion from minutes to milliseconds.
            isPayAtBus && orderId != null && voucherId != null -> {
                dispatch(
                    PaymentNavigateAction.OpenPayAtBusScreenAction(
                        orderId,
                        voucherId,
                        payBefore ?: ""
                    )
                )
                val instrument = state.redPayState.selectedPaymentInstrumentData ?: error("Required value was null.")
                setupVoucherReminder(
                    transactionId = action.transactionId ?: error("Required value was null."),
                    orderId = orderId,
                    paymentGatewayId = pgtypeid,
                    paymentGatewayName = instrument.instrumentName,
                    amount = action.amount,
                    voucherId = voucherId,
                    paymentMethod = paymentMethod ?: "",
                    displayType = statusDisplay,
                    voucherUrl = null,
                    bankId = "PAYATBUS",
                    dbtId = dbtId,
                    tin = tin,
                    blockDuration = payBefore?.toLong() ?: 0L,
                    hasCipCode = !cipCode.isNullOrBlank(),
                    isBusPass = false
                )
                saveVoucherSessionTime(payBefore?.toLong() ?: 0L,country, currencyName)
            }
            pathSegments.contains(PATH_FAILED) -> {
                // tin here is the value as received, so only an exact GFT_REBOOK matches. When a
                // separate return tin exists, the URL is handled as a success and opens the same
                // screen as the success branch.
                if (tin == QUERY_GFT_REBOOK && rtin != null && rtin != QUERY_GFT_REBOOK) {
                    AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
                    dispatch(
                        PaymentNavigateAction.OpenVelreNiaScreenAction(
                            tin, offerEligible, isScratchCardEarned, rtin, onwardUuid, returnUuid
                        )
                    )
                    incrementSuccessfulTransactionCount()
                } else {
                    var remainingTime = 0L

                    // Asks the timer for the remaining session time through a CompletableDeferred.
                    // If nothing completes it within 2000 ms, withTimeoutOrNull returns null and
                    // remainingTime stays 0.
                    val deferred = CompletableDeferred<Long>()
                    dispatch(RedPayTimerAction.GetRemainingTimeAction(deferred))
                    remainingTime = withTimeoutOrNull(2000) {
                        deferred.await()
                    } ?: remainingTime

                    // Uses the action's orderId, not the OrderId query value. attemptCount is
                    // parsed with toInt, so a non-numeric value throws into handle.
                    processFailure(action.orderId,onwardUuid, remainingTime,isBusPass, failureMessage,rs, errorCode = errorCode,encErrorCode = encErrorCode, journey = state.input?.journey, hasBackUpPG,attemptCount?.toInt(),ispoll, ttl, pi )
                }
            }

            else -> {
                // An unmatched URL shows a toast. A collection failure for the order is also
                // reported, but only when an OrderId query value exists.
                dispatch(PaymentUiAction.ShowToastAction("No match found"))
                if(orderId != null) {
                    dispatch(
                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedAfterAfterProcessingAction(
                            orderId = orderId,
                            error = Exception("No match found for the url")
                        )
                    )
                }
            }
        }
    }
    /**
     * Stores a DBT voucher reminder and its session time, then opens the bank-transfer screen. The
     * reminder gets the payment method with every _API removed, while the screen gets it
     * unchanged. For example, PAGOEFECTIVO_API is stored as PAGOEFECTIVO but navigated as
     * PAGOEFECTIVO_API.
     */
    private fun processDirectBankTransfer(
        orderId: String,
        transactionId: String,
        paymentGatewayId: String,
        paymentGatewayName: String?,
        displayType: String?,
        dbtId: String?,
        amount: String,
        paymentMethod: String?,
        isBusPass: Boolean,
        blockDuration: Long
    ) {
        val temp_paymentMode = paymentMethod?.replace("_API", "") ?: ""
        AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
        setupVoucherReminder(
            transactionId = transactionId,
            orderId = orderId,
            paymentGatewayId = paymentGatewayId,
            paymentGatewayName = paymentGatewayName,
            amount = amount,
            voucherId = null,
            paymentMethod = temp_paymentMode,
            displayType = displayType,
            voucherUrl = null,
            bankId = "DBT",
            dbtId = dbtId,
            tin = null,
            blockDuration = blockDuration,
            hasCipCode = false,
            isBusPass = isBusPass
        )
        // blockDuration already arrives in milliseconds from process, so it is stored without
        // conversion.
        saveVoucherSessionTime(blockDuration, country, currencyName)
        val navigateAction = PaymentNavigateAction.OpenDirectBankTransferScreenAction(
            orderId,
            paymentMethod.orEmpty(),
            paymentGatewayId, dbtId,transactionId, isBusPass = isBusPass)
        dispatch(
            navigateAction
        )
    }

    /**
     * Reports the failure for orderId first, clears the resume session, then picks one
     * destination. A WFT rebook status is checked before a GFT rebook status, and status
     * comparisons ignore case. Within each status, API support selects the GFT navigation before
     * the rebook-status request, and the request also needs an onwardItemUuid. Example: status
     * wft_rebook, WFT V3 on, API support off and a null onwardItemUuid match neither WFT branch
     * and fall through to the failure screen.
     */
    private fun processFailure(
        orderId: String,
        onwardItemUuid: String?,
        timeRemaining: Long,
        isBusPass: Boolean,
        status: String?,
        rs: String?,
        errorCode: String?,
        encErrorCode : String?,
        journey: RedPaymentScreenState.Journey?,
        hasBackUpPG: Boolean,
        fallbackAttemptCount: Int?,
        isPoll: Boolean,
        ttl: String?,
        pi: String?
    ) {
        // The message of the reported exception is the raw status, which may be null.
        dispatch(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedAfterAfterProcessingAction(
                orderId = orderId,
                error = Exception(status)
            )
        )
        AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
        when {
            featureConfig.isPaymentWFTV3Enabled && status != null && status.equals(
                QUERY_WFT_REBOOK,
                ignoreCase = true
            ) && featureConfig.isGFTWFTapiSuppotEnabled() -> {
                dispatch(
                    PaymentNavigateAction.NavigateToGFTAction(
                        orderId,
                        onwardItemUuid,
                        status,
                        rs?.toInt(),
                        errorCode,
                        encErrorCode,
                        isBusPass,
                        journey,
                        isPoll,
                        ttl,
                        pi
                    )
                )
            }

            featureConfig.isPaymentWFTV3Enabled && onwardItemUuid != null && status != null && status.equals(
                QUERY_WFT_REBOOK,
                ignoreCase = true
            ) -> {
                dispatch(
                    PaymentAction.RebookStatusAction.GetRebookStatusAction(
                        orderId,
                        onwardItemUuid,
                        status,
                        rs?.toInt(),
                        errorCode,
                        encErrorCode,
                        isBusPass,
                        journey
                    )
                )
            }

            featureConfig.isGftV3Enabled() && status != null && status.equals(
                QUERY_GFT_REBOOK,
                ignoreCase = true
            ) && featureConfig.isGFTWFTapiSuppotEnabled() -> {
                dispatch(
                    PaymentNavigateAction.NavigateToGFTAction(
                        orderId,
                        onwardItemUuid,
                        status,
                        rs?.toInt(),
                        errorCode,
                        encErrorCode,
                        isBusPass,
                        journey,
                        isPoll,
                        ttl,
                        pi
                    )
                )
            }

            featureConfig.isGftV3Enabled() && onwardItemUuid != null && status != null && status.equals(
                QUERY_GFT_REBOOK,
                ignoreCase = true
            ) -> {
                dispatch(
                    PaymentAction.RebookStatusAction.GetRebookStatusAction(
                        orderId,
                        onwardItemUuid,
                        status,
                        rs?.toInt(),
                        errorCode,
                        encErrorCode,
                        isBusPass,
                        journey
                    )
                )
            }

            else -> {
                // The error code falls back from errorCode to encErrorCode to empty, and the next
                // argument is encErrorCode, or onwardItemUuid when that is null. Each V2 flag
                // needs both a matching status and its feature flag; a null status makes both
                // false. FallBackPGInfo is built only when an attempt count was parsed, so the
                // count 0 from handle still produces one.
                dispatch(
                    PaymentNavigateAction.OpenPaymentFailureScreenAction(
                        orderId,
                        status ?: "",
                        errorCode ?: encErrorCode ?: "",
                        encErrorCode ?: onwardItemUuid,
                        timeRemaining,
                        isBusPass = isBusPass,
                        isWftV2 = status.equals(
                            QUERY_WFT_REBOOK,
                            ignoreCase = true
                        ) && featureConfig.isPaymentWFTV2Enabled,
                        isGftV2 = status.equals(
                            QUERY_GFT_REBOOK,
                            ignoreCase = true
                        ) && featureConfig.isPaymentGFTV2Enabled,
                        fallBackPGInfo = fallbackAttemptCount?.let {
                            FallBackPGInfo(hasBackUpPG, it)
                        }
                    )
                )
            }
        }
    }

    /**
     * Opens the offline voucher screen for a static voucher. Unlike the redirect path, it stores
     * no reminder and no session time.
     */
    private fun processOfflinePayment(
        orderId: String,
        voucherId: String,
        paymentMethod: String,
        offlineBlockDuration: Long
    ) {
        AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
        dispatch(
            PaymentNavigateAction.OpenOfflinePaymentVoucherScreenAction(
                voucherId,
                orderId,
                paymentMethod,
                offlineBlockDuration
            )
        )
    }

    /**
     * Chooses how to show a redirect-type voucher, stores the session time when a block duration
     * was given, then always saves a voucher reminder. voucherUrl stays null on the native-screen
     * and bank-transfer branches, so their reminders carry an empty URL. blockDuration is in
     * minutes and is converted to milliseconds both for storage and for the reminder.
     */
    private fun processReDirectedVoucher(
        transactionId: String,
        url: String?,
        orderId: String,
        voucherId: String,
        displayType: String?,
        paymentMethod: String,
        paymentGatewayId: String?,
        paymentGatewayName: String?,
        amount: String,
        offlineBlockDuration: Long,
        tin: String?,
        bankId: String?,
        dbtId: String?,
        blockDuration: Long?,
        cip: String?,
        isBusPass: Boolean
    ) {
        var voucherUrl: String? = null
        AppCommunicatorHelper.coreCommunicatorInstance?.clearResumeBookingSession(country)
        when {
            // When the mobile web page is enabled, instruments accepted by
            // PaymentV3.isValidOfflineVoucherInstrument get the native voucher screen. This check
            // comes first, so those instruments never reach the web page branch.
            featureConfig.shouldShowMobWebPage() && PaymentV3.isValidOfflineVoucherInstrument(paymentMethod) -> {
                dispatch(
                    PaymentNavigateAction.OpenOfflineVoucherScreenAction(
                        orderId,
                        voucherId,
                        paymentMethod,
                        bankId,
                        isBusPass
                    )
                )
            }

            // Other methods that have a block duration open the built mobile web voucher page in a
            // web view.
            blockDuration != null && featureConfig.shouldShowMobWebPage() -> {
                voucherUrl = createMobWebVoucherUrl(voucherId,orderId, blockDuration.toString(),paymentMethod,displayType)
                dispatch(
                    PaymentNavigateAction.OpenPaymentWebViewScreenAction(
                        voucherUrl,
                        orderId = orderId,
                        transactionId = transactionId,
                        amount = amount,
                        title = resourceRepository.getString(R.string.voucher_text)
                    )
                )
            }

            // This method opens the bank-transfer screen with _API removed from its name. The
            // NEQUIPUSH branch below keeps its name unchanged.
            paymentMethod == PAYMENT_METHOD_PAGOEFECTIVO_API && paymentGatewayId != null -> {
                dispatch(
                    PaymentNavigateAction.OpenDirectBankTransferScreenAction(
                         orderId,
                         paymentMethod.replace("_API",""),
                     paymentGatewayId,   dbtId,transactionId,
                    isBusPass = isBusPass )
                )
            }

            paymentMethod == IS_NEQUIPUSH && paymentGatewayId != null -> {
                dispatch(
                    PaymentNavigateAction.OpenDirectBankTransferScreenAction(
                        orderId,
                        paymentMethod,
                        paymentGatewayId,   dbtId,transactionId,
                        isBusPass = isBusPass )
                )
            }

            else -> {
                // Looks up a base URL for the payment method and appends the voucherId to it. With
                // no entry, the original url is extended with parameters joined by '&', which
                // expects the url to already have a query string.
                val voucherUrlFormat = urlConfig.paymentOfflineBaseURL[paymentMethod]
                voucherUrl = voucherUrlFormat?.let { it + voucherId }
                voucherUrl = voucherUrl ?: (url + "&hideLayout=true&lang=" + language +
                        "&utm_campaign=Android&utm_medium=Android&utm_source=Android")
                dispatch(
                    PaymentNavigateAction.OpenPaymentWebViewScreenAction(
                        voucherUrl,
                        orderId = orderId,
                        transactionId = transactionId,
                        amount = amount,
                        title = resourceRepository.getString(R.string.voucher_text)
                    )
                )
            }
        }

        if (blockDuration != null) {
            // Converts minutes to milliseconds: a block duration of 15 gives 15 × 60 × 1000 = 900
            // 000 stored.
            val sessionMillis = blockDuration * 60 * 1000
            saveVoucherSessionTime(sessionMillis, country, currencyName)
        }
        // The reminder's voucher id is the cip value when it is non-blank. Otherwise it is the
        // voucherId up to its first Y: 12345Y9 gives 12345, and Y77 gives an empty string. Without
        // any Y, the whole voucherId is used.
        val fetchCipCode = when {
            cip != null && !cip.isBlank() -> {
                cip
            }

            voucherId.contains("Y") -> {
                voucherId.substring(
                    0, voucherId.indexOf("Y")
                )
            }
            else -> {
                voucherId
            }
        }
        setupVoucherReminder(
            transactionId = transactionId,
            orderId = orderId,
            paymentGatewayId = paymentGatewayId,
            paymentGatewayName = paymentGatewayName,
            amount = amount,
            voucherId = fetchCipCode,
            paymentMethod = paymentMethod.replace("_API",""),
            displayType = displayType,
            voucherUrl = voucherUrl,
            bankId = bankId,
            dbtId = dbtId,
            tin = tin,
            blockDuration = blockDuration?.times(60 * 1000),
            hasCipCode = (cip != null && !cip.isBlank()),
            isBusPass = isBusPass
        )
    }

    /**
     * Writes the remaining time and the current wall-clock time under keys suffixed with country
     * and currency, e.g. VOUCHER_SESSION_TIME_REMAINING_XX_ABC, so each country and currency pair
     * keeps its own session. edit {} applies the changes asynchronously.
     */
    private fun saveVoucherSessionTime(
        timeRemaining: Long,
        countryName: String,
        selectedCurrency: String
    ) {

        sharedPreferences.edit {
            putLong("VOUCHER_SESSION_TIME_REMAINING_${countryName}_$selectedCurrency", timeRemaining)
            putLong("VOUCHER_SESSION_LAST_TIME_${countryName}_$selectedCurrency", System.currentTimeMillis())
        }
    }

    /**
     * Builds a VoucherReminderData and hands it to the core communicator; nothing happens when no
     * communicator is registered. Source, destination and travel date come from the current bus
     * journey in state(), not from the state captured when the action arrived. For journeys that
     * are not bus journeys they fall back to empty strings or null. Null strings become empty, a
     * null blockDuration becomes 0, and lastTime is the current time.
     */
    private fun setupVoucherReminder(
        transactionId: String?,
        orderId: String,
        paymentGatewayId: String?,
        paymentGatewayName: String?,
        amount: String,
        voucherId: String?,
        paymentMethod: String,
        displayType: String?,
        voucherUrl: String?,
        bankId: String?,
        dbtId: String?,
        tin: String?,
        blockDuration: Long?,
        hasCipCode: Boolean,
        isBusPass: Boolean = false
    ) {
        // The seat list is cast to ArrayList<SeatData>, and a null or differently typed result
        // throws. Every caller runs inside process, so handle catches that exception.
        AppCommunicatorHelper.coreCommunicatorInstance?.let { coreCommunicator ->
            val data = VoucherReminderData(
                source = (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.src ?: "",
                dest = (state().input?.journey  as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.dst ?: "",
                selectedSeat = AppCommunicatorHelper.coreCommunicatorInstance?.getSelectedSeatData() as ArrayList<SeatData>,
                amount = amount,
                currency = currencyName,
                tin = tin,
                timeRemaining = blockDuration ?: 0L,
                lastTime = System.currentTimeMillis(),
                displayType = displayType.orEmpty(),
                paymentMethod = paymentMethod,
                voucherId = voucherId.orEmpty(),
                hasCIPCode = hasCipCode,
                orderId = orderId,
                voucherURL = voucherUrl.orEmpty(),
                bankCode = bankId.orEmpty(),
                pgTypeId = paymentGatewayId.orEmpty(),
                displayPiName = paymentGatewayName,
                paymentToken = transactionId,
                dbtId = dbtId.orEmpty(),
                isBusPass = isBusPass
                )
            // The onward journey date is passed alongside and is null when the journey is not a
            // bus journey.
            coreCommunicator.saveVoucherReminderSession(data, (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData)
        }
    }

    /**
     * Public entry point: launches process in the side effect's scope and returns its Job. Any
     * Exception from process ends in processFailure with status payment_unknown, including the
     * deliberate UnsupportedOperationException branches and parse errors.
     */
    fun handle(action: ProcessUrlAction, state: RedPaymentScreenState) : Job {
        return scope.launch {
            try {
                process(action, state)
            } catch (e: Exception) {
                val deferred = CompletableDeferred<Long>()
                dispatch(action = RedPayTimerAction.GetRemainingTimeAction(completableDeferred = deferred))


                // Wait for the response with a timeout of 2000ms
                val remainingTime = withTimeoutOrNull(2000) {
                    deferred.await() // Await the result from the deferred
                } ?: 0L // Use 0L as the default if the response times out or is unavailable
                // Fixed arguments: no item uuid, not a bus pass, no rs or error codes, and a
                // fallback attempt count of 0. payment_unknown matches neither rebook status, so
                // processFailure always takes its failure-screen branch here, with
                // FallBackPGInfo(false, 0).
                processFailure(action.orderId,
                    null,
                    remainingTime,
                    false,
                    "payment_unknown",
                    null,
                    null,
                    null,
                    state.input?.journey,
                    false,
                    0,
                    false,
                    null,
                    null
                )
            }
        }
    }

}
