/*
 * Polls an order's booking status after a wallet payment until the answer is either a ticket or a
 * failure. Polling starts in onViewCreated, and each request goes through the presenter. The
 * answers come back through the view callbacks, which post onOrderStatusReceived or
 * onTransactionResponse to a main-looper handler. An undecided answer or a network error schedules
 * the next request ten seconds later on the same handler, so removing that handler's callbacks
 * stops the loop. A decided answer hands off to the host listener and schedules nothing more.
 * Every step checks that the view still exists, because answers may arrive after onDestroyView.
 */
package `in`.redbus.android.payment.boost

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.FragmentThridPartyWalletTransactionBinding
import `in`.redbus.android.payment.boost.ThirdPartyWalletTransactionFragmentContract.ThirdPartyWalletTransactionFragmentView
import `in`.redbus.android.payment.common.GenericPaymentData

/**
 * Shown by UPIPaymentActivity once the user is back from a wallet app: polls the order status
 * (Touch 'n Go through the payment service) until a ticket or a GFT decides where to go next.
 * The host activity must implement [OnOrderStatusChangedListener]; its own timer ends the wait.
 */
class ThirdPartyWalletTransactionFragment : Fragment(), ThirdPartyWalletTransactionFragmentView {

    interface OnOrderStatusChangedListener {
        fun navigateToHome()
        fun navigateToTicketDetails(
            ticketId: String,
            isReturn: Boolean,
            isOpen: Boolean,
            returnTicketId: String?,
            ticketUuid: String?,
            rUuid: String?
        )
        fun navigateToGFT(referenceId: String)
        fun navigateToGFT(gftReferenceNumber: String, orderStatusModel: OrderStatus)
    }

    private var _binding: FragmentThridPartyWalletTransactionBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, which is why the callbacks test _binding
     * before they touch any views.
     */
    private val binding get() = _binding!!
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnOrderStatusChangedListener? = null
    private lateinit var presenter: ThirdPartyWalletTransactionFragmentPresenterImpl
    /**
     * Empty when the order_id argument is missing, and it is still sent to the presenter
     * unchanged.
     */
    private var orderId: String = ""
    private var checkWithPass = false
    private var isOpenTicketBooking = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves it null, and then every navigation
        // call is silently skipped.
        listener = context as? OnOrderStatusChangedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getAppComponent().inject(this)
        orderId = arguments?.getString("order_id") ?: ""
        isOpenTicketBooking = arguments?.getBoolean("isOpenTicketBooking", false) ?: false
        val paymentData = arguments?.getParcelable<GenericPaymentData>(GenericPaymentData::class.java.name)
        // Only TOUCH_N_GO_INSTRUMENT_ID switches to the payment service. Missing payment data
        // gives a null instrument id, which compares as false.
        checkWithPass = paymentData?.instrumentId == TOUCH_N_GO_INSTRUMENT_ID
        presenter = ThirdPartyWalletTransactionFragmentPresenterImpl()
        presenter.setUIView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentThridPartyWalletTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.checkPaymentStatus.setOnClickListener {
            // Drops any pending poll before asking at once, so a tap does not leave two polling
            // chains running.
            handler.removeCallbacksAndMessages(null)
            pollOrderStatus(this)
        }
        pollOrderStatus(this)
    }

    private fun showProgress(inProgress: Boolean) {
        binding.inProgressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
        // The button stays disabled while a request is out, so a tap cannot overlap the running
        // request.
        binding.checkPaymentStatus.isEnabled = !inProgress
        binding.paymentStatus.setText(if (inProgress) R.string.verifying_payment_status else R.string.check_payment_status)
    }

    private fun scheduleNextPoll() {
        // Runs the next request POLL_INTERVAL_MS, 10 s, later. The posted lambda holds the
        // fragment until it runs or is removed.
        handler.postDelayed({ pollOrderStatus(this) }, POLL_INTERVAL_MS)
    }

    override fun showUserOrderIdStatus(orderStatus: OrderStatus) {
        // Posts the answer instead of handling it at once, so it is handled on the main looper and
        // is removed along with the pending polls in onDestroyView.
        handler.post { onOrderStatusReceived(orderStatus, this) }
    }

    override fun showUserOrderIdStatus(transactionResponse: CreateTransactionResponse) {
        handler.post { onTransactionResponse(transactionResponse, this) }
    }

    override fun showNetworkError() {
        if (_binding == null) return
        showProgress(false)
        binding.paymentStatus.setText(R.string.oops_something_went_wrong)
        // A failed request is retried on the normal interval.
        scheduleNextPoll()
    }

    override fun showNoInternetError() {
        if (_binding == null) return
        showProgress(false)
        // No retry is scheduled here, so polling resumes only when the user taps the check button.
        binding.paymentStatus.setText(R.string.no_internet_connection)
    }

    override fun onDestroyView() {
        // Removes pending polls and posted answers, which ends the polling loop together with the
        // view.
        handler.removeCallbacksAndMessages(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is detached only here, after the view is gone. Answers that arrive in
        // between are dropped by the _binding checks.
        presenter.detachUIView()
        super.onDestroy()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    companion object {
        private const val TOUCH_N_GO_INSTRUMENT_ID = 215
        private const val POLL_INTERVAL_MS = 10000L

        /** Asks once for the status; the answer comes back through the view callbacks. */
        @JvmStatic
        fun pollOrderStatus(fragment: ThirdPartyWalletTransactionFragment) {
            // Sends nothing before the view exists or after it is gone.
            if (fragment._binding == null) return
            fragment.showProgress(true)
            fragment.presenter.getOrderStatusByOrderId(fragment.orderId, fragment.checkWithPass)
        }

        /** A TIN opens the ticket, a GFT status the failure flow; anything else keeps polling. */
        @JvmStatic
        fun onOrderStatusReceived(response: OrderStatus, fragment: ThirdPartyWalletTransactionFragment) {
            if (fragment._binding == null) return
            val listener = fragment.listener
            val onwardTin = response.OnwardTIN
            // The order of the checks matters: a non-empty OnwardTIN wins even when the status
            // says GFT.
            when {
                // The return flag is true only when ReturnTIN is non-empty. The return item uuid
                // is not passed, because the last argument is always null.
                !onwardTin.isNullOrEmpty() -> listener?.navigateToTicketDetails(
                    onwardTin,
                    !response.ReturnTIN.isNullOrEmpty(),
                    fragment.isOpenTicketBooking,
                    response.ReturnTIN,
                    response.onwardItemUuid,
                    null
                )
                // Matches without regard to case, so "GFT", "gft" and "Gft" all open the failure
                // flow with this order's id.
                response.status.equals("GFT", ignoreCase = true) ->
                    listener?.navigateToGFT(fragment.orderId, response)
                else -> {
                    // The two navigation branches leave the progress showing and schedule nothing,
                    // so polling stops once a decision is made.
                    fragment.showProgress(false)
                    fragment.scheduleNextPoll()
                }
            }
        }

        /** A concluded transaction with a TIN in its redirect opens the ticket, without one the failure flow. */
        @JvmStatic
        fun onTransactionResponse(response: CreateTransactionResponse, fragment: ThirdPartyWalletTransactionFragment) {
            if (fragment._binding == null) return
            // An unconcluded transaction keeps polling in exactly the same way as an undecided
            // order.
            if (!response.isConcluded) {
                fragment.showProgress(false)
                fragment.scheduleNextPoll()
                return
            }
            // The ticket number is read from the tin query parameter of the transaction's redirect
            // URI.
            val tin = response.uri.getQueryParameter("tin")
            if (!tin.isNullOrEmpty()) {
                // Uppercased, for example "abc123" becomes "ABC123". It is always opened as a
                // one-way ticket with no uuids.
                fragment.listener?.navigateToTicketDetails(tin.uppercase(), false, fragment.isOpenTicketBooking, null, null, null)
            } else {
                // A concluded transaction whose tin is missing or empty counts as failed and opens
                // the GFT flow with this order's id.
                fragment.listener?.navigateToGFT(fragment.orderId)
            }
        }
    }
}
