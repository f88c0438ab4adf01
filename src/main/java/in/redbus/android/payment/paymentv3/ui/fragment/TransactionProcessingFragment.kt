/*
 * Shows the steps of a payment that is being processed and follows its live status over a
 * WebSocket. onViewCreated builds one row per step from the "transactionData" argument into
 * processPaymentStatusDataList, which TransactionProcessingAdapter renders. When the view model
 * emits subscription data, the lazy webSocket is touched for the first time and the connection
 * opens. Each message has its backslashes removed, is parsed in handleOnMessage and is passed on
 * the main thread to processPubSubResponse, which either ends the screen with a redirect action or
 * moves the step rows forward. The back callback, the abort dialog and processPubSubResponse share
 * shouldHandleBackPress, and the pass/fail, abort, invalid-card and socket-failure exits all
 * restart the payment timer that is hidden here.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentPaymentProcessingBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingPubSubResponse
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingStatusData
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction
import `in`.redbus.android.payment.paymentv3.processor.web.WebPaymentProcessor
import `in`.redbus.android.payment.paymentv3.ui.adapter.TransactionProcessingAdapter
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.utilities.DateTimeUtils
import java.io.StringReader
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Expects the arguments that newInstance packs; onViewCreated unwraps each with !!, so a fragment
 * created any other way crashes there.
 */
class TransactionProcessingFragment :
    BaseFragmentVB<FragmentPaymentProcessingBinding>(FragmentPaymentProcessingBinding::inflate) {

    private val gson by lazyAndroid { Gson() }

    /**
     * Held as a function value so that processPubSubResponse in the companion can send actions
     * through a fragment instance; it forwards to the activity-scoped view model.
     */
    private val dispatchAction: (Action) -> Unit by lazyAndroid {
        { action: Action -> paymentScreenViewModel.processAction(action) }
    }

    /**
     * Assigned only in onViewCreated from the "transactionData" argument; reading it before then
     * throws.
     */
    private lateinit var transactionProcessingSteps: TransactionProcessingSteps

    /**
     * Null until onViewCreated, and the back callback treats null as no payment under way and
     * simply navigates back. The view model's subscription data replaces it later.
     */
    private var webPaymentData: WebPaymentData? = null

    /**
     * The adapter holds this same list, so rows are replaced in place and then announced with
     * notifyItemChanged rather than handed over as a new list.
     */
    private val processPaymentStatusDataList = arrayListOf<TransactionProcessingStatusData>()

    /**
     * Assigned in the subscription observer just before webSocket is first touched; building the
     * socket URL before then throws.
     */
    private lateinit var pubSubTransactionId: String

    /**
     * True while a back press should ask for confirmation. It is cleared just before a
     * programmatic onBackPressed, so the callback disables itself and lets that press through.
     */
    private var shouldHandleBackPress = true

    /**
     * Scoped to the activity, so this fragment shares the payment screen's view model and its
     * timer and title state.
     */
    internal val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(requireContext())
        }
    }

    /**
     * Last status received from the socket; the resume and stop analytics events send "NA" until a
     * message arrives.
     */
    private var paymentStatus: String? = null

    /**
     * Set inside the webSocket initializer, so onDestroy can tell whether the lazy socket exists
     * without forcing it, which would open a connection and read pubSubTransactionId while it may
     * still be unset.
     */
    private var isWebSocketOpened = false

    /**
     * Created on first access, and that access also opens the connection; the id is URL-encoded,
     * so characters such as & or spaces stay inside the one query parameter.
     */
    private val webSocket: WebSocket by lazyAndroid {
        val request = Request.Builder()
            .url("wss://pubsub.example/api/pubsub/ws/open?id=${Uri.encode(pubSubTransactionId)}").build()
        isWebSocketOpened = true
        App.getAppComponent().provideOkHttpClient()
            .newWebSocket(request, webSocketListener)
    }

    private val webSocketListener by lazyAndroid {
        object : WebSocketListener() {
            /**
             * OkHttp calls these listener methods on its own thread, so all work on the fragment
             * manager and the view model is posted to the main looper.
             */
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                response?.body?.string()
                t.printStackTrace()
                // On failure, this screen is popped and the timer restarted, as for an invalid card.
                Handler(Looper.getMainLooper()).post {
                    // The posted block may run after the fragment has been removed, and isAdded
                    // keeps it from acting on a detached screen.
                    if (isAdded) {
                        activity?.supportFragmentManager?.popBackStack()
                        paymentScreenViewModel.processAction(PaymentScreenAction.TimerAction.StartTimerAction)
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                // The regex matches a single backslash and every one is removed, so a text such as
                // {\"a\":1} reaches the parser as {"a":1}.
                handleOnMessage(text.replace("\\\\".toRegex(), ""))

            }
        }
    }

    companion object {

        /**
         * Packs the values under the keys that onViewCreated reads back; the Pair is split into
         * the "pgtype_id" int and the "PaymentMethod" name.
         */
        fun newInstance(
            transactionProcessingSteps: TransactionProcessingSteps,
            orderID: String,
            amountToPay: String,
            selectedPaymentInstrumentIdName: Pair<Int, String>,
        ): TransactionProcessingFragment {
            val fragment = TransactionProcessingFragment()
            val bundle = bundleOf(
                "transactionData" to transactionProcessingSteps,
                "order_id" to orderID,
                "AMOUNT_TO_PAY" to amountToPay,
                "pgtype_id" to selectedPaymentInstrumentIdName.first,
                "PaymentMethod" to selectedPaymentInstrumentIdName.second
            )
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Takes the fragment as a parameter and reaches its private members. Only "pass" or "fail"
         * together with a non-empty redirection URL ends the screen; any other status, or a final
         * status without a URL, updates the step rows. It dereferences webPaymentData with !!, so
         * it needs onViewCreated to have run.
         */
        internal fun processPubSubResponse(
            fragment: TransactionProcessingFragment,
            response: TransactionProcessingPubSubResponse
        ) {

            // Stored before branching, so intermediate statuses also reach the resume and stop
            // analytics events.
            fragment.paymentStatus = response.pubSubResponse.paymentStatus

            if (response.pubSubResponse.paymentStatus == "pass" || response.pubSubResponse.paymentStatus == "fail") {
                val url = response.pubSubResponse.nextAction?.redirectionURL
                if (url?.isNotEmpty() == true) {
                    fragment.dispatchAction(
                        WebPaymentAction.PaymentProcessedSuccessfullyAction(
                            WebPaymentData(
                                orderId = fragment.webPaymentData!!.orderId,
                                url = response.pubSubResponse.nextAction!!.redirectionURL,
                                amount = fragment.webPaymentData!!.amount,
                                endUrls = WebPaymentProcessor.endUrls,
                                transactionId = fragment.webPaymentData!!.transactionId,
                                postData = fragment.webPaymentData!!.postData,
                                selectedPaymentInstrumentIdName = fragment.webPaymentData!!.selectedPaymentInstrumentIdName
                            ),
                            response.pubSubResponse.nextAction!!.redirectionURL
                        )
                    )
                    // Clearing the flag first makes the back callback disable itself and pass this
                    // press on, so no abort dialog appears. The socket is then closed with 1001,
                    // the WebSocket going-away code.
                    fragment.shouldHandleBackPress = false
                    fragment.activity?.onBackPressed()
                    fragment.webSocket.close(1001, null)
                    fragment.paymentScreenViewModel.processAction(PaymentScreenAction.TimerAction.StartTimerAction)
                    L.d("PUBSUB response url", response.pubSubResponse.nextAction?.redirectionURL)
                    RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().transactionFinalStatusEvent(fragment.webPaymentData?.orderId?:"",  response.pubSubResponse.nextAction?.redirectionURL?:"")
                } else {
                    fragment.handlePaymentProgressiveSteps(response)
                }
            } else {
                fragment.handlePaymentProgressiveSteps(response)
            }
        }

    }

    private fun getAbortTransactionDialogTitle(selectedPaymentInstrumentIdName: Pair<Int, String>?): Pair<String, String> {
        // An instrument id of 20 gets the cancel-transaction wording; any other id, or a null
        // pair, gets the go-back-home wording.
        return if (selectedPaymentInstrumentIdName?.first == 20) {
            getString(R.string.cancel_transaction) to getString(R.string.cancel_ongoing)
        } else getString(R.string.go_backto) to getString(R.string.back_to_home)
    }

    internal fun handleOnMessage(pubSubResponseString: String) {
        val jsonReader = JsonReader(StringReader(pubSubResponseString))
        // Lenient reading lets the parser accept JSON that strict mode would reject. Only the
        // parsed result is posted to the main looper, because processPubSubResponse touches views
        // and the back stack.
        jsonReader.isLenient = true
        val response = gson.fromJson<TransactionProcessingPubSubResponse>(jsonReader, TransactionProcessingPubSubResponse::class.java)
        Handler(Looper.getMainLooper()).post { processPubSubResponse(this, response) }
    }

    private fun handlePaymentProgressiveSteps(response: TransactionProcessingPubSubResponse?) {
        try {
            // Any status other than "pass", including intermediate ones, marks the row as FAILURE.
            val stateStatus =
                (if (response?.pubSubResponse?.paymentStatus == "pass") TransactionProcessingStatusData.Status.SUCCESS else TransactionProcessingStatusData.Status.FAILURE).ordinal

            // Finds the row whose stageId equals the message's stageID. With no match the index is
            // -1, the assignment below throws, and the catch logs and records it while the list
            // stays unchanged.
            val currentListIndex = processPaymentStatusDataList.indexOfFirst { data ->
                data.stageId == response?.pubSubResponse?.stageID
            }

            // The finished row takes the outcome and drops its image and spinner. For example,
            // with three rows and the first row's stageID, row 0 gets its status and row 1 starts
            // showing the spinner.
            processPaymentStatusDataList[currentListIndex] =
                processPaymentStatusDataList[currentListIndex].copy(
                    status = stateStatus,
                    image = null,
                    isShowProgressBar = false
                )
            binding.rvPaymentProcessingSteps.adapter?.notifyItemChanged(currentListIndex)

            val nextItem = currentListIndex + 1
            // The last row has no successor, so only rows before it pass the spinner on.
            if (nextItem < processPaymentStatusDataList.size) {
                processPaymentStatusDataList[nextItem] =
                    processPaymentStatusDataList[nextItem].copy(isShowProgressBar = true)
            }
            binding.rvPaymentProcessingSteps.adapter?.notifyItemChanged(nextItem)
        } catch (e: Exception) {
            L.d("TransactionProcessingFragment Error in processing response ", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as lifecycle owner ties the callback to the fragment, so
        // it stops intercepting back presses once the fragment is destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(
                this
            ) {
                if (webPaymentData == null) {
                    dispatchAction(PaymentScreenAction.NavigateBackToRespectiveScreenAction())
                } else {
                    if (shouldHandleBackPress) {
                        getAbortTransactionDialogTitle(webPaymentData?.selectedPaymentInstrumentIdName).apply {
                            showAbortConfirmationDialog(first, second)
                        }
                        RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().transactionProcessingScreenBackClickAction(webPaymentData?.orderId?:"")
                    } else {
                        // Disabling the callback before calling onBackPressed again sends that
                        // press to the next handler instead of back into this callback.
                        isEnabled = false
                        activity?.onBackPressed()
                    }
                }
            }
    }

    /**
     * OK reports the cancellation, clears shouldHandleBackPress so that the following
     * onBackPressed leaves the screen, and restarts the timer; Cancel only records the choice.
     */
    private fun showAbortConfirmationDialog(title: String, message: String) {
        val dialogueBuilder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok_text) { di, _ ->
                webPaymentData?.let {
                    // With no payment data nothing is reported, but the screen still closes.
                    dispatchAction(
                        WebPaymentAction.UserPressedBackAction(
                            it,
                            null,
                            null
                        )
                    )
                }
                shouldHandleBackPress = false
                activity?.onBackPressed()
                paymentScreenViewModel.processAction(PaymentScreenAction.TimerAction.StartTimerAction)
                di.dismiss()
                RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents()
                    .sendCancelTransactionClickAction(webPaymentData?.orderId ?: "", webPaymentData?.selectedPaymentInstrumentIdName?.second ?: "", "yes")
            }.setNegativeButton(R.string.cancel_text) { di, _ ->
                RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents()
                    .sendCancelTransactionClickAction(webPaymentData?.orderId ?: "", webPaymentData?.selectedPaymentInstrumentIdName?.second ?: "", "no")
                di.dismiss()
            }
        // Showing waits until the fragment is resumed, so a dialog requested while the screen is
        // paused appears when the user returns.
        lifecycleScope.launchWhenResumed {
            dialogueBuilder.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both lifecycle events send the order id and the latest status; an empty id and "NA" are
        // sent while either is unknown.
        RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().paymentStatusOnResumedEvent(webPaymentData?.orderId ?: "", paymentStatus ?: "NA")
    }
    override fun onStop() {
        super.onStop()
        RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().paymentStatusOnStopEvent(webPaymentData?.orderId ?: "", paymentStatus ?: "NA")
    }

    override fun onDestroy() {
        if (isWebSocketOpened) {
            webSocket.close(1001, null)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        transactionProcessingSteps =
            arguments?.getParcelable<TransactionProcessingSteps>("transactionData")!!

        // Every step starts IN_PROGRESS, and only the step whose stateId is 1 shows a spinner at
        // first.
        for (stepData in transactionProcessingSteps.stateInfoList) {
            processPaymentStatusDataList.add(
                TransactionProcessingStatusData(
                    stepData.stateId,
                    TransactionProcessingStatusData.Status.IN_PROGRESS.ordinal,
                    stepData.stateImgURL,
                    stepData.stateMessage,
                    stepData.stateId == 1
                )
            )
        }

        // An invalid-card signal from the view model removes this screen and restarts the timer,
        // the same exit used when the socket fails.
        paymentScreenViewModel.invalidCardErrorLiveData.observe(viewLifecycleOwner) {
            activity?.supportFragmentManager?.popBackStack()
            paymentScreenViewModel.processAction(PaymentScreenAction.TimerAction.StartTimerAction)
        }

        binding.rvPaymentProcessingSteps.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TransactionProcessingAdapter(
                processPaymentStatusDataList,
                transactionProcessingSteps.baseImgURL
            )
        }

        // A missing "AMOUNT_TO_PAY" falls back to an empty string. The other reads have no such
        // fallback, and each !! throws only if arguments itself is null; getInt returns 0 for a
        // missing key.
        val amountToPay = arguments?.getString(
            "AMOUNT_TO_PAY",
            ""
        )!!

        val orderId = arguments?.getString("order_id")!!

        val pgTypeId = arguments?.getInt("pgtype_id")!!

        val paymentMethodName = arguments?.getString("PaymentMethod")!!

        // Provisional data built from the arguments with an empty url and transactionId, so the
        // back callback already offers the abort dialog before the socket is set up.
        webPaymentData = WebPaymentData(
            orderId = orderId,
            amount = amountToPay,
            url = "",
            endUrls = WebPaymentProcessor.endUrls,
            transactionId = "",
            postData = null,
            selectedPaymentInstrumentIdName = Pair(pgTypeId, paymentMethodName)
        )

        // Each emission replaces the transaction id and the payment data, then calls request() on
        // the socket. Because webSocket is lazy, the first call opens the connection with that id,
        // while later emissions reuse the same socket and its first id.
        paymentScreenViewModel.paymentPubSubSubscriptionData.observe(viewLifecycleOwner) { subscriptionData ->
            pubSubTransactionId = subscriptionData.first
            webPaymentData = subscriptionData.second
            webSocket.request()
        }

        // Observed only if the screen state already holds a timer state at this moment; otherwise
        // this screen never updates the countdown text.
        paymentScreenViewModel.paymentScreenState.value?.timerState?.observe(viewLifecycleOwner) {
            binding.tvRemainingTimer.text = DateTimeUtils.getTimeInMinutesAndSecond(
                it.remainingTimeInMilliSeconds
            )
        }

        // Retitles the shared payment screen and hides the timer while processing is shown; the
        // exit paths start the timer again.
        paymentScreenViewModel.processAction(PaymentScreenAction.UpdateScreenTitleAction(getString(R.string.transaction_processing)))
        paymentScreenViewModel.processAction(PaymentScreenAction.TimerAction.HideTimerAction)

    }

}
