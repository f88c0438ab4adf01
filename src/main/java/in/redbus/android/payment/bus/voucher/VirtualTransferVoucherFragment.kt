/*
 * Shows a virtual-account bank-transfer voucher: the account code, the amount, the bank logo,
 * bank-specific payment instructions in web views, and a countdown until the booking hold runs
 * out. onCreate reads the arguments (order details as JSON, voucher id, payment method, bank
 * code), onViewCreated binds them through setViews, and onResume starts the countdown. The timer
 * is cancelled in onPause and rebuilt on every resume, each time recomputing the remaining time
 * from the order's creation time. When the countdown ends, the screen switches to an expired state
 * whose retry button reopens search results. A "payment made" tap is reported to the host
 * activity, which must implement VirtualFragmentClickListener.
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
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.FragmentVirtualTransferVoucherBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val ORDER_DETAILS = "orderdetails"
private const val BANK_CODE = "BankCode"
private const val VOUCHERID = "VoucherId"
private const val PAYMENT_METHOD = "PaymentMethod"
private const val BANK_BNI = "bni"
private const val BANK_BRI = "bri"
private const val BANK_BCA = "bca"
private const val BANK_MANDIRI = "mandiri"

class VirtualTransferVoucherFragment : Fragment() {


    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentVirtualTransferVoucherBinding? = null
    private val binding: FragmentVirtualTransferVoucherBinding
        get() = _binding!!

    private var bankCode: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Guards onResume against starting a second timer while one is running.
     */
    private var isTimerRunning: Boolean = false

    private var listener: VirtualFragmentClickListener? = null

    /**
     * These are set only when arguments exist; without arguments, onResume's createTimer throws
     * UninitializedPropertyAccessException on orderDetails.
     */
    private lateinit var voucherId: String
    private lateinit var orderDetails: OrderDetails
    private lateinit var paymentMethod: String





    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener fails immediately with
        // RuntimeException.
        listener = if (context is VirtualFragmentClickListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement VirtualFragmentClickListener")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments

        if (bundle != null) {
            val gson = Gson()
            // The order details come in as a Serializable whose toString() text is parsed by Gson
            // as JSON.
            orderDetails = gson.fromJson(bundle.getSerializable("orderdetails").toString(), OrderDetails::class.java)
            voucherId = bundle.getString("VoucherId") ?: ""
            paymentMethod = bundle.getString("PaymentMethod") ?: ""
            // Stays nullable; a null bank code becomes the literal "null" in the instruction URLs
            // built in setViews.
            bankCode = bundle.getString("BankCode")

        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        _binding = FragmentVirtualTransferVoucherBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    public override fun onDetach() {
        super.onDetach()
        listener = null
    }

    public override fun onPause() {
        super.onPause()
        if (countDownTimer != null) {
            // Stops further ticks. Clearing the flag makes the next onResume build a fresh timer
            // from the current time.
            countDownTimer!!.cancel()
        }
        isTimerRunning = false
    }

    public override fun onResume() {
        super.onResume()
        if (!isTimerRunning) {
            // Runs after onViewCreated, so the binding used by onTick already exists.
            createTimer(orderDetails)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*the other-bank option is not shown for BCA*/

        L.d("bankCode = $bankCode")
        // The comparison is case-sensitive, so "bca" would still show the other-bank option.
        if (bankCode == "BCA") {
            binding.howToPayLayoutOtherBank.visibility = View.GONE
            binding.otherBankLayout.visibility = View.GONE
        } else {
            binding.howToPayLayoutOtherBank.visibility = View.VISIBLE
            binding.otherBankLayout.visibility = View.VISIBLE
        }

        setViews()

    }

    private fun createTimer(orderDetails: OrderDetails) {
        // Converts the block duration from minutes to milliseconds, so 30 becomes 1,800,000, and
        // subtracts the DateUtils difference for the UTC creation time. The result is the
        // countdown length in milliseconds, ticking every second.
        val l = orderDetails.offlineblockdurationtime * 60 * 1000 - DateUtils.getTImeDifference(orderDetails.orderdetails.ordercreationtimeutc)
        countDownTimer = object : CountDownTimer(l, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Each tick writes the remaining time as hh:mm:ss into the HTML-formatted prompt.
                binding.textTimer.setText(Html.fromHtml(String.format(getString(R.string.complete_your_payment_within), getTimeInMinutesAndSecond(millisUntilFinished))))

            }

            override fun onFinish() {
                // If the computed length is zero or negative, CountDownTimer.start calls onFinish
                // at once, so an already expired hold shows the expired state on resume.
                onTimeOut()
            }
        }.start()
        isTimerRunning = true
    }

    /**
     * Toggles the other-bank instructions and loads the URL on every expand; the arrow rotates 180
     * degrees while open.
     */
    private fun expandOrCollapseDiffBankView(otherBankUrl: String) {
        if (binding.howToPayDetailsOtherBank.visibility == View.GONE) {
            binding.howToPayDetailsOtherBank.visibility = View.VISIBLE
            binding.dropDownImageView.rotation = 180f
            binding.howToPayDetailsOtherBank.loadUrl(otherBankUrl)
        } else {
            binding.howToPayDetailsOtherBank.visibility = View.GONE
            binding.dropDownImageView.rotation = 0f
        }
    }

    /**
     * Same toggle for same-bank instructions; setViews has already loaded this page once.
     */
    private fun expandOrCollapseSameBankView(sameBankUrl: String) {
        if (binding.howToPayDetailsSameBank.visibility == View.GONE) {
            binding.howToPayDetailsSameBank.visibility = View.VISIBLE
            binding.dropDownImageViewSame.rotation = 180f
            binding.howToPayDetailsSameBank.loadUrl(sameBankUrl)
        } else {
            binding.howToPayDetailsSameBank.visibility = View.GONE
            binding.dropDownImageViewSame.rotation = 0f
        }
    }

    private fun getIconBasedOnPaymentMethod(paymentMethod: String?): Uri {
        // A null or empty code, like any unmatched code, falls back to the bare image-folder URL.
        if (paymentMethod.isNullOrEmpty()) {
            return Uri.parse("http://static.busapp.example/paas/images/")
        }
        // Matching is case-insensitive, so "BNI" and "bni" pick the same logo.
        val pmo = paymentMethod.lowercase(Locale.getDefault())
        val imageUrl = when (pmo) {
            "bca" -> "http://static.busapp.example/paas/images/bank_bca.jpg"
            "bni" -> "http://static.busapp.example/paas/images/BNI_Bank.jpg"
            "bri" -> "http://static.busapp.example/paas/images/Bank_Bri.jpg"
            "mandiri" -> "http://static.busapp.example/paas/images/mandiri_bank.png"
            else -> {
                "http://static.busapp.example/paas/images/"
            }
        }

        return Uri.parse(imageUrl)

    }

    private fun getNumberString(number: String): String {
        val symbols = DecimalFormatSymbols()
        symbols.groupingSeparator = ' '
        // The last grouping separator sets a group size of four, and the sixteen zeros set a
        // minimum of sixteen digits. So "1234567812345678" becomes "1234 5678 1234 5678", and
        // "123" becomes "0000 0000 0000 0123". Non-numeric input throws NumberFormatException from
        // toLong.
        val formatter = DecimalFormat("0000,0000,0000,0000", symbols)
        return formatter.format(number.toLong())
    }

    internal fun getTimeInMinutesAndSecond(millisUntilFinished: Long): String {
        if (millisUntilFinished > 0) {
            // Minutes and seconds are taken modulo their larger unit. For example, 3,725,000 ms is
            // 1 hour, 62−60=2 minutes and 3725−3720=5 seconds, giving "01:02:05"; zero or negative
            // input returns an empty string.
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            )
        }
        return ""
    }

    private fun navigateToSearch() {
        val bookingDataStore = BookingDataStore.getInstance()

        // Reopens search results with the stored source, destination and journey date, clears
        // activities above it, then finishes this one.
        val intent = Intent(activity, Navigator.getSrpScreenClass())
        intent.putExtra("SOURCE", bookingDataStore.sourceCity)
        intent.putExtra("DESTINATION", bookingDataStore.destCity)
        intent.putExtra("DOJ", bookingDataStore.dateOfJourneyData)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        activity?.finish()
    }

    private fun onMadePaymentClicked(orderId: String, blockDuration: Int, orderCreationTime: String) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteEvent()
        // After onDetach the listener is null, so the tap only sends analytics.
        listener?.onMadePaymentClicked(orderId, blockDuration, orderCreationTime)
    }

    internal fun onTimeOut() {
        isTimerRunning = false
        // Hides the voucher content and shows the expired state, whose retry button goes back to
        // search.
        binding.group.visibility = View.GONE
        binding.constraintLayoutExpiredState.visibility = View.VISIBLE
        binding.buttonRetryPayment.setOnClickListener { navigateToSearch() }
    }

    private fun setViews() {
        binding.travelDetails.setTripDetails(orderDetails)
        binding.virtualAccountCodeTv.setText(voucherId)
        val amt = PriceFormatter.getInstance().getFormattedFare(orderDetails.paymentsession.amountreceivable.amount, true)
        // Fares in the app's own currency use the shared price formatter; any other currency shows
        // its code, a space and the raw amount.
        if (AppUtils.getAppCurrencyName().contentEquals(orderDetails.paymentsession.amountreceivable.currencytype)) {
            SearchUtils.setPriceText(StringBuilder(), ' ', amt, binding.amtToBePaid)
        } else {
            binding.amtToBePaid.text = orderDetails.paymentsession.amountreceivable.currencytype.plus(' ').plus(orderDetails.paymentsession.amountreceivable.amount)
        }

        // A feature flag chooses between a self-help link and a customer-care phone number.
        if (MemCache.getFeatureConfig().isLinkSelfhelpEnabled) {
            binding.contactUsLayout.gone()
            binding.textLinkSelfHelp.visible()
            binding.gotQuestionAnswer.text = getString(R.string.redbus_help)
            binding.textLinkSelfHelp.setOnClickListener {
                if (context != null && isAdded) {
                    Navigator.navigateToSelfHelp(context)
                }
            }
        } else {
            binding.contactUsLayout.visible()
            binding.textLinkSelfHelp.gone()
            binding.gotQuestionAnswer.text = Html.fromHtml(String.format(getString(R.string.voucher_help_text, voucherId)))
            binding.telphoneNo.text = MemCache.getCommonConfig().customerCare.mobileNumber
            binding.telphoneNo.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + MemCache.getCommonConfig().customerCare.mobileNumber)
                // The dialer starts only if some activity can handle ACTION_DIAL.
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }

        binding.bankNameTv.text = bankCode
        // The bank code, not the paymentMethod field, chooses the logo.
        Picasso.with(activity).load(getIconBasedOnPaymentMethod(bankCode)).into(binding.imageBankLogo)

        binding.copyVirtualCodeTv.setOnClickListener {
            if (isAdded) {
                Utils.copyToClipboard(activity, binding.virtualAccountCodeTv.text.toString(), "ACCOUNT_NO_VA", getString(R.string.account_no_copied), true)
            }
        }
        binding.copyAmountTv.setOnClickListener {
            if (isAdded) {
                Utils.copyToClipboard(activity, orderDetails.paymentsession.amountreceivable.amount.toString(), "AMOUNT_VA", getString(R.string.amount_copied), true)
            }
        }

        binding.sameBank.text = String.format(resources.getString(R.string.pay_via), bankCode)

        // JavaScript is enabled and caching disabled, so the instruction page is fetched fresh
        // each time.
        binding.howToPayDetailsSameBank.settings.javaScriptEnabled = true
        binding.howToPayDetailsSameBank.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        val lang = Utils.getCAPILanguageCode(AppUtils.getAppLanguage())
        // Built from the lowercased country ISO, the lowercased bank code and the API language
        // code, with the voucher id as a query. For example, ID, BNI and en give
        // ".../id/va/samebank/bni-en.html?va=" plus the id.
        val sameBankUrl = "https://origin-static.busapp.example/apps/offline_payment/" + AppUtils.getAppCountryISO().lowercase(Locale.getDefault()) + "/va/samebank/" + bankCode?.lowercase(Locale.getDefault()) + "-" + lang + ".html?va=" + voucherId
        L.d("sameBankUrl = $sameBankUrl")
        // The same-bank page loads right away, while the other-bank page loads only when it is
        // expanded.
        binding.howToPayDetailsSameBank.loadUrl(sameBankUrl)

        binding.dropDownImageViewSame.setOnClickListener { expandOrCollapseSameBankView(sameBankUrl) }
        binding.sameBank.setOnClickListener { expandOrCollapseSameBankView(sameBankUrl) }

        binding.otherBank.text = resources.getString(R.string.pay_via_other)
        binding.howToPayDetailsOtherBank.settings.javaScriptEnabled = true
        binding.howToPayDetailsOtherBank.settings.cacheMode = WebSettings.LOAD_NO_CACHE


        val otherBankUrl = "https://origin-static.busapp.example/apps/offline_payment/" + AppUtils.getAppCountryISO().lowercase(Locale.getDefault()) + "/va/otherbank/" + bankCode?.lowercase(Locale.getDefault()) + "-" + lang + ".html?va=" + voucherId
        L.d("otherBankUrl = $otherBankUrl")
        binding.dropDownImageView.setOnClickListener { expandOrCollapseDiffBankView(otherBankUrl) }
        binding.otherBank.setOnClickListener { expandOrCollapseDiffBankView(otherBankUrl) }

        // The host receives the order id, the block duration in minutes and the UTC creation time,
        // the same inputs the countdown uses.
        binding.buttonPaymentComplete.setOnClickListener { onMadePaymentClicked(orderDetails.orderdetails.orderid, orderDetails.offlineblockdurationtime, orderDetails.orderdetails.ordercreationtimeutc) }
        if (MemCache.getFeatureConfig().isSeatAssuranceEnabled) {
            // The seat-assurance view is only ever made visible here, never hidden.
            binding.seatAssuranceView.visibility = View.VISIBLE
        }
    }

    interface VirtualFragmentClickListener {

        fun onMadePaymentClicked(orderId: String, blockDuration: Int, orderCreationTime: String)


    }

}
