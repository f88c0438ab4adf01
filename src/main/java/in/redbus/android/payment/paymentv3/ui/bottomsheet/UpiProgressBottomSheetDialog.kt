/*
 * Shows the progress of a UPI payment while listening on a WebSocket for the payment's status,
 * then routes the user to the next screen. Opening the socket in onCreate makes each incoming
 * message go through handleOnMessage, which stores the parsed response and picks a navigation
 * action. Every tick of the view model's timer goes through setupViews, which updates the
 * countdown and uses the last stored response to decide on a re-fetch, timeout or dismissal. All
 * outcomes are sent as PaymentScreenAction values to the activity-scoped PaymentScreenViewModel,
 * and the socket is closed in onDestroy.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.di.providers.ViewModelProvider
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.alrovex.flywheel.Action
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.databinding.BottomDialogPaymentUpiProgressBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.common.PaymentV3
import `in`.redbus.android.payment.paymentv3.data.PaymentStatusResponse
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import java.io.StringReader
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class UpiProgressBottomSheetDialog :
    BaseBottomSheetDialogFragmentVB<BottomDialogPaymentUpiProgressBinding>(BottomDialogPaymentUpiProgressBinding::inflate) {

    /**
     * Wraps the view model's processAction so that every outcome in this dialog, including those
     * from the companion functions, goes through one path; being lazy, the activity-scoped view
     * model is only resolved on first use.
     */
    private val dispatchAction: (Action) -> Unit by lazyAndroid {
        { action: Action -> paymentScreenViewModel.processAction(action) }
    }
    /**
     * Read from the arguments that getInstance writes; each is null if the dialog was built
     * without those arguments.
     */
    private val token by lazyAndroid { arguments?.getString(TOKEN) }
    private val upiId by lazyAndroid { arguments?.getString(UPI_ID) }
    private val orderId by lazyAndroid { arguments?.getString(ORDER_ID) }
    private val onwardItemUuid by lazyAndroid { arguments?.getString(ORDER_ITEM_UUID) }

    /**
     * Counts taps on the close button; a success message resets it so that closing again needs two
     * taps.
     */
    private var closeButtonClickCount: Int = 0

    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory { ViewModelProvider.providePaymentScreenViewModel(requireContext()) }
    }

    private val gson by lazyAndroid {
        Gson()
    }

    /**
     * OkHttp calls onMessage on its own reader thread, not the main thread, so handleOnMessage
     * must not touch views directly.
     */
    private val webSocketListener by lazyAndroid {
        object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                handleOnMessage(text)
            }
        }
    }

    /**
     * Creating this value opens the connection; the token is URI-encoded into the id query
     * parameter.
     */
    private val webSocket by lazyAndroid {
        val request = Request.Builder()
            .url("wss://pubsub.example/api/WebSocket?id=${Uri.encode(token)}")
            .build()
        App.getAppComponent().provideOkHttpClient().newWebSocket(request, webSocketListener)
    }

    @Volatile
    private var paymentStatusResponse: PaymentStatusResponse? = null


    /**
     * Builds the countdown text and bolds the hours digits and the seconds digits. Example: 75000
     * ms gives hours 0, minute 1, second 15, so the text is "1 minute 15 seconds" and characters 9
     * to 11 ("15") are bold. Hours wrap at 24 because of the modulo.
     */
    private fun formatTime(millisUntilFinished: Long): Spannable {
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
        val minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        var build: String

        if (hours == 0L && minute == 0L) {
            build = "$second seconds"
        } else if (hours == 0L && minute == 1L && second <= 1) {
            build = "$minute minute $second second"
        } else if (hours == 0L && minute == 1L) {
            build = "$minute minute $second seconds"
        } else if (hours == 0L && minute > 0 && second <= 1) {
            build = "$minute minutes $second second"
        } else if (hours == 0L && minute > 0) {
            build = "$minute minutes $second seconds"
        } else {
            // Also reached for any non-zero hour, for example 3725000 ms gives "1 hours 2 minute 5
            // seconds" with "1" and "5" bold.
            build = "$hours hours $minute minute $second seconds"
        }

        val typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)!!
        val span: Spannable = SpannableStringBuilder(build)
        // The seconds digits are the ones directly followed by the "second" word.
        var start = build.lastIndexOf("$second second")
        // Bolds the hours digits, which lead the text only when hours is non-zero.
        if (hours != 0L) {
            span.setSpan(CustomTypefaceSpan("", typeface), 0, hours.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        span.setSpan(CustomTypefaceSpan("", typeface), start, start + second.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return span
    }


    private fun handleOnMessage(text: String) {
        // Lenient parsing lets Gson accept JSON that a strict reader would reject.
        val reader = JsonReader(StringReader(text))
        reader.isLenient = true
        paymentStatusResponse = gson.fromJson(reader, PaymentStatusResponse::class.java)

        // Save response when anything is in progress you will get latest data in WSS
        // When anything is success
        if (paymentStatusResponse?.paymentStatus.equals("success", true)) {
            closeButtonClickCount = 0
            // Even a successful payment is routed to the failure screen when the onward status is
            // GFT.
            if (paymentStatusResponse?.onwardStatus?.equals("GFT", true) == true) {
                openPaymentFailedScreen(orderId, "GFT")
            } else {
                val channelURL = paymentStatusResponse?.ChannelURL
                if (channelURL?.contains("irctcurl") == true) {
                    val uri = Uri.parse(channelURL)
                    val orderId = uri.getQueryParameter("orderId")
                    val irctcUrl = uri.getQueryParameter("irctcurl")
                    val wsTxnId = uri.getQueryParameter("wsTxnId")
                    val wslogin = uri.getQueryParameter("wsloginId")
                    val returnUrl = uri.getQueryParameter("returnUrl")
                    // All five query parameters must be present; if any is missing, handling falls
                    // through to the TIN check.
                    if (orderId != null && irctcUrl != null && wsTxnId != null && wslogin != null && returnUrl != null) {
                        dispatchAction(PaymentScreenAction.NavigateAction.OpenIrctcAuthentication(irctcUrl, orderId, wsTxnId, wslogin, returnUrl))
                        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendRailsPaymentSuccess(PaymentV3.SectionID.sectionMap.get(76))
                        return
                    }
                }
                val onwardTIN = paymentStatusResponse?.onwardTIN
                // A non-blank onward TIN ends handling here, so the confirm message and order
                // fetch below only run when no TIN has arrived yet.
                if(!onwardTIN.isNullOrBlank()){
                    val tin = paymentStatusResponse?.onwardTIN
                    if(tin?.isNotEmpty() == true){
                        val onwardItemUuid = paymentStatusResponse?.onwardItemUuid ?: ""
                        val action = PaymentScreenAction.NavigateAction.OpenVelreNiaScreenAction(onwardTIN, onwardItemUuid = onwardItemUuid )
                        dispatchAction(action)
                        return
                    }
                }
                // The view update is posted to the UI thread because this method runs on the
                // socket thread.
                requireActivity().runOnUiThread { showPaymentConfirmMessage() }
                orderId?.let {
                    dispatchAction(PaymentScreenAction.GetOrderDetailsAction(it))
                }
            }
        } else if (paymentStatusResponse?.paymentStatus.equals("failed", true) || paymentStatusResponse?.paymentStatus.equals("fail", true)) {
            openPaymentFailedScreen(orderId, "WFT")
        }
    }

    fun showPaymentConfirmMessage() {
        binding.textPaymentStatus.text = resources.getString(R.string.pub_sub_payment_confirm)
        binding.textPaymentStatus.visible()
    }

    /**
     * Without an order id, it shows an error toast and closes. A WFT failure with an
     * onwardItemUuid asks for rebook status instead of the failure screen. Every other case opens
     * the failure screen with the timer's remaining time. Each path then dismisses the dialog.
     */
    private fun openPaymentFailedScreen(orderId: String?, status: String) {
        if (orderId == null) {
            dispatchAction(PaymentScreenAction.ShowErrorToastAction(resources.getString(R.string.something_wrong)))
            dismiss()
            return
        }
        if(onwardItemUuid != null && status.contains("WFT",true) ){
                // The dispatch is posted to the main looper because this can be called from the
                // socket thread.
                Handler(Looper.getMainLooper()).post {
                    val journey = paymentScreenViewModel.paymentScreenState.value?.journeyDetails
                    dispatchAction(
                        PaymentScreenAction.GetRebookStatusAction(
                            orderId, onwardItemUuid!!, "WFT_REBOOK", null, null, null, false, journey
                        )
                    )
                }
                dismiss()
                return
        }
        // Falls back to 0 when the view model has no timer state.
        val remainingTime = paymentScreenViewModel.paymentScreenState.value?.timerState?.value?.remainingTimeInMilliSeconds
            ?: 0L
        val action = PaymentScreenAction.NavigateAction.OpenPaymentFailureScreenAction(
            orderId,
            status,
            null,
            null,
            remainingTime,
            BusinessUnit.BUS,
            false,
            false,
            false,
            null
        )
        dispatchAction(action)
        dismiss()
    }

    /**
     * Called on every timer tick. The progress bar counts in whole seconds, matching the max set
     * in onViewCreated.
     */
    private fun setupViews(remainingTimeInMilliSeconds: Long) {
        val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeInMilliSeconds)
        val timeout = paymentScreenViewModel.paymentScreenState.value?.timerState?.value?.remainingTimeInMilliSeconds ?: 0L
        binding.progressBarUpi.progress = remainingSeconds.toInt()
        binding.textRemainingTime.text = formatTime(remainingTimeInMilliSeconds)
        // With 8 seconds left, a success that still has no TIN triggers one more order-details
        // fetch before the timeout check.
        if (remainingSeconds == 8L && paymentStatusResponse?.paymentStatus?.equals("success", true) == true
            && paymentStatusResponse?.onwardTIN == null) {
            orderId?.let {
                dispatchAction(PaymentScreenAction.GetOrderDetailsAction(it))
            }
            return
        }
        // Below 2 seconds, such a success is sent to the timeout screen instead.
        if (remainingSeconds < 2 && paymentStatusResponse?.paymentStatus?.equals("success", true) == true
            && paymentStatusResponse?.onwardTIN == null) {
            orderId?.let {
                dispatchAction(PaymentScreenAction.NavigateAction.OpenPaymentTimeOutScreenAction(it, remainingTimeInMilliSeconds))
            }
            return
        }

        // At zero with no response or a pending one, the dialog only closes with a timeout toast
        // when the view model's current timer value is still at least 5000 ms.
        if(remainingSeconds == 0L && (paymentStatusResponse == null || paymentStatusResponse?.paymentStatus?.equals("pending", true) == true)) {
            if(timeout >= 5000L) {
                dispatchAction(PaymentScreenAction.ShowErrorToastAction(resources.getString(R.string.upi_timeout)))
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check on token comes first, so the socket is only opened (by reading the lazy
        // webSocket) when a token exists.
        if (token == null || webSocket.request() == null) {
            dismiss()
        }
        dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(true,"")))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Code 1001 is the WebSocket "going away" close code.
        webSocket.close(1001, null)
        dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(Pair(false,"")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textUpiId.text = upiId

        binding.buttonClose.setOnClickListener { onShowClick(this, it) }
        // Initialize progress bar
        paymentScreenViewModel.paymentScreenState.value?.timerState?.value?.remainingTimeInMilliSeconds?.let { remainingTime ->
            binding.progressBarUpi.max = TimeUnit.MILLISECONDS.toSeconds(remainingTime).toInt()
            binding.progressBarUpi.progress = TimeUnit.MILLISECONDS.toSeconds(remainingTime).toInt()
        }

        // The timer LiveData is observed only if it already exists when the view is created.
        paymentScreenViewModel.paymentScreenState.value?.timerState?.observe(this) {
            val remainingTimeInMilliSeconds = it.remainingTimeInMilliSeconds
            setupViews(remainingTimeInMilliSeconds)
        }
        TAG
        orderId
    }

    // The first tap is ignored; the dialog closes from the second tap on
    private fun onCloseButtonClick() {
        if(closeButtonClickCount > 0) {
            dismiss()
        }
        closeButtonClickCount++
    }
    /**
     * The companion functions take the dialog as a parameter so that outside callers can trigger
     * its close and rebook behaviour.
     */
    companion object {
        /** The close button's click, shared with BottomSheetClickHandler (kind 0). */
        @JvmStatic
        fun onShowClick(dialog: UpiProgressBottomSheetDialog, v: View?) {
            dialog.onCloseButtonClick()
        }

        // The posted task of openPaymentFailedScreen, for bpdpSelection's DispatchRunnable (kind 19).
        @JvmStatic
        fun requestRebookStatus(dialog: UpiProgressBottomSheetDialog, orderId: String) {
            val journey = dialog.paymentScreenViewModel.paymentScreenState.value?.journeyDetails
            dialog.dispatchAction(
                PaymentScreenAction.GetRebookStatusAction(
                    orderId, dialog.onwardItemUuid!!, "WFT_REBOOK", null, null, null, false, journey
                )
            )
        }
        private const val TOKEN = "token"
        private const val UPI_ID = "upiId"
        private const val ORDER_ID = "orderId"
        private const val ORDER_ITEM_UUID = "onwardItemUuid"
        /**
         * Sets isCancelable to false, so back presses and outside taps don't close the sheet and
         * the close button is the only manual exit. A null onwardItemUuid makes WFT failures go to
         * the failure screen rather than the rebook request.
         */
        fun getInstance(token: String, upiId: String, orderId: String, onwardItemUuid: String?): UpiProgressBottomSheetDialog {
            return UpiProgressBottomSheetDialog().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putString(TOKEN, token)
                    putString(UPI_ID, upiId)
                    putString(ORDER_ID, orderId)
                    putString(ORDER_ITEM_UUID, onwardItemUuid)
                }
            }
        }
    }
}
