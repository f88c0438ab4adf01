/*
 * Shows an offline payment voucher for a store payment: the voucher code, the amount to pay,
 * store-specific payment steps, a help or contact section and a countdown to the payment deadline.
 * The payment method from the arguments picks the layout variant. The order details supply the
 * trip, the amount and the timer inputs. The timer is built in onResume and cancelled in onPause;
 * when it runs out, the form is replaced by an expired view that offers a retry. Payment-complete
 * clicks are forwarded to the host activity when it implements the listener interface.
 */
package `in`.redbus.android.payment.bus.voucher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.FragmentOfflineVoucherBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PriceFormatter
import java.util.concurrent.TimeUnit

/**
 * Argument key for the order details; onCreate turns the stored value into a string and parses it
 * with Gson.
 */
private const val ORDER_DETAILS = "orderdetails"

class OfflineVoucherFragment : Fragment() {

    private var _binding: FragmentOfflineVoucherBinding? = null
    /**
     * Non-null view accessor, valid only from onCreateView until onDestroy clears _binding; any
     * use outside that window throws.
     */
    private val binding get() = _binding!!
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stops onResume from starting a second timer while one is live; onPause and onTimeOut set it
     * back to false.
     */
    private var isTimerRunning = false
    private lateinit var orderDetails: OrderDetails
    private lateinit var paymentMethod: String
    private var listener: OnOfflineVoucherClickListener? = null
    private lateinit var voucherId: String

    /**
     * Host callbacks. onAttach sets the listener only when the host context implements this
     * interface; otherwise clicks still send analytics but reach no one.
     */
    interface OnOfflineVoucherClickListener {
        fun onMadePaymentClicked(orderID: String, blockDuration: Int, orderCreationTime: String)
        fun onVoucherTimeOut(orderId: String)
    }

    companion object {
        /**
         * Stores the method under the same key that onCreate reads back.
         */
        fun newInstance(paymentMethod: String) = OfflineVoucherFragment().apply {
            arguments = Bundle().apply {
                putString("PaymentMethod", paymentMethod)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnOfflineVoucherClickListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The argument is turned into a string and parsed as JSON, so its string form must be
            // JSON for OrderDetails.
            orderDetails = Gson().fromJson(
                "${it.getSerializable(ORDER_DETAILS)}",
                OrderDetails::class.java
            )
            voucherId = it.getString("VoucherId") ?: "NA"
            paymentMethod = it.getString("PaymentMethod") ?: "NA"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfflineVoucherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The method is upper-cased, so matching ignores case. Every value other than INDOMARET,
        // including the "NA" default, gets the AlfaMart layout.
        when (paymentMethod.uppercase()) {
            "CONVENIENCE_STORE" -> {
                setupViewsForAlfaMart()
            }
            "INDOMARET" -> {
                setupViewsForIndoMaret()
            }
            else -> {
                setupViewsForAlfaMart()
            }
        }
        binding.travelDetails.setTripDetails(orderDetails)
        binding.bankCode.text = voucherId
        val amount = PriceFormatter.getInstance()
            .getFormattedFare(
                orderDetails.paymentsession.amountreceivable.amount,
                true
            )
        // When the order currency matches the app currency, the formatted fare is shown with a
        // leading space; otherwise the currency code and the raw amount are shown.
        if (AppUtils.getAppCurrencyName()
                .contentEquals(orderDetails.paymentsession.amountreceivable.currencytype)
        ) {
            binding.amtToBePaid.text = " $amount"
        } else {
            binding.amtToBePaid.text =
                "${orderDetails.paymentsession.amountreceivable.currencytype} ${orderDetails.paymentsession.amountreceivable.amount}"
        }
        binding.stepThreeSubText.text =
            String.format(getString(R.string.voucher_code), voucherId)
        binding.stepFourSubText.text =
            String.format(getString(R.string.voucher_code), voucherId)

        // A feature flag chooses between a self-help link and a customer-care phone number; each
        // branch hides the other branch's views.
        if (MemCache.getFeatureConfig().isLinkSelfhelpEnabled) {
            binding.contactUsLayout.gone()
            binding.textLinkSelfHelp.visible()
            binding.gotQuestionAnswer.text = getString(R.string.redbus_help)
            binding.textLinkSelfHelp.setOnClickListener {
                // The click can arrive after the fragment has lost its context, so navigation runs
                // only while it is still attached.
                if (context != null && isAdded())
                    Navigator.navigateToSelfHelp(context)
            }
        } else {
            binding.contactUsLayout.visible()
            binding.textLinkSelfHelp.gone()
            binding.gotQuestionAnswer.text =
                String.format(getString(R.string.voucher_help_text, voucherId))
            binding.telphoneNo.text =
                MemCache.getCommonConfig().customerCare.mobileNumber
            binding.telphoneNo.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data =
                        Uri.parse("tel:${MemCache.getCommonConfig().customerCare.mobileNumber}")
                }
                // Only open the dialer when an app can handle the intent
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }

        // Sends the order id, the block duration and the creation time to the host through
        // onMadePaymentClicked, which also logs the analytics event.
        binding.buttonPaymentComplete.setOnClickListener {
            onMadePaymentClicked(
                orderDetails.orderdetails.orderid,
                orderDetails.offlineblockdurationtime,
                orderDetails.orderdetails!!.ordercreationtimeutc
            )
        }

        if (MemCache.getFeatureConfig().isSeatAssuranceEnabled){
            binding.seatAssuranceView.visibility = View.VISIBLE
        }
    }

    /**
     * The timer is rebuilt from the order creation time, so after a pause the remaining time is
     * computed afresh rather than resumed from where it stopped.
     */
    override fun onResume() {
        super.onResume()
        orderDetails.let {
            if (!isTimerRunning) {
                createTimer(orderDetails)
            }
        }
    }

    /**
     * Cancelling here stops ticks from touching the views while the fragment is paused; clearing
     * the flag lets onResume start a new timer.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        isTimerRunning = false
    }

    private fun setupViewsForAlfaMart() {
        binding.bankCodeLabel.text = context?.getString(R.string.bank_details_alfamart)
        binding.amtToBePaidLabel.text = context?.getString(R.string.amount_to_transfer_alfamart)
        binding.hurrayText.text = context?.getString(R.string.hurray_there_is_no_additional_fees_at_alfamart)
        binding.stepOneText.text = context?.getString(R.string.alfa_step_1)
        binding.stepTwoText.text = context?.getString(R.string.alfa_step_2)
        binding.stepThreeText.text = context?.getString(R.string.alfa_step_3)
        binding.imageBankLogos.setImageResource(R.drawable.alfamart_banks)
        binding.stepThreeSubText.visibility = View.VISIBLE
        // The AlfaMart flow has three steps, so every view of step four is hidden with GONE.
        binding.stepFour.visibility = View.GONE
        binding.stepFourText.visibility = View.GONE
        binding.divider4.visibility = View.GONE
        binding.stepFourSubText.visibility = View.GONE
    }

    private fun setupViewsForIndoMaret() {
        binding.bankCodeLabel.text = context?.getString(R.string.bank_details_indomaret)
        binding.amtToBePaidLabel.text = context?.getString(R.string.amount_to_transfer_indomaret)
        binding.hurrayText.text =
            context?.getString(R.string.hurray_there_is_no_additional_fees_at_indomaret)
        binding.stepOneText.text = context?.getString(R.string.indomaret_step_1)
        binding.stepTwoText.text = context?.getString(R.string.indomaret_step_2)
        binding.stepThreeText.text = context?.getString(R.string.indomaret_step_3)
        binding.stepFourText.text = context?.getString(R.string.indomaret_step_4)
        binding.imageBankLogos.setImageResource(R.drawable.logo_indomaret_ceriamart)
        // INVISIBLE rather than GONE, so the step three sub-text is hidden but its space in the
        // layout is kept.
        binding.stepThreeSubText.visibility = View.INVISIBLE
        binding.stepFour.visibility = View.VISIBLE
        binding.stepFourText.visibility = View.VISIBLE
        binding.divider4.visibility = View.VISIBLE
        binding.stepFourSubText.visibility = View.VISIBLE
    }

    private fun createTimer(orderDetails: OrderDetails) {
        // The deadline is the block duration in minutes converted to milliseconds, minus the
        // elapsed time DateUtils reports for the creation time. For example, 30 minutes gives
        // 1,800,000 ms before the subtraction.
        val millisInFuture =
            (orderDetails.offlineblockdurationtime * 60 * 1000) - DateUtils.getTImeDifference(
                orderDetails.orderdetails.ordercreationtimeutc
            )
        // Ticks every 1000 ms and refreshes the banner. Android's CountDownTimer calls onFinish
        // straight away when millisInFuture is zero or less, so an overdue order shows the expired
        // view at once.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.textTimer.text = Html.fromHtml(
                    String.format(
                        getString(R.string.complete_your_payment_within),
                        getTimeInMinutesAndSecond(millisUntilFinished)
                    )
                )
            }

            override fun onFinish() {
                onTimeOut()
            }
        }.start()
        isTimerRunning = true
    }

    private fun getTimeInMinutesAndSecond(timeInMilliSecond: Long): String {
        // Hours are shown in full, and minutes and seconds are what remains after the larger units
        // are taken off. For example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5
        // s, so "01:02:05". Zero or less gives an empty string.
        return if (timeInMilliSecond > 0) {
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMilliSecond),
                TimeUnit.MILLISECONDS.toMinutes(timeInMilliSecond) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(timeInMilliSecond)
                ),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliSecond) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timeInMilliSecond)
                )
            )
        } else {
            ""
        }
    }

    private fun onMadePaymentClicked(orderID: String, blockDuration: Int, orderCreationTime: String) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteEvent()
        listener?.onMadePaymentClicked(orderID, blockDuration, orderCreationTime)
    }

    /**
     * Dropped here so the fragment holds no reference to a host it has left.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Called by the timer's onFinish. It hides the voucher group, shows the expired layout and
     * turns the retry button into a jump to search.
     */
    internal fun onTimeOut() {
        isTimerRunning = false
        binding.group.visibility = View.GONE
        binding.expiredLayout.visibility = View.VISIBLE
        binding.buttonRetryPayment.setOnClickListener { navigateToSearch() }
    }

    private fun navigateToSearch() {
        val intent = Intent(activity, Navigator.getSrpScreenClass())
        // With CLEAR_TOP, an existing search screen in the task is brought forward and the
        // activities above it are removed; the current activity is then finished as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        activity?.finish()
    }

}
