/*
 * Shows a bottom sheet that offers to rebook a ticket within a countdown, then places the new
 * order and pays for it. The factory packs the rebook response, fare and order identifiers into
 * the fragment arguments. The view is filled from those arguments and the shared selected seats.
 * The confirm button patches the response's seats and asks the view model to create an order.
 * Collected view model state then triggers payment, and the payment URL decides between opening
 * the ticket screen and restarting the payment screen. The countdown dismisses the sheet when it
 * runs out, and every exit path cancels it.
 */
package `in`.redbus.android.payment.gft.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.AppUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.BottomSheetGftRebookBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.payment.gft.viewmodel.RebookPaymentViewModel
import `in`.redbus.android.util.DateUtils
import java.net.URL
import java.util.Locale

class GFTRebookBottomSheetDialog :
    BaseBottomSheetDialogFragmentVB<BottomSheetGftRebookBinding>(
        BottomSheetGftRebookBinding::inflate
    ) {

    /**
     * Read from the arguments in onViewCreated; the confirm handler edits its first trip item in
     * place before sending it to createOrder.
     */
    var response: RebookTicketStatusResponse? = null
    /**
     * Set in onViewCreated and used only to delay the animation follow-up actions, which is why
     * those callers check isInitialized first.
     */
    private lateinit var handler: Handler
    /**
     * Left public so configureBottomSheet can cancel it from the companion; cancelled on close,
     * confirm, dismiss and cancel.
     */
    var countDownTimer: CountDownTimer? = null
    private var listener: GFTRebookCallback? = null
    /**
     * Created on first use and scoped to this fragment, so it survives configuration changes for
     * as long as the fragment does.
     */
    private val viewModel by lazyAndroid {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                `in`.redbus.android.di.providers.ViewModelProvider.provideRebookPaymentViewModel()
            }
        ).get(RebookPaymentViewModel::class.java)
    }

    companion object {
        private const val REBOOK_RESPONSE = "response"
        private const val FARE = "fare"
        private const val ORDERUUID = "orderUuid"
        private const val ORDERID = "orderId"

        // The sheet's show step (its own show listener does the same): fully expanded, not
        // draggable, and the countdown stops when the dialog is dismissed or cancelled.
        @JvmStatic
        fun configureBottomSheet(dialog: BottomSheetDialog, sheet: GFTRebookBottomSheetDialog, dialogInterface: DialogInterface?) {
            // The `!!` needs the dialog's content to be set already, so call this only after the
            // sheet view exists, for example from a show listener.
            val behavior = BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            dialog.setOnDismissListener { sheet.countDownTimer?.cancel() }
            dialog.setOnCancelListener { sheet.countDownTimer?.cancel() }
        }

        /**
         * Builds the sheet with everything it reads later stored as fragment arguments, so the
         * values are kept when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(
            response: RebookTicketStatusResponse,
            fare: Double,
            orderUuid: String,
            orderId: String
        ): GFTRebookBottomSheetDialog {
            val gftRebookBottomSheetDialog = GFTRebookBottomSheetDialog()
            val bundle = Bundle()
            bundle.putParcelable(REBOOK_RESPONSE, response)
            bundle.putDouble(FARE, fare)
            bundle.putString(ORDERUUID, orderUuid)
            bundle.putString(ORDERID, orderId)
            gftRebookBottomSheetDialog.arguments = bundle
            return gftRebookBottomSheetDialog
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // With touches outside ignored, the sheet closes only through the close button, a
        // back-press cancel, the timer finishing or an outcome that finishes the activity.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            val bottomSheetInternal =
                dialog.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            // The drag callback is a second guard that snaps the sheet back to expanded while a
            // drag is under way.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Keep the sheet expanded whenever a drag starts
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    TODO("Not yet implemented")
                }
            })

            // Both listeners are installed on show, so the countdown stops however the dialog goes
            // away.
            dialog.setOnDismissListener { countDownTimer?.cancel() }
            dialog.setOnCancelListener { countDownTimer?.cancel() }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        response = arguments?.getParcelable(REBOOK_RESPONSE)
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread, so the delayed runnables can touch views.
        handler = Handler()
        // initUI needs response to be set first, because it reads trip names, times, the operator
        // id and the timer from it.
        initUI()
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTRebookIntermediatePopUpEvent()
        binding.buttonClose.setOnClickListener {
            countDownTimer?.cancel()
            dismiss()
        }

        // Confirming stops the countdown and swaps the details view for the progress view, so the
        // timer cannot dismiss the sheet while the order is in flight.
        binding.buttonContinueBooking.setOnClickListener {
            countDownTimer?.cancel()
            binding.confirmBookingDetailContainer.gone()
            binding.rebookProgressContainer.visible()
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTRebookConfirmClickEvent()
            if (response?.COBody?.items?.size!! > 0){
                if (response?.COBody?.items?.get(0)?.itemInfo?.Trip?.PassengerList?.size!! > 0){
                    // The first passenger's seatNumber is replaced with the comma-joined ids of
                    // the seats currently held in BookingDataStore, e.g. "A1,B2".
                    response?.COBody?.items?.get(0)?.itemInfo?.Trip?.PassengerList?.get(0)?.seatNumber = getSelectedSeatsCSV(BookingDataStore.getInstance().getSelectedSeats())

                    // SelectedSeats is refilled only when it already held at least one entry; an
                    // empty list is left empty.
                    if (response?.COBody?.items?.get(0)?.itemInfo?.Trip?.SelectedSeats?.size!! > 0) {
                        response?.COBody?.items?.get(0)?.itemInfo?.Trip?.SelectedSeats!!.clear()
                        val selectedSeatList =
                            getSelectedSeats(BookingDataStore.getInstance().getSelectedSeats())
                        response?.COBody?.items?.get(0)?.itemInfo?.Trip?.SelectedSeats!!.addAll(
                            selectedSeatList
                        )
                    }
                }
            }
            // Close stays disabled until a success or failure result turns it back on.
            binding.buttonClose.isEnabled = false
            response?.apply {
                viewModel.createOrder(this)
            }
        }
        // Collection starts after the click listener is attached, and results arrive through the
        // state flow rather than through the click handler.
        initObserver()
    }

    private fun initUI() {
        // The fare is printed as stored, after the app currency symbol, e.g. a fare of 450.0 shows
        // the symbol, a space and "450.0".
        binding.textPrice.text = "${App.getAppCurrencyUnicode()} ${arguments?.get(FARE)}"
        binding.textSourceName.text =
            response?.COBody?.items?.get(0)?.itemInfo?.Trip?.srcLocationName
        binding.textDestName.text =
            response?.COBody?.items?.get(0)?.itemInfo?.Trip?.dstLocationName
        response?.rbkData?.arrTime?.let {
            binding.textSourceTimeDate.text = DateUtils.getSeatDateFormatV5(it)
        }
        response?.rbkData?.deptTime?.let {
            binding.textDestTimeDate.text = DateUtils.getSeatDateFormatV5(it)
        }
        val selectedSeats = BookingDataStore.getInstance().getSelectedSeats()
        val selectedSeatNumber = getSelectedSeatsCSV(selectedSeats)

        binding.textSeatNumberValue.text = selectedSeatNumber
        binding.buttonContinueBooking.isEnabled = true
        binding.buttonContinueBooking.text = getString(R.string.gft_rebook_confirm)
        displayBusLogo()
        // Starting the timer here means the countdown begins as soon as the view is created.
        setTimer()
    }

    /**
     * Joins seat ids with commas and adds a separator only once the text built so far is non-blank
     * after trimming, e.g. ids A1 and B2 give "A1,B2" and an empty list gives "".
     */
    private fun getSelectedSeatsCSV(selectedSeats: ArrayList<SeatData>): String {
        var selectedSeatsCSV = ""
        for (i in selectedSeats.indices) {
            selectedSeatsCSV = selectedSeatsCSV + if (selectedSeatsCSV.trim { it <= ' ' }
                    .isNotEmpty()) "," else ""
            selectedSeatsCSV += selectedSeats[i].id
        }
        return selectedSeatsCSV
    }

    private fun getSelectedSeats(selectedSeats: ArrayList<SeatData>): List<String> {
        var selectedSeatsCSV = ""
        val seatListForFilter: MutableList<String> = ArrayList()
        for (i in selectedSeats.indices) {
            selectedSeatsCSV = selectedSeatsCSV + if (selectedSeatsCSV.trim { it <= ' ' }
                    .isNotEmpty()) "," else ""
            selectedSeatsCSV += selectedSeats[i].id
            seatListForFilter.add(selectedSeatsCSV)
        }
        return seatListForFilter
    }

    /**
     * Every emitted state runs through all the checks below, so one state can update the progress
     * views, start payment, show failure and handle a payment URL in turn.
     */
    private fun initObserver() {
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.rebookState.collect {
                    if (it.isLoading) {
                        binding.progress.visible()
                        binding.textProgressText.visible()
                    } else {
                        binding.progress.gone()
                        binding.textProgressText.gone()
                    }
                    // An order counts as created only when it carries an order UUID; payment is
                    // then requested with the order id from the arguments, not with that UUID.
                    it.createOrderResponse?.let {
                        if (it.orderUUId != null){
                            arguments?.getString(ORDERID)?.let {
                                viewModel.makePayment(it)
                            }
                        }
                    }
                    // On error the failure text turns red and close is enabled again, and after
                    // the two-second fail animation only the failure analytics event is sent.
                    if (it.isError){
                        binding.progress.gone()
                        binding.textProgressText.gone()
                        binding.textLottieText.visible()
                        binding.buttonClose.isEnabled = true
                        binding.textLottieText.text = getString(R.string.gft_rebook_booking_failed_msg)
                        binding.textLottieText.setTextColor(
                            ContextCompat.getColor(
                                binding.textProgressText.context,
                                R.color.color_D63941
                            )
                        )
                        binding.textDialogHeader.text = getString(R.string.gft_rebook_booking_failed)
                        showCancellationProgress(
                            Runnable {
                                binding.loadingAnimation.cancelAnimation()
                                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTRebookFailureEvent()
                            })
                    }
                    // A payment URL from the payment response is what moves the flow to its final
                    // outcome.
                    it.paymentV1Response?.paymentUrl?.let {
                        checkPaymentResponse(it)
                    }
                }
            }
        }
    }

    /**
     * Decides the outcome from the redirect URL. Path segments are compared on an upper-cased
     * copy, so matching ignores case, while query values are read from the URL as given. For
     * example, a path ending in "/confirm" with tin=T1 is treated as success. Parsing goes through
     * java.net.URL, which throws on a string it cannot parse.
     */
    private fun checkPaymentResponse(redirectURL: String) {

        val url = URL(redirectURL)
        val redirectedURI = Uri.parse(url.toURI().toString())
        val redirectedUriString = redirectURL.uppercase(Locale.ENGLISH)
        val redirectedUri =
            Uri.parse(URL(redirectedUriString).toURI().toString())
        // Segments are collected into a set, so only membership matters and their order does not.
        val segments: Set<String> = redirectedUri.pathSegments.toSet()
        val tin =
            redirectedURI.getQueryParameter("tin")
                ?: redirectedURI.getQueryParameter("TIN")
                ?: redirectedURI.getQueryParameter("tin")
                ?: redirectedURI.getQueryParameter("status")
        val orderId = redirectedURI.getQueryParameter("orderId")
        // Missing ispoll reads as false, while ttl and pi stay null if absent and are passed on as
        // they are.
        val isPool = redirectedURI.getBooleanQueryParameter("ispoll", false)
        val totalInterval = redirectedURI.getQueryParameter("ttl")
        val partialInterval = redirectedURI.getQueryParameter("pi")
        val onwardItemUuid = redirectedURI.getQueryParameter("onwardItemUuid")
            ?: redirectedURI.getQueryParameter("ONWARDITEMUUID")
            ?: ""
        val returnItemUuid = redirectedURI.getQueryParameter("returnItemUuid")
            ?: redirectedURI.getQueryParameter("RETURNITEMUUID")
        // Success needs both a SHOWTICKET or CONFIRM segment and a tin or status value. A URL that
        // matches neither branch leaves the views as they are.
        if ((segments.contains("SHOWTICKET") || segments.contains("CONFIRM")) && tin != null) {
            binding.progress.gone()
            binding.textProgressText.gone()
            binding.textLottieText.visible()
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTRebookSuccessEvent()
            binding.textLottieText.text = getString(R.string.gft_rebook_booking_successful)
            binding.textDialogHeader.text = getString(R.string.gft_rebook_booking_successful)
            binding.buttonClose.isEnabled = true
            // The ticket screen opens two seconds after the success animation starts, using the
            // onward item UUID, or an empty string when the URL has none.
            showSuccessProgress(Runnable {
                binding.loadingAnimation.cancelAnimation()
                openTicketDetailScreen(
                    tinOrVoucher = tin,
                    returnBookingTin = null,
                    onwardItemUuid = onwardItemUuid,
                    returnItemUuid = null
                )
            })
        } else if (segments.contains("FAILED")) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTRebookFailureEvent()
            binding.progress.gone()
            binding.textProgressText.gone()
            binding.textLottieText.visible()
            binding.textLottieText.text = getString(R.string.gft_rebook_booking_failed_msg)
            binding.textLottieText.setTextColor(
                ContextCompat.getColor(
                    binding.textProgressText.context,
                    R.color.color_D63941
                )
            )
            binding.textDialogHeader.text = getString(R.string.gft_rebook_booking_failed)
            binding.buttonClose.isEnabled = true
            // After the fail animation, PaymentGFTActivity is started with the order UUID, the
            // item UUID, the "GFT_REBOOK" status and the polling values from the URL. The host
            // activity then finishes.
            showCancellationProgress(Runnable {
                binding.loadingAnimation.cancelAnimation()
                val activity = Intent(context, PaymentGFTActivity::class.java)
                activity.putExtra("payment_failure_reference", arguments?.getString(ORDERUUID))
                activity.putExtra("payment_itemuid", onwardItemUuid)
                activity.putExtra("paymentStatus", "GFT_REBOOK")
                activity.putExtra("is_poll", isPool)
                activity.putExtra("total_interval", totalInterval)
                activity.putExtra("partial_interval", partialInterval)
                activity.putParcelableArrayListExtra("passgengerData", null)
                startActivity(activity)
                getActivity()?.finish()
            })
        }
    }

    /**
     * Plays the success animation once, and runs the runnable two seconds after it starts, not
     * when it ends.
     */
    private fun showSuccessProgress(runnable: Runnable) {
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.setAnimation("Success.json")
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.loadingAnimation.repeatCount = 0
        binding.loadingAnimation.playAnimation()
        if (::handler.isInitialized) {
            handler.postDelayed(runnable, 2000)
        }
    }

    /**
     * Plays the fail animation once, and runs the runnable after the same two-second delay.
     */
    private fun showCancellationProgress(runnable: Runnable) {
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.setAnimation("Fail.json")
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.loadingAnimation.repeatCount = 0
        binding.loadingAnimation.playAnimation()
        if (::handler.isInitialized) {
            handler.postDelayed(runnable, 2000)
        }
    }

    /**
     * Opens the ticket screen for the given tin, using the app country and the round-trip flag
     * from BookingDataStore. It then plays a slide transition and finishes the host activity,
     * which also closes this sheet.
     */
    fun openTicketDetailScreen(tinOrVoucher: String
                               ,returnBookingTin: String?
                               ,onwardItemUuid: String
                               ,returnItemUuid: String?) {
        val mActivity: Activity? = activity
        Navigator.navigateToVelreNiaScreen(
            mActivity, VelreNiaV3LaunchInfo(
                tinOrVoucher,
                true,
                false,
                AppUtils.getAppCountryISO(),
                isOfferApplicable = false,
                isScratchCardEarned = false,
                returnBookingTin = returnBookingTin,
                isRoundTripBooking = BookingDataStore.getRoundTripBookingDataStore()
                    .getIsRoundTripFlowEnabled(),
                sourceScreen = "payments",
                onwardUuid = onwardItemUuid,
                returnUuid = returnItemUuid
            )
        )
        mActivity?.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        mActivity?.finish()
    }

    /**
     * The response's timer is read as whole minutes and counts down in one-second ticks; the `!!`
     * needs that timer to be present.
     */
    private fun setTimer() {
        val timerDuration =
            response?.rbkData?.timer?.let { convertMinsToMillisec(it.toInt()) }!!
        countDownTimer = object : CountDownTimer(timerDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows minutes and seconds, each with two digits, e.g. 125000 ms left gives "02"
                // and "05", shown as "02:05".
                binding.textTimeDuration.text =
                    String.format(
                        "%02d",
                        millisUntilFinished / 1000 / 60
                    ) + ":" + String.format("%02d", (millisUntilFinished / 1000) % 60)
            }

            override fun onFinish() {
                // When time runs out the dialog is dismissed without creating an order.
                dialog?.dismiss()
            }
        }.start()
    }

    private fun convertMinsToMillisec(mins: Int): Long {
        // The multiplication is done in Int before widening, e.g. 5 minutes gives 5 × 60 × 1000 =
        // 300000 ms.
        return (mins * 60 * 1000).toLong()
    }

    /**
     * Cancelling here also covers dismissals started by this fragment's own code, not only those
     * routed through the dialog listeners.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
    }

    /**
     * Builds the logo path from the operator base URL, e.g. operator id 123 gives the base
     * followed by "idn/logo/123.png". It returns null when the base URL is empty or the operator
     * id is 0.
     */
    fun getBusLogo(): String? {
        if (!BookingDataStore.getInstance().getBusOperatorBaseURL().isNullOrEmpty()){
            return if(response?.COBody?.items?.get(0)?.itemInfo?.Trip?.OperatorId != 0) "${BookingDataStore.getInstance().getBusOperatorBaseURL()}idn/logo/${response?.COBody?.items?.get(0)?.itemInfo?.Trip?.OperatorId}.png" else null
        }
        return null
    }

    /**
     * The logo view is shown only after Picasso loads the image, so a failed load leaves it as it
     * was.
     */
    fun displayBusLogo() {
        val busLogoURL: String? = getBusLogo()
        if (!busLogoURL.isNullOrEmpty()) {
            Picasso.with(App.getContext()).load(busLogoURL)
                .resize(300, 80).centerInside().into(
                    binding.imgOperatorLogo,
                    object : Callback {
                        override fun onSuccess() {
                            binding.imgOperatorLogo.visible()
                        }

                        override fun onError() {
                        }
                    })
        }
    }

    /**
     * Stores the callback in listener.
     */
    fun setOnclickListener(callback: GFTRebookCallback) {
        listener = callback
    }

    interface GFTRebookCallback {
        fun onConfirmClicked()
    }

}
