/*
 * Runs a phone-number login flow inside a bottom sheet: the user enters a number, asks for an OTP
 * by WhatsApp, SMS or call, then types the code or has it filled in from SMS to log in. Every tap
 * goes through one click listener. Phone entry and OTP requests go to ContextualLoginViewModel,
 * and OTP checks go to EnterOtpViewModel. Their LiveData results come back through the observers
 * set up in addObservables, which switch the layout, show messages, start the resend block or
 * dismiss the sheet. The resend counters, the resend CountDownTimer and the SMS receiver are
 * fragment state shared by the click handler, the observers and the lifecycle callbacks. Callers
 * build the sheet with newInstance and must call setBottomSheetListener before it closes.
 */
package `in`.redbus.auth.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.utils.L
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.registerBroadCastReceiver
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.textColor
import `in`.redbus.android.receiver.SMSBroadcastReceiver
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.TimerProgressBar
import `in`.redbus.auth.login.dataobject.LoginPromoResponse
import `in`.redbus.auth.login.viewmodel.ContextualLoginViewModel
import `in`.redbus.auth.login.viewmodel.EnterOtpViewModel
import my.com.prilaria.databinding.LayoutLoginSignupBottomsheetBinding

/**
 * Acts as the SMS receiver's listener so a retrieved code is filled in and submitted. It also acts
 * as the timer bar's listener, whose timeout only tears down that receiver.
 */
class LoginSignUpScreenBottomSheet : BottomSheetDialogFragment(), SMSBroadcastReceiver.Listener,
    TimerProgressBar.ProgressListener {
    /**
     * Set in onCreateView and cleared in onDestroy. Most code dereferences it with !!, so that
     * code may only run while the view exists. The timer callbacks check for null because they can
     * fire after it is cleared.
     */
    internal var binding: LayoutLoginSignupBottomsheetBinding? = null
    /**
     * Lateinit with no default, so onCancel and onDismiss throw if setBottomSheetListener was
     * never called.
     */
    private lateinit var mListener: BottomSheetListener
    /**
     * Built straight from the application factory rather than through a ViewModelStore, so each
     * fragment instance gets its own fresh view model that is not kept across recreation.
     */
    private val contextualLoginViewModel: ContextualLoginViewModel =
        ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(ContextualLoginViewModel::class.java)
    private lateinit var smsBroadcastReceiver: SMSBroadcastReceiver
    private val enterOtpViewModel: EnterOtpViewModel =
        ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(EnterOtpViewModel::class.java)

    /**
     * SMS resends allowed per sheet. With call OTP enabled the button label shows the count left.
     */
    private val maxSmsAttempts = 3
    /**
     * Call resends allowed per sheet, used only when the promo response enables call OTP.
     */
    private val maxCallAttempts = 2
    var smsAttemptsLeft: Int = maxSmsAttempts
    var callAttemptsLeft: Int = maxCallAttempts
    internal var resendTimer: CountDownTimer? = null
    /**
     * Set to true only in setUiComponentsFromResponse. It decides whether the SMS label shows a
     * counter and whether running out of SMS also ends call attempts.
     */
    private var callOtpEnabled = false

    /**
     * Reset to false on each SMS resend.
     */
    var otpFlowStarted: Boolean = false
    /**
     * Holds "whatsapp", "sms" or "wallet". "wallet" replaces screenType when the OTP is submitted.
     * "whatsapp" makes the next SMS resend hide the WhatsApp-specific prompts.
     */
    private var otpSource: String = ""

    /** Screen type of the last OTP navigation ("signup", "wallet" or other), set by its observer. */
    var screenType: String = ""
    /**
     * Stores the last promo response received from loginPromoCardData.
     */
    private var promoResponse: LoginPromoResponse? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }


    private val clickListener = View.OnClickListener { view ->
        when (view.id) {

            // Hides the keyboard, then launches the phone-number hint picker built by the view
            // model. The picked number comes back through onActivityResult and the view model.
            R.id.text_country_code, R.id.img_down_mark -> {
                hideKeyboard(requireActivity())
                val startForResult =
                    contextualLoginViewModel.initiateHintRequest(requireActivity())
                startForResult.launch(contextualLoginViewModel.getIntentSenderRequestHint())
            }
            R.id.edit_phone_No, R.id.edit_phone_number -> {
                binding!!.editPhoneNo.requestFocus()
            }

            // Requests an OTP with the number and country code as they are typed. Any running
            // resend countdown is cancelled, and the view model's observers drive the rest.
            R.id.layout_otp_whatsApp -> {
                otpSource = "whatsapp"

                contextualLoginViewModel.signupPhoneNumber(
                    binding!!.editPhoneNo.text.toString(),
                    binding!!.textCountryCode.text.toString(),
                    "bottomSheet"
                )
                resendTimer?.cancel()
            }
            R.id.layout_verify_otp -> {
                submitOtp()
            }
            // Each SMS resend uses one attempt. With 3 attempts, three taps leave 0, after which
            // this branch does nothing. The button is re-enabled at once, and a block arrives
            // later only if resendOtpStateTimer emits.
            R.id.layout_resend_otp_sms -> {
                if (smsAttemptsLeft > 0) {
                    if (otpSource == "whatsapp") {
                        binding?.fragOtpEnter?.resendCodeSubtitle?.visibility = View.VISIBLE
                        binding?.fragOtpEnter?.deliveryMethodPrompt?.gone()
                        binding?.fragOtpEnter?.callOtpContainer?.gone()
                        binding?.fragOtpEnter?.resendOtpContainers?.gone()
                    }
                    otpSource = "sms"
                    otpFlowStarted = false
                    contextualLoginViewModel.signupPhoneNumber(
                        binding!!.editPhoneNo.text.toString(),
                        binding!!.textCountryCode.text.toString(),
                        "bottomSheet"
                    )
                    // Clears the old code so the new one can be typed or auto-filled.
                    binding!!.fragOtpEnter.editOtp.text = null
                    resendTimer?.cancel()
                    smsAttemptsLeft--
                    if (callOtpEnabled) {
                        binding!!.fragOtpEnter.resendOtpCtaSms.text = getString(R.string.sms_txt_counter, smsAttemptsLeft)
                    }
                    // Without call OTP, spending the last SMS also zeroes the call attempts. For
                    // example, sms 1→0 sets call 2→0, so blockResendButtonForXSeconds shows the
                    // exhausted message instead of a countdown.
                    if (!callOtpEnabled && smsAttemptsLeft < 1) callAttemptsLeft = 0
                    updateResendButtons(true)
                }
            }
            // A call resend counts down from 2 to 1 to 0, and the label is refreshed each time. A
            // tap with 0 left is ignored.
            R.id.layout_resend_otp_call -> {
                if (callAttemptsLeft > 0) {
                    contextualLoginViewModel.requestCallOtp(
                        binding!!.editPhoneNo.text.toString(),
                        binding!!.textCountryCode.text.toString(),
                        "bottomSheet"
                    )
                    resendTimer?.cancel()
                    callAttemptsLeft--
                    binding!!.fragOtpEnter.resendOtpCtaCall.text = getString(R.string.call_counter, callAttemptsLeft)
                    updateResendButtons(true)
                }
            }
            R.id.imgCross -> {
                // Dismisses only while attached and not detached, since dismiss needs a live
                // FragmentManager.
                if (activity != null && !isDetached) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates from the fragment's own layoutInflater rather than the parameter. The binding
        // is held until onDestroy.
        binding = LayoutLoginSignupBottomsheetBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for the user's phone number early. Its result reaches liveDataPhoneNumber, which is
        // only observed once onViewCreated runs.
        contextualLoginViewModel.getUserPhoneNumber()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // Logs out of any LoginManager session every time the fragment stops, which includes the
        // app going to the background.
        LoginManager.getInstance()?.logOut()
    }

    /**
     * Cancel is followed by the dismiss callback, so the cleanup here also runs again in
     * onDismiss. The isInitialized check avoids touching a receiver that was never created, and
     * any failure is only logged.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mListener.onBottomSheetClose()
        try {
            if (::smsBroadcastReceiver.isInitialized) {
                unregisterSmsReceiver()
            }
            resendTimer?.cancel()
        } catch (e: Exception) {
            L.e(e)
        }
    }

    /**
     * Runs whenever the sheet closes. It notifies the listener, unregisters the SMS receiver if
     * one was created and stops the resend countdown so its callbacks no longer reach the view.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener.onBottomSheetClose()
        try {
            if (::smsBroadcastReceiver.isInitialized) {
                unregisterSmsReceiver()
            }
            resendTimer?.cancel()
        } catch (e: Exception) {
            L.e(e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are set up before the click listeners, so LiveData emitted during setup
        // already finds the view bound.
        addObservables()

        with(binding!!) {
            textCountryCode.setOnClickListener(clickListener)
            imgDownMark.setOnClickListener(clickListener)
            layoutOtpWhatsApp.setOnClickListener(clickListener)
            fragOtpEnter.layoutVerifyOtp.setOnClickListener(clickListener)
            fragOtpEnter.layoutResendOtpSms.setOnClickListener(clickListener)
            fragOtpEnter.layoutResendOtpCall.setOnClickListener(clickListener)
            imgCross.setOnClickListener(clickListener)
            fragOtpEnter.editPhoneNumber.setOnClickListener(clickListener)
            editPhoneNo.setOnClickListener(clickListener)
        }

        // Notify ViewModel that screen is loaded
        val featureId = arguments?.getInt("featureId", -1) ?: -1
        contextualLoginViewModel.screenLoaded(featureId)

        // Opens the sheet fully expanded instead of at its peek height.
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Bolds the button label up to its "(". For "Login (free)" the index is 6, so characters
        // 0–5 are bold and the bracketed part stays regular.
        val formattedText = binding!!.loginButton.text.toString()
        binding!!.loginButton.text = SpannableStringBuilder().run {
            // Bold the label up to the opening bracket, or the whole label when there is none
            val index = formattedText.indexOf("(").takeIf { it != -1 } ?: formattedText.length
            append(
                try {
                    SpannableString(formattedText).apply {
                        setSpan(
                            CustomTypefaceSpan(
                                "",
                                ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)!!
                            ),
                            0,
                            index,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                } catch (e: Exception) {
                    // Fallback for when loading the bundled font throws. It uses the platform bold
                    // style over the same range.
                    SpannableString(formattedText).apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            index,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            )
        }

        // The banner inside the OTP section starts hidden.
        binding!!.fragOtpEnter.loginBanner.root.gone()

        // The lock button shows only for feature id 14. It is invisible rather than gone, so it
        // still takes up layout space.
        if (arguments?.getInt("featureId") == 14) {
            binding!!.lockButton.visible()
        } else {
            binding!!.lockButton.invisible()
        }

        // Hides the WhatsApp consent views when the feature config disables it.
        // setUiComponentsFromResponse may show them again if the promo response asks for consent.
        if (!MemCache.getFeatureConfig().isWhatsAppOtpEnabled()) {
            binding!!.switchConsent.gone()
            binding!!.switchConsentText.gone()
            binding!!.whatsappConsent.gone()
        }
    }

    private fun addObservables() {
        with(contextualLoginViewModel) {
            liveDataCountryCode.observe(viewLifecycleOwner) { countryCode ->
                binding!!.textCountryCode.text = countryCode
            }
            liveDataPhoneNoFilter.observe(viewLifecycleOwner) { filters ->
                binding!!.editPhoneNo.filters = filters
            }
            liveDataPhoneNumber.observe(viewLifecycleOwner) { phoneNumber ->
                binding!!.editPhoneNo.setText(phoneNumber)
            }
            // These streams are handled by separate observer classes, each given this fragment.
            mobileNoError.observe(viewLifecycleOwner, LoginSignUpScreenBottomSheetAddObservables4(this@LoginSignUpScreenBottomSheet))
            snackErrorMessageType.observe(viewLifecycleOwner, LoginSignUpScreenBottomSheetAddObservables5(this@LoginSignUpScreenBottomSheet))
            networkErrorTypeData.observe(viewLifecycleOwner, LoginSignUpScreenBottomSheetAddObservables6(this@LoginSignUpScreenBottomSheet))
            toastMessageType.observe(viewLifecycleOwner, LoginSignUpScreenBottomSheetAddObservables7(this@LoginSignUpScreenBottomSheet))
            // Any emission switches the sheet to the OTP layout and starts listening for an SMS
            // code.
            navigateData.observe(viewLifecycleOwner, Observer {
                setupUiComponent()
                startSmsRetrieverClient()
            })
            // Both view models drive the same loading state, so the latest emission from either
            // one wins.
            showLoading.observe(viewLifecycleOwner) { loading ->
                setLoadingState(loading)
            }
        }
        with(enterOtpViewModel) {
            startLoading.observe(viewLifecycleOwner) { loading ->
                setLoadingState(loading)
            }
            toastMsgType.observe(viewLifecycleOwner, LoginSignUpScreenBottomSheetAddObservables11(this@LoginSignUpScreenBottomSheet))
            snackMsg.observe(viewLifecycleOwner, LoginSignUpScreenBottomSheetAddObservables12(this@LoginSignUpScreenBottomSheet))
            networkError.observe(viewLifecycleOwner, LoginSignUpScreenBottomSheetAddObservables13(this@LoginSignUpScreenBottomSheet))
            // The emitted value is ignored. Each emission disables the resend buttons and starts a
            // block or shows the exhausted message.
            resendOtpStateTimer.observe(viewLifecycleOwner) {
                blockResendButtonForXSeconds()
            }
            // Any login response closes the sheet, which triggers the onDismiss cleanup.
            loginResponse.observe(viewLifecycleOwner) {
                dismiss()
            }
        }

        contextualLoginViewModel.loginPromoCardData.observe(viewLifecycleOwner) { response ->
            setUiComponentsFromResponse(response)
        }
    }

    /**
     * Focuses the phone field, then hides the keyboard using that field's window token.
     */
    fun hideKeyboard(activity: Activity) {
        activity.currentFocus
        binding!!.editPhoneNo.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding!!.editPhoneNo.windowToken, 0)
    }

    private fun hideOtpKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view's window token names the same window, so the WhatsApp layout's token is enough
        // to close the keyboard.
        imm.hideSoftInputFromWindow(binding!!.layoutOtpWhatsApp.windowToken, 0)
    }

    /**
     * Verifies the code currently in the OTP field against the number and country code on screen.
     */
    private fun submitOtp() {
        hideOtpKeyboard()
        // A signed-in user who still needs wallet activation is sent with the "wallet" screen type
        // instead of screenType.
        if (AuthUtils.isUserSignedIn()) {
            val isWalletActivationRequired = App.isWalletActivationRequired()
            if (isWalletActivationRequired) {
                otpSource = "wallet"
            }
        }
        // The country code falls back to "91" only when the text is null, and the mobile number to
        // "" when the view model returns null. The consent flag is read from the switch even when
        // the switch is hidden.
        enterOtpViewModel.onOtpEntered(
            otp = binding!!.fragOtpEnter.editOtp.text.toString(),
            countryCode = binding!!.textCountryCode.text?.toString() ?: "91",
            mobileNumber = contextualLoginViewModel.getPhoneNumber(binding!!.editPhoneNo.text.toString())
                ?: "",
            screenType = if (otpSource == "wallet") otpSource else screenType,
            referralCode = null,
            whatsAppConsentSelected = binding!!.switchConsent.isChecked,
            setClmUserAlias = arguments?.getBoolean("setClmUserAlias") == true
        )
    }

    /**
     * Unregisters any earlier receiver first so repeated OTP requests never leave two receivers
     * registered.
     */
    private fun registerSmsReceiver() {
        if (::smsBroadcastReceiver.isInitialized) {
            unregisterSmsReceiver()
        }
        smsBroadcastReceiver = SMSBroadcastReceiver()
        smsBroadcastReceiver.injectListener(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        activity?.let {
            // Accepts SMS_RETRIEVED broadcasts only from senders holding the SmsRetriever send
            // permission. The receiver must be exported to get them, and nothing is registered
            // when detached.
            ContextCompat.registerReceiver(
                it,
                smsBroadcastReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    /**
     * The retriever task's success or failure is reported with 0 remaining timer and the matching
     * autofill flag. The receiver is registered at once, without waiting for the task.
     */
    internal fun startSmsRetrieverClient() {
        try {
            val client = SmsRetriever.getClient(requireActivity())
            val task = client.startSmsRetriever()
            task.addOnSuccessListener {
                handleSmsRetrieverResult(0, true)
            }
            task.addOnFailureListener {
                handleSmsRetrieverResult(0, false)
            }
            registerSmsReceiver()
        } catch (e: IllegalStateException) {
            handleSmsRetrieverResult(0, false)
        }
    }

    /**
     * With a non-zero block duration, both buttons are disabled and either a countdown or, with no
     * attempts left, the exhausted message is shown. With a zero duration, the buttons are
     * re-enabled straight away if any attempt remains.
     */
    internal fun blockResendButtonForXSeconds() {
        val otpBlockDuration = MemCache.getFeatureConfig().otpBlockDuration
        if (otpBlockDuration != 0L) {
            updateResendButtons(false)
            // Both counters at 0 means no countdown, so the buttons stay disabled for the rest of
            // the sheet.
            if (smsAttemptsLeft <= 0 && callAttemptsLeft <= 0) {
                binding!!.fragOtpEnter.resendMessageTV.text = getString(R.string.resend_sms_exhaust)
                binding!!.fragOtpEnter.resendMessageTV.gravity = Gravity.CENTER
                binding!!.fragOtpEnter.resendMessageTV.visible()
            } else {
                setTimerForResend(otpBlockDuration)
                binding!!.fragOtpEnter.resendMessageTV.visible()
            }
        } else if (smsAttemptsLeft > 0 || callAttemptsLeft > 0) {
            updateResendButtons(true)
            binding!!.fragOtpEnter.resendMessageTV.visible()
        }
    }

    // Counts down the block duration, then enables the resend buttons again
    private fun setTimerForResend(duration: Long) {
        // Replaces any earlier timer reference without cancelling it. Ticks come once per second;
        // for 30000 ms the label counts down from about 00:29 to 00:00.
        resendTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.fragOtpEnter?.resendMessageTV?.text =
                    DateUtils.formatElapsedTime(millisUntilFinished / 1000)
            }

            // Re-enables the buttons with attempts left and hides the label, but only if the view
            // still exists.
            override fun onFinish() {
                if (binding != null) {
                    updateResendButtons(true)
                    binding!!.fragOtpEnter.resendMessageTV.gone()
                }
            }
        }
        resendTimer?.start()
    }

    /**
     * Fills the title, subtitle, call-OTP layout and consent switch from the promo response, using
     * string resources when the text fields are empty.
     */
    internal fun setUiComponentsFromResponse(response: LoginPromoResponse) {
        promoResponse = response
        val textTitle = response.textTitle
        if (!textTitle.isNullOrEmpty()) {
            binding!!.titleText.text = textTitle
        } else {
            binding!!.titleText.text = getString(R.string.login_bottom_sheet_title)
        }
        val textSubTitle = response.textSubTitle
        val textSubTitleDynamic = response.textSubTitleDynamic
        // The price subtitle is used only when a template is present and both prices are non-zero.
        // newInstance stores 0.0 for a missing price, so leaving out either price selects the
        // plain subtitle.
        if (!textSubTitleDynamic.isNullOrEmpty()
            && arguments?.getDouble("originalPrice") != 0.0
            && arguments?.getDouble("discountedPrice") != 0.0
        ) {
            val originalFare =
                CurrencyUtils.getFormattedFareWithCurrencySymbol(arguments?.getDouble("originalPrice")!!)
            val discountedFare =
                CurrencyUtils.getFormattedFareWithCurrencySymbol(arguments?.getDouble("discountedPrice")!!)
            val isReturnTrip = arguments?.getBoolean("isReturnTrip", false) ?: false
            // "%" is appended to the offer text as given.
            val rtoOffer = "${arguments?.getString("rtoOffer")}%"
            // For a template "Pay <s1> save <s2>" with fares "$500" and "$450" and offer "10", the
            // subtitle becomes "Pay $500 $450 save 10%".
            val subTitle = textSubTitleDynamic
                .replace("<s1>", "$originalFare $discountedFare")
                .replace("<s2>", rtoOffer)
            val spannable = SpannableStringBuilder(subTitle)
            // indexOf finds the first match in the text, so each span is placed on the first
            // occurrence of its fare string.
            val originalIndex = spannable.indexOf(originalFare)
            val discountedIndex = spannable.indexOf(discountedFare)
            // The original fare is struck through and the discounted fare is set in the bold font.
            spannable.setSpan(
                StrikethroughSpan(),
                originalIndex,
                originalFare.length + originalIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            val boldFont = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)!!
            spannable.setSpan(
                CustomTypefaceSpan("", boldFont),
                discountedIndex,
                discountedFare.length + discountedIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The offer percentage is bolded only for a return-trip offer.
            if (isReturnTrip) {
                val offerIndex = spannable.indexOf(rtoOffer)
                spannable.setSpan(
                    CustomTypefaceSpan("", boldFont),
                    offerIndex,
                    rtoOffer.length + offerIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding!!.subText.text = spannable
        } else if (textSubTitle.isNullOrEmpty()) {
            binding!!.subText.text = getString(R.string.login_bottom_sheet_sub_title)
        } else {
            binding!!.subText.text = textSubTitle
        }

        // With call OTP, the call button appears and the SMS button is pinned to end 6 dp before
        // the middle guideline, so the two share the row. Both labels then show their counters.
        if (response.isCallOtpEnabled) {
            binding!!.fragOtpEnter.layoutResendOtpCall.visible()
            val params = binding!!.fragOtpEnter.layoutResendOtpSms.layoutParams as ConstraintLayout.LayoutParams
            params.endToStart = binding!!.fragOtpEnter.guidelineMid.id
            params.marginEnd = Utils.dp2px(6f)
            binding!!.fragOtpEnter.layoutResendOtpSms.layoutParams = params
            binding!!.fragOtpEnter.resendOtpCtaSms.text = getString(R.string.sms_txt_counter, smsAttemptsLeft)
            binding!!.fragOtpEnter.resendOtpCtaCall.text = getString(R.string.call_counter, callAttemptsLeft)
            callOtpEnabled = true
        }

        if (response.whatsAppConsent) {
            binding!!.switchConsent.visible()
            binding!!.switchConsentText.visible()
            binding!!.whatsappConsent.visible()
            binding!!.switchConsent.isChecked = response.whatsAppConsentDefaultValue
        } else {
            binding!!.switchConsent.gone()
            binding!!.switchConsentText.gone()
            binding!!.whatsappConsent.gone()
        }
    }

    /**
     * Switches the sheet from number entry to OTP entry. It shows the full number, disables
     * resending until a block or resend action re-enables it, and hides the entry controls.
     */
    internal fun setupUiComponent() {
        binding!!.fragOtpEnter.textPhoneNo.text =
            (binding!!.textCountryCode.text?.toString() ?: "") + binding!!.editPhoneNo.text.toString()
        updateResendButtons(false)
        binding!!.fragOtpEnter.resendMessageTV.gone()
        binding!!.fragOtpEnter.labelReferralCode.gone()
        binding!!.fragOtpEnter.textReferralCode.gone()
        binding!!.lockButton.invisible()
        binding!!.subText.gone()
        binding!!.labelMobileNoBottomSheet.gone()
        binding!!.layoutCodePhoneNo.gone()
        binding!!.layoutCodePhoneNo.gone()
        binding!!.switchConsent.gone()
        binding!!.switchConsentText.gone()
        binding!!.whatsappConsent.gone()
        binding!!.layoutOtpWhatsApp.gone()
    }

    /**
     * Shown as a toast through Utils, not as a snackbar.
     */
    internal fun showSnackMessage(message: String) {
        Utils.showToast(App.getContext(), message)
    }

    internal fun showToast(message: String) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show()
    }


    /**
     * Passing true enables only the buttons that still have attempts left. Passing false disables
     * both and tints their labels and icons.
     */
    internal fun updateResendButtons(hasSms: Boolean) {
        if (hasSms) {
            if (smsAttemptsLeft > 0) {
                binding!!.fragOtpEnter.layoutResendOtpSms.isEnabled = true
                binding!!.fragOtpEnter.resendOtpCtaSms.textColor(-2097086454)
                binding!!.fragOtpEnter.imgDownMark.clearColorFilter()
            }
           
            if (callAttemptsLeft > 0) {
                binding!!.fragOtpEnter.layoutResendOtpCall.isEnabled = true
                binding!!.fragOtpEnter.resendOtpCtaCall.textColor(-2097086454)
                binding!!.fragOtpEnter.imgCallMark.clearColorFilter()
            }
        } else {
            binding!!.fragOtpEnter.layoutResendOtpSms.isEnabled = false
            binding!!.fragOtpEnter.resendOtpCtaSms.textColor(-2097086460)
            binding!!.fragOtpEnter.imgDownMark.setColorFilter(-2097086460, PorterDuff.Mode.SRC_IN)
           
            binding!!.fragOtpEnter.layoutResendOtpCall.isEnabled = false
            binding!!.fragOtpEnter.resendOtpCtaCall.textColor(-2097086460)
            binding!!.fragOtpEnter.imgCallMark.setColorFilter(-2097086460, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Returns early when data is null, so nothing is forwarded to the view model in that case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }

        when (requestCode) {
            // Request code 1 carries a Credential whose id is the picked phone number. A cancelled
            // pick, an empty id or an unknown country code just focuses the field for typing.
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    if (credential != null && credential.id != null
                        && credential.id.isNotEmpty()
                    ) {
                        // Strips the phone code of the app's default country from the picked
                        // number before showing it, then puts the cursor at the end.
                        val phoneCode: PhoneCode? =
                            MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]
                        val extractedCountryCode = phoneCode?.phoneCode
                        extractedCountryCode?.let {
                            val phoneNumberWithCountryCode =
                                Utils.removeCountryCode(credential.id, it)
                            binding!!.editPhoneNo.setText(phoneNumberWithCountryCode)
                            binding!!.editPhoneNo.setSelection(binding!!.editPhoneNo.length())
                        } ?: requestPhoneNumberFocus()
                    } else {
                        requestPhoneNumberFocus()
                    }
                } else {
                    requestPhoneNumberFocus()
                }
            }
        }
        // Every result with data is also forwarded to the view model, including request code 1,
        // with resultCode reduced to a success flag.
        contextualLoginViewModel.onActivityResult(
            requestCode,
            resultCode == Activity.RESULT_OK,
            data
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun requestPhoneNumberFocus() {
        binding!!.editPhoneNo.requestFocus()
        binding!!.editPhoneNo.postDelayed({
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)  as InputMethodManager
            imm.showSoftInput(binding!!.editPhoneNo, InputMethodManager.SHOW_FORCED)
        }, 400)
    }

    override fun onShowOtpConfirm() {
    }

    /**
     * Unregisters first so one code is handled once. Filling and submitting happen only while
     * attached, and the countdown is stopped because the code has already arrived.
     */
    override fun onSMSReceived(otp: String) {
        if (::smsBroadcastReceiver.isInitialized) {
            unregisterSmsReceiver()
        }
        
        if (isAdded) {
            binding!!.fragOtpEnter.editOtp.setText(otp)
            resendTimer?.cancel()
            submitOtp()
        }
    }

    /**
     * Unregistering a receiver that is no longer registered throws, so the error is only logged.
     */
    private fun unregisterSmsReceiver() {
        try {
            activity?.unregisterReceiver(smsBroadcastReceiver)
        } catch (e: Exception) {
            L.e(e.localizedMessage)
        }
    }

    override fun onTimerFinished() {
        // not needed
    }

    /**
     * On timeout, stops listening for the SMS code if a receiver was created.
     */
    override fun onTimeOut() {
        if (::smsBroadcastReceiver.isInitialized) {
            unregisterSmsReceiver()
        }
    }

    /**
     * Must be called before the sheet is cancelled or dismissed.
     */
    fun setBottomSheetListener(mListener: BottomSheetListener) {
        this.mListener = mListener
    }

    interface BottomSheetListener {
        fun onBottomSheetClose()
    }

    /**
     * Reports whether SMS retrieval started, along with the number, consent state and remaining
     * timer. It does nothing once the fragment is detached.
     */
    internal fun handleSmsRetrieverResult(otpTimerRemaining: Int, fromAutoFill: Boolean) {
        if (activity != null && isAdded) {
            enterOtpViewModel.onSmsRetrieverResponse(
                fromAutoFill,
                binding!!.textCountryCode.text.toString(),
                contextualLoginViewModel.getPhoneNumber(binding!!.editPhoneNo.text.toString()),
                binding!!.switchConsent.isChecked,
                otpTimerRemaining
            )
        }
    }

 

    /**
     * The main layout is made invisible rather than gone, so the sheet keeps its height while the
     * progress bar shows.
     */
    internal fun setLoadingState(loading: Boolean) {
        if (loading) {
            binding!!.contextLoginLayoutBottomSheetMain.visibility = View.INVISIBLE
            binding!!.progressBar.visible()
        } else {
            binding!!.contextLoginLayoutBottomSheetMain.visible()
            binding!!.progressBar.gone()
        }
    }

    companion object {

        /**
         * Packs every option into the arguments bundle. Null prices become 0.0, which turns off
         * the price subtitle, and a null offer is stored as null.
         */
        fun newInstance(
            isOnBoardingOrigin: Boolean = false,
            isSpecialReferralCampaign: Boolean = false,
            featureId: Int,
            isBusPassOffline: Boolean = false,
            setClmUserAlias: Boolean = false,
            originalPrice: Double? = null,
            discountedPrice: Double? = null,
            isReturnTripOffer: Boolean = false,
            rtoOffer: String? = null,
        ): LoginSignUpScreenBottomSheet {
            val fragment = LoginSignUpScreenBottomSheet()
            val args = Bundle()
            args.apply {
                putBoolean("isOnBoardingOrigin", isOnBoardingOrigin)
                putBoolean("isSpecialReferralCampaign", isSpecialReferralCampaign)
                putInt("featureId", featureId)
                putBoolean("isBusPassOffline", isBusPassOffline)
                putBoolean("setClmUserAlias", setClmUserAlias)
                putBoolean("isReturnTrip", isReturnTripOffer)
                putDouble("originalPrice", originalPrice ?: 0.0)
                putDouble("discountedPrice", discountedPrice ?: 0.0)
                putString("rtoOffer", rtoOffer)
            }
            fragment.arguments = args
            return fragment
        }
    }
   
}
