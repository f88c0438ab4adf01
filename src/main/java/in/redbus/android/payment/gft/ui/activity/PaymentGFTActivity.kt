/*
 * Builds the screen from order details fetched by the view model and turns a chosen action into a
 * refund, rebook or retry request. onCreate reads the order ids and status from the intent, hands
 * them to the view model, subscribes render to its LiveData and asks for the details, optionally
 * repeating that on a countdown. Each emission has an order-details part, which rebuilds the views
 * through showOrderDetails, and an action part, which navigates or shows a toast. Buttons, options
 * and bottom sheets all end in performAction, and the seat layout's result reopens a rebook sheet
 * from the ticket status saved earlier.
 */
package `in`.redbus.android.payment.gft.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.ActivityBusPaymentGftBinding
import `in`.redbus.android.databinding.LayoutGftButtonContainerBinding
import `in`.redbus.android.databinding.LayoutGftExtrainfoBinding
import `in`.redbus.android.databinding.LayoutGftMessageBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.gft.data.model.GFTPaymentResult
import `in`.redbus.android.payment.gft.data.model.ProgressBarState
import `in`.redbus.android.payment.gft.data.model.orderDetail.ButtonData
import `in`.redbus.android.payment.gft.data.model.orderDetail.DialogMessageData
import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderDetailResult
import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderResponse
import `in`.redbus.android.payment.gft.data.model.orderDetail.Option
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResult
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.ui.dialog.ExitGFTBottomSheetDialog
import `in`.redbus.android.payment.gft.ui.dialog.GFTBottomSheetDialog
import `in`.redbus.android.payment.gft.ui.dialog.GFTRebookBottomSheetDialog
import `in`.redbus.android.payment.gft.ui.navigator.GFTNavigator
import `in`.redbus.android.payment.gft.viewmodel.BusPaymentGFTViewModel
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.SpannableUtils

/**
 * GFT/WFT screen shown when money was taken but the ticket failed: order summary, server messages,
 * the rebook/retry/refund buttons and options, and support help.
 */
class PaymentGFTActivity :
    BaseActivityVB<ActivityBusPaymentGftBinding>(ActivityBusPaymentGftBinding::inflate),
    GFTBottomSheetDialog.GftBottomSheetCallback,
    ExitGFTBottomSheetDialog.ExitGftBottomSheetCallback {

    /**
     * The view model is created on first use through ViewModelProvider, so it outlives rotation
     * and a new observer gets the last emission again. That is why render clears the isRefreshed
     * flags.
     */
    private val viewModel: BusPaymentGFTViewModel by lazyAndroid {
        androidx.lifecycle.ViewModelProvider(
            this, BaseViewModelFactory { ViewModelProvider.provideBusGFTViewModel() }
        )[BusPaymentGFTViewModel::class.java]
    }
    /**
     * This is empty when the intent has no reference, and onCreate then leaves the screen before
     * any request.
     */
    private var orderId = ""
    /**
     * An empty extra becomes null, so performAction falls back to the first trip's uuid.
     */
    private var onwardItemUuid: String? = null
    /**
     * Compared case-insensitively with "WFT_REBOOK" to choose the WFT block and the isWFT flag.
     * Any other value prefers the GFT block.
     */
    private var status = "GFT_REBOOK"
    private var isPoll = false
    /**
     * Holds the last details shown. It stays null until the first success, which lets render tell
     * a failed first load from a failed refresh.
     */
    private var orderResponse: GFTOrderResponse? = null
    /**
     * Kept from the ticket-status result so that onActivityResult can open the rebook sheet after
     * seats are picked.
     */
    private var rebookTicketStatus: RebookTicketStatusResponse? = null
    /**
     * Identity of the last failure toasted. Only the latest one is remembered.
     */
    private var handledFailure: Any? = null
    /**
     * Non-null only when polling was set up, and showOrderDetails shows timer rows only then.
     */
    private var pollTimer: CountDownTimer? = null
    /**
     * The timer row that onTick writes to. It is reset on every rebuild.
     */
    private var timerText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // An empty reference is not rejected here. The check comes after the observer is
        // registered, and it ends the screen.
        orderId = intent.getStringExtra("payment_failure_reference") ?: ""
        onwardItemUuid = intent.getStringExtra("payment_itemuid")?.ifEmpty { null }
        status = intent.getStringExtra("paymentStatus") ?: "GFT_REBOOK"
        // Some callers pass the polling extras as empty strings; only a Boolean true polls.
        isPoll = intent.extras?.get("is_poll") == true
        // "rs" is passed only when it is stored as an Int. Any other type becomes null.
        viewModel.getIntentData(
            orderId, onwardItemUuid, status, intent.extras?.get("rs") as? Int,
            intent.getStringExtra("ERRORCODE"), intent.getStringExtra("EXTRAERRORCODE"),
            intent.getBooleanExtra("bus_pass_payment", false),
            intent.getParcelableArrayListExtra<BusCreteOrderRequest.Passenger>("passgengerData")
        )
        binding.gftToolbar.imgBackicon.setOnClickListener { onBackPressed() }
        binding.gftToolbar.imgSelfHelp.setOnClickListener(PaymentGFTActivityClickListener(this, 0))
        binding.layoutsupportHelp.layoutSupportChat.setOnClickListener(PaymentGFTActivityClickListener(this, 0))
        viewModel.orderDetailsLiveData.observe(this) { render(it) }
        if (orderId.isEmpty()) {
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
            Navigator.navigateToHomeScreen(this, false)
            finish()
            return
        }
        // Details are fetched once here, and polling only refreshes them. That is why the
        // countdown's first tick skips its call.
        fetchOrderDetails()
        startPolling()
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGftScreenDisplayed()
    }

    /**
     * The flag is true for "WFT_REBOOK" in any letter case, e.g. "wft_rebook", and false for every
     * other status, including the default.
     */
    private fun fetchOrderDetails() {
        // GUESS: the WFT variant of the details is asked for with isWFT=true.
        viewModel.getOrderDetails(orderId, onwardItemUuid, "isWFT", status.equals("WFT_REBOOK", true))
    }

    /**
     * While the vendor confirms the booking, the details are fetched again every partial interval
     * until the total interval ends (GUESS: both are seconds).
     */
    private fun startPolling() {
        // A missing or non-numeric interval extra turns polling off without any error.
        val total = intent.getStringExtra("total_interval")?.toLongOrNull() ?: return
        val interval = intent.getStringExtra("partial_interval")?.toLongOrNull() ?: return
        if (!isPoll || total <= 0 || interval <= 0) return
        // Both intervals are multiplied by 1000 because CountDownTimer takes milliseconds.
        pollTimer = object : CountDownTimer(total * 1000, interval * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes are the whole 60000 ms units, and seconds are what remains of the whole
                // seconds; 125000 ms left shows "02:05".
                timerText?.text = String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60)
                // CountDownTimer ticks once at start with about the full time left, and onCreate
                // has already fetched, so the 500 ms margin skips just that tick. With a total of
                // 60, the first tick near 60000 is not below 59500, so no call is made.
                if (millisUntilFinished < total * 1000 - 500) fetchOrderDetails()
            }

            override fun onFinish() {
                timerText?.text = String.format("%02d:%02d", 0, 0)
                // One last refresh runs when the countdown ends, since the final tick may come
                // before the end.
                fetchOrderDetails()
            }
        }.start()
    }

    private fun render(result: GFTPaymentResult) {
        // The bar is visible only for ShowProgress with value true. Every other state, including
        // null, hides it.
        val progress = (result.progressBarState as? ProgressBarState.ShowProgress)?.value == true
        binding.gftProgressBar.visibility = if (progress) View.VISIBLE else View.GONE
        when (val details = result.orderDetailResult) {
            is GFTOrderDetailResult.GFTSuccess -> if (details.isRefreshed) {
                // The flag is cleared once the part is handled. An emission carries both parts,
                // and an unchanged part would otherwise be rebuilt or navigated again.
                details.isRefreshed = false
                showOrderDetails(details.response)
            }
            is GFTOrderDetailResult.GFTFailure -> if (orderResponse == null) showTryAgain(details.message)
            null -> {}
        }
        // Failures carry no isRefreshed flag here, so showFailureOnce keeps a repeated emission
        // from toasting twice.
        when (val rebook = result.rebookResult) {
            is RebookResult.RebookSuccess -> if (rebook.isRefreshed) {
                rebook.isRefreshed = false
                GFTNavigator.navigateToSearchOnGFTRetry(this, rebook.response)
            }
            is RebookResult.RebookTicketStatusSuccess -> if (rebook.isRefreshed) {
                rebook.isRefreshed = false
                // Saved before navigating, because onActivityResult needs it when the seat layout
                // returns.
                rebookTicketStatus = rebook.response
                GFTNavigator.NavigateToSeatLayoutOnGFTRebook(this, rebook.response)
            }
            is RebookResult.RefundSuccess -> if (rebook.isRefreshed) {
                rebook.isRefreshed = false
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGftRefundConfirmed()
                // showNeftForm chooses the NEFT form screen. Otherwise the refund status screen
                // opens with the order and item uuids.
                if (rebook.response.showNeftForm) {
                    GFTNavigator.redirectToRefundNEFTSCreen(this, rebook.response, isPoll)
                } else {
                    GFTNavigator.redirectToRefundStatusScreen(this, rebook.response.orderUuid, rebook.response.orderItemUuid)
                }
            }
            is RebookResult.RebookFailure -> showFailureOnce(rebook, rebook.message)
            is RebookResult.RebookTicketStatusFailure -> showFailureOnce(rebook, rebook.message)
            is RebookResult.RefundFailure -> showFailureOnce(rebook, rebook.message)
            null -> {}
        }
    }

    private fun showFailureOnce(failure: RebookResult, message: String?) {
        // Compared by identity, so the same object delivered again is skipped, while a new failure
        // with equal content still toasts.
        if (failure === handledFailure) return
        handledFailure = failure
        Toast.makeText(this, message ?: getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    private fun showTryAgain(message: String?) {
        binding.headerGFTMessage.title.text = message ?: getString(R.string.oops_something_went_wrong)
        // Old buttons are removed so that the retry button is the only one.
        binding.layoutGFTButton.removeAllViews()
        val item = LayoutGftButtonContainerBinding.inflate(layoutInflater, binding.layoutGFTButton, true)
        item.btnGFT.text = getString(R.string.retry)
        item.btnGFT.setOnClickListener(PaymentGFTActivityClickListener(this, 1))
        item.textOr.visibility = View.GONE
        item.textSubTitle.visibility = View.GONE
    }

    private fun showOrderDetails(response: GFTOrderResponse) {
        // Stored first, so later actions and the rebook sheet use these details.
        orderResponse = response
        // The status picks the preferred block, and the other block is the fallback. With status
        // "wft_rebook", wft null and gft set, the gft block is shown.
        val data = (if (status.equals("WFT_REBOOK", true)) response.wft else response.gft) ?: response.gft ?: response.wft
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTFinalScreenDisplay(response.bookingStatus)
        binding.gftToolbar.textBookingTitle.text = data?.tt
        binding.headerGFTMessage.title.text = data?.ti
        binding.headerGFTMessage.textSubtitle.text = data?.subtitle
        binding.headerGFTMessage.textSubtitle.visibility = if (data?.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only the first trip fills the bus details. With no trips, those views keep their earlier
        // text.
        response.trips?.firstOrNull()?.let { trip ->
            binding.busDetail.textSrcDest.text = "${trip.src} - ${trip.dst}"
            binding.busDetail.textBookingDate.text = trip.date
            binding.busDetail.textBoName.text = trip.tvs
            binding.busDetail.textSeat.text = trip.seats.toString()
            // The ticket number is preferred, and the trip's order id is shown while it is null.
            binding.busDetail.textBookingId.text = response.tin ?: trip.orderId
        }
        binding.busDetail.textPrice.text = "${response.curr} ${response.fare}"

        binding.layoutGFTMessage.removeAllViews()
        // Cleared with the old rows so that ticks never write to a removed view. If several rows
        // show a timer, the last one gets the updates.
        timerText = null
        data?.di?.forEach { di ->
            val item = LayoutGftMessageBinding.inflate(layoutInflater, binding.layoutGFTMessage, true)
            item.textGFTMessage.text = SpannableUtils.getSpannedText(di.ti)
            item.textBookingDescription.text = SpannableUtils.getSpannedText(di.description)
            if (!di.img.isNullOrEmpty()) Picasso.with(this).load(di.img).into(item.imageGFTMessage)
            // A timer row needs both the server flag and a polling timer, so it stays hidden when
            // not polling.
            item.showTimerLayout.visibility = if (di.showTimer && pollTimer != null) View.VISIBLE else View.GONE
            if (di.showTimer && pollTimer != null) {
                timerText = item.textBookingTime
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTTimerDisplayed(di.ti)
            }
            di.optionalText?.forEach { text ->
                LayoutGftExtrainfoBinding.inflate(layoutInflater, item.gftExtrainfoLayout, true).txtFailedMessage.text = text
            }
        }

        binding.layoutGFTButton.removeAllViews()
        val buttons = data?.button.orEmpty()
        buttons.forEachIndexed { index, button ->
            val item = LayoutGftButtonContainerBinding.inflate(layoutInflater, binding.layoutGFTButton, true)
            item.btnGFT.text = button.btn
            // The click writes this response back to orderResponse before the action runs.
            item.btnGFT.setOnClickListener { onRebookButtonClicked(this, response, button, it) }
            item.textSubTitle.text = button.optionsTxt
            item.textSubTitle.visibility = if (button.optionsTxt.isNullOrEmpty()) View.GONE else View.VISIBLE
            // An "or" follows every button but the last. With three buttons, indexes 0 and 1 show
            // it and index 2 does not.
            item.textOr.visibility = if (index < buttons.lastIndex) View.VISIBLE else View.GONE
        }
        if (buttons.isNotEmpty()) {
            // Sent only when buttons exist, and null labels are left out of the event.
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .sendGFTButtonsDisplayEvent(ArrayList(buttons.mapNotNull { it.btn }))
        }

        binding.descriptionGFTMessage.removeAllViews()
        data?.options?.forEachIndexed { index, option ->
            val item = LayoutGftButtonContainerBinding.inflate(layoutInflater, binding.descriptionGFTMessage, true)
            item.btnGFT.text = option.btn
            // An option opens a bottom sheet, and its choice comes back through
            // onBottomSheetClicked.
            item.btnGFT.setOnClickListener { onOptionClicked(this, option, it) }
            item.textSubTitle.text = data.optionsTxt
            // The shared optionsTxt appears once, under the first option only.
            item.textSubTitle.visibility = if (index == 0 && !data.optionsTxt.isNullOrEmpty()) View.VISIBLE else View.GONE
            item.textOr.visibility = View.GONE
        }

        binding.layoutGFTFooter.removeAllViews()
        data?.footerText?.let { footer ->
            binding.layoutGFTFooter.addView(TextView(this).apply { text = SpannableUtils.getSpannedText(footer) })
        }
        binding.layoutsupportHelp.root.visibility = if (response.showSupportHelp) View.VISIBLE else View.GONE
    }

    /** GFT_REFUND refunds, GFT_REBOOK picks new seats on the same bus, any other id (GFT_RETRY) books again. */
    private fun performAction(id: String?) {
        // The item id comes from the intent first, then from the first trip's uuid, and is an
        // empty string when neither exists.
        val itemUuid = onwardItemUuid ?: orderResponse?.trips?.firstOrNull()?.uuid ?: ""
        val events = RBAnalyticsEventDispatcher.getInstance().busScreenEvents
        when (id) {
            "GFT_REFUND" -> {
                events.sendGFTRefundClickEvent()
                events.sendGftRefundSelected()
                viewModel.initiateRefund(orderId, itemUuid)
            }
            "GFT_REBOOK" -> {
                events.sendGFTRebookClick()
                viewModel.rebookTicket(orderId)
            }
            else -> {
                events.sendGftRebookSelected(id.orEmpty())
                // A null id also lands here and reaches analytics as an empty string.
                viewModel.performRebook(status, itemUuid, id, true)
            }
        }
    }

    override fun onBottomSheetClicked(data: DialogMessageData) {
        // A bottom-sheet choice goes through the same action switch as an on-screen button.
        performAction(data.id)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The seat layout returns result code 20 once the rebook seats are chosen.
        if (requestCode == 20 && resultCode == 20) {
            // Nothing opens when no ticket-status result was saved. The fare falls back to 0.0,
            // and the trip order id falls back to this order's id.
            rebookTicketStatus?.let {
                GFTRebookBottomSheetDialog.newInstance(
                    it, orderResponse?.fare ?: 0.0, orderId,
                    orderResponse?.trips?.firstOrNull()?.orderId ?: orderId
                ).show(supportFragmentManager, GFTRebookBottomSheetDialog::class.java.name)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called. Back and the toolbar back icon only open the exit sheet, and the
        // screen closes through onBackButtonClicked.
        ExitGFTBottomSheetDialog.newInstance().apply { setOnclickListener(this@PaymentGFTActivity) }
            .show(supportFragmentManager, ExitGFTBottomSheetDialog::class.java.name)
    }

    override fun onBackButtonClicked() {
        Navigator.navigateToHomeScreen(this, false)
        finish()
    }

    override fun onDestroy() {
        // Stops the countdown so no tick asks for details after the screen is gone.
        pollTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * These handlers take the activity as an argument and are JvmStatic, so Java code can call
         * them as static methods.
         */
        @JvmStatic
        fun onSupportHelpClicked(activity: PaymentGFTActivity, v: View?) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTScreenChatCliked(activity.status)
            val intent = Intent(activity, HomeScreen::class.java)
            // feature_id is passed to HomeScreen as the string "4".
            intent.putExtra("feature_id", "4")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun onTryAgainClicked(activity: PaymentGFTActivity, v: View?) {
            activity.fetchOrderDetails()
        }

        @JvmStatic
        fun onRebookButtonClicked(activity: PaymentGFTActivity, response: GFTOrderResponse, button: ButtonData, v: View?) {
            // Points orderResponse at the details that built the button, so performAction uses
            // their first trip when the intent had no item id.
            activity.orderResponse = response
            activity.performAction(button.id)
        }

        @JvmStatic
        fun onOptionClicked(activity: PaymentGFTActivity, option: Option, v: View?) {
            // Options without dt do nothing when clicked.
            option.dt?.let {
                GFTBottomSheetDialog.newInstance(option.btn.orEmpty(), false, it)
                    .apply { setOnclickListener(activity) }
                    .show(activity.supportFragmentManager, GFTBottomSheetDialog::class.java.name)
            }
        }
    }
}
