/*
 * Loads the last 30 days of vouchers from the repository and turns them into display items keyed
 * by payment id, then reports the outcome once to a callback. execute subscribes on the I/O
 * scheduler, maps each NetworkResponse variant to a Result on the computation scheduler, and
 * delivers it on the post-execution scheduler. Any error thrown in the stream is turned into a
 * failure by toFailureResult. transform drops vouchers without a URL and reads order, bank and DBT
 * ids from the URL's query parameters. It derives a status from the expiry time and the server's
 * status string, and that status selects the texts, colours, timers and button state.
 */
package `in`.redbus.android.payment.myvouchers.domain

import android.net.Uri
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse.VoucherStatus
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseUseCase
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.voucher.MyVoucherPoko
import `in`.redbus.android.payment.myvouchers.data.MyVouchersRepository
import `in`.redbus.android.payment.myvouchers.ui.MyVoucherItem
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.util.PriceFormatter
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class GetMyVoucherItems(
    private val myVouchersRepository: MyVouchersRepository,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val postExecutorScheduler: Scheduler
) : BaseUseCase<LinkedHashMap<String, MyVoucherItem>>() {

    /**
     * params is ignored. Because onErrorReturn turns stream errors into values, the callback gets
     * exactly one Result per call, unless the subscription is disposed first.
     */
    override fun execute(
        vararg params: Any,
        callback: (Result<LinkedHashMap<String, MyVoucherItem>>) -> Unit
    ) {
        val disposable = myVouchersRepository.getVouchers()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map {
                when (it) {
                    is NetworkResponse.Success -> {
                        // Null content or null data gives a failure with a fixed message, but an
                        // empty data list still succeeds with an empty map.
                        if (it.body.content?.data == null) {
                            Result.failure<LinkedHashMap<String, MyVoucherItem>>(Exception("Something went wrong"))
                        } else {
                            Result.success<LinkedHashMap<String, MyVoucherItem>>(
                                transform(it.body.content!!.data!!)
                            )
                        }
                    }

                    is NetworkResponse.ServerError -> {
                        // The body is cast to Error?, so a null body gives an Exception with a
                        // null message. A body of another type makes the cast throw, and
                        // onErrorReturn then turns that into a failure.
                        Result.failure<LinkedHashMap<String, MyVoucherItem>>(
                            Exception(
                                (it.body
                                        as Error?)?.message
                            )
                        )
                    }

                    is NetworkResponse.NetworkError -> {
                        Result.failure<LinkedHashMap<String, MyVoucherItem>>(it.error)

                    }

                    is NetworkResponse.InternalError -> {
                        // The cast assumes the throwable is an Exception. If the cast fails, the
                        // error travels down the stream to onErrorReturn.
                        Result.failure<LinkedHashMap<String, MyVoucherItem>>(it.throwable as Exception)
                    }

                }
            }
            .observeOn(postExecutorScheduler)
            .onErrorReturn { toFailureResult(it) }
            .subscribe {
                // Runs on postExecutorScheduler. Errors have already become failure results, so
                // every outcome arrives here.
                callback(it)
            }
        // The subscription is kept through addDisposable instead of being dropped after this call.
        addDisposable(disposable)
    }

    /**
     * Vouchers with an empty voucherUrl are dropped. associateBy keeps input order, and for a
     * repeated paymentUuid the later voucher replaces the earlier one at the earlier one's
     * position.
     */
    fun transform(myVouchers: List<MyVoucherPoko.MyVoucherContent.MyVoucherData>): LinkedHashMap<String, MyVoucherItem> {
        val vouchers = myVouchers.filter {
            it.voucherUrl.isNotEmpty()
        }.map { myVoucherData ->

            val orderId =
                getOrderId(
                    myVoucherData.voucherUrl
                )

            // If items is null, journeys is null, and so both onwardJourney and returnJourney end
            // up null.
            val journeys = myVoucherData.items?.map { bpDpItem ->
                val type = MyVoucherItem.Journey.getJourneyType(bpDpItem.journeyType)
                // For example, a source of A and a destination of B give the text "A - B".
                val route = bpDpItem.sourceLocation + " - " + bpDpItem.destinationLocation
                // The date text follows the cached feature config's isAMPMTimeFormat flag, which
                // is read once per journey item.
                val dateTimeFromTimeStamp =
                    DateUtils.getDateTimeFromTimeStamp(
                        bpDpItem.primaryBoardingTime,
                        MemCache.getFeatureConfig().isAMPMTimeFormat()
                    )
                MyVoucherItem.Journey(
                    journeyType = type,
                    srcDestText = route,
                    dateTime = dateTimeFromTimeStamp,
                    operatorName = bpDpItem.serviceProviderName,
                    sourceId = bpDpItem.sourceLocationId,
                    sourceName = bpDpItem.sourceLocation,
                    destinationId = bpDpItem.destinationLocationId,
                    destinationName = bpDpItem.destinationLocation,
                    journeyDateTime = DateUtils.getEpochMilliseconds(bpDpItem.primaryBoardingTime)
                )
            }
            // Only the first ONWARD item and the last RETURN item are kept. Any other journey
            // items are not passed to the voucher item.
            val onwardJourney =
                journeys?.firstOrNull { it.journeyType == MyVoucherItem.Journey.JourneyType.ONWARD }

            val returnJourney =
                journeys?.lastOrNull { it.journeyType == MyVoucherItem.Journey.JourneyType.RETURN }

            val currentTimeStamp = System.currentTimeMillis()

            val expiryTimeStamp = DateUtils.getEpochMilliseconds(myVoucherData.expiryTime)

            // For example, an expiry of 10:00:00 and a current time of 09:58:30 give 90000 ms
            // remaining.
            val remainingEpochMills = expiryTimeStamp - currentTimeStamp

            // The two checks together mean the current time must be strictly before expiry. Equal
            // times give zero remaining and therefore EXPIRED. Otherwise the server status string
            // is parsed.
            val paymentStatus =
                if (currentTimeStamp <= expiryTimeStamp && remainingEpochMills != 0L) {
                    getVoucherStatus(myVoucherData.paymentStatus)
                } else {
                    DBTVoucherStatusResponse.VoucherStatus.EXPIRED
                }

            val paymentStatusText = getPaymentStatusText(paymentStatus)

            // Only EXPIRED is shown in red. NONE shows the expired text but is coloured green.
            val paymentStatusTextColor =
                if (paymentStatus == DBTVoucherStatusResponse.VoucherStatus.EXPIRED) {
                    R.color.red_d8
                } else {
                    R.color.track_green_dark
                }

            // This is true for every status except NONE, including EXPIRED and CONFIRM. It is
            // separate from voucherExpiryTimerVisibility, which is true only for pending statuses.
            val isVoucherCountTimerVisible =
                paymentStatus != DBTVoucherStatusResponse.VoucherStatus.NONE

            println("remainingEpochMills = " + remainingEpochMills.toString())

            // Hours are not wrapped, while minutes and seconds are taken modulo 60. For example,
            // 90000 ms gives "00:01:30" and 93600000 ms gives "26:00:00". When no time remains the
            // text is empty.
            val remainingHoursMinutesSeconds = if (remainingEpochMills > 0) {
                String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(remainingEpochMills),
                    TimeUnit.MILLISECONDS.toMinutes(remainingEpochMills) % TimeUnit.HOURS.toMinutes(
                        1
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(remainingEpochMills) % TimeUnit.MINUTES.toSeconds(
                        1
                    )
                )
            } else {
                ""
            }

            println("remainingHoursMinutesSeconds = $remainingHoursMinutesSeconds")

            // Returns the button text together with whether the button is enabled, both chosen
            // from the derived status.
            val callToActionButtonTextWithState =
                getCallToActionButtonTextWithState(
                    paymentStatus
                )

            val isVoucherCountTimerVisibilityState =
                getVoucherCountTimerVisibility(paymentStatus)

            val paymentMethodType = MyVoucherItem.getPaymentMethodType(
                myVoucherData.pgName,
                myVoucherData.isDBT
            )

            val pgName = myVoucherData.pgName

            // Direct bank transfer shows the bank name. Every other type shows its enum constant
            // name exactly as written.
            val paymentMethodString = if (paymentMethodType == MyVoucherItem.PaymentGatewayType.DIRECT_BANK_TRANSFER) {
                myVoucherData.bankName
            } else {
                paymentMethodType.name
            }

            // The BankCode parameter is matched by exact case. When it is missing, bankName is
            // used instead.
            val actualBankCode =
                getBankCode(
                    myVoucherData.voucherUrl,
                )

            val backCode = actualBankCode ?: myVoucherData.bankName

            // Only VIRTUAL_ACCOUNT_TRANSFER chooses its icon by bank code. Every other type
            // chooses by gateway name.
            val codeBasedOnPaymentMethod =
                if (paymentMethodType == MyVoucherItem.PaymentGatewayType.VIRTUAL_ACCOUNT_TRANSFER)
                    backCode
                else pgName

            val iconBasedOnPaymentMethod =
                PaymentUtils.getIconBasedOnPaymentMethod(
                    codeBasedOnPaymentMethod,
                )


            val dbtId =
                getDbtId(
                    myVoucherData.voucherUrl
                )


            // id and paymentId both come from paymentUuid, which is also the map key.
            // paymentGateWayName and paymentMethod both hold pgName.
            val myVoucherItem = MyVoucherItem(
                id = myVoucherData.paymentUuid,
                voucherCode = myVoucherData.voucherCode,
                orderId = orderId,
                operatorLogoUrl = iconBasedOnPaymentMethod,
                voucherStatus = paymentStatus,
                voucherStatusText_color_visibility = Triple(
                    paymentStatusText,
                    paymentStatusTextColor,
                    isVoucherCountTimerVisible
                ),
                bankName = myVoucherData.bankName,
                bankCode = backCode,
                priceWithCurrencyCode = getFormattedAmountText(myVoucherData.voucherAmount),
                paymentGatewayType = paymentMethodType,
                paymentMethodShownToUser = paymentMethodString,
                paymentGateWayName = myVoucherData.pgName,
                paymentMethod = pgName,
                paymentId = myVoucherData.paymentUuid,
                onwardJourney = onwardJourney,
                returnJourney = returnJourney,
                voucherExpiryTimerVisibility = isVoucherCountTimerVisibilityState,
                paymentExpiresInMilliSeconds = expiryTimeStamp,
                payButtonTextWithEnabled = callToActionButtonTextWithState,
                dbtId = dbtId
            )
            myVoucherItem
        }.associateBy { it.id }

        // Copies the result into a LinkedHashMap to match the declared result type while keeping
        // the order from associateBy.
        return LinkedHashMap(vouchers)
    }

    /**
     * valueOf needs the exact constant name, including case. Any other string, such as a
     * lower-case status, maps to NONE.
     */
    private fun getVoucherStatus(voucherStatus: String): DBTVoucherStatusResponse.VoucherStatus {
        return try {
            VoucherStatus.valueOf(voucherStatus)
        } catch (e: Exception) {
            VoucherStatus.NONE
        }
    }

    fun getBankCode(voucherUrl: String): String? {
        val uri = Uri.parse(voucherUrl)

        getQueryParameterValue(uri, "PaymentMethod")
        getQueryParameterValue(uri, "VoucherId")
        uri.getQueryParameter("BlockDuration")
        uri.getQueryParameter("OrderId")
        // The result is the exact-case BankCode value, or null when the URL has no such parameter.
        return uri.getQueryParameter("BankCode")
    }

    /**
     * Finds the first parameter name that equals key ignoring case, then reads the value under
     * that actual name. Returns null when no name matches.
     */
    private fun getQueryParameterValue(uri: Uri, key: String): String? {
        return uri.queryParameterNames
            .find { item -> item.equals(key, true) }
            ?.run {
                uri.getQueryParameter(this)
            }
    }

    /**
     * OrderId is matched by exact case. A URL without it gives an empty string, never null.
     */
    fun getOrderId(voucherUrl: String): String {
        return Uri.parse(voucherUrl).getQueryParameter("OrderId").orEmpty()
    }

    /**
     * DBTId is matched ignoring case, so "dbtid" is also found. Returns null when the parameter is
     * absent.
     */
    private fun getDbtId(voucherUrl: String): String? {
        return getQueryParameterValue(Uri.parse(voucherUrl), "DBTId")
    }

    /**
     * The three pending statuses share the payment-pending text, and NONE shares the expired text
     * with EXPIRED.
     */
    fun getPaymentStatusText(voucherStatus: VoucherStatus): String {
        return when (voucherStatus) {
            VoucherStatus.INITIATED, VoucherStatus.ACTIVE, VoucherStatus.INPROGRESS -> resourceRepository.getString(
                R.string.payment_pending_caps
            )

            VoucherStatus.EXPIRED, VoucherStatus.NONE -> resourceRepository.getString(
                R.string.expired_caps
            )

            VoucherStatus.GFT -> resourceRepository.getString(R.string.generating_ticket_caps)
            VoucherStatus.CONFIRM -> resourceRepository.getString(R.string.confirmed_caps)
        }
    }

    /**
     * Pending statuses get an enabled completed-payment button. EXPIRED gets a retry button and
     * GFT a status-check button. CONFIRM and NONE get empty text and a disabled button.
     */
    fun getCallToActionButtonTextWithState(paymentStatus: VoucherStatus): Pair<String, Boolean> {
        return when (paymentStatus) {
            VoucherStatus.INITIATED, VoucherStatus.ACTIVE, VoucherStatus.INPROGRESS -> {
                Pair(
                    resourceRepository.getString(R.string.i_have_completed_payment_caps),
                    true
                )
            }

            VoucherStatus.EXPIRED -> {
                Pair(resourceRepository.getString(R.string.re_try_booking_caps), true)
            }

            VoucherStatus.GFT -> {
                Pair(resourceRepository.getString(R.string.check_status_caps), true)
            }

            VoucherStatus.CONFIRM, VoucherStatus.NONE -> {
                Pair("", false)
            }
        }
    }

    /**
     * True only for INITIATED, ACTIVE and INPROGRESS, the statuses that still await payment.
     */
    fun getVoucherCountTimerVisibility(paymentStatus: VoucherStatus): Boolean {
        return when (paymentStatus) {
            VoucherStatus.INITIATED, VoucherStatus.ACTIVE, VoucherStatus.INPROGRESS -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * When the app currency name equals the voucher's currency type, the app currency symbol is
     * shown before the formatted fare. Otherwise, including when the app currency name is null,
     * the currency type is shown before the raw amount, without formatting.
     */
    private fun getFormattedAmountText(voucherAmount: MyVoucherPoko.MyVoucherContent.MyVoucherData.VoucherAmount): String {
        val appCurrencyName = AppUtils.getAppCurrencyName()
        return PriceFormatter.getInstance()
            .getFormattedFare(voucherAmount.amount, true).let { amount ->
                if (appCurrencyName != null && appCurrencyName.contentEquals(voucherAmount.currencyType)) {
                    App.getAppCurrencyUnicode() + " " + amount
                } else {
                    voucherAmount.currencyType + " " + voucherAmount.amount
                }
            }
    }

    companion object {
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.message))
        }
    }
}
