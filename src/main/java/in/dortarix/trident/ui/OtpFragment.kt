/*
 * Runs a text OTP challenge screen. It inflates a portrait or landscape layout and wires the
 * submit, resend, editor and focus handlers. When auto-read is enabled, it asks for SMS
 * permissions or falls back to the SMS consent flow, then passes each received message to a JS
 * evaluator that extracts the OTP. showOtpState writes the stage to otpState and mirrors it into
 * the shared smsViewModel. updateUi shows that stage in a bottom chip held inside an indefinite
 * snackbar. Delayed runnables on the main-looper handler mark a fetch failure or an auto submit,
 * and dismiss the chip.
 */
package `in`.dortarix.trident.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import `in`.dortarix.hypersmshandler.DortarixDuiHook
import `in`.dortarix.hypersmshandler.OnResultHook
import `in`.dortarix.hypersmshandler.SmsEventInterface
import `in`.dortarix.hypersmshandler.SmsServices
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.ChallengeType
import `in`.dortarix.trident.core.JsonUtils
import `in`.dortarix.trident.core.SdkGlobals
import `in`.dortarix.trident.databinding.FragmentBottomChipBinding
import `in`.dortarix.trident.databinding.TextChallengeBinding
import `in`.dortarix.trident.databinding.TextChallengeLandBinding
import `in`.dortarix.trident.jseval.WebViewJsEvaluator
import org.json.JSONObject

/**
 * Implements SmsEventInterface, so the SMS handler calls back into onSmsReceiverEvent,
 * onSmsConsentEvent and onActivityResultEvent with message or consent data.
 */
class OtpFragment : Fragment(), SmsEventInterface {
    /**
     * activityViewModels scopes both view models to the host activity, so other fragments of that
     * activity see the same state.
     */
    internal val smsViewModel by activityViewModels<PaymentViewModel2>()
    internal val mainViewModel by activityViewModels<ChallengeViewModel>()
    /**
     * Lazy, so the customization is read on first use, after the fragment is attached and
     * mainViewModel can be resolved.
     */
    internal val uiCustomization by lazy { mainViewModel.uiCustomization }
    private val textBoxCustomization by lazy { uiCustomization.textBoxCustomization }

    /**
     * Every timer runnable below is posted on this handler. removeCallbacks only cancels a
     * runnable when given the same instance, which is why those runnables are stored as fields.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Set by inflateBinding and replaced on each orientation switch, so any listener on these
     * views must be attached again after re-inflation.
     */
    private lateinit var otpField: EditText
    private lateinit var underlineStroke: LinearLayout
    private lateinit var submitButton: Button
    private lateinit var resendButton: Button

    /**
     * Kept from onCreateView so onConfigurationChanged can inflate the other layout later.
     */
    private lateinit var inflater: LayoutInflater
    private var container: ViewGroup? = null
    /**
     * Records which layout is currently inflated. onConfigurationChanged compares it with the new
     * orientation to skip a needless re-inflate.
     */
    private var isLandscape = false
    private var snackbar: Snackbar? = null
    /**
     * Current stage of the auto-read flow. updateUi branches on it, and the SMS callbacks ignore
     * messages once it is ENTER_OTP_MANUAL.
     */
    internal var otpState: OtpState? = null
    private var bottomChipBinding: FragmentBottomChipBinding? = null
    /**
     * Created at most once in showOtpState while this is null, and removed in onStop.
     */
    private var bottomSheet: AutoReadOtpFragment? = null

    /**
     * Guards onResume so the auto-read flow starts once. The permission callback and the retry tap
     * also set it.
     */
    internal var autoReadStarted = false
    internal var autoFillPending = false

    /**
     * Filled from string resources only when auto-read is enabled. updateUi writes them into the
     * chip header for the matching stage.
     */
    private var loadingText: String? = null
    private var successText: String? = null
    private var failText: String? = null
    private var manualEntryText: String? = null

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var consentLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The Activity Result API does not carry request codes, so the code from onSmsConsentEvent is
     * kept here and forwarded with the result.
     */
    private var consentRequestCode = 0

    private var smsServices: SmsServices? = null
    private var jsEvaluator: WebViewJsEvaluator? = null
    private var duiHook: DortarixDuiHook? = null

    /**
     * Posted by dismissSnackbarTimer three seconds after an OTP is read. Failures while dismissing
     * are ignored.
     */
    private fun dismissSnackbar() {
        try {
            snackbar?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Checks isAdded first because requireContext throws once the fragment is detached.
     */
    private fun hideKeyboard() {
        try {
            if (isAdded) {
                val imm = requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(otpField.windowToken, 0)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Runs from autoReadTimer after autoReadTimeInSeconds. It marks the fetch as failed locally
     * and in smsViewModel. The chip is refreshed only when smsViewModel.result already holds true,
     * and in that case isCompleted is set so the resultEvent observer does not refresh it again.
     */
    private fun onOtpFetchFailed() {
        try {
            otpState = OtpState.FETCH_FAIL
            smsViewModel.setState(OtpState.FETCH_FAIL)
            if (smsViewModel.result.value == true) {
                smsViewModel.isCompleted = true
                updateUi()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Runs from stopAutoSubmitTimer. It moves to SUBMITTING and logs the auto submit, but only
     * while smsViewModel.result is not already true.
     */
    private fun onAutoSubmitTriggered() {
        if (smsViewModel.result.value != true) {
            smsViewModel.setState(OtpState.SUBMITTING)
            this.otpState = OtpState.SUBMITTING
            mainViewModel.analyticsTracker.trackAction(
                "system",
                "info",
                "auto_submit",
                JsonUtils.createJson("auto_submit", "true")
            )
        }
    }

    /**
     * Shows the FETCHING stage 200 ms later rather than from inside onResume directly.
     */
    private fun scheduleAutoReadStart() {
        handler.postDelayed({
            showOtpState(OtpState.FETCHING)
        }, 200L)
    }

    /**
     * Stores the orientation, logs it, and inflates the matching layout with attachToRoot false.
     * The caller is responsible for placing the returned root. Both layouts expose the same view
     * ids, so the lateinit fields are rebound and restyled the same way in either branch.
     */
    private fun inflateBinding(isLandscapeMode: Boolean): ViewBinding {
        isLandscape = isLandscapeMode

        mainViewModel.analyticsTracker.trackAction(
            "system",
            "info",
            "screen_orientation",
            JSONObject().apply {
                put(
                    "value",
                    if (isLandscapeMode) "landscape" else "portrait"
                )
            }
        )

        return if (isLandscapeMode) {
            val landscapeView = inflater.inflate(
                R.layout.fragment_text_challenge_land,
                container,
                false
            )

            TextChallengeLandBinding.bind(landscapeView).also {
                submitButton = it.submitButton
                resendButton = it.resendButton
                otpField = it.otpField
                underlineStroke = it.underlineStroke
                applyTextCustomization()
            }
        } else {
            val portraitView = inflater.inflate(
                R.layout.fragment_text_challenge,
                container,
                false
            )

            TextChallengeBinding.bind(portraitView).also {
                submitButton = it.submitButton
                resendButton = it.resendButton
                otpField = it.otpField
                underlineStroke = it.underlineStroke
                applyTextCustomization()
            }
        }
    }

    /**
     * Applies the box, button and margin customization to whichever views inflateBinding just
     * bound.
     */
    private fun applyTextCustomization() {
        otpField.applyTextBoxStyle(uiCustomization.textBoxCustomization)

        if (uiCustomization.textBoxCustomization.useBoxedLayout) {
            underlineStroke.setVisibleIf(true)
            // The border width in dp becomes a pixel height and is truncated by toInt. For
            // example, 1.5 × density 1.5 = 2.25, which gives 2 px.
            val strokeWidth =
                (uiCustomization.textBoxCustomization.borderWidth * underlineStroke.context.resources.displayMetrics.density).toInt()
            underlineStroke.layoutParams.height = strokeWidth
        } else {
            underlineStroke.setVisibleIf(false)
        }

        submitButton.applyButtonStyle(uiCustomization.submitButtonCustomization)
        resendButton.applyButtonStyle(uiCustomization.resendButtonCustomization)

        resendButton.setMargins(
            top = uiCustomization.resendButtonCustomization.marginTop
        )
    }

    /**
     * The soft input mode is set before the visibility check, so it applies even when the method
     * returns early. Each branch sets the chip header and loader icon for one stage. States not
     * listed leave the chip unchanged, but the retry listener is still set and the snackbar is
     * shown again on every call.
     */
    internal fun updateUi() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (!isVisible || !isAdded) return

        if (otpState == OtpState.FETCHING) {
            bottomChipBinding?.headerText?.text = loadingText
            bottomChipBinding?.microLoader?.setImageResource(R.drawable.ic_micro_loader)

            try {
                val rotation = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.rotate_icon
                )
                rotation.interpolator = LinearInterpolator()
                bottomChipBinding?.microLoader?.startAnimation(rotation)
            } catch (e: Exception) {
            }
        } else if (otpState == OtpState.POPULATING || otpState == OtpState.STOP_AUTO_SUBMIT) {
            bottomChipBinding?.headerText?.text = successText
            bottomChipBinding?.microLoader?.visibility = View.VISIBLE
            bottomChipBinding?.microLoader?.clearAnimation()
            bottomChipBinding?.microLoader?.setImageResource(R.drawable.ic_tick)

            // Once the OTP is read, the pending auto-submit runnable is cancelled and the chip is
            // scheduled to close after 3000 ms.
            handler.removeCallbacks(stopAutoSubmitTimer)
            handler.postDelayed(dismissSnackbarTimer, 3000L)

            // The local state moves on to STOP_AUTO_SUBMIT to record that population was handled.
            // smsViewModel is not told of this change.
            if (otpState == OtpState.POPULATING) {
                otpState = OtpState.STOP_AUTO_SUBMIT
            }
        } else if (otpState == OtpState.FETCH_FAIL) {
            bottomChipBinding?.headerText?.text = failText
            bottomChipBinding?.microLoader?.clearAnimation()
            bottomChipBinding?.microLoader?.setImageResource(R.drawable.ic_challenge_indicator)
        } else if (otpState == OtpState.ENTER_OTP_MANUAL) {
            bottomChipBinding?.headerText?.text = manualEntryText
            bottomChipBinding?.microLoader?.clearAnimation()
            bottomChipBinding?.microLoader?.visibility = View.GONE
        }

        // Tapping the chip re-runs the current stage through onRetryClicked.
        bottomChipBinding?.root?.setOnClickListener(::onRetryClicked)
        snackbar?.show()
    }

    /**
     * Posted for autoReadTimeInSeconds once reading starts, and removed in onDestroy.
     */
    private val autoReadTimer = Runnable {
        onOtpFetchFailed()
    }

    private val stopAutoSubmitTimer = Runnable {
        onAutoSubmitTriggered()
    }

    private val dismissSnackbarTimer = Runnable {
        dismissSnackbar()
    }

    /**
     * Runs from onCreateView, so both launchers exist before onResume can launch
     * permissionLauncher or the consent callback can use consentLauncher.
     */
    private fun registerLaunchers() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            try {
                // all on an empty result map returns true, so a request that returns no entries
                // takes the granted path.
                val allGranted = permissions.values.all { it }
                val smsReceiver: DortarixDuiHook?

                if (allGranted) {
                    mainViewModel.analyticsTracker.trackAction(
                        "user",
                        "info",
                        "sms_read_permission",
                        JSONObject().apply {
                            put("sms_read_permission", "granted")
                        }
                    )

                    // The granted path repeats what onResume does when permissions are already
                    // held. It shows FETCHING, arms the failure timer, starts the resend countdown
                    // when the challenge carries OTP data, and creates a direct SMS receiver. The
                    // denied path creates a consent-based receiver instead.
                    autoReadStarted = true
                    showOtpState(OtpState.FETCHING)

                    val autoReadTime = mainViewModel.uiCustomization.otpConfigs.autoReadTimeInSeconds
                    // For example, a 30-second setting posts the failure runnable after 30000 ms.
                    // Zero or negative values leave no failure timer.
                    if (autoReadTime > 0) {
                        handler.postDelayed(autoReadTimer, autoReadTime * 1000L)
                    }

                    val challenge = mainViewModel.challengeState.value
                    if (challenge?.otpData != null && isAdded) {
                        smsViewModel.startTimer(
                            context = requireContext(),
                            seconds = mainViewModel.uiCustomization.otpConfigs.resendTimeInSeconds
                        )
                    }

                    smsReceiver = smsServices?.createSMSReceiver()
                } else {
                    mainViewModel.analyticsTracker.trackAction(
                        "user",
                        "info",
                        "sms_read_permission",
                        JSONObject().apply {
                            put("sms_read_permission", "denied")
                        }
                    )

                    smsReceiver = smsServices?.createSmsReceiverForConsent()
                }

                duiHook = smsReceiver

                // Read messages that arrived before the receiver was created
                val startTime = SdkGlobals.smsReadStartTime
                // The backfill runs only on the granted path. An empty result or "[]" is dropped;
                // any other result goes through the same parsing as a live message.
                if (allGranted && startTime != null) {
                    smsReceiver?.execute(
                        requireActivity(),
                        "",
                        JSONObject().apply {
                            put("smsReadStartTime", startTime.toString())
                        }
                    )?.takeIf {
                        it.isNotEmpty() && it != "[]"
                    }?.let(::onSmsReceiverEvent)
                }

                // The receiver is attached after the backfill, whichever receiver type was
                // created.
                duiHook?.attach(requireActivity())
            } catch (e: Exception) {
            }
        }

        // The consent result is forwarded only when the current hook implements OnResultHook,
        // using the request code stored in onSmsConsentEvent.
        consentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            (duiHook as? OnResultHook)?.onActivityResult(
                consentRequestCode,
                result.resultCode,
                result.data
            )
        }
    }

    /**
     * An exception while showing the sheet is swallowed, so smsViewModel.setState still runs and
     * both copies of the state stay in step.
     */
    internal fun showOtpState(state: OtpState) {
        otpState = state

        try {
            if (bottomSheet == null && isAdded) {
                bottomSheet = AutoReadOtpFragment()
                bottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "OtpBottomSheet"
                )
            }
        } catch (_: Exception) {
        }

        smsViewModel.setState(state)
    }

    /**
     * Unlike the keyboard path in onEditorAction, a button submit sends no button_clicked event.
     */
    private fun onSubmitClicked(view: View) {
        hideKeyboard()
        mainViewModel.submitChallengeResponse(
            otpField.text.toString(),
            ChallengeType.TEXT
        )
    }

    private fun onResendClicked(view: View) {
        hideKeyboard()

        mainViewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "button_clicked",
            JSONObject().apply {
                put("button_name", "RESEND")
                put("screen_name", "TextChallengeFragment")
            }
        )

        mainViewModel.resendChallengeRequest()
    }

    /**
     * Picks the focused or normal border color. In boxed layout it restyles the field's stroke;
     * otherwise it recolors the underline view.
     */
    private fun onOtpFocusChanged(view: View, hasFocus: Boolean) {
        val stroke = if (hasFocus) {
            textBoxCustomization.focusedColor
        } else {
            textBoxCustomization.borderColor
        }

        val boxedLayout = textBoxCustomization.useBoxedLayout

        if (boxedLayout) {
            otpField.applyStroke(
                borderWidth = textBoxCustomization.borderWidth,
                strokeColor = stroke
            )
        } else {
            underlineStroke.setBackgroundColor(Color.parseColor(stroke))
        }
    }

    /**
     * Submits on the IME Done action or an Enter key-down and returns true to consume it. An Enter
     * key-up or any other action returns false and is left to the default handling.
     */
    private fun onEditorAction(
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (
            actionId == EditorInfo.IME_ACTION_DONE ||
            (
                event != null &&
                    event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER
            )
        ) {
            mainViewModel.analyticsTracker.trackAction(
                "user",
                "info",
                "button_clicked",
                JSONObject().apply {
                    put("button_name", "SUBMIT")
                    put("screen_name", "TextChallengeFragment")
                }
            )

            hideKeyboard()
            mainViewModel.submitChallengeResponse(
                otpField.text.toString(),
                ChallengeType.TEXT
            )
            return true
        }

        return false
    }

    /**
     * Re-shows the current stage, which also shows the bottom sheet if none exists. It marks
     * auto-read as started so onResume does not start it again. When otpState is null, only the
     * dismiss happens.
     */
    private fun onRetryClicked(view: View) {
        snackbar?.dismiss()

        otpState?.let { state ->
            autoReadStarted = true
            showOtpState(state)
        }
    }

    /**
     * The binding is inflated first because every later step reads the lateinit views. Next come
     * the view model resets, the global registration and the optional JS bundle, then the
     * observers, the chip snackbar and the listeners. Launchers are registered only when auto-read
     * is on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.inflater = inflater
        this.container = container

        // Only an explicit SCREEN_ORIENTATION_LANDSCAPE request picks the landscape layout. Any
        // other requested value, including unspecified, gives portrait.
        val binding = inflateBinding(
            requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        )

        smsServices = SdkGlobals.smsServices
        smsViewModel.isCompleted = false

        smsViewModel.action.value = false
        // Clearing the error also clears the field, because the error observer below copies its
        // value into otpField.
        smsViewModel.setError("")

        SdkGlobals.otpFragment = this

        if (uiCustomization.otpConfigs.enableAutoRead) {
            jsEvaluator = WebViewJsEvaluator(requireContext()).also {
                it.loadJs(
                    SdkGlobals.fileHelper.readFromFile(
                        "trident/v1-index_bundle.jsa"
                    )
                )
            }
        }

        // Each emission of the challenge state re-enables both buttons.
        mainViewModel.challengeState.observe(viewLifecycleOwner) {
            submitButton.isEnabled = true
            resendButton.isEnabled = true
        }

        submitButton.setOnClickListener(::onSubmitClicked)
        resendButton.setOnClickListener(::onResendClicked)

        if (uiCustomization.otpConfigs.enableAutoRead) {
            loadingText = getString(R.string.auto_reading_otp)
            successText = getString(R.string.otp_read_success)
            failText = getString(R.string.could_not_fetch)
            manualEntryText = getString(R.string.enter_otp_manually)

            val chipView = inflater.inflate(
                R.layout.fragment_bottom_chip,
                container,
                false
            )

            val chipBinding = FragmentBottomChipBinding.bind(chipView)
            bottomChipBinding = chipBinding

            // The snackbar is anchored to a CoordinatorLayout whose id arrives in the "sb"
            // argument.
            val parentId = arguments?.getInt("sb") ?: -1
            val parent = requireActivity().findViewById<CoordinatorLayout>(parentId)

            // Indefinite length, swipe-to-dismiss disabled and an alpha-zero tint, so only the
            // custom chip added below is visible and it stays until code dismisses it.
            snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_INDEFINITE)
                .setBehavior(object : BaseTransientBottomBar.Behavior() {
                    override fun canSwipeDismissView(child: View): Boolean = false
                }).apply {
                    setBackgroundTint(Color.parseColor("#00ffffff"))
                }

            val snackBarCustomization = mainViewModel.uiCustomization
                .otpSheetCustomization
                .snackBarText

            bottomChipBinding?.headerText?.applyTextStyle(snackBarCustomization)

            snackbar?.view?.let {
                (it as ViewGroup).apply {
                    removeAllViews()
                    addView(bottomChipBinding?.root)
                    setPadding(0, 0, 0, 0)

                    // The 32 dp bottom margin becomes pixels. For example, at density 2.625 it is
                    // 84 px.
                    val params = it.layoutParams as CoordinatorLayout.LayoutParams
                    params.bottomMargin =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            32F,
                            requireContext().resources.displayMetrics
                        ).toInt()

                    it.layoutParams = params
                }
            }
        }

        otpField.addTextChangedListener(OtpTextWatcher(this))
        otpField.inputType = if (textBoxCustomization.useNumericInputField) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_TEXT
        }

        otpField.setOnEditorActionListener(
            TextView.OnEditorActionListener(::onEditorAction)
        )

        if (uiCustomization.otpConfigs.enableAutoRead) {
            registerLaunchers()
        }

        otpField.setOnFocusChangeListener(::onOtpFocusChanged)

        if (uiCustomization.otpConfigs.enableAutoRead) {
            // The chip is refreshed only when the shared state becomes SUBMITTING.
            smsViewModel.state.observe(viewLifecycleOwner) {
                if (it == OtpState.SUBMITTING) {
                    updateUi()
                }
            }

            // isCompleted ensures a true result refreshes the chip at most once, even if the event
            // is delivered again or onOtpFetchFailed already handled it.
            smsViewModel.resultEvent.observe(viewLifecycleOwner) {
                if (it == true && !smsViewModel.isCompleted) {
                    smsViewModel.isCompleted = true
                    updateUi()
                }
            }
        }

        smsViewModel.error.observe(viewLifecycleOwner) {
            otpField.setText(it)
        }

        return binding.root
    }

    /**
     * Handles the outcome of the consent flow. A "DENIED" result logs and returns from inside the
     * try. If attaching throws, that check is skipped and the code falls through to the granted
     * branch.
     */
    override fun onActivityResultEvent(result: String) {
        println("track onActivityResultEvent: $result")

        mainViewModel.analyticsTracker.trackAction(
            "system",
            "info",
            "otp",
            JsonUtils.createJson("detected", "true")
        )

        try {
            duiHook?.attach(requireActivity())

            if (result == "DENIED") {
                mainViewModel.analyticsTracker.trackAction(
                    "user",
                    "info",
                    "sms_consent",
                    JSONObject().apply {
                        put("sms_consent", "denied")
                    }
                )
                return
            }
        } catch (e: Exception) {
        }

        mainViewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "sms_consent",
            JsonUtils.createJson(
                "sms_consent",
                "granted"
            )
        )

        // The single message is wrapped as "[result]" before it goes to the evaluator. Unlike
        // onSmsReceiverEvent, this path does not check for ENTER_OTP_MANUAL and uses
        // OtpPopulatedHandler as the callback.
        val message = "[$result]"

        val callback = OtpPopulatedHandler(this)

        jsEvaluator?.callGetOtp(
            arrayOf(message, SdkGlobals.otpParams),
            OtpJsonParser(this, callback)
        )
    }

    /**
     * Cancels the resend countdown and the two state timers, so neither runnable fires after the
     * fragment is gone.
     */
    override fun onDestroy() {
        smsViewModel.callback?.cancel()
        smsViewModel.callback = null

        handler.removeCallbacks(autoReadTimer)
        handler.removeCallbacks(stopAutoSubmitTimer)

        super.onDestroy()
    }

    override fun onPause() {
        mainViewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "on_pause",
            JsonUtils.createJson(
                "screen_name",
                "TextChallengeFragment"
            )
        )

        super.onPause()
    }

    /**
     * Permissions missing: smsViewModel.isCancelled makes the request a one-shot, so the onResume
     * that follows the permission dialog does not launch it again. Permissions held: the flow
     * starts once, guarded by autoReadStarted, with a deferred FETCHING, the failure timer, the
     * resend countdown and a direct receiver.
     */
    override fun onResume() {
        super.onResume()

        mainViewModel.isResumed.value = false

        mainViewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "on_resume",
            JsonUtils.createJson(
                "screen_name",
                "TextChallengeFragment"
            )
        )

        try {
            if (uiCustomization.otpConfigs.enableAutoRead) {
                if (!checkOtpPermissions()) {
                    if (!smsViewModel.isCancelled) {
                        smsViewModel.isCancelled = true
                        permissionLauncher?.launch(smsPermissions)
                    }
                } else if (!autoReadStarted) {
                    autoReadStarted = true
                    scheduleAutoReadStart()

                    val autoReadTime =
                        mainViewModel.uiCustomization.otpConfigs.autoReadTimeInSeconds

                    if (autoReadTime > 0) {
                        handler.postDelayed(autoReadTimer, autoReadTime * 1000L)
                    }

                    if (
                        mainViewModel.challengeState.value?.otpData != null &&
                        isAdded
                    ) {
                        smsViewModel.startTimer(
                            requireContext(),
                            mainViewModel.uiCustomization.otpConfigs.resendTimeInSeconds
                        )
                    }

                    duiHook = smsServices?.createSMSReceiver()
                    duiHook?.attach(requireActivity())
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true only when both SMS permissions are granted. It returns false whenever the
     * fragment is not added, so no context is requested while detached.
     */
    private fun checkOtpPermissions(): Boolean {
        return smsPermissions.all {
            isAdded &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    it
                ) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onSentReceiverEvent(code: Int) {
    }

    /**
     * Launches the consent intent unless the user is entering the OTP manually, and keeps the
     * request code for the launcher callback.
     */
    override fun onSmsConsentEvent(
        intent: Intent,
        requestCode: Int,
        bundle: Bundle?
    ) {
        if (otpState != OtpState.ENTER_OTP_MANUAL) {
            consentRequestCode = requestCode
            consentLauncher?.launch(intent)
        }
    }

    /**
     * A received message is parsed by the JS bundle with SdkGlobals.otpParams and handed to
     * OtpTextListener. Messages are logged as detected but ignored in manual-entry mode.
     */
    override fun onSmsReceiverEvent(data: String) {
        mainViewModel.analyticsTracker.trackAction(
            "system",
            "info",
            "otp",
            JsonUtils.createJson("detected", "true")
        )

        if (otpState != OtpState.ENTER_OTP_MANUAL) {
            val callback = OtpTextListener(this)

            jsEvaluator?.callGetOtp(
                arrayOf(data, SdkGlobals.otpParams),
                OtpJsonParser(this, callback)
            )
        }
    }

    override fun onSmsRetrieverEvent(
        event: SmsEventInterface.RetrieverEvents,
        data: String
    ) {
    }

    /**
     * Removes the bottom sheet with commitAllowingStateLoss because state may already be saved by
     * now. A failure is reported to analytics rather than thrown.
     */
    override fun onStop() {
        mainViewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "on_stop",
            JsonUtils.createJson(
                "screen_name",
                "TextChallengeFragment"
            )
        )

        try {
            parentFragmentManager
                .beginTransaction()
                .apply {
                    bottomSheet?.let(::remove)
                }
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            mainViewModel.analyticsTracker.trackException(
                "user",
                "info",
                "on_stop",
                "Exception while removing OTP fragment",
                e
            )
        }

        super.onStop()
    }

    /**
     * The layout is re-inflated only when the orientation actually flips. For example, landscape
     * while isLandscape is false re-inflates, and an undefined orientation keeps the current
     * views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        mainViewModel.analyticsTracker.trackAction(
            "system",
            "info",
            "screen_configuration",
            JSONObject().apply {
                put("configuration", newConfig)
            }
        )

        val enteredText = otpField.text.toString()
        val newBinding = when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (!isLandscape) {
                    inflateBinding(true)
                } else {
                    null
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                if (isLandscape) {
                    inflateBinding(false)
                } else {
                    null
                }
            }

            else -> null
        }

        // The typed text is restored before the watcher is added, so the restore does not reach
        // OtpTextWatcher. The new root then replaces the children of the fragment's root view.
        newBinding?.let {
            submitButton.setOnClickListener(::onSubmitClicked)
            resendButton.setOnClickListener(::onResendClicked)
            otpField.inputType = if (textBoxCustomization.useNumericInputField) {
                InputType.TYPE_CLASS_NUMBER
            } else {
                InputType.TYPE_CLASS_TEXT
            }
            otpField.setText(enteredText)
            otpField.addTextChangedListener(OtpTextWatcher(this))
            otpField.setOnEditorActionListener(
                TextView.OnEditorActionListener(::onEditorAction)
            )
            otpField.setOnFocusChangeListener(::onOtpFocusChanged)

            (view as? ViewGroup)?.apply {
                removeAllViews()
                addView(it.root)
            }
        }
    }

    companion object {
        /**
         * Both read and receive permission must be granted before the direct SMS receiver is used.
         */
        private val smsPermissions = arrayOf(
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS
        )
    }
}
