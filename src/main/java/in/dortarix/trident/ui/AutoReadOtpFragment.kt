/*
 * Shows the OTP challenge as a bottom sheet dialog: it styles the sheet from the sheet and
 * text-box customization, then wires clicks, focus and text changes to two view models shared with
 * the host activity. User actions mostly write an OtpState to state.mutableState and log an
 * analytics event, while the observers registered in onCreateView are given this fragment to react
 * to otp state, otp text and resend visibility. Bottom padding follows the keyboard through a
 * window-insets listener set in onViewCreated. onCreateView must run first, because it assigns
 * binding, underlineStroke and the string fields the other methods read.
 */
package `in`.dortarix.trident.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.JsonUtils
import `in`.dortarix.trident.customization.OTPSheetCustomization
import `in`.dortarix.trident.customization.TextBoxCustomization
import `in`.dortarix.trident.databinding.ChallengeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class AutoReadOtpFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChallengeBinding
    /**
     * Compared in onOtpFieldFocusChanged to skip a repeated switch to manual entry; onDismiss
     * resets it to null.
     */
    var otpState: OtpState? = null
    lateinit var underlineStroke: LinearLayout
    /**
     * This and the following text fields are filled from string resources in onCreateView.
     */
    lateinit var submittingOtpText: String
    lateinit var submitOtpText: String
    lateinit var enterOtpManuallyText: String
    lateinit var couldNotFetchText: String
    lateinit var processingPaymentText: String

    lateinit var otpSentText: String
    lateinit var tryResendText: String
    lateinit var resendOTPText: String
    /**
     * Both view models are scoped to the activity, so their values outlive this sheet's dismissal
     * and are shared with other fragments of that activity.
     */
    val viewModel: ChallengeViewModel by activityViewModels()
    val state: PaymentViewModel2 by activityViewModels()
    /**
     * Built on first access by an initializer holding this fragment; the first read is the dim
     * amount in onCreateView.
     */
    val customization: OTPSheetCustomization by lazy(OtpSheetCustomizationInitializer(this))
    val textBoxCustomization: TextBoxCustomization by lazy(TextBoxCustomizationInitializer(this))
    /**
     * Views moved by animateViewsUp; showResendOption removes the resend timer from it and
     * onDismiss empties it.
     */
    val animatedViews = mutableListOf<View>()
    val screenName = "AutoReadOtpFragment"

    companion object {
        /**
         * Passed as the flags argument of toggleSoftInput, meaning no extra flags.
         */
        const val ZERO = 0
    }

    /**
     * While the keyboard is visible, the target padding is the keyboard's bottom inset minus the
     * system bars' bottom inset, e.g. 900 − 48 = 852 px; when it is hidden the target is 0.
     * Returns without change when the sheet has no root insets yet.
     */
    fun adjustPaddingForIme() {
        val sheet = binding.root.findViewById<View>(R.id.visibleSheet)

        val insets = ViewCompat.getRootWindowInsets(sheet) ?: return
        val targetPadding = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            imeInsets.bottom - systemBarsInsets.bottom
        } else {
            0
        }

        // Starts from the current padding, so a new insets callback continues from wherever the
        // previous animation left the sheet.
        ValueAnimator.ofInt(sheet.paddingBottom, targetPadding).apply {
            duration = 200
            interpolator = DecelerateInterpolator()

            addUpdateListener { animation: ValueAnimator ->
                try {
                    sheet.setPadding(0, 0, 0, animation.animatedValue as Int)
                } catch (e: Exception) {
                }
            }
            start()
        }
    }

    /**
     * Slides each view back to translationY 0 over the given duration while fading it in over a
     * fixed 300 ms. All views share one AlphaAnimation, whose listener receives both the start and
     * end actions.
     */
    fun animateViewsIn(viewsToAnimate: Array<View>, duration: Long) {
        val vanishAndReappearHeaderListener = FadeInStartAction.INSTANCE

        val endAction = FadeInEndAction.INSTANCE

        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            this.duration = 300
            setAnimationListener(SlideAnimationListener(this@AutoReadOtpFragment, vanishAndReappearHeaderListener, endAction))
        }

        for (view in viewsToAnimate) {

            val translateAnimation = ObjectAnimator.ofFloat(view, "translationY", 0f).apply {

                this.duration = duration
            }

            translateAnimation.start()
            view.startAnimation(alphaAnimation)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets the custom window animation style before the dialog is handed back to the fragment.
        dialog.window?.setWindowAnimations(R.style.BottomSheetDialogAnimation)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The dialog already exists here because onCreateDialog runs before onCreateView.
        dialog?.window?.setDimAmount(customization.dimAmount)
        binding = ChallengeBinding.inflate(inflater, container, false)
        underlineStroke = binding.underlineStroke
        // Must follow the underlineStroke assignment, since updateTextAndText sizes and shows it.
        updateTextAndText()

        // ADJUST_NOTHING on both windows stops the system from resizing or panning for the
        // keyboard; adjustPaddingForIme handles that space instead.
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )

        dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )

        // Cleared each time the view is built; resendOtp sets it to true just before dismissing.
        state.resendRequested = false

        // Mutable boolean holder shared with the text watcher, starting as true.
        val isTextChangedInternally = Ref.BooleanRef()
        isTextChangedInternally.element = true
        binding.otpField.addTextChangedListener(OtpTextWatcher(isTextChangedInternally, this))
        binding.resendText.setOnClickListener { resendOtp() }

        submittingOtpText = getString(R.string.submitting_otp)
        submitOtpText = getString(R.string.submit_otp)
        enterOtpManuallyText = getString(R.string.enter_otp_manually)
        couldNotFetchText = getString(R.string.could_not_fetch)
        processingPaymentText = getString(R.string.processing_your_payment)
        otpSentText = getString(R.string.opt_sent)
        tryResendText = getString(R.string.try_resend)
        resendOTPText = getString(R.string.resend_otp)

        viewModel.uiEvents.observe(viewLifecycleOwner, Observer(UiEventsObserver(this)))
        // False while the sheet is showing; onDismiss sets it back to true.
        state.mutableResult.value = false

        binding.stopAutoSubmit.setOnClickListener { stopAutoSubmit() }
        binding.submitAndPay.setOnClickListener { submitOtp() }
        binding.otpField.setOnFocusChangeListener { _, hasFocus -> onOtpFieldFocusChanged(hasFocus) }

        state.otpState.observe(viewLifecycleOwner, Observer(OtpStateObserver(this)))
        state.otpText.observe(viewLifecycleOwner, Observer(OtpTextObserver(this)))
        state.resendVisibility.observe(viewLifecycleOwner, Observer(ResendVisibilityObserver(this)))

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        otpState = null
        animatedViews.clear()
        state.mutableResult.value = true

        viewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "on_dismiss",
            JSONObject().apply {
                put("screen_name", screenName)
            },
        )
        super.onDismiss(dialog)
    }

    /**
     * The cursor tint needs API 29, where textCursorDrawable was added. The underline height
     * converts borderWidth from dp to px and truncates, e.g. 2 dp at density 2.75 gives 5.5,
     * stored as 5 px.
     */
    private fun updateTextAndText() {
        binding.headerText.applyTextStyle(customization.headerText)
        binding.subText.applyTextStyle(customization.subText)
        binding.resendText.applyTextStyle(customization.subText)
        binding.resendTimer.applyTextStyle(customization.resendTimerText)
        binding.stopAutoSubmit.applyTextStyle(customization.stopSubmitText)
        binding.processingText.applyTextStyle(customization.subText)
        binding.submitAndPay.applyButtonStyle(customization.submitButton)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.otpField.textCursorDrawable?.setTint(Color.parseColor(textBoxCustomization.focusedColor))
        }
        underlineStroke.setVisibleIf(true)

        val density = underlineStroke.context.resources.displayMetrics.density
        val inPixel = (textBoxCustomization.borderWidth * density).toInt()
        underlineStroke.layoutParams.height = inPixel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment's view sits inside the sheet container that carries the
        // BottomSheetBehavior; BottomSheetBehavior.from throws if that parent has none.
        val bottomSheet =
            view.parent as View

        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Opens fully expanded instead of at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        dialog?.window?.decorView?.run {
            // Applies the default inset handling first, then re-targets the padding, and returns
            // the insets unchanged.
            setOnApplyWindowInsetsListener { _, insets ->
                onApplyWindowInsets(insets)

                try {
                    adjustPaddingForIme()
                } catch (e: Exception) {
                }

                insets
            }
        }

        viewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "on_view_created",
            JSONObject().apply {
                put("screen_name", screenName)
            },
        )

        behavior.addBottomSheetCallback(BottomSheetStateCallback(this))
    }

    /**
     * The underline takes the focused or border color. On gaining focus it sets the hint, and
     * unless otpState is already ENTER_OTP_MANUAL, it logs text_focused and moves the shared state
     * to manual entry; that check keeps later focus gains from logging again.
     */
    fun onOtpFieldFocusChanged(hasFocus: Boolean) {
        val color = if (hasFocus) textBoxCustomization.focusedColor else textBoxCustomization.borderColor
        underlineStroke.setBackgroundColor(Color.parseColor(color))

        if (!hasFocus) return

        binding.otpField.hint = "Enter OTP"

        if (otpState == OtpState.ENTER_OTP_MANUAL) return

        viewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "text_focused",
            JsonUtils.jsonObjectOf("field_name", "EDIT_TEXT").apply {
                put("screen_name", screenName)
            },
        )

        state.mutableState.value = OtpState.ENTER_OTP_MANUAL
    }

    /**
     * Shifts each tracked view 100 px up over 300 ms; translationY is in pixels.
     */
    fun animateViewsUp() {
        for (view in animatedViews) {
            val translateAnimation = ObjectAnimator.ofFloat(view, "translationY", -100f)
            translateAnimation.duration = 300
            translateAnimation.start()
        }
    }

    /**
     * Only sets the shared state to SUBMITTING and logs the click; this method sends nothing
     * itself.
     */
    fun submitOtp() {

        state.mutableState.value = OtpState.SUBMITTING

        viewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "button_clicked",
            JsonUtils.jsonObjectOf("button_name", "SUBMIT_AND_PAY").apply {
                put("screen_name", screenName)
            },
        )
    }

    /**
     * Does nothing when b is false. When it is true, it shows the resend link, starts
     * ResendTimerJob on the main dispatcher in lifecycleScope (cancelled when the fragment is
     * destroyed), hides the timer and drops it from animatedViews so animateViewsUp no longer
     * moves it.
     */
    fun showResendOption(b: Boolean) {
        if (b) {
            binding.resendText.visibility = View.VISIBLE
            binding.resendText.text = resendOTPText
            lifecycleScope.launch(Dispatchers.Main, block = ResendTimerJob(this, null))
            binding.resendTimer.visibility = View.GONE
            animatedViews.remove(binding.resendTimer)
        }
    }

    /**
     * resendEnabled is cleared at once, so a second tap does nothing until something sets it
     * again. resendRequested is set before dismissNow, so it is already true when onDismiss runs,
     * and the request is sent after the sheet is gone.
     */
    fun resendOtp() {
        if (state.resendEnabled) {
            state.resendRequested = true
            state.resendEnabled = false
            try {
                dismissNow()
            } catch (e: Exception) {
            }
            viewModel.resendChallengeRequest()
        }
    }

    /**
     * Switches to manual entry, logs the click, focuses the field and forces the keyboard open.
     */
    fun stopAutoSubmit() {
        state.mutableState.value = OtpState.ENTER_OTP_MANUAL

        viewModel.analyticsTracker.trackAction(
            "user",
            "info",
            "button_clicked",
            JsonUtils.jsonObjectOf("button_name", "STOP_AUTO_SUBMIT").apply {
                put("screen_name", screenName)
            },
        )

        binding.otpField.requestFocus()

        try {
            // requireContext throws when the fragment is detached, so the keyboard is only shown
            // while isAdded is true.
            if (isAdded)
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)?.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                ZERO
            )
        } catch (e: Exception) {
        }

        val value = state.mutableError.value
        if (value != null) {
            binding.otpField.setSelection(value.length)
        }
    }
}
