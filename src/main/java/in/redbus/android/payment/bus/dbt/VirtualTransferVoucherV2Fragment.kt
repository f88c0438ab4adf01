/*
 * Shows the voucher screen for a bank-transfer payment. onCreate reads the order JSON, voucher id,
 * payment method and bank code from the arguments, and setViews renders Compose sections plus a
 * WebView with same-bank instructions. A countdown to the order's block expiry starts in onResume
 * and is cancelled in onPause, and isTimerRunning keeps it from starting twice. When it finishes,
 * onTimeOut switches the layout to the expired state and re-renders without the transfer details.
 * The host activity must implement VirtualFragmentClickListener, which receives the order data
 * when payment is marked complete.
 */
package `in`.redbus.android.payment.bus.dbt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebSettings
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentVirtualBankTransferVoucherBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.dbt.ui.GotAnyQuestion
import `in`.redbus.android.payment.bus.dbt.ui.NoteInfo
import `in`.redbus.android.payment.bus.dbt.ui.PaymentInformation
import `in`.redbus.android.payment.bus.dbt.ui.VirtualBankTransferDetails
import `in`.redbus.android.payment.bus.dbt.ui.Voucher
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * These are the argument keys. onCreate reads the same keys as string literals, so the two must be
 * changed together.
 */
private const val VOUCHERID = "VoucherId"
private const val ORDER_DETAILS = "orderdetails"
private const val BANK_CODE = "BankCode"
private const val PAYMENT_METHOD = "PaymentMethod"

class VirtualTransferVoucherV2Fragment :
    BaseFragmentVB<FragmentVirtualBankTransferVoucherBinding>({ layoutInflater, parent, attachToParent ->
        FragmentVirtualBankTransferVoucherBinding.inflate(
            layoutInflater, parent, attachToParent
        )
    }) {

    interface VirtualFragmentClickListener {
        fun onMadePaymentClicked(
            orderId: String, blockDuration: Int, orderCreationTime: String
        )
    }

    // Set in onAttach and cleared in onDetach, so callbacks reach only the currently attached
    // host.
    private var listener: VirtualFragmentClickListener? = null
    private var countDownTimer: CountDownTimer? = null
    private var isTimerRunning: Boolean = false
    // Assigned only when arguments exist. Without them, onViewCreated and onResume throw on first
    // access.
    lateinit var orderDetails: OrderDetails
    lateinit var voucherId: String
    private lateinit var paymentMethod: String
    // When this is null, the voucher section, the transfer details and the WebView load are all
    // skipped.
    var bankCode: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VirtualFragmentClickListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement VirtualFragmentClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args: Bundle ->
            orderDetails = (Gson().fromJson(
                args.getSerializable(
                    "orderdetails"
                ).toString(), OrderDetails::class.java
            ))
            voucherId = args.getString(
                "VoucherId",
                ""
            )
            paymentMethod = args.getString(
                "PaymentMethod",
                ""
            )
            // This key has no default, so a missing bank code stays null.
            bankCode = args.getString("BankCode")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // No time is lost while paused, because createTimer works out the remaining time from the
        // order creation time again on resume.
        countDownTimer?.cancel()
        isTimerRunning = false
    }

    override fun onResume() {
        super.onResume()
        // After expiry a resume builds a new timer with a non-positive duration. CountDownTimer
        // then finishes at once, so onTimeOut runs again.
        if (!isTimerRunning) {
            createTimer(orderDetails)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.d("bankCode = $bankCode")
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRevampedVoucherScreenEvent(
            paymentMethod,
            orderDetails.orderdetails.orderid
        )
        // This first render shows the live state; onTimeOut re-renders it with true.
        setViews(false)
    }

    private fun createTimer(orderDetails: OrderDetails) {
        // Converts the block length from minutes to milliseconds, then subtracts what
        // DateUtils.getTImeDifference returns for the creation time, treated as milliseconds. For
        // example, a 30-minute block is 1,800,000 ms, and with 600,000 ms elapsed the timer starts
        // at 1,200,000 ms, shown as 00:20:00 mins. The multiplication is done in Int, which holds
        // for blocks up to 35,791 minutes.
        val countDownTime: Long =
            (orderDetails.offlineblockdurationtime * 60 * 1000 - DateUtils.getTImeDifference(
                orderDetails.orderdetails.ordercreationtimeutc
            ))
        countDownTimer = object : CountDownTimer(countDownTime, 1000L) {

            override fun onFinish() {
                onTimeOut()
            }

            override fun onTick(millisUntilFinished: Long) {
                // This writes to the binding every second, which works only because onPause
                // cancels the timer.
                binding.textCompletionTime.text = getTimeInMinutesAndSecond(millisUntilFinished)
            }
        }.start()
        isTimerRunning = true
    }

    // Hours come first, then the leftover minutes and seconds. For example, 3,725,000 ms is 1 h,
    // then 62 - 60 = 2 min, then 3,725 - 3,720 = 5 s, giving "01:02:05 mins". Zero or negative
    // input returns an empty string.
    fun getTimeInMinutesAndSecond(millisUntilFinished: Long): String {
        return if (millisUntilFinished > 0) {
            String.format(
                "%02d:%02d:%02d mins",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        millisUntilFinished
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        millisUntilFinished
                    )
                )
            )
        } else {
            ""
        }
    }

    private fun navigateToSearch() {
        val intent = Intent(activity, Navigator.getSrpScreenClass())
        // CLEAR_TOP removes the activities above an existing search screen, and finishing the
        // current activity removes this screen as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        activity?.finish()
    }

    private fun onMadePaymentClicked(
        orderId: String,
        blockDuration: Int,
        orderCreationTime: String
    ) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteEvent()
        // Nothing is forwarded after onDetach, since the listener is null then. The button handler
        // sends its own analytics event first, so one click sends two events.
        listener?.onMadePaymentClicked(orderId, blockDuration, orderCreationTime)
    }

    fun onTimeOut() {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRevampedVoucherExpiredEvent()
        isTimerRunning = false
        // Hides the timer, payment confirmation, payment info and how-to-pay views, and shows the
        // expired state and retry button.
        binding.timerLayout.gone()
        binding.constraintLayoutExpiredState.visible()
        binding.confirmPaymentLayout.gone()
        binding.retryPaymentContainer.visible()
        binding.paymentInfoComposable.gone()
        binding.txtHowToPay.gone()
        // Re-renders with Voucher kept but transfer details and NoteInfo left out. This also
        // reloads the WebView before it is hidden on the next line.
        setViews(true)
        binding.howToPayDetailsSameBank.gone()
        binding.buttonRetryPayment.setOnClickListener {
            navigateToSearch()
        }

    }

    private fun setViews(isTimerExpired: Boolean) {
        binding.myComposable.setContent {
            RubiconTheme(
                statusBarColor = RColor.FULLWHITE.getColor(),
                lightStatusBar = !isSystemInDarkTheme(),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                            .background(
                                RColor.FULLWHITE.getColor(),
                                RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                            ),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Voucher needs both an attached context and a bank code; the transfer
                        // details below need only the context plus a non-null bankCode.
                        if (context != null && bankCode!=null) {
                            Voucher(orderDetails)
                        }
                        if (context != null) {
                            if (!isTimerExpired) {
                                bankCode?.let {
                                    VirtualBankTransferDetails(
                                        paymentMethodName = it,
                                        orderDetails,
                                        voucherId
                                    )
                                }
                                NoteInfo()
                            }
                        }


                    }
                }
            }

        }

        binding.paymentInfoComposable.setContent {
            RubiconTheme(
                statusBarColor = RColor.FULLWHITE.getColor(),
                lightStatusBar = !isSystemInDarkTheme(),
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    PaymentInformation()
                    // The feature flag is read from MemCache each time this content is composed.
                    if (MemCache.getFeatureConfig().isLinkSelfhelpEnabled) {
                        context?.let { GotAnyQuestion(it) }
                    }
                }
            }

        }

        binding.howToPayDetailsSameBank.settings.javaScriptEnabled = true
        // JavaScript is on for the instructions page, and the page is never served from cache, so
        // every load fetches it fresh.
        binding.howToPayDetailsSameBank.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        val langCode = AppUtils.getAppLanguage()
        val cAPILanguageCode = Utils.getCAPILanguageCode(langCode)
        val sameBankUrl =
            "https://offline-pay.example/apps/offline_payment/" + AppUtils.getAppCountryISO().lowercase(
                Locale.getDefault()
            ) + "/va/samebank/" + bankCode?.lowercase(Locale.getDefault()) + "-$cAPILanguageCode.html" + "?va=$voucherId"
        L.d("sameBankUrl = $sameBankUrl")
        if (bankCode != null) binding.howToPayDetailsSameBank.loadUrl(sameBankUrl)


        binding.buttonPaymentCompleted.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRevampedVoucherCompletedPaymentEvent()
            onMadePaymentClicked(
                orderDetails.orderdetails.orderid,
                orderDetails.offlineblockdurationtime,
                orderDetails.orderdetails!!.ordercreationtimeutc
            )
        }
    }
}
