/*
 * Runs the OTP entry step of login and sign-up. On view creation it reads phone, referral and
 * promo details from its arguments. It also wires view-model LiveData to toasts, snackbars, a
 * progress dialog and the resend cooldown, then starts the SMS Retriever, whose start result
 * triggers the first OTP request. A retrieved SMS fills in and submits the code automatically, and
 * the user can also submit by hand or resend by SMS (three tries) or by call (two tries, only when
 * the promo enables it). The login response then decides between account deletion info, the
 * referral step, a landing screen, or finishing the activity.
 */
package `in`.redbus.auth.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import `in`.redbus.android.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.registerBroadCastReceiver
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.common.FenbenorUtils
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.textColor
import `in`.redbus.android.receiver.SMSBroadcastReceiver
import `in`.redbus.android.referral.ReferralController
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.android.view.TimerProgressBar
import `in`.redbus.auth.login.dataobject.LoginPromoResponse
import `in`.redbus.auth.login.viewmodel.EnterOtpViewModel
import my.com.prilaria.databinding.FragEnterOtpBinding

/**
 * Composable hint shown when the feature config disables SMS OTP: a label-medium text on a light
 * background with an 8dp rounded border and 12dp by 8dp padding.
 */
@Composable
fun WhatsappMessageComponent() {
    Text(
        text = stringResource(id = `in`.redbus.auth.login.R.string.whatsapp_login_message),
        modifier = Modifier
            .border(
                1.dp,
                colorResource(id = R.color.color_E6EBFC),
                RoundedCornerShape(8.dp)
            )
            .background(
                colorResource(id = R.color.color_F8FAFF),
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = colorResource(id = R.color.color_6F6F6F),
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * Acts as its own SMS receiver listener, timer progress listener and click listener. Referral
 * conversion results come back through the overridden onConversionSuccess and onConversionFailure.
 */
class EnterOtpFragment : ReferralFragment(), SMSBroadcastReceiver.Listener,
    TimerProgressBar.ProgressListener, View.OnClickListener {
    /**
     * Created anew on each registerSmsReceiver call. It stays uninitialised if retriever setup
     * throws first, and unregisterSmsReceiver's catch absorbs the resulting access error.
     */
    private lateinit var smsBroadcastReceiver: SMSBroadcastReceiver
    /**
     * Built in onViewCreated and reused for every show and hide driven by startLoading.
     */
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Only one cooldown timer is tracked. It is cancelled on destroy, on each manual resend and
     * when an OTP arrives.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * Set only when the promo response enables call OTP. It decides whether the SMS counter label
     * is refreshed and whether call tries count when SMS runs out.
     */
    private var callOtpEnabled = false
    /**
     * Held once a referral code from the arguments has to be converted after sign-up.
     */
    private var referralController: ReferralController? = null
    /**
     * Valid between onCreateView and onDestroy; the many !! accesses rely on that window.
     */
    private var binding: FragEnterOtpBinding? = null
    /**
     * Made directly by the application factory, so each fragment object gets its own instance,
     * which is not kept in a ViewModelStore.
     */
    private val viewModel =
        ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(EnterOtpViewModel::class.java)

    /**
     * Remaining SMS resends. Analytics report the used count as 3 minus this value, so after one
     * SMS resend the count sent is 1.
     */
    private var smsAttemptsLeft = 3
    /**
     * Remaining call resends, reported as 2 minus this value. It is set to zero when SMS runs out
     * while call OTP is off.
     */
    private var callAttemptsLeft = 2
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragEnterOtpBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    /**
     * Stops SMS listening and any running countdown before teardown. A failure there is logged and
     * does not block super.onDestroy, and the binding is cleared only after super.
     */
    override fun onDestroy() {
        try {
            unregisterSmsReceiver()
            resendTimer?.cancel()
        } catch (e: Exception) {
            L.e(e)
        }
        super.onDestroy()
        binding = null
    }

    /**
     * Disables both resend buttons for the configured block duration in milliseconds, then
     * re-enables whichever channels still have tries. A zero duration skips the wait and enables
     * resend at once if any try is left.
     */
    private fun blockResendButtonForXSeconds() {
        val otpBlockDuration = MemCache.getFeatureConfig().getOtpBlockDuration()
        if (otpBlockDuration != 0L) {
            setResendEnabled(false)
            // With both channels spent, no countdown starts; the exhaustion message is centred and
            // the buttons stay disabled.
            if (smsAttemptsLeft <= 0 && callAttemptsLeft <= 0) {
                binding!!.resendMessageTV.text = getString(R.string.resend_sms_exhaust)
                binding!!.resendMessageTV.gravity = Gravity.CENTER
            } else {
                // Counts down the block time once per second and re-enables resend when done
                resendTimer = object : CountDownTimer(
                    otpBlockDuration,
                    1000L
                ) {
                    override fun onTick(l: Long) {
                        // Ticks can arrive after the fragment is detached, when binding and
                        // getString would fail.
                        if (!isAdded) return
                        try {
                            // Splits the remaining milliseconds into minutes and seconds; 75000 ms
                            // gives 75 s, shown as 01:15.
                            val resendMessage = String.format(
                                "%02d:%02d",
                                l / 1000L / 60,
                                l / 1000L % 60
                            )
                            binding!!.resendMessageTV.text =
                                HtmlCompat.fromHtml(
                                    getString(R.string.dont_resend_otp_in, resendMessage),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFinish() {
                        if (isAdded) {
                            binding!!.resendMessageTV.text = getString(R.string.dont_resend_otp)
                            // Re-enables only when some channel still has tries, and
                            // setResendEnabled further limits this to those channels.
                            if (smsAttemptsLeft > 0 || callAttemptsLeft > 0)
                                setResendEnabled(true)
                        }
                    }
                }.apply { this.start() }
                binding!!.resendMessageTV.visible()
            }
        } else {
            // No block is configured, so resend becomes usable right away, but only if a try
            // remains.
            if (smsAttemptsLeft > 0 || callAttemptsLeft > 0) {
                setResendEnabled(true)
                binding!!.resendMessageTV.visible()
            }
        }
    }

    /**
     * Order matters here. Resend starts disabled, the observers are attached, and only then is the
     * SMS Retriever started, because its callbacks send the OTP request whose results those
     * observers display.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading_text))
        // Shows the country code and number joined with no separator; a missing argument
        // contributes an empty string.
        binding!!.textPhoneNo.text = (arguments?.getString("countryCode") ?: "") +
                (arguments?.getString("phoneNo") ?: "")
        // Resend stays disabled until resendOtpStateTimer starts a cooldown or the no-block path
        // enables it.
        setResendEnabled(false)
        if (arguments?.getString("referralCode")
                .isNullOrEmpty()
        ) {
            binding!!.labelReferralCode.visibility = View.GONE
            binding!!.textReferralCode.visibility = View.GONE
        } else {
            binding!!.labelReferralCode.visibility = View.VISIBLE
            binding!!.textReferralCode.visibility = View.VISIBLE
            binding!!.textReferralCode.text =
                arguments?.getString("referralCode")
        }

        // hideTitle hides the promo card title and the verify-details label; newInstance defaults
        // it to false.
        if (arguments?.getBoolean("hideTitle") == true) {
            binding!!.loginBanner.loginPromoCard.hideTitle()
            binding!!.loginBanner.labelVerifyDetail.gone()
        }

        val loginPromoResponse =
            arguments?.getParcelable<LoginPromoResponse>("loginPromoResponse")
        loginPromoResponse?.let { promoResponse ->
            binding!!.loginBanner.loginPromoCard.setData(promoResponse)
            // With call OTP on, the SMS button is narrowed to end at the middle guideline with a
            // 6dp gap so the call button fits beside it. Both buttons then get attempt counters.
            if (promoResponse.isCallOtpEnabled) {
                binding!!.layoutResendOtpCall.visible()
                val params =
                    (binding!!.layoutResendOtpSms.layoutParams as ConstraintLayout.LayoutParams)
                params.endToStart = binding!!.guidelineMid.id
                params.marginEnd = Utils.dp2px(6f)
                binding!!.layoutResendOtpSms.layoutParams = params
                binding!!.resendOtpCtaSms.text = getString(R.string.sms_txt_counter, smsAttemptsLeft)
                binding!!.resendOtpCtaCall.text =
                    getString(R.string.call_counter, callAttemptsLeft)
                callOtpEnabled = true
            }
        }
        // When SMS OTP is disabled in config, a Compose hint about the WhatsApp message is shown;
        // otherwise its host view is hidden.
        if(MemCache.getFeatureConfig().isSMSOtpDisabled) {
            binding?.whatsappMessageView?.visible()
            binding?.whatsappMessageView?.setContent {
                WhatsappMessageComponent()
            }
        }else binding?.whatsappMessageView?.gone()

        // A true value shows the blocking progress dialog, and false dismisses it.
        viewModel.startLoading.observe(viewLifecycleOwner){
            showProgress(it)
        }

        // Maps view-model message codes to toasts; any other code shows nothing.
        viewModel.toastMsgType.observe(viewLifecycleOwner){
            when(it){
                "WALLET_ACTIVATED" ->{
                    showToast(getString(R.string.wallet_booking_text))
                }
                "LOGIN_SUCCESSFUL"->{
                    // The sign-in toast is suppressed when the config requires location
                    // permission.
                    if (!MemCache.getFeatureConfig().isLocationPermissionRequired)
                        showToast(getString(R.string.sign_in_success))
                }
                "SIGN_UP_SUCCESSFUL"->{
                    // Wallet text is appended only when the wallet is enabled and the onboarding
                    // amount is positive. An amount of 100 yields the registered text, a comma,
                    // then the wallet string filled with the currency symbol, a space, 100 and a
                    // trailing space.
                    val signUpString = if (App.getCountryFeatures().isRBWalletEnabled &&
                        App.getCountryFeatures().getMobAppWalletOnboardingAmount() > 0
                    )
                        App.getContext().resources.getString(R.string.user_registered) +
                                ", " + App.getContext().resources.getString(
                            R.string.wallet_activation_amount,
                            App.getAppCurrencyUnicode() + " " + App
                                .getCountryFeatures().getMobAppWalletOnboardingAmount() + " "
                        )
                    else
                        App.getContext().resources.getString(R.string.user_registered)
                    showToast(signUpString)
                }
                "OTP_SEND_SUCCESSFULLY"->{
                    showToast(getString(R.string.otp_sucess))
                }
                "READ_OTP_WARNING"->{
                    showToast(getString(R.string.unable_read_otp))
                }
            }
        }

        // Maps error codes to snackbars; unknown codes are ignored.
        viewModel.snackMsg.observe(viewLifecycleOwner){
            when(it){
                "INVALID_OTP"->{
                    showSnackMessage(getString(R.string.enter_a_valid_otp_message))
                }
                "FETCH_OTP_ERROR"->{
                    showSnackMessage(getString(R.string.fetching_otp_error))
                }
                "NO_INTERNET"->{
                    showSnackMessage(getString(R.string.no_internet))
                }
            }
        }

        // Network errors show their own message, or a default one for this activity.
        viewModel.networkError.observe(viewLifecycleOwner){
            val message = it.getErrorMessageOrDeafult(activity)
            showSnackMessage(message)
        }

        // A true value starts a fresh cooldown. False stops the current one without re-enabling
        // the buttons.
        viewModel.resendOtpStateTimer.observe(viewLifecycleOwner) {
            if (it) {
                blockResendButtonForXSeconds()
            } else {
                resendTimer?.cancel()
            }
        }

        // Routes the verified login, checking branches in order. Suspension comes first, then
        // created sign-up accounts split by featureId 8, then the wallet screen type. Everything
        // else, including a sign-up whose account was not created, is treated as a login.
        viewModel.loginResponse.observe(viewLifecycleOwner){
            // A suspended account opens the deletion info screen with a dd-MMM-yyyy date string
            // derived from DaysRemaining, and nothing else runs.
            if (it.rbLoginResponse?.suspensionInfo!=null) {
                val suspensionInfo = it.rbLoginResponse.suspensionInfo
                val daysRemaining = suspensionInfo.DaysRemaining
                val date = DateUtils.convertDateByCurrentTimeGeneric(
                    daysRemaining,
                    "dd-MMM-yyyy"
                )
                openAccDelInfo(it.rbLoginResponse,date, suspensionInfo.DaysRemaining.toString())
            } else if ((it.screenType == "signup") && (arguments?.getInt(
                    "featureId",
                    -1
                ) != 8) && it.rbLoginResponse?.isAccCreated == true
            ) {
                // This branch covers a sign-up with a created account and a featureId other than
                // 8; a missing featureId reads as -1. Without a referral code, the referral entry
                // screen follows unless config skips it. With a code, ReferralController starts
                // the conversion, and the result arrives in onConversionSuccess or
                // onConversionFailure.
                if (arguments?.getString("referralCode")
                        .isNullOrEmpty()
                ) {
                    if (!MemCache.getFeatureConfig().skipReferralCodeScreen())
                        showEnterReferral()
                    else {
                        loginLandingScreen(it.rbLoginResponse)
                    }
                } else {
                    referralController = ReferralController(
                        arguments?.getString("referralCode"),
                        requireActivity(),
                        false,
                        this
                    )
                    referralController!!.initiateReferralProcess()
                }
                // Sign-up analytics send the signup log event and the OTP proceed event. They also
                // send the sign-up method as WhatsApp or Sms from the opt-in flag, and the
                // contextual display event with the campaign name.
                FenbenorUtils.logEvent("SIGNUP")
                RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignUpOTPProceedEvent()
                if (arguments?.getBoolean("whatsAppOptIn") == true)
                    RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignUpMethodEvent(
                        "WhatsApp"
                    )
                else
                    RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignUpMethodEvent(
                        "Sms"
                    )
                val campaignName = arguments?.getString("campaignName")
                RBAnalyticsEventDispatcher.getInstance().busSignUpEvents
                    .sendContextualLoginDisplayEvent(campaignName)
            } else if ((it.screenType == "signup") && (arguments?.getInt(
                    "featureId",
                    -1
                ) == 8) && it.rbLoginResponse?.isAccCreated == true
            ) {
                // featureId 8 takes a created sign-up straight to the landing flow and records it
                // as a login, skipping referral handling.
                loginLandingScreen(it.rbLoginResponse)
                FenbenorUtils.logEvent("LOGIN")
                if (arguments?.getBoolean("whatsAppOptIn") == true)
                    RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignInWhatsAppProceedEvent()
                else
                    RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignInMobNumberProceedEvent()
            } else if (it.screenType == "wallet") {
                // Wallet activation marks the wallet active and returns RESULT_OK to the caller
                // without going through loginLandingScreen.
                App.setWalletActiveForUser(true)
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                // Every other response is handled as a login: the landing flow runs, then the
                // WhatsApp or mobile-number sign-in event is sent.
                loginLandingScreen(it.rbLoginResponse)
                FenbenorUtils.logEvent("LOGIN")
                if (arguments?.getBoolean("whatsAppOptIn") == true)
                    RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignInWhatsAppProceedEvent()
                else
                    RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignInMobNumberProceedEvent()
            }
        }

        // Starting the SMS Retriever fires the first OTP request. Success asks for the code with
        // sendViaSms true and failure with false, both with status 0.
        try {
            val client =
                com.google.android.gms.auth.api.phone.SmsRetriever.getClient(requireActivity())
            val task = client.startSmsRetriever()
            task.addOnSuccessListener {
                sendSmsRetrieverResponse(
                    0,
                    true
                )
            }
            task.addOnFailureListener { sendSmsRetrieverResponse(0, false) }
            // The receiver is registered right away, without waiting for the task result.
            registerSmsReceiver()
        } catch (ill: IllegalStateException) {
            // An IllegalStateException, such as requireActivity with no activity attached, still
            // sends a request with sendViaSms false. Registration is skipped when the throw comes
            // before it.
            sendSmsRetrieverResponse(0, false)
        }

        binding!!.layoutVerifyOtp.setOnClickListener(this)
        binding!!.layoutResendOtpSms.setOnClickListener(this)
        binding!!.layoutResendOtpCall.setOnClickListener(this)
        binding!!.editPhoneNumber.setOnClickListener(this)
        // No arguments, or no featureId, falls back to the default promo background.
        if (arguments == null || requireArguments().getInt("featureId", -1) == -1)
            binding!!.loginBanner.loginPromoCard.setDefaultBackGround()
    }

    /**
     * Replaces the current back-stack entry with the referral entry screen, passing the onboarding
     * and special-campaign flags. commitAllowingStateLoss lets the transaction go through even if
     * state has already been saved.
     */
    private fun showEnterReferral() {
        val enterReferralFragment = EnterReferralFragment.newInstance(
            arguments?.getBoolean("isOnBoardingOrigin") ?: false,
            arguments?.getBoolean("isSpecialReferralCampaign") ?: false
        )
        activity?.supportFragmentManager?.popBackStack()
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.frame_layout, enterReferralFragment, enterReferralFragment.javaClass.simpleName)
            ?.commitAllowingStateLoss()
    }

    /**
     * Listens through the activity for SMS_RETRIEVED_ACTION, with this fragment as the listener.
     * The receiver is exported because the retrieval broadcast comes from Google Play services,
     * not from this app. Nothing is registered when there is no activity.
     */
    private fun registerSmsReceiver() {
        smsBroadcastReceiver = SMSBroadcastReceiver()
        smsBroadcastReceiver.injectListener(this)
        val filter = IntentFilter()
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        activity?.let {
            it.registerBroadCastReceiver(
                smsBroadcastReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        }
    }

    /**
     * Enabling restores the primary colour and clears the icon tint only for channels with tries
     * left. Disabling greys both buttons and tints both icons grey with SRC_IN, whatever their
     * counts.
     */
    private fun setResendEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            if (smsAttemptsLeft > 0) {
                binding!!.layoutResendOtpSms.isEnabled = true
                binding!!.resendOtpCtaSms.textColor(R.color.colorPrimary)
                binding!!.imgDownMark.colorFilter = null
            }
            if (callAttemptsLeft > 0) {
                binding!!.layoutResendOtpCall.isEnabled = true
                binding!!.resendOtpCtaCall.textColor(R.color.colorPrimary)
                binding!!.imgCallMark.colorFilter = null
            }
        } else {
            binding!!.layoutResendOtpSms.isEnabled = false
            binding!!.resendOtpCtaSms.textColor(R.color.gray_B3B3B3)
            binding!!.imgDownMark.setColorFilter(
                ResourcesCompat.getColor(resources, R.color.gray_B3B3B3, null),
                PorterDuff.Mode.SRC_IN
            )
            binding!!.layoutResendOtpCall.isEnabled = false
            binding!!.resendOtpCtaCall.textColor(R.color.gray_B3B3B3)
            binding!!.imgCallMark.setColorFilter(
                ResourcesCompat.getColor(resources, R.color.gray_B3B3B3, null),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Passes the phone details and WhatsApp opt-in from the arguments to the view model, with
     * empty or false defaults. Status is 0 for SMS sends and 1 for a call resend. sendViaSms is
     * false only when the retriever could not start.
     */
    fun sendSmsRetrieverResponse(status: Int, sendViaSms: Boolean) {
        val countryCode = arguments?.getString("countryCode","") ?: ""
        val phoneNo = arguments?.getString("phoneNo","") ?: ""
        val whatsAppOptIn = arguments?.getBoolean(
            "whatsAppOptIn",
            false
        ) ?: false
        viewModel.onSmsRetrieverResponse(sendViaSms, countryCode, phoneNo, whatsAppOptIn, status)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Manual submit. The analytics event follows the screenType argument, not the wallet
            // override that submitOtp may apply.
            R.id.layout_verify_otp -> {
                submitOtp()
                if (arguments?.getString(
                        "screenType",
                        ""
                    ) == "signup"
                ) RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignUpOTPProceedEvent()
                else RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignInOtpProceed()
            }

            R.id.layout_resend_otp_sms -> {
                // A tap spends one SMS try first. The counter label is refreshed only when call
                // OTP is on, since only then was it set up.
                smsAttemptsLeft--;
                if (callOtpEnabled) {
                    binding!!.resendOtpCtaSms.text = getString(R.string.sms_txt_counter, smsAttemptsLeft)
                }
                if (smsAttemptsLeft < 1) {
                    // With SMS spent and call OTP off, call tries are zeroed, so both buttons
                    // disappear and the exhaustion message is centred.
                    if (!callOtpEnabled) callAttemptsLeft = 0
                    if (callAttemptsLeft < 1) {
                        binding!!.layoutResendOtpSms.gone()
                        binding!!.layoutResendOtpCall.gone()
                        binding!!.resendMessageTV.text = getString(R.string.resend_sms_exhaust)
                        binding!!.resendMessageTV.gravity = Gravity.CENTER
                    } else {
                        // With call tries left, the SMS button is hidden and the call button
                        // stretches to the left guideline. For example, with call OTP on, the
                        // third SMS tap brings smsAttemptsLeft to 0 and leaves only the call
                        // button.
                        binding!!.layoutResendOtpSms.gone()
                        val params =
                            (binding!!.layoutResendOtpCall.layoutParams as ConstraintLayout.LayoutParams)
                        params.startToStart = binding!!.leftMarginGuideline.id
                        params.marginStart = 0
                        binding!!.layoutResendOtpCall.layoutParams = params
                    }
                }
                // The resend is requested after the UI update. Two resend events are logged, the
                // second with the used count, 3 minus smsAttemptsLeft.
                sendSmsRetrieverResponse(0,true)
                RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignUpOTPResendEvent()
                if (arguments?.getString(
                        "screenType",
                        ""
                    ) == "signup"
                ) RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignUpOTPResendEvent(
                    3 - smsAttemptsLeft, "sms"
                )
                else
                    RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignInOtpResend(
                        3 - smsAttemptsLeft, "sms"
                    )
                // Stops any running cooldown; a new one starts only when resendOtpStateTimer next
                // emits true.
                resendTimer?.cancel()
            }

            R.id.layout_resend_otp_call -> {
                // Call resend mirrors the SMS case, except that its counter always updates. When
                // call tries run out, the call button is hidden and the SMS button stretches to
                // the right guideline with no end margin, unless SMS is also spent and both are
                // hidden.
                callAttemptsLeft--;
                binding!!.resendOtpCtaCall.text = getString(R.string.call_counter, callAttemptsLeft)
                if (callAttemptsLeft < 1) {
                    if (smsAttemptsLeft < 1) {
                        binding!!.layoutResendOtpSms.gone()
                        binding!!.layoutResendOtpCall.gone()
                        binding!!.resendMessageTV.text = getString(R.string.resend_sms_exhaust)
                        binding!!.resendMessageTV.gravity = Gravity.CENTER
                    } else {
                        binding!!.layoutResendOtpCall.gone()
                        val params =
                            (binding!!.layoutResendOtpSms.layoutParams as ConstraintLayout.LayoutParams)
                        params.endToStart = binding!!.rightMarginGuideline.id
                        params.setMarginEnd(0)
                        binding!!.layoutResendOtpSms.layoutParams = params
                    }
                }
                // Status 1 marks a call request. Analytics use 2 minus callAttemptsLeft as the
                // used count, and cancelling the timer after this has the same effect as in the
                // SMS case.
                sendSmsRetrieverResponse(1,true)
                RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignUpOTPResendEvent()
                if (arguments?.getString(
                        "screenType",
                        ""
                    ) == "signup"
                ) RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignUpOTPResendEvent(
                    2 - callAttemptsLeft, "call"
                )
                else RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignInOtpResend(
                    2 - callAttemptsLeft, "call"
                )
                resendTimer?.cancel()
            }

            R.id.iv_close -> activity?.supportFragmentManager?.beginTransaction()?.remove(this)
                ?.commit()
        }
    }

    /**
     * Shows the non-cancelable dialog only if it is not already added, and dismisses it only if it
     * is, so repeated true or false values do nothing extra. Dismissal allows state loss.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            progressDialog?.isCancelable = false
            if (progressDialog != null && !progressDialog!!.isAdded)
                progressDialog!!.show(childFragmentManager, ProgressDialogFragment::class.java.name)
        } else {
            if (progressDialog != null && progressDialog!!.isAdded)
                progressDialog!!.dismissAllowingStateLoss()
        }
    }

    /**
     * Uses binding!!, so it must run while the view binding exists.
     */
    private fun showSnackMessage(message: String) {
        RbSnackbar.displayShortSnackBar(binding!!.parentLayout, message)

    }

    /**
     * Failures, including an unregistered or never-initialised receiver, are logged and ignored.
     * That is what lets onTimeOut, onSMSReceived and onDestroy all call this.
     */
    private fun unregisterSmsReceiver() {
        try {
            activity?.unregisterReceiver(smsBroadcastReceiver)
        } catch (e: Exception) {
            L.e(e.localizedMessage)
        }
    }

    /**
     * Outside onboarding origin, and unless the activity was asked to open trips after login
     * (extra "1"), this posts the login success event and finishes with RESULT_OK. The
     * showReferralError extra tells the caller whether a referral code was given. Otherwise a
     * suspended account stops here, onboarding with location permission required opens that
     * screen, and anything else opens home; both screens get the referral-code flag.
     */
    private fun loginLandingScreen(rbLoginResponse: RBLoginResponse?) {
        val isOpenLanding = arguments?.getBoolean(
            "isOnBoardingOrigin", false) ?: false
        val openMyTrips = activity?.intent?.getStringExtra("OPEN_MY_TRIPS_AFTER_LOGIN")
        // A missing extra is null, and null.equals("1") is false, so that case takes the finish
        // path.
        if (!openMyTrips.equals("1") && !isOpenLanding) {
            val returnIntent = Intent()
            returnIntent.putExtra(
                "showReferralError", !arguments?.getString(
                    "referralCode"
                ).isNullOrEmpty()
            )
            BusEvents.onLoginSuccess(rbLoginResponse)
            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
            requireActivity().finish()
            return
        }
        if(rbLoginResponse?.suspensionInfo!=null) return;
        if(MemCache.getFeatureConfig().isLocationPermissionRequired) {
            if (arguments?.getBoolean("isOnBoardingOrigin", false) == true) {
                openLocationPermissionScreen(
                    !arguments?.getString(
                        "referralCode"
                    ).isNullOrEmpty()
                )
                return;
            }
        }
        openHomeScreen(
            !arguments?.getString(
                "referralCode"
            ).isNullOrEmpty()
        )
    }

    /**
     * Replaces the current back-stack entry with the account deletion info screen in frame_layout.
     */
    private fun openAccDelInfo(
        rbLoginResponse: RBLoginResponse,
        date: String,
        daysRemaining: String
    ) {
        val accountDeletionInfo =
            AccountDeletionInfo.newInstance(rbLoginResponse, daysRemaining, date)
        activity?.supportFragmentManager?.popBackStack()
        activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.frame_layout, accountDeletionInfo, accountDeletionInfo.javaClass.simpleName)
            ?.commit()
    }

    companion object {
        /**
         * Packs every value into the arguments bundle under the keys the rest of the class reads;
         * referralCode and loginPromoResponse may be null.
         */
        @Suppress("LongParameterList")
        fun newInstance(
            screenType: String,
            countryCode: String,
            phoneNo: String,
            whatsAppOptIn: Boolean,
            isOnBoardingOrigin: Boolean,
            isSpecialReferralCampaign: Boolean,
            referralCode: String?,
            featureId: Int,
            whatsAppConsentSelected: Boolean,
            loginPromoResponse: LoginPromoResponse?,
            hideTitle: Boolean = false,
            campaignName: String
        ): EnterOtpFragment {
            val bundle = Bundle()
            bundle.putString("screenType", screenType)
            bundle.putString("countryCode", countryCode)
            bundle.putString("phoneNo", phoneNo)
            bundle.putBoolean("whatsAppOptIn", whatsAppOptIn)
            bundle.putBoolean("isOnBoardingOrigin", isOnBoardingOrigin)
            bundle.putBoolean("isSpecialReferralCampaign", isSpecialReferralCampaign)
            bundle.putString("referralCode", referralCode)
            bundle.putInt("featureId", featureId)
            bundle.putBoolean("whatsAppConsentSelected", whatsAppConsentSelected)
            bundle.putParcelable("loginPromoResponse", loginPromoResponse)
            bundle.putBoolean("hideTitle", hideTitle)
            bundle.putString("campaignName", campaignName)
            val fragment = EnterOtpFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The retriever timed out, so listening stops and no new request is made.
     */
    override fun onTimeOut() {
        unregisterSmsReceiver()
    }

    override fun onShowOtpConfirm() {}

    /**
     * Auto-fill path: the receiver is released first. Only while the fragment is still attached is
     * the code written, the cooldown cancelled and the code submitted at once.
     */
    override fun onSMSReceived(otp: String) {
        unregisterSmsReceiver()
        if (activity != null && isAdded) {
            binding!!.editOtp.setText(otp)
            resendTimer?.cancel()
            submitOtp()
        }
    }

    /**
     * Sends the typed code and the argument phone details to the view model. A signed-in user who
     * still needs wallet activation is sent as screen type "wallet", which routes the response to
     * the wallet branch.
     */
    private fun submitOtp() {
        var screenType: String? = arguments?.getString("screenType", "")
        if (AuthUtils.isUserSignedIn() && App.isWalletActivationRequired()) {
            screenType = "wallet"
        }
        viewModel.onOtpEntered(binding!!.editOtp.text.toString(),
            arguments?.getString("countryCode", "") ?: "",
            arguments?.getString("phoneNo", "") ?: "",
            screenType ?: "", arguments?.getString(
            "referralCode", ""), arguments?.getBoolean(
            "whatsAppConsentSelected", false) ?: false, false)
    }

    override fun onTimerFinished() {}

    /**
     * Referral conversion failed, so after hiding progress and running the base handling this
     * falls back to the referral entry screen.
     */
    override fun onConversionFailure(message: String?) {
        showProgress(false)
        super.onConversionFailure(message)
        showEnterReferral()
    }

    /**
     * Success only hides progress and defers to the base handling.
     */
    override fun onConversionSuccess(message: String?) {
        showProgress(false)
        super.onConversionSuccess(message)
    }
}
