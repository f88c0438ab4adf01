/*
 * Verifies a one-time code sent to the user's mobile number for a trip request, using the trip id,
 * number, trip type and original trip id passed in as fragment arguments. onActivityCreated wires
 * everything in order: it sends the screen-view event, attaches the view-model observers, builds
 * the views (which starts the first 30-second resend countdown), and starts the SMS Retriever
 * client. That client registers a broadcast receiver that can fill the code field automatically.
 * Tapping verify sends the trip id and typed code to the view model. The verify observer saves the
 * returned auth token, queues a profile fetch and notifies listeners that the trip request
 * succeeded. Resends are capped at three; each successful resend restarts both the countdown and
 * the SMS retriever, and onDestroy cancels the timer and unregisters the receiver.
 */
package `in`.redbus.busHire.leadgen.ui

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.auth.api.phone.SmsRetriever

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.receiver.SMSBroadcastReceiver
import `in`.redbus.android.temporary.notifyme.worker.FetchUserProfileDetailsWorker
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.ResendOTPResponse
import `in`.redbus.busHire.leadgen.model.VerifyOTPResponse
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenOTPVerificationViewModel

/**
 * Acts as its own click listener for the verify, resend and back buttons, and as the SMS
 * receiver's listener, so onClick and onSMSReceived are the entry points for user and SMS input.
 */
class LeadGenOTPVerificationFragment : BusBaseFragment(), View.OnClickListener, SMSBroadcastReceiver.Listener {

    companion object {
        /**
         * Stores the four values under the string keys read back elsewhere: "trip_id" for the
         * verify and resend calls, "mobile_number" for the header, "trip_type" for analytics
         * matching, and "original_trip_id" for the success notification, where a null becomes "".
         */
        fun newInstance(
            tripId: String,
            mobileNumber: String,
            originalTripId: String? = null,
            tripType: String?
        ): LeadGenOTPVerificationFragment {

            val leadGenOTPVerificationFragment = LeadGenOTPVerificationFragment()
            val bundle = Bundle()
            bundle.putString("trip_id", tripId)
            bundle.putString("mobile_number", mobileNumber)
            bundle.putString("trip_type", tripType)
            bundle.putString("original_trip_id", originalTripId)
            leadGenOTPVerificationFragment.arguments = bundle
            return leadGenOTPVerificationFragment
        }
    }

    /**
     * First assigned when initViews calls setUpOTPField, and replaced by a new timer on every
     * successful resend; onDestroy cancels whichever timer was assigned last.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Built lazily through the factory lambda and scoped to this fragment, so the first access in
     * initObservers creates it and later calls reuse the same instance.
     */
    private val viewModel: LeadGenOTPVerificationViewModel by lazy {
        val viewModelFactory =
            BaseViewModelFactory {
                `in`.redbus.busHire.ViewModelProvider.provideLeadGenOTPVerificationViewModel()
            }
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(LeadGenOTPVerificationViewModel::class.java)
    }

    /**
     * Counts resend requests at tap time, not on response, so a failed resend still uses up one of
     * the three attempts.
     */
    private var resendOTPCount = 0

    /**
     * Holds the receiver last registered with the activity; it stays null until
     * startSmsRetrieverClient runs.
     */
    private var smsBroadcastReceiver: SMSBroadcastReceiver? = null

    /**
     * Dimmed to 0.3 alpha as well as disabled; initViews calls this so an empty field cannot be
     * submitted.
     */
    private fun disableVerifyOTPButton() {
        requireView().findViewById<Button>(R.id.verify_otp_btn).isEnabled = false
        requireView().findViewById<Button>(R.id.verify_otp_btn).alpha = 0.3f
    }

    private fun enableVerifyOTPButton() {
        requireView().findViewById<Button>(R.id.verify_otp_btn).isEnabled = true
        requireView().findViewById<Button>(R.id.verify_otp_btn).alpha = 1f
    }

    /**
     * Compares the trip-type argument with the localized trip-type strings and returns the
     * matching analytics label, or "" when none matches.
     */
    private fun getEventName(): String {
        return when (arguments?.getString("trip_type")) {
            context?.getString(R.string.local_bh) -> "Local_Form"
            context?.getString(R.string.outstation_bh) -> "Outstation_Form"
            context?.getString(R.string.airport_bh) -> "Airport_Form"
            else -> ""
        }
    }

    /**
     * Below three resends, this re-enables the button in blue with the remaining count. For
     * example, after one resend it reads the resend text followed by "(2)". At three it shows the
     * limit error on the code field and hides the button.
     */
    private fun handleResendButtonStatus() {
        if (resendOTPCount < 3) {
            context?.let {
                requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn)
                    .setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.cornflower_blue_bh
                        )
                    )
                requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn).text =
                    String.format(
                        "%s (%d)",
                        it.getString(R.string.resend_otp_bh),
                        3 - resendOTPCount
                    )
            }
            // Enabling happens outside the context block, so the button becomes tappable even when
            // the label could not be refreshed.
            requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn).isEnabled = true
        } else {
            (requireView().findViewById<View>(R.id.otp_field) as? CustomEditTextWithErrorLayout)?.setErrorState(
                context?.getString(R.string.otp_generated_three_times_bh) ?: ""
            )
            requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn).visibility = View.GONE
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed; they must be attached before any verify or resend call can emit.
     */
    private fun initObservers() {
        viewModel.getVerifyOTPResponseLDState()
            .observe(viewLifecycleOwner, Observer<VerifyOTPResponse> { verifyOTPResponse ->
                requireView().findViewById<ProgressBar>(R.id.otp_progress_bar).visibility =
                    View.GONE
                // Success needs both a response and a null error. If the ums value is missing,
                // only the progress bar is hidden and no error is shown.
                if (verifyOTPResponse != null && verifyOTPResponse.error == null) {
                    val ums = verifyOTPResponse.response?.data?.ums
                    if (ums != null) {
                        // The token is saved and sign-in marked before the profile worker is
                        // queued and listeners are notified.
                        Utils.saveAuthToken(ums)
                        AuthUtils.setEmailOrPhoneSignedIn()
                        val bundle = Bundle()
                        // The success bundle carries the original trip id under "tripId", or ""
                        // when none was passed.
                        bundle.putString(
                            "tripId",
                            arguments?.getString("original_trip_id") ?: ""
                        )

                        val workRequest =
                            OneTimeWorkRequest.Builder(FetchUserProfileDetailsWorker::class.java)
                                .build()
                        // The profile fetch is queued only while a context is available.
                        context?.let { WorkManager.getInstance(it).enqueue(workRequest) }


                        hideKeyBoard()
                        DataObserver.getInstance().notifyObservers(
                            ObserverDataType.ON_LEAD_GEN_TRIP_REQUEST_SUCCESSFUL,
                            bundle
                        )
                    }
                } else {
                    (requireView().findViewById<View>(R.id.otp_field) as? CustomEditTextWithErrorLayout)?.setErrorState()
                }
            })

        // A null response also passes the check, since the safe call yields null. In that case the
        // toast is shown, the countdown restarts and the retriever restarts so the new code can be
        // read.
        viewModel.getResendOTPResponseLDState()
            .observe(viewLifecycleOwner, Observer<ResendOTPResponse> { resendOTPResponse ->

                if (resendOTPResponse?.error == null) {
                    Toast.makeText(
                        context,
                        getString(R.string.otp_sent_successfully_bh),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    setUpCountDownTimer()
                    startSmsRetrieverClient()
                }
            })
    }

    /**
     * The terms text is set inside a try block, so a failure there only skips that text. The
     * verify button starts disabled until the field has content.
     */
    private fun initViews() {
        requireView().findViewById<TextView>(R.id.tool_bar_title_tv).text =
            getString(R.string.confirm_otp_bh)
        requireView().findViewById<TextView>(R.id.mobile_number_tv).text =
            arguments?.getString("mobile_number")
        setUpOTPField()
        requireView().findViewById<Button>(R.id.verify_otp_btn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        try {
            requireView().findViewById<TextView>(R.id.terms_and_condition_tv).text =
                viewModel.getTermsAndConditionText()
            requireView().findViewById<TextView>(R.id.terms_and_condition_tv).movementMethod =
                LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            L.d("Exception in T&C")
        }
        disableVerifyOTPButton()
    }

    /**
     * Any earlier receiver is unregistered first, so the initial start and each resend leave only
     * one receiver listening for SMS_RETRIEVED_ACTION.
     */
    private fun registerSmsRetrieverReceiver() {
        smsBroadcastReceiver?.let { unRegisterSmsRetrieverReceiver() }
        smsBroadcastReceiver = SMSBroadcastReceiver().apply {
            injectListener(this@LeadGenOTPVerificationFragment)
        }

        val smsVerificationIntentFilter = IntentFilter().apply {
            addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }

        activity?.registerReceiver(smsBroadcastReceiver, smsVerificationIntentFilter)
    }

    /**
     * Uses the same trip-type matching as getEventName; no event is sent when nothing matches.
     */
    private fun sendScreenView() {
        when (arguments?.getString("trip_type")) {
            context?.getString(R.string.local_bh) -> RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireLocalOTPScreenView()
            context?.getString(R.string.outstation_bh) -> RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireOutstationOTPScreenView()
            context?.getString(R.string.airport_bh) -> RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireAirportOTPScreenView()
        }
    }

    /**
     * Disables resend for 30 s and shows "00 : SS" in grey on each tick. For example, 12,400 ms
     * left gives 12 and "00 : 12". A tick with under 1,000 ms left gives 0 and calls
     * handleResendButtonStatus before onFinish calls it again.
     */
    private fun setUpCountDownTimer() {
        //Counts down 30 seconds (in milliseconds), ticking once every second.
        requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn).isEnabled = false
        countDownTimer =
                object : CountDownTimer(
                    30000L,
                    1000
                ) {
                    override fun onFinish() {
                        // The timer can outlive the view, so it returns early rather than reaching
                        // requireView without a view.
                        if (view == null) return
                        requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn).text =
                            context?.getString(R.string.resend_otp_bh)
                        handleResendButtonStatus()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Ticks after the fragment is detached are ignored for the same reason.
                        if (isAdded.not()) return
                        val seconds = (millisUntilFinished / 1000).toInt()
                        context?.let {
                            if (seconds == 0) {
                                handleResendButtonStatus()
                            } else {
                                requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn).text =
                                    String.format("00 : %02d", seconds)
                                requireView().findViewById<Button>(R.id.otp_timer_and_resend_btn)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            it,
                                            R.color.steel_bh
                                        )
                                    )
                            }
                        }
                    }
                }
        countDownTimer.start()
    }

    /**
     * Starts the first countdown, then sets up a numeric field whose listener enables verify only
     * when the trimmed text is non-empty, so whitespace alone keeps it disabled.
     */
    private fun setUpOTPField() {
        setUpCountDownTimer()
        val customEditTextListener = object : CustomEditTextListener {
            override fun onTextChange() {
                val otpText =
                    (requireView().findViewById<View>(R.id.otp_field) as? CustomEditTextWithErrorLayout)?.getValue()?.trim()
                if (otpText?.isNotEmpty() == true) {
                    enableVerifyOTPButton()
                } else {
                    disableVerifyOTPButton()
                }
            }
        }

        (requireView().findViewById<View>(R.id.otp_field) as? CustomEditTextWithErrorLayout)?.initialize(
            "",
            inputType = InputType.TYPE_CLASS_NUMBER,
            hint = context?.getString(R.string.enter_otp_bh) ?: ""
            , errorState = context?.getString(R.string.please_enter_valid_otp_bh) ?: "",
            textSize = 6,
            customEditTextListener = customEditTextListener,
            inputFocus = "number",
            isMultiLine = false,
            editTextBGResId = R.drawable.bg_white_rounded_corner_with_grey_outline,
            bGSelector = R.drawable.bg_white_rounded_corner_with_grey_outline
        )
    }

    /**
     * The success and failure listeners only report the outcome. The receiver is registered right
     * away, whatever the task result.
     */
    private fun startSmsRetrieverClient() {
        val client = SmsRetriever.getClient(requireActivity() as AppCompatActivity)
        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
            // Successfully started retriever, expect broadcast intent
            L.d("SMS", "SMS retriever client started successfully.")
        }

        task.addOnFailureListener {
            // Failed to start retriever
            L.d("SMS", "SMS retriever client Failed to start.")
        }
        registerSmsRetrieverReceiver()
    }

    /**
     * Exceptions from unregistering are caught, for example when the receiver was already
     * unregistered. The field is not cleared, so a repeat call reaches the catch.
     */
    private fun unRegisterSmsRetrieverReceiver() {
        if (activity != null) {
            try {
                activity?.unregisterReceiver(smsBroadcastReceiver)
            } catch (e: Exception) {
                L.e(e.localizedMessage)
            }
        }
    }

    /**
     * Observers are attached before the views are built, and the retriever starts last, after the
     * first countdown is running.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sendScreenView()
        initObservers()
        initViews()
        startSmsRetrieverClient()
    }

    /**
     * Verify shows the progress bar, which the verify observer hides, and sends the untrimmed
     * field value.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.verify_otp_btn -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendSubmitOTPTap(
                    getEventName()
                )
                requireView().findViewById<ProgressBar>(R.id.otp_progress_bar).visibility =
                    View.VISIBLE
                viewModel.verifyOTP(
                    arguments?.getString("trip_id") ?: "",
                    (requireView().findViewById<View>(R.id.otp_field) as? CustomEditTextWithErrorLayout)?.getValue()
                        ?: ""
                )
            }
            // The resend request goes out and the count rises only while fewer than three have
            // been sent; otherwise the limit state is shown.
            R.id.otp_timer_and_resend_btn -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendResendOTPTap(
                    getEventName()
                )
                if (resendOTPCount < 3) {
                    viewModel.resendOTP(arguments?.getString("trip_id") ?: "")
                    resendOTPCount++
                } else {
                    handleResendButtonStatus()
                }
            }
            // Reports a status of false to the target fragment with RESULT_OK, then pops this
            // screen.
            R.id.back_btn -> {
                val returnIntent = Intent()
                returnIntent.putExtra("otp_verification_status", false)
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                navigationController?.popTopFragment()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lead_gen_otp_verification_layout, container, false)
    }

    /**
     * Stops the countdown and releases the SMS receiver when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        unRegisterSmsRetrieverReceiver()
    }

    /**
     * Only text that parses as a Long is accepted. For example, "482913" fills the field and
     * enables verify, while "12ab" is ignored. The verify button is enabled here directly rather
     * than through the field's text listener.
     */
    override fun onSMSReceived(otp: String) {
        try {
            if (isAdded) {
                if (otp.toLongOrNull() != null) {
                    (requireView().findViewById<View>(R.id.otp_field) as? CustomEditTextWithErrorLayout)?.setValue(
                        otp
                    )
                    enableVerifyOTPButton()
                }
            }
        } catch (e: Exception) {
            L.e(e.localizedMessage)
        }
    }

    /**
     * On retriever timeout the receiver is unregistered while the fragment is attached; any
     * failure is caught.
     */
    override fun onTimeOut() {
        try {
            if (isAdded) {
                unRegisterSmsRetrieverReceiver()
            }
        } catch (e: Exception) {
            L.e(e.localizedMessage)
        }
    }
}
