/*
 * Turns each URL the payment web view reaches into one navigation action, plus bookkeeping and
 * analytics side effects. execute handles only ProcessPaymentUrlAction. process parses the URL
 * twice: once as-is to read case-sensitive query values, and once uppercased to match path
 * segments. It then walks an ordered chain of conditions where the first match wins, and an
 * unmatched URL yields an error toast. Matched branches hand off to helpers that clear the
 * detailed-resume session, record voucher reminders, offline alarms and session times, and
 * dispatch the screen to open. Failures go through processFailure, and the two logging methods
 * post telemetry on the io scheduler, ignoring errors.
 */
package `in`.redbus.android.payment.paymentv3.processor.web

import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import com.facebook.appevents.AppEventsLogger
import com.facebook.network.connectionclass.ConnectionClassManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.URLConfig
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActionProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSession
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSession
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.CODDataStore
import `in`.redbus.android.data.objects.payments.PendingBookingStatusData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.persistance.OfflineHelper
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import io.reactivex.Scheduler
import java.net.URL
import java.util.Locale

/**
 * Processes and handles the navigation take by client from payment webview.
 */
class WebPaymentUrlProcessor(
    private val country: String,
    private val currencyName: String,
    private val language: String,
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val sharedPreferences: SharedPreferences,
    private val featureConfig: FeatureConfig,
    private val urlConfig: URLConfig,
    private val bookingDataStore: BookingDataStore,
    private val codDataStore: CODDataStore,
    private val voucherReminderSession: VoucherReminderSession,
    private val detailResumeSession: DetailResumeSession,
    private val offlineHelper: OfflineHelper,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val rbAnalyticsEventDispatcher: RBAnalyticsEventDispatcher,
    private val appEventsLogger: AppEventsLogger,
    private val connectionClassManager: ConnectionClassManager,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler

) : BaseActionProcessor() {

    /**
     * Log tag passed to L.d for the failure-path debug lines in process.
     */
    private val tag = "WebPaymentUrlProcessor"

    /**
     * Only ProcessPaymentUrlAction is handled; any other action falls through without dispatching
     * anything.
     */
    override fun execute(action: Action, dispatch: (Action) -> Unit) {
        try {
            if(action is PaymentScreenAction.ProcessPaymentUrlAction) {
                process(action, dispatch)
                // Runs only after process returns normally, so a URL that throws during parsing or
                // routing is never logged as complete here.
                sendLogtoKibana(action.webPaymentData, action.remainingTimeInMilliSeconds, action.url)
            }

        }catch (e: Exception){
            e.printStackTrace()
            // Any exception from process lands here, such as a malformed URL, a non-numeric
            // BlockDuration or rs, or a missing selected instrument. The code then falls back to a
            // generic failure.
            firebaseCrashlytics.recordException(e)
            (action as PaymentScreenAction.ProcessPaymentUrlAction).apply {
                // The cast cannot fail, because the try body only does work for
                // ProcessPaymentUrlAction. The fallback passes the status "payment_unknown", no
                // uuid or error codes, no backup PG and a fallback count of 0. processFailure
                // therefore opens the plain failure screen, with fallBackPGInfo built from count
                // 0.
                processFailure(action.webPaymentData.orderId, null, action.remainingTimeInMilliSeconds, false, "payment_unknown",
                    null, null, null, action.journey, false, 0, dispatch, false, null, null)
            }

        }
    }

    /**
     * Reads every query value up front and then tests the branches in a fixed order. The order
     * matters: the airport-transfer and ferry checks must precede the generic SHOWTICKET/CONFIRM
     * check, which would otherwise swallow them. The rails branch is reached only when no tin-like
     * value was found.
     */
    private fun process(action: PaymentScreenAction.ProcessPaymentUrlAction, dispatch: (Action) -> Unit){
        val url = action.url
        // Round-tripping through java.net.URL makes a malformed URL throw MalformedURLException
        // into execute's catch instead of being routed.
        val uri: Uri = Uri.parse(URL(url).toURI().toString())
        // Uppercasing the whole URL lets path checks ignore case. For example, /ShowTicket/ and
        // /showticket/ both yield the segment SHOWTICKET. Query values read from urlCase are
        // uppercased too.
        val urlCase : Uri = Uri.parse(URL(url.uppercase(Locale.ENGLISH)).toURI().toString())
        // A set of the uppercased path segments, so each PATH_ constant is tested by membership
        // regardless of its position in the path.
        val set = urlCase.pathSegments.toSet()
        // Android query lookup is case-sensitive, so both spellings are tried. The status value is
        // the last fallback, which is why tin can hold a status such as GFT_REBOOK on the FAILED
        // path.
        val tin: String? = uri.getQueryParameter(TIN_LOWER_CASE)?:uri.getQueryParameter(TIN_UPPER_CASE)?:uri.getQueryParameter(STATUS)
        // Return-leg ticket number, tried lowercase first; it stays null on one-way bookings.
        val rtin: String? = uri.getQueryParameter(RETURN_TIN_LOWER_CASE)?:uri.getQueryParameter(RETURN_TIN_UPPER_CASE)
        val pgtypeid = uri.getQueryParameter("pgtypeid")
        val paymentDisplay = uri.getQueryParameter("DisplayType")
        val paymentMethod = uri.getQueryParameter("PaymentMethod")
        val orderId = uri.getQueryParameter("OrderId")
        val voucherId = uri.getQueryParameter("VoucherId")
        val bankCode = uri.getQueryParameter("BankCode")
        val dbtId = uri.getQueryParameter("DBTId")
        val addonOrderID = uri.getQueryParameter("AddonOrderId")
        val isDBT = uri.getBooleanQueryParameter("isDBT", false)
        // A non-numeric BlockDuration throws NumberFormatException here, which sends the whole URL
        // to the generic failure in execute.
        val blockDuration: Long? = uri.getQueryParameter("BlockDuration")?.toLong()
        val cipCode: String? = uri.getQueryParameter("cip")
        val offerEligible = uri.getBooleanQueryParameter("OFFERELIGIBLE", false)
        val isScratchCardEarned = uri.getBooleanQueryParameter("isScratchCardEarned", false)
        val status = uri.getQueryParameter("status")
        val errorCode = uri.getQueryParameter("ErrorCode")
        val encError = uri.getQueryParameter("EncError")
        val isBusPass = uri.getBooleanQueryParameter("isBusPass", false)
        // with parameters in uppercase for some pass cases
        val message_failure_funnel = urlCase.getQueryParameter("MESSAGE")
        val isPayAtBus = uri.getBooleanQueryParameter(
            ISPAYATBUS, false)
        val payBeforeDuration = uri.getQueryParameter(
            PAY_BEFORE)
        val rs = uri.getQueryParameter(QUERY_RS)
        val railsOrderId = uri.getQueryParameter(
            QUERY_RAILS_ORDERID
        )
        val wsTxnId = uri.getQueryParameter(QUERY_WSTXNID)
        val wsLoginId = uri.getQueryParameter(
            QUERY_WSLOGINID
        )
        val returnUrl = uri.getQueryParameter(
            QUERY_RETURNURL
        )
        val IRCTCURL = uri.getQueryParameter(
            QUERY_IRCTCURL
        )
        val hasBackupPg =  uri.getBooleanQueryParameter(HAS_BACK_UP_PG,false)
        val fallbackCount= uri.getQueryParameter(FALLBACK_ATTEMPT_COUNT)
        val isPoll = uri.getBooleanQueryParameter(IS_POLL,false)
        val ttl = uri.getQueryParameter(TTL)
        val pi = uri.getQueryParameter(PI)
        // Defaults to an empty string rather than null, because the success screen takes a
        // non-null onward uuid while the return uuid may stay null.
        val uuidFromIntent: String = uri.getQueryParameter(ONWARD_UUID_LOWER_CASE)?:uri.getQueryParameter(ONWARD_UUID_UPPERCASE)?:""
        val returnUuidFromIntent: String? = uri.getQueryParameter(RETURN_UUID_LOWER_CASE)?:uri.getQueryParameter(RETURN_UUID_UPPER_CASE)
        val queryParameterNames = uri.queryParameterNames
        // Airport-transfer confirmation: both path segments and a ticket number are required.
        if (set.contains(PATH_SHOW_TICKET) && set.contains(PATH_AIRPORT_TRANSFERS) && tin != null) {
            clearDetailResumeSession()
            dispatch(
                PaymentScreenAction.NavigateAction.OpenAirportTransferScreenAction(
                    tin = tin!!
                )
            )
        } else if (set.contains(PATH_SHOW_TICKET) && set.contains(PATH_FERRY) && tin != null) {
            // Ferry confirmation, checked before the generic ticket branch for the same reason as
            // airport transfers.
            clearDetailResumeSession()
            dispatch(
                PaymentScreenAction.NavigateAction.OpenFerryScreenAction(
                    tin = tin!!
                )
            )
        } else if ((set.contains(PATH_SHOW_TICKET) || set.contains(PATH_CONFIRM)) && tin != null) {
            // Generic success. Any URL with SHOWTICKET or CONFIRM and a tin opens the ticket
            // screen, records success analytics and bumps the stored success count.
            clearDetailResumeSession()
            dispatch(
                PaymentScreenAction.NavigateAction.OpenVelreNiaScreenAction(
                    tinOrVoucher = tin!!,
                    isOfferEligible = offerEligible,
                    isScratchCardEarned = isScratchCardEarned,
                    returnBookingTin = rtin,
                    onwardItemUuid = uuidFromIntent,
                    instrumentName = action.transientPaymentDataContainer.selectedPaymentInstrument?.paymentInstrumentName,
                    returnItemUuid = returnUuidFromIntent
                )
            )

            // The offer code is taken from the instrument the user selected before entering the
            // web flow, not from the URL.
            rbAnalyticsEventDispatcher.busScreenEvents.sendPaymentScreenStatus("Success")
            rbAnalyticsEventDispatcher.enhancedEcomEvents.saveOfferCode(
                action.transientPaymentDataContainer.selectedPaymentInstrument?.offerCode
            )
            // Counted only on the two success paths that open the VelreNia screen, not on voucher,
            // pass or rails outcomes.
            incrementSuccessfulTransactionCount()
        } else if ((set.contains(PATH_SHOW_TICKET) || set.contains(PATH_CONFIRM)) && IRCTCURL.isNullOrEmpty().not() && wsTxnId.isNullOrEmpty().not() && railsOrderId.isNullOrEmpty().not() && wsLoginId.isNullOrEmpty().not() && returnUrl.isNullOrEmpty().not()) {
            // Reached only when tin is null, since any tin with these segments was taken by the
            // branch above. All five rails parameters must be non-empty.
            rbAnalyticsEventDispatcher.paymentV3ScreenEvents.sendRailsPaymentSuccess(action.transientPaymentDataContainer.selectedPaymentInstrument?.paymentInstrumentName)
            dispatch(PaymentScreenAction.NavigateAction.OpenIrctcAuthentication(
                irctcUrl = IRCTCURL, railsOrderId = railsOrderId, wsTxnId = wsTxnId, wsloginId = wsLoginId, returnUrl = returnUrl
            ))
        } else if (isBusPass && addonOrderID != null) {
            // Bus pass purchases need only the addon order id. The uppercased failure message is
            // forwarded so the pass screen can show it.
            dispatch(
                PaymentScreenAction.NavigateAction.OpenPassOrderDetailsScreenAction(
                    addonOrderId = addonOrderID,
                    inFunnelPassMsg = message_failure_funnel
                )
            )
        } else if (addonOrderID != null) {
            // Any other addon order goes to the open-ticket confirmation. Analytics for it read
            // city and date details from the BookingDataStore singleton rather than the injected
            // store.
            clearDetailResumeSession()
            dispatch(
                PaymentScreenAction.NavigateAction.OpenOpenTicketConfirmationScreenAction(
                    addonOrderId = addonOrderID
                )
            )
            // If the singleton has no source or destination city, these property reads throw.
            // execute then catches the exception and routes to the generic failure, even though
            // the confirmation was already dispatched.
            rbAnalyticsEventDispatcher.openTktNordaliaScreenEvents.openTktPaymentDoneEvent(
                addonOrderID, BookingDataStore.getInstance().sourceCity.name,
                BookingDataStore.getInstance().sourceCity.cityIdStr,
                BookingDataStore.getInstance().destCity.name,
                BookingDataStore.getInstance().destCity.cityIdStr,
                BookingDataStore.getInstance().dateOfJourneyData.date.toString(),
                BookingDataStore.getInstance().dateOfJourneyData.getDateOfJourney(
                    11
                )
            )
        } else if (pgtypeid == "59" && paymentDisplay == "REDIRECT") {
            // Cash on delivery takes order and transaction ids from the web payment data and
            // instrument details from the selected instrument; the `!!` throws into execute's
            // catch if none is selected.
            processCashOnDelivery(
                action.webPaymentData.orderId,
                action.webPaymentData.transactionId,
                action.transientPaymentDataContainer.selectedPaymentInstrument!!.pgTypeId.toString(),
                action.transientPaymentDataContainer.selectedPaymentInstrument!!.paymentInstrumentName,
                paymentDisplay,
                action.remainingTimeInMilliSeconds,
                dispatch
            )
        } else if (set.contains(PATH_TICKET) && set.contains(PATH_VOUCHER) && orderId != null && voucherId != null && paymentMethod != null && paymentDisplay == "STATIC") {
            // STATIC voucher display: the voucher is shown natively, with an optional expiry alarm
            // driven by the action's offline block duration in minutes.
            processOfflinePayment(orderId, voucherId, paymentMethod, action.offlineBlockDuration, isBusPass, dispatch)
        } else if (set.contains(PATH_TICKET) && set.contains(
                PATH_VOUCHER
            ) && paymentDisplay == "REDIRECT" && paymentMethod != null && orderId != null && voucherId != null) {
            // REDIRECT voucher display. The ticket-number query value is passed in the uuid
            // position and reaches the reminder as its tin. BlockDuration is passed as the URL's
            // minute value.
            processReDirectedVoucher(
                action.webPaymentData.transactionId,
                url,
                orderId,
                voucherId,
                paymentDisplay,
                paymentMethod,
                pgtypeid,
                action.transientPaymentDataContainer.selectedPaymentInstrument!!.paymentInstrumentName,
                action.webPaymentData.amount,
                action.offlineBlockDuration,
                tin,
                bankCode,
                dbtId,
                blockDuration,
                cipCode,
                (action.journey as? PaymentScreenState.Journey.Bus)?.isBusPass?:false,
                dispatch
            )
        } else if (isDBT && dbtId != null && orderId != null && queryParameterNames.contains(
                QUERY_DISPLAY_TYPE
            ))  {
            // Direct bank transfer requires the isDBT flag, both ids and the presence of a
            // DisplayType key, even if its value is empty.
            processDirectBankTransfer(
                orderId,
                action.webPaymentData.transactionId,
                action.transientPaymentDataContainer.selectedPaymentInstrument!!.pgTypeId.toString(),
                action.transientPaymentDataContainer.selectedPaymentInstrument!!.paymentInstrumentName,
                paymentDisplay,
                dbtId,
                action.webPaymentData.amount,
                paymentMethod,
                (action.journey as? PaymentScreenState.Journey.Bus)?.isBusPass ?: false,
                dispatch
            )
        } else if (isPayAtBus && orderId != null && voucherId != null) {
            // Pay-at-bus: payBefore is passed through as the screen timestamp, or as an empty
            // string when absent.
            dispatch(PaymentScreenAction.NavigateAction.OpenPayAtBusScreenAction(
                orderId = orderId, voucherId = voucherId, timestamp = payBeforeDuration ?: ""
            ))
            // "PAYATBUS" fills the bankCode slot of the reminder. payBefore is parsed as a Long,
            // so a non-numeric value throws into execute's catch.
            setupVoucherReminder(
                action.webPaymentData.transactionId,
                orderId,
                pgtypeid,
                action.transientPaymentDataContainer.selectedPaymentInstrument!!.paymentInstrumentName,
                action.webPaymentData.amount,
                voucherId,
                paymentMethod ?: "",
                paymentDisplay,
                null,
                "PAYATBUS",
                dbtId,
                tin,
                payBeforeDuration?.toLong() ?: null,
                cipCode.isNullOrBlank().not()
            )
            // Without payBefore the voucher session time is saved as 0.
            saveVoucherSessionTime(payBeforeDuration?.toLong() ?: 0, country, currencyName)
        } else if (set.contains(PATH_FAILED)) {
            // Onward leg failed with GFT_REBOOK as its status-derived tin, but a separate return
            // ticket exists. That case is shown as a success with the return ticket, and uses the
            // same analytics and counter as the success branch.
            if (tin == "GFT_REBOOK" && rtin != null && rtin != "GFT_REBOOK") {
                L.d(tag, "case 10")
                clearDetailResumeSession()
                dispatch(
                    PaymentScreenAction.NavigateAction.OpenVelreNiaScreenAction(
                        tinOrVoucher = tin!!,
                        isOfferEligible = offerEligible,
                        isScratchCardEarned = isScratchCardEarned,
                        returnBookingTin = rtin,
                        instrumentName = null,
                        onwardItemUuid = uuidFromIntent,
                        returnItemUuid = returnUuidFromIntent
                    )
                )
                rbAnalyticsEventDispatcher.busScreenEvents.sendPaymentScreenStatus("Success")
                rbAnalyticsEventDispatcher.enhancedEcomEvents.saveOfferCode(
                    action.transientPaymentDataContainer.selectedPaymentInstrument?.offerCode
                )
                incrementSuccessfulTransactionCount()
            } else {
                L.d(tag, "case 10")
                // Every other FAILED URL goes to processFailure. A non-integer
                // FallbackAttemptCount throws here and ends in execute's generic failure.
                processFailure(action.webPaymentData.orderId, uuidFromIntent, action.remainingTimeInMilliSeconds, isBusPass, status, rs, errorCode, encError, action.journey,
                    hasBackupPg,fallbackCount?.toInt(),dispatch,isPoll,ttl, pi)
            }
        } else {
            // Reached when no path or query combination above matched; no navigation or logging
            // besides the toast happens.
            dispatch(
                PaymentScreenAction.ShowErrorToastAction("No match found")
            )
        }
    }

    /**
     * Uses a fixed 2,400,000 ms block for both the reminder and the voucher session time,
     * independent of any URL value.
     */
    private fun processDirectBankTransfer(orderId: String, transactionToken: String, pgTypeId: String, paymentInstrument: String, displayType: String?, dbtId: String, amount: String, paymentMethod: String?,isBusPass: Boolean, dispatch: (Action) -> Unit) {
        // Strips the "_API" suffix for the reminder's payment method; for example,
        // "PAGOEFECTIVO_API" becomes "PAGOEFECTIVO", and a null method becomes "".
        val pendingOfflinePayment = paymentMethod?.replace("_API", "")?:""
        clearDetailResumeSession()
        // 40 minutes
        setupVoucherReminder(transactionToken, orderId, pgTypeId, paymentInstrument, amount, null, pendingOfflinePayment, displayType, null, "DBT", dbtId, null, 2400000L, false,isBusPass)
        saveVoucherSessionTime(2400000L, country, currencyName)
        // The screen receives the unstripped method, or "" when null, unlike the reminder above.
        dispatch(
            PaymentScreenAction.NavigateAction.OpenDirectBankTransferScreenAction(
                orderId = orderId, paymentMethod = paymentMethod?:"", paymentGatewayId = pgTypeId, dbtId = dbtId, transactionId = transactionToken,isBusPass = isBusPass
            )
        )
    }



    /**
     * Chooses a failure destination from the journey, the status and feature flags. It dispatches
     * exactly one navigation, then posts PaymentFailedAction after 2000 ms and records a "Reject"
     * status.
     */
    private fun processFailure(orderId: String, onwardUuidFromIntent: String?, remainingTimeInMillis: Long,isBusPass:Boolean, status: String?, rs: String?, errorCode: String?, encError: String?, journey: PaymentScreenState.Journey, hasBackupPg: Boolean,fallbackCount:Int?, dispatch: (Action) -> Unit,
                               isPoll: Boolean, ttl: String?, pi: String?){
        // Rails journeys skip the rebook logic and the detailed-resume clearing, and always open
        // the failure screen tagged with the RAILS business unit.
        if(journey is PaymentScreenState.Journey.Rails){
            dispatch(
                PaymentScreenAction.NavigateAction.OpenPaymentFailureScreenAction(
                    orderId = orderId,
                    status = status.orEmpty(),
                    errorCode = errorCode ?: encError ?: "",
                    encErrorCode = encError ?: onwardUuidFromIntent,
                    remainingTimeInMilliSeconds = remainingTimeInMillis,
                    businessUnit = BusinessUnit.RAILS,
                    isBusPass = isBusPass,
                    isWftV2 = false,
                    isGftV2 = false,
                    fallBackPGInfo = null
                )
            )
            // Handler() binds to the calling thread's Looper, so this path requires execute to run
            // on a Looper thread such as main.
            Handler().postDelayed({ dispatch(PaymentScreenAction.PaymentFailedAction) }, 2000)
            rbAnalyticsEventDispatcher.busScreenEvents.sendPaymentScreenStatus("Reject")
            return
        }
        // Bus failures clear any detailed-resume session before choosing a destination.
        clearDetailResumeSession()
        // Status is compared ignoring case, so "wft_rebook" matches. When API support is on, WFT
        // rebook goes to the GFT flow even without a uuid. Otherwise the next branch needs the
        // onward uuid to query rebook status.
        if(featureConfig.isPaymentWFTV3Enabled && status != null && status.equals("WFT_REBOOK", ignoreCase = true) && featureConfig.isGFTWFTapiSuppotEnabled()) {
            // WFT Rebook
            dispatch(PaymentScreenAction.NavigateToGFTAction(
                orderId = orderId,
                onwardItemUuid = onwardUuidFromIntent,
                status = status,
                rs = rs?.toInt(),
                errorCode = errorCode,
                encErrorCode = encError,
                isBusPass = isBusPass,
                journey = journey,
                isPoll = isPoll,
                ttl = ttl,
                pi = pi
            ))
        }else if (featureConfig.isPaymentWFTV3Enabled&&onwardUuidFromIntent != null && status != null && status.equals("WFT_REBOOK", ignoreCase = true)) {
            // WFT Rebook v3with rebook id
            dispatch(PaymentScreenAction.GetRebookStatusAction(orderId, onwardUuidFromIntent, status, rs?.toInt(), errorCode, encError, isBusPass, journey))
        }else if ( featureConfig.isGftV3Enabled() && status != null && status.equals("GFT_REBOOK", ignoreCase = true) && featureConfig.isGFTWFTapiSuppotEnabled()) {
            // GFT Rebook without book id
            dispatch(PaymentScreenAction.NavigateToGFTAction(
                orderId = orderId,
                onwardItemUuid = onwardUuidFromIntent,
                status = status,
                rs = rs?.toInt(),
                errorCode = errorCode,
                encErrorCode = encError,
                isBusPass = isBusPass,
                journey = journey,
                isPoll = isPoll,
                ttl = ttl,
                pi = pi
            ))
        } else if (featureConfig.isGftV3Enabled() && onwardUuidFromIntent != null && status != null && status.equals("GFT_REBOOK", ignoreCase = true)) {
            // GFT Rebook with book id
            dispatch(PaymentScreenAction.NavigateToGFTAction(
                orderId = orderId,
                onwardItemUuid = onwardUuidFromIntent,
                status = status,
                rs = rs?.toInt(),
                errorCode = errorCode,
                encErrorCode = encError,
                isBusPass = isBusPass,
                journey = journey,
                isPoll = isPoll,
                ttl = ttl,
                pi = pi
            ))
        } else {
            // Fallback failure screen. The V2 flags are set only when the status matches and that
            // V2 feature is on. Fallback PG info is attached only when the URL carried
            // FallbackAttemptCount.
            dispatch(
                PaymentScreenAction.NavigateAction.OpenPaymentFailureScreenAction(
                    orderId = orderId,
                    status = status.orEmpty(),
                    errorCode = errorCode ?: encError ?: "",
                    encErrorCode = encError?:onwardUuidFromIntent,
                    remainingTimeInMilliSeconds = remainingTimeInMillis,
                    businessUnit = BusinessUnit.BUS,
                    isBusPass = isBusPass,
                    isWftV2 = status.equals("WFT_REBOOK", ignoreCase = true) && featureConfig.isPaymentWFTV2Enabled,
                    isGftV2 = status.equals("GFT_REBOOK", ignoreCase = true) && featureConfig.isPaymentGFTV2Enabled,
                    fallBackPGInfo = if(fallbackCount!=null) FallBackPGInfo(hasBackupPg = hasBackupPg, fallbackAttemptCount = fallbackCount) else null
                )
            )
        }
        // The delayed PaymentFailedAction fires after whichever navigation was dispatched above,
        // giving that screen 2 seconds to open first.
        Handler().postDelayed({ dispatch(PaymentScreenAction.PaymentFailedAction) }, 2000)
        rbAnalyticsEventDispatcher.busScreenEvents.sendPaymentScreenStatus("Reject")
    }

    /**
     * Here tin is the voucher id from the URL. The block duration arrives in minutes and is
     * converted to milliseconds: 30 becomes 30 × 1000 × 60 = 1,800,000 ms.
     */
    private fun processOfflinePayment(orderId: String, tin: String, pendingOfflinePayment: String, offlineBlockDuration: Long, isBusPass: Boolean,dispatch: (Action) -> Unit) {
        clearDetailResumeSession()
        // A duration of 0 or less schedules no status-check alarm and stores no pending ticket,
        // but the voucher screen still opens.
        if (offlineBlockDuration > 0) {
            offlineHelper.setVoucherStatusCheckAlarm(offlineBlockDuration * 1000 * 60, orderId)
            offlineHelper.storePendingTicket(tin, orderId, offlineBlockDuration * 1000 * 60, pendingOfflinePayment)
        }
        // The voucher screen always gets the raw minute value, not the converted milliseconds.
        dispatch(
            PaymentScreenAction.NavigateAction.OpenOfflinePaymentVoucherScreenAction(
                voucherId = tin, orderId = orderId, paymentMethod = pendingOfflinePayment, offlineBlockDuration = offlineBlockDuration
            )
        )
    }

    /**
     * Picks how to display a redirected voucher and records its alarm, session time, reminder and
     * analytics. voucherUrl is set only by the web-view branches, so the native and bank-transfer
     * branches leave it null.
     */
    private fun processReDirectedVoucher(transactionToken: String, url: String, orderId: String, tin: String, displayType: String?, pendingOfflinePayment: String, pgTypeId: String?, paymentInstrument: String, amount: String, offlineBlockDuration: Long, uuid: String?, bankCode: String?, dbtId: String?, blockDuration: Long?, cipCode: String?,isBusPass: Boolean, dispatch: (Action) -> Unit) {
        var voucherUrl: String? = null
        val voucherId: String?
        clearDetailResumeSession()
        when {
            // A native offline voucher screen is used when mobile-web pages are enabled and the
            // method passes PaymentUtils' instrument check. This takes precedence over the
            // block-duration branch.
            featureConfig.shouldShowMobWebPage()&& PaymentUtils.isValidOfflineVoucherInstrument(pendingOfflinePayment) -> {
                dispatch(
                    PaymentScreenAction.NavigateAction.OpenOfflineVoucherScreenAction(
                        orderId = orderId, voucherId = tin, paymentMethod = pendingOfflinePayment, bankId = bankCode,isBusPass = isBusPass
                    )
                )
            }
            // Builds a voucher page URL from the URL's block duration and opens it in the payment
            // web view.
            blockDuration != null && featureConfig.shouldShowMobWebPage() -> {
                val mobWebVoucherUrl = createMobWebVoucherUrl(tin, orderId, blockDuration.toString(), pendingOfflinePayment, displayType)
                voucherUrl = mobWebVoucherUrl
                dispatch(
                    PaymentScreenAction.NavigateAction.OpenPaymentWebViewScreenAction(
                        url = mobWebVoucherUrl, orderId = orderId, transactionId = transactionToken, amount = amount, title = resourceRepository.getString(R.string.voucher_text)
                    )
                )
            }
            // This method goes to the bank-transfer screen with its "_API" suffix removed, while
            // NEQUIPUSH below keeps its method name unchanged.
            pendingOfflinePayment == "PAGOEFECTIVO_API" && pgTypeId != null -> {
                dispatch(
                    PaymentScreenAction.NavigateAction.OpenDirectBankTransferScreenAction(
                        orderId = orderId, paymentMethod = pendingOfflinePayment.replace("_API", ""), paymentGatewayId = pgTypeId, dbtId = dbtId, transactionId = transactionToken,isBusPass = isBusPass
                    )
                )
            }
            pendingOfflinePayment == IS_NEQUIPUSH && pgTypeId != null -> {
                dispatch(
                    PaymentScreenAction.NavigateAction.OpenDirectBankTransferScreenAction(
                        orderId = orderId, paymentMethod = pendingOfflinePayment, paymentGatewayId = pgTypeId, dbtId = dbtId, transactionId = transactionToken,isBusPass = isBusPass
                    )
                )
            }
            else -> {
                // Looks up a base URL keyed by the payment method and appends the voucher id.
                // Without a mapping, the original URL is reused with layout, language and tracking
                // parameters appended with "&", since it already carries a query.
                voucherUrl = urlConfig.paymentOfflineBaseURL[pendingOfflinePayment]?.plus(tin)
                    ?: "$url&hideLayout=true&lang=$language&utm_campaign=Android&utm_medium=Android&utm_source=Android"
                dispatch(
                    PaymentScreenAction.NavigateAction.OpenPaymentWebViewScreenAction(
                        url = voucherUrl, orderId = orderId, transactionId = transactionToken, amount = amount,title = resourceRepository.getString(R.string.voucher_text)
                    )
                )
            }
        }
        // The alarm is skipped when the app country ISO is "COL", even with a positive duration.
        if(offlineBlockDuration > 0 && AppUtils.getAppCountryISO() != "COL") {
            // create a offline voucher status check alarm
            offlineHelper.setVoucherStatusCheckAlarm(offlineBlockDuration * 1000 * 60, orderId)
            // A pending ticket is stored only when a voucher URL was built, so the native and
            // bank-transfer branches store none.
            voucherUrl?.let {
                offlineHelper.storePendingTicket(tin,
                    orderId, offlineBlockDuration * 1000 * 60, it)
            }
        }
        // BlockDuration is in minutes; for example, 45 is saved as 45 × 60 × 1000 = 2,700,000 ms.
        if(blockDuration != null){
            saveVoucherSessionTime(blockDuration * 60 * 1000, country, currencyName)
        }
        // The reminder's voucher id prefers a non-blank CIP code. Otherwise the text before the
        // first "Y" is used, so "AB12Y9" becomes "AB12". Without a Y the tin is used as-is.
        if (cipCode.isNullOrBlank().not()) {
            voucherId = cipCode
        } else if (tin.contains("Y")) {
            voucherId = tin.substring(0, tin.indexOf("Y"))
        } else {
            voucherId = tin
        }
        // The reminder uses the stripped method name and a block duration in milliseconds, or 0
        // inside setupVoucherReminder when BlockDuration was absent.
        setupVoucherReminder(transactionToken, orderId, pgTypeId, paymentInstrument, amount, voucherId, pendingOfflinePayment.replace("_API", ""), displayType, voucherUrl, bankCode, dbtId, uuid, blockDuration?.times(60 * 1000), cipCode.isNullOrBlank().not(),isBusPass)
        // Both the checkout event and the branch event fire on every redirected voucher, whatever
        // display branch was taken.
        appEventsLogger.logEvent("fb_mobile_initiated_checkout")
        val tracker: MutableMap<String, Any> = HashMap()
        tracker["voucherId"] = tin
        ET.sendEventBranch("Voucher payment", tracker, null)
    }
    
    /**
     * Does nothing unless detailed resume booking is enabled. When enabled, it marks the session
     * expired in two stores and then clears the in-memory session.
     */
    private fun clearDetailResumeSession() {
        if (featureConfig.isDetailedResumeBookingEnabled()) {
            //clear the local session
            SharedPreferenceManager.saveDetailSessionTime(-1, country)

            val prefs = sharedPreferences
            val editor = prefs.edit()
            // Keys are suffixed with the country, for example "DETAIL_SESSION_TIME_REMAINING_"
            // followed by the country code. The -1 marks no remaining time, and the last-time
            // entry records when it was cleared.
            editor.putLong(DETAIL_SESSION_TIME_REMAINING + "_" + country, -1)
            editor.putLong(DETAIL_SESSION_LAST_TIME + "_" + country, System.currentTimeMillis())
            editor.apply()

            //clear the session
            detailResumeSession.clearSession(null)
        }
    }

    /**
     * Stores the remaining voucher time together with the moment it was saved, both keyed by
     * country and currency, so separate markets keep separate values.
     */
    private fun saveVoucherSessionTime(timeInMillis: Long, country: String, currencyName: String) {
        sharedPreferences.edit().apply {
            putLong("${SharedPreferenceManager.VOUCHER_SESSION_TIME_REMAINING}_${country}_$currencyName", timeInMillis)
            putLong("${SharedPreferenceManager.VOUCHER_SESSION_LAST_TIME}_${country}_$currencyName", System.currentTimeMillis())
            apply()
        }
    }

    /**
     * Sends reminder details to voucherReminderSession, filling route and seat details from the
     * injected booking store. Nullable inputs become "" or 0, and digits is forwarded as the
     * reminder's tin.
     */
    private fun setupVoucherReminder(transactionToken: String, orderId: String, pgTypeId: String?, paymentInstrument: String, amount: String, voucherId: String?, paymentMethod: String, displayType: String?, voucherUrl: String?, bankCode: String?, dbtId: String?, digits: String?, blockDuration: Long?, isCip: Boolean,isBusPass: Boolean=false) {
        voucherReminderSession.onVoucherTicketConfirmed(
            selectedBus =  bookingDataStore.selectedBus,
            source = bookingDataStore.sourceCity?.name ?: "",
            dest = bookingDataStore.destCity?.name ?: "",
            doj = bookingDataStore.dateOfJourneyData,
            selectedSeat = bookingDataStore.selectedSeats,
            amount = amount,
            currency = currencyName,
            tin = digits,
            timeRemaining = blockDuration ?: 0,
            lastTime = System.currentTimeMillis(),
            displayType = displayType ?: "",
            paymentMethod = paymentMethod,
            voucherId = voucherId ?: "",
            hasCIPCode = isCip,
            orderId = orderId,
            voucherURL = voucherUrl ?: "",
            bankCode = bankCode?:"",
            pgTypeId = pgTypeId?:"",
            displayPiName = paymentInstrument,
            paymentToken = transactionToken,
            dbtId = dbtId ?: "",
            isBusPass = isBusPass
        )
    }

    /**
     * Records a reminder only when both cities and the COD customer info exist. The pending ticket
     * is always stored, with the order id used as both ticket and order, and the tracking screen
     * always opens.
     */
    private fun processCashOnDelivery(orderId: String, transactionToken: String, pgTypeId: String, paymentInstrument: String, paymentDisplay: String?, remainingTimeInMillis: Long, dispatch: (Action) -> Unit) {
        val cashOnDeliveryPaymentMethod = resourceRepository.getString(R.string.cash_on_delivery)
        if (bookingDataStore.sourceCity != null && bookingDataStore.destCity != null && codDataStore.codCustomerInfo != null) {
            // For cash on delivery the amount comes from the COD total payable, pgTypeId fills the
            // voucherId slot, and isCip is passed as true.
            setupVoucherReminder(transactionToken, orderId, pgTypeId, paymentInstrument, codDataStore.codCustomerInfo!!.totalPayable.toString(), pgTypeId,
                cashOnDeliveryPaymentMethod, paymentDisplay,
                null, null, null, null, null, true)
        }

        // Stores the remaining payment time in milliseconds as the duration, and the gateway id as
        // the last field.
        offlineHelper.storePendingTicket(orderId, orderId, remainingTimeInMillis, pgTypeId)
        clearDetailResumeSession()
        dispatch(
            PaymentScreenAction.NavigateAction.OpenCashOnDeliveryTrackingScreen(
                orderId = orderId
            )
        )
    }

    private fun createMobWebVoucherUrl(
        voucherId: String,
        orderId: String,
        blockDuration: String,
        paymentMethod: String,
        displayType: String?
    ): String {
        // Query values are encoded by Uri.Builder. A null displayType is passed straight to
        // appendQueryParameter.
        val builder = Uri.Builder()
        builder
            .scheme("https")
            .authority("m.bookings.example")
            .appendPath("Ticket")
            .appendPath("Voucher")
            .appendQueryParameter("VoucherId", voucherId)
            .appendQueryParameter("OrderId", orderId)
            .appendQueryParameter("BlockDuration", blockDuration)
            .appendQueryParameter("PaymentMethod", paymentMethod)
            .appendQueryParameter("DisplayType", displayType)
            .appendQueryParameter("hideLayout", "true")
            .appendQueryParameter("locale", language)
            .appendQueryParameter("utm_campaign", "Android")
            .appendQueryParameter("utm_medium", "Android")
            .appendQueryParameter("utm_source", "Android")
            .build()

        return builder.toString()
    }

    private fun incrementSuccessfulTransactionCount() {
        val sharedPref = sharedPreferences
        // Starts from 0 when the key was never written, so the first success stores 1.
        var successfulTransactionCount = sharedPref.getInt("SUCCESSFUL_TRANSACTION_COUNT",0)
        sharedPref.edit().putInt("SUCCESSFUL_TRANSACTION_COUNT", successfulTransactionCount + 1).apply()
    }

    /**
     * Serializes a snapshot of the current route, boarding point, operator and payment amount to
     * JSON with the app's Gson, stored under "BOOKING_STATUS_" plus the country.
     */
    fun savePendingBookingStatus(webPaymentData: WebPaymentData) {

        sharedPreferences.edit().apply {
            // The qualified this@ is needed inside the edit().apply block to reach the class's
            // currencyName.
            putString("BOOKING_STATUS_$country",
                App.provideGson().toJson(
                    PendingBookingStatusData(
                        sourceName = bookingDataStore.sourceCity.name,
                        destinationName = bookingDataStore.destCity.name,
                        totalPrice = webPaymentData.amount,
                        boardingDate = bookingDataStore.dateOfJourneyData,
                        bpTime = bookingDataStore.boardingPoint.timeInString,
                        operatorName = bookingDataStore.selectedBus.travelsName ?: "",
                        orderID = webPaymentData.orderId,
                        currencyName = this@WebPaymentUrlProcessor.currencyName
                    )
                )
            )
            apply()
        }
    }


    /**
     * Returns early only when the feature flag is off and the log URL is blank. If either is
     * present, sending goes ahead.
     */
    fun sendLogtoKibana(webPaymentData: WebPaymentData, remainingTimeInMilliSeconds: Long, endUrl: String? = null, errorMessage: String?= null, errorCode: String?= null, exception: Exception? = null) {
        // When the flag is on but the URL is null, the `!!` below throws and the catch records it
        // to Crashlytics.
        if (featureConfig.isKibanaErrorLogEnabled().not() && urlConfig.kibanaErrorLog.isNullOrBlank()) {
            return
        }
        try {
            // Any error message, error code or exception marks the entry "abort"; otherwise it is
            // "complete". The exception itself only affects the type and is not added to the
            // payload.
            val type = if (errorMessage.isNullOrBlank().not() || errorCode.isNullOrBlank().not() || exception!= null) "abort" else "complete"
            val bandwidthSpeed = connectionClassManager.currentBandwidthQuality.name
            val downSpeedInKbps = connectionClassManager.downloadKBitsPerSecond
            val hashMap = hashMapOf(
                "type" to type,
                "orderId" to webPaymentData.orderId,
                "token" to webPaymentData.transactionId,
                "postData" to (webPaymentData.postData?: "NA"),
                "amount" to webPaymentData.amount,
                "startUrl" to webPaymentData.url,
                "endUrl" to (endUrl?: "NA"),
                "remainingTimeInMilliSeconds" to remainingTimeInMilliSeconds,
                "appVersion" to 235000,
                "deviceName" to Utils.getDeviceName(),
                "os" to Utils.getDeviceOsVersion(),
                "bandwidthQuality" to bandwidthSpeed,
                "downloadKBitsPerSecond" to downSpeedInKbps
            )
            // Error fields are added only when present, so complete entries carry only the base
            // keys.
            errorMessage?.let {
                hashMap.put("errorMessage", it)
            }
            errorCode?.let {
                hashMap.put("errorCode", it)
            }

            // The request runs on the io scheduler. onErrorComplete turns network failures into
            // completion, and the subscription is registered through addDisposable from
            // BaseActionProcessor.
            addDisposable(paymentRepository.sendLogtoKibana(urlConfig.kibanaErrorLog!!, hashMap)
                .subscribeOn(ioScheduler)
                .onErrorComplete()
                .subscribe())
        } catch (e: Exception) {
            e.printStackTrace()
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Sends a "cancel" entry whenever the user leaves the web flow, with no feature-flag check and
     * no end URL.
     */
    fun sendUserCancelledWebFlowEvent(webPaymentData: WebPaymentData, remainingTimeInMilliSeconds: Long) {
        try {
            val bandwidthSpeed = connectionClassManager.currentBandwidthQuality.name
            val downSpeedInKbps = connectionClassManager.downloadKBitsPerSecond
            // Uses the same keys as the complete/abort log except endUrl and the error fields.
            val hashMap = mapOf(
                "type" to "cancel",
                "orderId" to webPaymentData.orderId,
                "token" to webPaymentData.transactionId,
                "postData" to (webPaymentData.postData?: "NA"),
                "amount" to webPaymentData.amount,
                "startUrl" to webPaymentData.url,
                "remainingTimeInMilliSeconds" to remainingTimeInMilliSeconds,
                "appVersion" to 235000,
                "deviceName" to Utils.getDeviceName(),
                "os" to Utils.getDeviceOsVersion(),
                "bandwidthQuality" to bandwidthSpeed,
                "downloadKBitsPerSecond" to downSpeedInKbps
            )
            // Posts to a fixed cancellation endpoint that carries the transaction id as its token
            // query value; errors are swallowed as in sendLogtoKibana.
            addDisposable(paymentRepository.sendLogtoKibana("https://payments.bookings.example/payment/UserCancellation?token=${webPaymentData.transactionId}", hashMap)
                .subscribeOn(ioScheduler)
                .onErrorComplete()
                .subscribe())
        } catch (e: Exception) {
            e.printStackTrace()
            firebaseCrashlytics.recordException(e)
        }
    }

    /**
     * Query keys, path segment names, status values and preference key prefixes shared with
     * process and the helpers.
     */
    companion object {
        const val QUERY_ORDER_ID = "OrderId"
        const val QUERY_BANK_CODE = "BankCode"
        const val QUERY_DBT_ID = "DBTId"
        const val QUERY_ADDON_ORDER_ID = "AddonOrderId"
        const val QUERY_IS_DBT = "isDBT"
        const val QUERY_DISPLAY_TYPE = "DisplayType"
        const val QUERY_VOUCHER_ID = "VoucherId"
        const val QUERY_BLOCK_DURATION = "BlockDuration"
        const val QUERY_CIP = "cip"
        const val QUERY_OFFER_ELIGIBLE = "OFFERELIGIBLE"
        const val QUERY_IS_SCRATCH_CARD_EARNED = "isScratchCardEarned"
        const val QUERY_ERROR_CODE = "ErrorCode"
        const val QUERY_ENC_ERROR = "EncError"
        const val QUERY_IS_BUS_PASS = "isBusPass"
        const val QUERY_PASS_IN_FUNNEL_FAILURE = "MESSAGE"
        const val IS_POLL = "ispoll"
        // constants related to pay at bus
        const val ISPAYATBUS = "isPayAtBus"
        const val PAY_BEFORE = "payBefore"
        /**
         * Path constants are uppercase because they are matched against segments of the uppercased
         * URL.
         */
        const val PATH_TICKET = "TICKET"
        const val PATH_VOUCHER = "VOUCHER"
        const val PATH_SHOW_TICKET = "SHOWTICKET"
        const val PATH_CONFIRM = "CONFIRM"
        const val PATH_AIRPORT_TRANSFERS = "AIRPORTTRANSFERS"
        const val PATH_FERRY = "FERRY"
        const val PATH_FAILED = "FAILED"
        /**
         * Query lookup is case-sensitive, so tin, return tin and item uuids each have a lowercase
         * and an uppercase key that process tries in turn.
         */
        const val TIN_LOWER_CASE = "tin"
        const val TIN_UPPER_CASE = "TIN"
        const val STATUS = "status"
        const val RETURN_TIN_LOWER_CASE = "rtin"
        const val RETURN_TIN_UPPER_CASE = "RTIN"
        const val QUERY_STATUS = "status"
        const val QUERY_PAYMENT_METHOD = "PaymentMethod"
        const val QUERY_PG_TYPE_ID = "pgtypeid"
        const val QUERY_RS = "rs"
        const val QUERY_RAILS_ORDERID = "orderId"
        const val QUERY_WSTXNID = "wsTxnId"
        const val QUERY_WSLOGINID = "wsloginId"
        const val QUERY_RETURNURL = "returnUrl"
        const val QUERY_IRCTCURL = "irctcurl"
        const val HAS_BACK_UP_PG = "HasBackupPg"
        const val FALLBACK_ATTEMPT_COUNT = "FallbackAttemptCount"
        const val ONWARD_UUID_LOWER_CASE = "onwardItemUuid"
        const val ONWARD_UUID_UPPERCASE = "ONWARDITEMUUID"
        const val RETURN_UUID_LOWER_CASE = "returnItemUuid"
        const val RETURN_UUID_UPPER_CASE = "RETURNITEMUUID"
        const val QUERY_ONWARD_ITEM_UUID = "onwardItemUuid"
        const val QUERY_WFT_REBOOK = "WFT_REBOOK"
        const val QUERY_GFT_REBOOK = "GFT_REBOOK"
        const val QUERY_GFT_REFUND = "GFT_REFUND"
        const val TTL = "ttl"
        const val PI = "pi"

        const val DISPLAY_TYPE_STATIC = "STATIC"
        const val DISPLAY_TYPE_REDIRECT = "REDIRECT"

        /**
         * Prefixes for the detailed-resume preference keys, each suffixed with "_" and the country
         * in clearDetailResumeSession.
         */
        const val DETAIL_SESSION_TIME_REMAINING = "DETAIL_SESSION_TIME_REMAINING"
        const val DETAIL_SESSION_LAST_TIME = "DETAIL_SESSION_LAST_TIME"

        /**
         * Method names matched in processReDirectedVoucher to pick the bank-transfer screen
         * instead of a voucher page.
         */
        const val PAYMENT_METHOD_PAGOEFECTIVO_API = "PAGOEFECTIVO_API"
        const val NEQUI = "NEQUI"
        const val IS_NEQUIPUSH = "NEQUIPUSH"

    }


}
