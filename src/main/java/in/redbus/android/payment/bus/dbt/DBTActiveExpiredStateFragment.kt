/*
 * Shows the payment screen for a voucher order, either in an active state with bank account
 * details or in an expired state. onCreate reads the arguments written by newInstance, injects the
 * presenter, registers the fragment as its view and asks it to load the order. The presenter
 * answers through showOrderDetails, which fills the views and starts a countdown to the order's
 * validTill time. The countdown is cancelled on pause and rebuilt on resume from the stored order.
 * The host activity hears about time out and the made-payment button through
 * DBTFragmentActiveStateListener.
 */
package `in`.redbus.android.payment.bus.dbt

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.databinding.FragmentDbtActiveStateBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils
import javax.inject.Inject

open class DBTActiveExpiredStateFragment : androidx.fragment.app.Fragment(),
    DBTActiveFragmentContract.DBTActiveFragView {

    private lateinit var orderId: String
    private lateinit var paymentMethod: String
    /**
     * Chooses the expired layout in showOrderDetails and stops onResume from starting a timer.
     */
    private var isExpired: Boolean = false
    private var isBusPass: Boolean = false
    @Inject
    lateinit var dbtActiveStatePresenter: DBTActiveFragmentContract.DBTActiveFragmentPresenter
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by showOrderDetails. onResume and the click listeners read it, so they depend on the
     * order having loaded first.
     */
    private var orderDetails: OrderDetails? = null
    private lateinit var listener: DBTFragmentActiveStateListener
    private var _binding: FragmentDbtActiveStateBinding? = null
    /**
     * Prevents a second timer from starting. It is cleared on pause and on time out, so that
     * onResume and setBankDetails can start a fresh one.
     */
    private var isTimerRunning: Boolean = false

    /**
     * Valid only between onCreateView and onDestroy, while _binding is non-null. Reading it
     * outside that window throws.
     */
    private val binding: FragmentDbtActiveStateBinding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(
            orderID: String,
            paymentMethod: String,
            isExpired: Boolean,
            dbtId: String?,
            isBusPass: Boolean
        ): DBTActiveExpiredStateFragment {
            // The bundle keys written here must match the ones read in onCreate and, for dbtId, in
            // showOrderDetails.
            val dbtActiveExpiredStateFragment = DBTActiveExpiredStateFragment()
            val bundle = bundleOf(
                "ORDERID" to orderID,
                "PAYMENTMETHOD" to paymentMethod
            )
            bundle.putBoolean("is_expired", isExpired)
            bundle.putString("dbtId", dbtId)
            bundle.putBoolean("isBusPass", isBusPass)
            dbtActiveExpiredStateFragment.arguments = bundle
            return dbtActiveExpiredStateFragment
        }
    }

    /**
     * The duration is the gap between the order's validTill epoch time and now, so a timer rebuilt
     * after a pause counts only the time actually left. It ticks once a second to refresh the
     * label and calls onTimeOut when it finishes.
     */
    private fun createTimer(orderDetails: OrderDetails) {
        val current = System.currentTimeMillis()
        val diff =
            DateUtils.getEpochMilliseconds(orderDetails.orderdetails.validTill) - current
        countDownTimer = object : CountDownTimer(diff, 1000) {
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

    /**
     * Formats a remaining time as minutes and seconds, adding hours only when there is at least
     * one, and zero-pads each part below 10. For 3,725,000 ms, second is 3725 % 60 = 5 and minute
     * is 3,724,995 / 1000 / 60 = 62, which gives 1 hour and 2 minutes and the text 01h : 02m :
     * 05s. For 65,000 ms the result is 01m : 05s.
     */
    internal fun getTimeInMinutesAndSecond(millisUntilFinished: Long): String {
        // Use modulus operator (%) to get seconds
        val second = (millisUntilFinished / 1000 % 60).toInt()

        // Divide by 1000 to convert milliseconds to seconds
        // Then divide by 60 to convert seconds to minutes
        val minute = (millisUntilFinished - second) / 1000 / 60
        val hours = minute / 60
        val minutes = minute % 60
        val secondText = if (second < 10) {
            "0$second"
        } else {
            second
        }
        val minuteText = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes
        }
        return if (hours > 0) {
            val hourText = if (hours < 10) {
                "0$hours"
            } else {
                hours
            }
            "${hourText}h : ${minuteText}m : ${secondText}s"
        } else {
            "${minuteText}m : ${secondText}s"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener interface. Any other host fails at attach
        // time with a RuntimeException.
        if (context !is DBTFragmentActiveStateListener) {
            throw RuntimeException("$context must implement DBTFragmentActiveStateListener")
        } else {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing order id or payment method becomes an empty string, and isBusPass defaults to
        // false.
        arguments?.let {
            orderId = it.getString("ORDERID").orEmpty()
            paymentMethod = it.getString("PAYMENTMETHOD").orEmpty()
            isExpired = it.getBoolean("is_expired")
            isBusPass = it.getBoolean("isBusPass", false)
        }
        // Injection has to come before the presenter is used. The load started here reports back
        // through showOrderDetails.
        App.appComponent.inject(this)
        dbtActiveStatePresenter.setUIView(this)
        dbtActiveStatePresenter.loadOrderDetails(orderId, isBusPass)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDbtActiveStateBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Cancels any running timer so its ticks stop writing to the views, then drops the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        dbtActiveStatePresenter.cancelAllCalls()
    }

    /**
     * Stopping the timer and clearing the flag lets onResume build a new one from validTill rather
     * than continue the old count.
     */
    override fun onPause() {
        super.onPause()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        isTimerRunning = false
    }

    override fun onResume() {
        super.onResume()
        // Restarts the countdown only when the order has loaded, no timer is running and the
        // voucher is not expired.
        if (orderDetails != null && !isTimerRunning && !isExpired) {
            createTimer(orderDetails!!)
        }
    }

    override fun showNetworkError() {
    }

    override fun showNoNetworkError() {

    }

    override fun showOrderDetails(orderDetails: OrderDetails) {
        // Results that arrive after the fragment has been removed are ignored.
        if (!isAdded) {
            return
        }

        this.orderDetails = orderDetails
        binding.travelDetails.setTripDetails(orderDetails)
        if (isExpired) {
            binding.constraintLayoutExpiredState.visibility = View.VISIBLE
            binding.textTimer.visibility = View.GONE
            binding.textBankDetails.visibility = View.GONE
            binding.seatAssuranceView.visibility = View.GONE
            // Retry opens the search results screen with FLAG_ACTIVITY_CLEAR_TOP and finishes the
            // current activity.
            binding.buttonRetryPayment.setOnClickListener {
                val intent = Intent(activity, Navigator.getSrpScreenClass())
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                activity?.finish()
            }
            binding.gotQuestionAnswerLayout.visibility = View.GONE
        } else {
            binding.constraintLayoutExpiredState.visibility = View.GONE
            binding.textTimer.visibility = View.VISIBLE
            binding.textBankDetails.visibility = View.VISIBLE
            // Fills the bank and amount fields and also starts the countdown if none is running.
            setBankDetails(orderDetails)
            // The seat assurance view is only made visible here. This branch never hides it.
            if (MemCache.getFeatureConfig().isSeatAssuranceEnabled()) {
                binding.seatAssuranceView.visibility = View.VISIBLE
            }
            // A non-empty dbtId argument shows a reference-code line, and the last
            // referenceCode.length characters are coloured and bolded. With dbtId AB12, both spans
            // cover the final four characters after the prompt and a space.
            val hasDbtId = !arguments?.getString("dbtId").isNullOrEmpty()
            if (hasDbtId) {
                binding.textDbtIdInfo.visible()
                val referenceCode = arguments?.getString("dbtId") ?: ""
                val text = getString(R.string.enter_reference_code) + " " + referenceCode
                val spannable = SpannableString(text)
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            App.context, R.color.track_sub_text
                        )
                    ),
                    spannable.length - referenceCode.length, spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spannable.length - referenceCode.length, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.textDbtIdInfo.text = spannable
            } else {
                binding.textDbtIdInfo.gone()
            }
            // The self-help question and link are shown only when the feature config enables them.
            if (MemCache.getFeatureConfig().isLinkSelfhelpEnabled()) {
                binding.gotQuestions.visibility = View.VISIBLE
                binding.gotQuestionAnswerLayout.visibility = View.VISIBLE
                binding.textLinkSelfHelp.setOnClickListener {
                    Navigator.navigateToSelfHelp(context)
                }
            } else {
                binding.gotQuestions.visibility = View.GONE
                binding.gotQuestionAnswerLayout.visibility = View.GONE
            }
        }

    }

    private fun onMadePaymentClicked(
        orderID: String,
        offlineVoucherBlockDuration: Int,
        orderCreationTime: String
    ) {
        listener.onMadePaymentClicked(
            orderID, offlineVoucherBlockDuration,
            orderCreationTime
        )
    }

    /**
     * Runs when the countdown ends. The listener check keeps it from reading the lateinit field
     * before onAttach has assigned it.
     */
    internal fun onTimeOut() {
        isTimerRunning = false
        if (::listener.isInitialized) {
            listener.onVoucherTimeOut(orderId)
        }
    }

    private fun setBankDetails(orderDetails: OrderDetails) {
        binding.textAccountNumber.text = orderDetails.orderdetails.bankAccountNumber
        binding.textAccountName.text = orderDetails.orderdetails.accountHolderName
        // The amount goes through the app's price formatter. When the receivable currency matches
        // the app currency, it is drawn with SearchUtils.setPriceText. Otherwise it is prefixed
        // with the first trip's fare currency type, which needs trips to be non-empty.
        val fareAmount = PriceFormatter.getInstance().getFormattedFare(orderDetails.paymentsession.amountreceivable.amount, false)
        if (AppUtils.getAppCurrencyName().contentEquals(orderDetails.paymentsession.amountreceivable.currencytype)) {
            SearchUtils.setPriceText(StringBuilder(), ' ', fareAmount, binding.textAmountToBePaid)
        } else {
            binding.textAmountToBePaid.text = orderDetails.trips[0].fare.currencytype + " " + fareAmount
        }
        setClickListeners()
        // The bank logo is chosen from the payment method passed in the arguments.
        binding.imageBankLogo.loadUrl(PaymentUtils.getIconBasedOnPaymentMethod(paymentMethod))
        if (!isTimerRunning) {
            createTimer(orderDetails)
        }
    }

    private fun setClickListeners() {
        // Forwards the order id, offline block duration and order creation time to the host. These
        // listeners are set from setBankDetails, after orderDetails has been stored.
        binding.buttonPaymentComplete.setOnClickListener {
            onMadePaymentClicked(
                orderId,
                orderDetails!!.offlineblockdurationtime,
                orderDetails!!.orderdetails!!.ordercreationtimeutc
            )
        }
        // Both copy actions run only while the fragment is attached. They put the account number
        // or the formatted amount on the clipboard, each under its own label.
        binding.labelCopyAccount.setOnClickListener {
            if (isAdded) {
                val accountNumber = orderDetails?.orderdetails!!.bankAccountNumber
                Utils.copyToClipboard(activity, accountNumber, "ACCOUNT_NO_DBT", getString(R.string.account_no_copied), true)
            }
        }
        binding.labelCopyAmount.setOnClickListener {
            if (isAdded) {
                val fareAmount = PriceFormatter.getInstance().getFormattedFare(orderDetails?.paymentsession!!.amountreceivable.amount, false)
                Utils.copyToClipboard(activity, fareAmount, "AMOUNT_DBT", getString(R.string.amount_copied), true)
            }
        }
    }



    /**
     * Implemented by the host activity, which handles voucher time out and the made-payment action
     * for this fragment.
     */
    interface DBTFragmentActiveStateListener {
        fun onVoucherTimeOut(orderId: String)
        fun connectToPubSub(orderId: String)
        fun onMadePaymentClicked(
            orderID: String,
            blockDuration: Int,
            orderCreationTime: String
        )
    }
}
