/*
 * Runs the phone-number login and sign-up screen: the user enters a number and requests an OTP, or
 * signs in through Facebook or a Google control, while promo, referral and red-deal banners are
 * shown around the form. The arguments packed by newInstance go to viewModel.screenLoaded in
 * onViewCreated. The view model's LiveData streams then drive the UI through observer objects
 * bound to viewLifecycleOwner. MemCache feature flags, Branch referring parameters and the
 * signed-in and wallet state decide which OTP, social and referral views are visible.
 * onActivityResult handles request code 1 as the phone credential result, sends Facebook results
 * to callbackManager while a click is pending, and passes other results that carry data to the
 * view model.
 */
package `in`.redbus.auth.login

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import android.content.Context
import com.google.android.gms.auth.api.credentials.Credential
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.toPx
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.kotlinExtensionFunctions.getFormattedAmount
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.RedbusFragment
import com.lorralin.core.utils.logoutManager.UserLogoutManager
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.TermsClass
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.auth.login.dataobject.LoginPromoResponse
import `in`.redbus.auth.login.viewmodel.ContextualLoginViewModel
import io.branch.referral.Branch
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import my.com.prilaria.databinding.FragContextualSignuploginBinding

class ContextualSignUpLoginFragment : RedbusFragment(), WalletActivationErrorBottomSheet.WalletActivationErrorCallBack {
    /**
     * Assigned only in onViewCreated, before any observer is registered, so onShowLoading never
     * runs before it is set; touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var progressDialog: ProgressDialogFragment
    /**
     * Stays null until the first Facebook click, and onActivityResult skips the Facebook branch
     * while it is null; each click replaces it with a new instance.
     */
    private var callbackManager: CallbackManager? = null
    private var pendingRequestFlag = false
    /**
     * Holds the last promo card passed to setUpPromoView; the promoType branches read its amount
     * and route fields from here.
     */
    internal var promoResponse: LoginPromoResponse? = null

    /**
     * Non-null from onCreateView until onDestroy; every binding!! in this class assumes a view has
     * been inflated and throws a NullPointerException otherwise.
     */
    internal var binding: FragContextualSignuploginBinding? = null

    /**
     * Built straight from the application-scoped AndroidViewModelFactory when this fragment object
     * is constructed, so the instance belongs to this fragment object and not to a ViewModelStore
     * owner.
     */
    internal val viewModel: ContextualLoginViewModel =
        ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(ContextualLoginViewModel::class.java)

    /**
     * Set to true when getFont returns a typeface at once, and set back to false by both font
     * callbacks.
     */
    val asyncFontPending = AtomicBoolean()

    companion object {
        // Builds the fragment with every login option in its arguments bundle. A null price is
        // stored as 0.0, so onViewCreated reads 0.0 rather than null: newInstance(...,
        // originalPrice = null, ...) reaches screenLoaded with originalPrice = 0.0.
        fun newInstance(
            isOnBoardingOrigin: Boolean,
            isSpecialReferralCampaign: Boolean,
            featureId: Int,
            isBusPassOffline: Boolean,
            originalPrice: Double?,
            discountedPrice: Double?,
            isReturnTripOffer: Boolean,
            rtoOffer: String?,
            src: String?,
            dst: String?
        ): ContextualSignUpLoginFragment {
            val bundle = Bundle().apply {
                putBoolean("isOnBoardingOrigin", isOnBoardingOrigin)
                putBoolean("isSpecialReferralCampaign", isSpecialReferralCampaign)
                putInt("featureId", featureId)
                putBoolean("isBusPassOffline", isBusPassOffline)
                putDouble("originalPrice", originalPrice ?: 0.0)
                putDouble("discountedPrice", discountedPrice ?: 0.0)
                putBoolean("isReturnTripOffer", isReturnTripOffer)
                putString("rtoOffer", rtoOffer)
                putString("src", src)
                putString("dst", dst)
            }
            return ContextualSignUpLoginFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before any view exists, so recreating only the view
        // does not request the number again.
        viewModel.getUserPhoneNumber()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragContextualSignuploginBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    /**
     * Dropping the binding here releases the inflated views; any binding!! use after this point
     * throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // Signs out of the Facebook LoginManager whenever the screen stops, so a Facebook session
        // does not carry over after leaving this screen.
        LoginManager.getInstance()?.logOut()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before the observers below, because showLoading may deliver a value as
        // soon as it is observed.
        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading_text))

        // Extract arguments
        val args = arguments
        // featureId falls back to -1 both when arguments are null and when the key is absent. The
        // prices are null only when arguments are null; an absent key gives getDouble's 0.0.
        viewModel.screenLoaded(
            featureId = args?.getInt("featureId", -1) ?: -1,
            originalPrice = args?.getDouble("originalPrice"),
            discountedPrice = args?.getDouble("discountedPrice"),
            rtoOffer = args?.getString("rtoOffer"),
            src = args?.getString("src"),
            dst = args?.getString("dst"))

        // ViewModel observers
        with(viewModel) {
            // Each observer receives this fragment and is tied to viewLifecycleOwner, so it is
            // removed when the view is destroyed; a recreated view registers a fresh set without
            // stacking duplicates.
            liveDataCountryCode.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables1(this@ContextualSignUpLoginFragment))
            liveDataPhoneNoFilter.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables2(this@ContextualSignUpLoginFragment))
            liveDataPhoneNumber.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables3(this@ContextualSignUpLoginFragment))
            showWhatsAppButton.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables4(this@ContextualSignUpLoginFragment))
            viewModel.mobileNoError.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables5(this@ContextualSignUpLoginFragment))
            viewModel.snackErrorMessageType.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables6(this@ContextualSignUpLoginFragment))
            viewModel.networkErrorTypeData.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables7(this@ContextualSignUpLoginFragment))
            viewModel.toastMessageType.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables8(this@ContextualSignUpLoginFragment))
            viewModel.resp.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables9(this@ContextualSignUpLoginFragment))
            navigateData.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables10(this@ContextualSignUpLoginFragment))
            showLoading.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables11(this@ContextualSignUpLoginFragment))
            loginSuccessful.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables12(this@ContextualSignUpLoginFragment))
            loginFailed.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables13(this@ContextualSignUpLoginFragment))
            loginPromoCardData.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables14(this@ContextualSignUpLoginFragment))
            redDealContextData.observe(viewLifecycleOwner, ContextualSignUpLoginFragmentAddObservables15(this@ContextualSignUpLoginFragment))
        }

        // Terms setup needs a live activity. Any exception is only logged, so a failure here
        // leaves the rest of the screen setup running.
        try {
            if (activity != null && isAdded) {
                val termsClass = TermsClass(activity)
                termsClass.setUpTermAndConditions(binding!!.txtTerms, R.color.blue_color)
            }
        } catch (e: Exception) {
            L.e(e)
        }

        // With isWhatsAppOtpEnabled on, layoutOtpWhatsApp is shown. If SMS OTP is also disabled,
        // it becomes the only OTP button: the SMS layout is hidden, the label changes to the
        // get-OTP text, and the Google image and label give way to layoutGoogleButtonContent.
        if (MemCache.getFeatureConfig().isWhatsAppOtpEnabled) {
            binding!!.layoutOtpWhatsApp.visible()
            if (MemCache.getFeatureConfig().isSMSOtpDisabled) {
                binding!!.layoutOtpSms.gone()
                binding!!.loginButtonWhatsApp.text =
                    AppUtils.getStringResource(R.string.get_otp_text)
                binding!!.imgGoogleButton.gone()
                binding!!.labelGoogleVerification.gone()
                binding!!.layoutGoogleButtonContent.visible()
                val layoutParams =
                    binding!!.loginButtonWhatsApp.layoutParams as RelativeLayout.LayoutParams
                // The cast assumes the button's parent is a RelativeLayout and throws
                // ClassCastException otherwise; 8.toPx() turns 8 into pixels for the left margin
                // only.
                layoutParams.setMargins(8.toPx(), 0, 0, 0)
                binding!!.loginButtonWhatsApp.layoutParams = layoutParams
                binding!!.loginButtonWhatsApp.isAllCaps = false
            } else {
                binding!!.imgSms.visible()
            }
            // Runs after the label may have been replaced, so the bolding uses the final button
            // text.
            setBoldTextInTextView(binding!!.loginButtonWhatsApp.text.toString(), binding!!.loginButtonWhatsApp)
        } else {
            binding!!.layoutOtpWhatsApp.gone()
            // With layoutOtpWhatsApp hidden, the SMS layout is the only OTP button:
            // isZaloOtpEnabled decides between the Zalo logo and no icon, and the button takes the
            // solid brand background.
            if (MemCache.getFeatureConfig().isZaloOtpEnabled) {
                binding!!.imgSms.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.zalo_logo,
                        null
                    )
                )
            } else {
                binding!!.imgSms.gone()
            }
            binding!!.layoutOtpSms.background = ContextCompat.getDrawable(
                binding!!.layoutOtpSms.context,
                R.drawable.bg_brandcolor_solid_rounded_red
            )
            // A missing "theme" extra also counts as not "dialog", so the label is replaced unless
            // the host was started with theme "dialog", which keeps the layout's own text.
            if (activity?.intent?.getStringExtra("theme") != "dialog") {
                binding!!.loginButtonSms.text =
                    if (MemCache.getFeatureConfig().isZaloOtpEnabled) getString(R.string.text_zalo_otp_sms) else getString(
                        R.string.text_otp_sms_v2
                    )
            }
        }
        // Runs in every branch above, so the SMS button's text is always bolded up to its first
        // "(".
        setBoldTextInTextView(binding!!.loginButtonSms.text.toString(), binding!!.loginButtonSms)

        // A signed-in user who still needs wallet activation sees only the phone and OTP form: the
        // social, Facebook, terms and referral-entry views are hidden.
        if (AuthUtils.isUserSignedIn() && App.isWalletActivationRequired()) {
            binding!!.labelOr.gone()
            binding!!.layoutSocialLogin.gone()
            binding!!.layoutFbButton.gone()
            binding!!.txtTerms.gone()
            binding!!.editReferral.gone()
        } else {
            binding!!.labelOr.visible()
            binding!!.layoutSocialLogin.visible()
            binding!!.txtTerms.visible()
        }

        if (AuthUtils.isUserSignedIn() && App.isWalletActivationRequired()) {
            binding!!.labelOr.gone()
            binding!!.layoutSocialLogin.gone()
        } else {
            binding!!.labelOr.visible()
            binding!!.layoutSocialLogin.visible()
        }

        // A missing key or missing arguments both give false.
        val isOffline = arguments?.getBoolean("isBusPassOffline", false) == true

        if (isOffline) {
            hideSocialLoginViews()
        } else {
            // The Branch flag and any Branch exception are both treated as false. featureId 5, the
            // value moveToContextualLoginScreen reloads with, also removes the social login views;
            // here a missing key reads as 0.
            val isSocialLoginRemoved = try {
                Branch.getInstance().latestReferringParams?.getBoolean("removeSocialLogin") ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isSocialLoginRemoved || arguments?.getInt("featureId") == 5) {
                hideSocialLoginViews()
            }
        }

        // Prefills the phone field from the Branch "mobNo" parameter; an empty value or an
        // exception leaves the field as it was.
        val phoneNumber = (try {
            Branch.getInstance().latestReferringParams?.getString("mobNo") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        })
        if (phoneNumber.isNotEmpty()) {
            val prefillMobileNumber = try {
                Branch.getInstance().latestReferringParams?.getString("mobNo") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            binding!!.editPhoneNo.setText(prefillMobileNumber)
        }

        // A Branch "referralCode" value shows the prefilled referral card with that code and hides
        // the "have a referral code" entry; with none, the card stays hidden.
        val referralCode = (try {
            Branch.getInstance().latestReferringParams?.getString("referralCode") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        })
        if (referralCode.isNotEmpty()) {
            binding!!.prefillReferral.root.visible()
            binding!!.prefillReferral.referralCodeText.text = (try {
                Branch.getInstance().latestReferringParams?.getString("referralCode") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            })
            hideReferralViews()
        } else {
            binding!!.prefillReferral.root.gone()
        }

        // Set click listeners
        binding!!.textCountryCode.setOnClickListener(clickListener)
        binding!!.imgDownMark.setOnClickListener(clickListener)
        binding!!.layoutOtpWhatsApp.setOnClickListener(clickListener)
        binding!!.layoutOtpSms.setOnClickListener(clickListener)
        binding!!.layoutGoogleButton.setOnClickListener(clickListener)
        binding!!.imgFbButton.setOnClickListener(clickListener)
        binding!!.labelFbVerification.setOnClickListener(clickListener)
        binding!!.imgGoogleButton.setOnClickListener(clickListener)
        binding!!.labelGoogleVerification.setOnClickListener(clickListener)
        binding!!.layoutGoogleButtonContent.setOnClickListener(clickListener)
        binding!!.txtTerms.setOnClickListener(clickListener)
        binding!!.haveReferralCodeText.setOnClickListener(clickListener)
        binding!!.editPhoneNo.setOnClickListener(clickListener)
        // Falls back to the promo card's default background when no featureId was supplied,
        // whether the arguments are null or the key is absent.
        if(args == null || args.getInt("featureId", -1) == -1){
            binding!!.loginBanner.loginPromoCard.setDefaultBackGround()
        }

        // Registered on the root view's tree observer, so it is called on every global layout pass
        // of this view.
        val keyboardVisibilityListener = KeyboardVisibilityListener(view, this)
        view.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    /**
     * Hides the "or" divider, the social login block and the terms text together.
     */
    fun hideSocialLoginViews() {
        binding!!.labelOr.gone()
        binding!!.layoutSocialLogin.gone()
        binding!!.txtTerms.gone()
    }

    /**
     * Makes the label bold up to its first "(", or across the whole label if there is none. For
     * "Get OTP (SMS)" the index is 8, so characters 0 to 7 ("Get OTP ") are bold. The font may be
     * applied right away or later through replyCallback.
     */
    fun setBoldTextInTextView(name: String, textView: TextView) {
        val ss = SpannableStringBuilder()
        var countryCodeIndex = name.indexOf("(")
        if (countryCodeIndex == -1) {
            countryCodeIndex = name.length
        }
        // A weak reference lets a late font callback skip a TextView that has since been released.
        val weakTextView = WeakReference(textView)

        // Applies the bold font once it has been fetched asynchronously
        val replyCallback = object : ResourcesCompat.FontCallback() {
            // Runs when the font arrives later, and builds the same span as the immediate path
            // below.
            override fun onFontRetrieved(typeface: Typeface) {
                asyncFontPending.set(false)
                val span = SpannableString(name)
                span.setSpan(
                    CustomTypefaceSpan("", typeface),
                    0,
                    countryCodeIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // ss is shared by the immediate path and the callback, so clearing it first keeps
                // the label from being appended twice.
                ss.clear()
                ss.append(span)

                val targetTextView = weakTextView.get()
                targetTextView?.text = ss
            }

            // On failure the label keeps its plain text.
            override fun onFontRetrievalFailed(reason: Int) {
                asyncFontPending.set(false)
            }
        }

        // UnsupportedOperationException and Resources.NotFoundException are caught silently,
        // leaving the label unbolded.
        try {
            val typedValue = TypedValue()
            // This getFont overload returns the typeface when it is ready now; otherwise it
            // returns null and reports through replyCallback.
            val typeface = ResourcesCompat.getFont(
                requireContext(),
                R.font.montserrat_bold,
                typedValue,
                Typeface.NORMAL,
                replyCallback
            )

            // A null result means the callback will set the text later, so nothing is applied
            // here.
            if (typeface != null) {
                asyncFontPending.set(true)
                val span = SpannableString(name)
                span.setSpan(
                    CustomTypefaceSpan("", typeface),
                    0,
                    countryCodeIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                ss.clear()
                ss.append(span)
                val targetTextView = weakTextView.get()
                targetTextView?.text = ss
            }
        } catch (e: UnsupportedOperationException) {
        } catch (e: Resources.NotFoundException) {
        }
    }

    fun focusPhoneField() {
        binding!!.editPhoneNo.requestFocus()
        // The 400 ms delay lets the focus change settle before the keyboard is asked for.
        binding!!.editPhoneNo.postDelayed({ showKeyboard() }, 400)
    }

    private fun showKeyboard() {
        // The safe call and as? make this do nothing when the fragment has lost its context by the
        // time the delayed call runs.
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding?.editPhoneNo, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Starts Facebook login. The "clicked" tag routes the next activity result to the callback
     * manager, whose callback hands the token to the view model.
     */
    internal fun onFbLoginButtonClicked() {
        binding!!.layoutFbButton.tag = "clicked"
        // Each click registers a new callback manager on the LoginManager singleton, and the
        // Facebook result comes back through onActivityResult.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, ContextualSignUpLoginFragmentOnFbLoginButtonClicked1(this))
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    /**
     * The snackbar is anchored to the root login layout, so it needs a live binding.
     */
    fun showSnackMessage(message: String) {
        RbSnackbar.displayShortSnackBar(
            binding!!.contextLoginLayout,
            message
        )
    }

    internal fun showToast(message: String) {
        // Uses the application context, so the toast can be shown without relying on this
        // fragment's context.
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows a referral code from the promo response only when it is non-empty; that code replaces
     * any code already shown in the card.
     */
    internal fun fillReferralCode(response: LoginPromoResponse) {
        if (!response.referralCode.isNullOrEmpty()) {
            binding!!.prefillReferral.root.visible()
            binding!!.prefillReferral.referralCodeText.text = response.referralCode
            hideReferralViews()
        }
    }

    // Closes the screen, or opens location permission / home when coming from onboarding or my trips
    internal fun notifySocialLoginSuccess(loginType: String) {
        // When location permission is required, no toast is shown here and the user goes on to
        // LocationPermissionActivity instead.
        if (!MemCache.getFeatureConfig().isLocationPermissionRequired) {
            val message = getString(R.string.sign_in_success)
            Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show()
        }
        ET.trackLogin("Social Login", loginType)
        BusEvents.onSocialLoginSuccess(loginType)
        val isOnBoardingOrigin = arguments?.getBoolean("isOnBoardingOrigin", false) == true
        // Outside onboarding, and unless the host's "OPEN_MY_TRIPS_AFTER_LOGIN" extra is "1", the
        // host gets RESULT_OK and closes. With the extra set to "1", the next screen receives
        // shouldOpenMyTrips = true.
        if (!isOnBoardingOrigin && activity?.intent?.getStringExtra("OPEN_MY_TRIPS_AFTER_LOGIN") != "1") {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
            return
        }
        if (MemCache.getFeatureConfig().isLocationPermissionRequired) {
            val intent = Intent(requireContext(), LocationPermissionActivity::class.java)
            if (activity?.intent?.getStringExtra("OPEN_MY_TRIPS_AFTER_LOGIN") == "1") {
                intent.putExtra("shouldOpenMyTrips", true)
            }
            intent.putExtra("showReferralError", false)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            startActivity(intent)
        } else {
            val intent = Intent(requireContext(), Navigator.getHomeScreenClass())
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            if (activity?.intent?.getStringExtra("OPEN_MY_TRIPS_AFTER_LOGIN") == "1") {
                intent.putExtra("shouldOpenMyTrips", true)
            }
            startActivity(intent)
        }
        // Both navigation branches close the host after starting the next screen.
        requireActivity().finish()
    }

    internal fun onSocialLoginFailure() {
        RBAnalyticsEventDispatcher.getInstance().busSignUpEvents.sendBusSignInErrorEvent("SocialLoginError")
    }

    /**
     * Property initialisers run during construction, so this shared listener exists before
     * onViewCreated attaches it to the views.
     */
    private val clickListener = ClickDispatcher(this, 1)

    /**
     * Validates the number before asking the view model for an OTP: network first, then the length
     * range for the selected country code, then the zero-start rule, then the phone-code check.
     * Each failure shows a snackbar and stops. isGetOTP is true only for the SMS layout id; every
     * other id, including layoutOtpWhatsApp, gives false.
     */
    fun requestOtp(id: Int) {
        Utils.hideKeyboard(activity)
        if (Utils.isNetworkAvailable(activity)) {
            val isGetOTP = id == R.id.layout_otp_sms
            val isPromoUser = binding!!.switchConsent.isChecked
            val countryCode = binding!!.textCountryCode.text.toString()
            val cleanNumber = viewModel.getPhoneNumber(binding!!.editPhoneNo.text.toString())
            // The map is keyed by the country code text shown on screen; a code with no entry
            // gives null and is reported as an invalid number.
            val phoneCodes = MemCache.getPhoneCodes()[countryCode]

            // The length bounds are inclusive: with minLength 10 and maxLength 10, "98765" (5
            // digits) is rejected and "9876543210" passes on.
            if (phoneCodes == null || cleanNumber.length < phoneCodes.minLength || cleanNumber.length > phoneCodes.maxLength) {
                showSnackMessage(getString(R.string.enter_valid_mobile_number_))
                return
            } else {
                // The zero-start rejection applies only while isMobileNumberValidationEnabled is
                // on.
                if (Utils.isNoStartWithZero(countryCode, cleanNumber) && MemCache.getFeatureConfig().isMobileNumberValidationEnabled) {
                    // This string comes from the auth module's R, not the app's R.
                    showSnackMessage(getString(`in`.redbus.auth.login.R.string.mobile_number_validation_start_with_zero))
                    return
                }
                if (Utils.validatePhoneNumberBasedOnPhoneCode(cleanNumber, countryCode)) {

                    // When the normalised number differs from what was typed, it is written back
                    // to the field.
                    val editedNumber = Utils.getEditedPhoneNumber(cleanNumber,countryCode)
                    if(!editedNumber.contentEquals(cleanNumber)){
                        binding!!.editPhoneNo.setText(editedNumber)
                    }

                    // Obtain the marketing title from Branch
                    val marketingTitle = (try {
                        // The escaped dollar makes the key the literal "$marketing_title"; a
                        // missing value or an exception gives an empty title.
                        Branch.getInstance().latestReferringParams?.getString("\$marketing_title") ?: ""
                    } catch (e: Exception) {
                        ""
                    })

                    // Reads the field again, so the view model gets the edited number when one was
                    // written back.
                    viewModel.onRequestOTPClicked(
                        isGetOTP, viewModel.getPhoneNumber(binding!!.editPhoneNo.text.toString()), marketingTitle,
                        isPromoUser
                    )
                } else {
                    showSnackMessage(getString(R.string.invalid_number_entered))
                    return
                }
            }
        } else {
            showSnackMessage(getString(R.string.no_internet))
        }
    }

    /**
     * Hides the referral prompt and its border.
     */
    fun hideReferralViews() {
        binding!!.borderReferral.gone()
        binding!!.haveReferralCodeText.gone()
    }

    /**
     * Request code 1 is handled as the phone credential result. Results from any request code then
     * go to the Facebook callback manager while a click is pending, or else to the view model when
     * they carry data, so a request-code-1 result with data also reaches the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data still resets the phone field and the Facebook tag, but it is not
        // passed to the view model.

        if (requestCode == 1) {
            // Restores phone input, cursor and focus on the field whatever the result code was.
            binding!!.editPhoneNo.apply {
                inputType = InputType.TYPE_CLASS_PHONE
                isCursorVisible = true
                isFocusable = true
                isFocusableInTouchMode = true
                setTextIsSelectable(true)
            }
            if (resultCode == Activity.RESULT_OK) {
                val credential: Credential? =
                    data?.getParcelableExtra("com.google.android.gms.credentials.Credential")
                // Credential Retrieved
                val phoneNumber = credential?.id
                // The credential id is used as the phone number; the default country's phone code
                // is stripped from it. If that code or the id is missing, the field is focused for
                // manual entry instead.
                if (!phoneNumber.isNullOrEmpty()) {
                    val phoneCode = MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]?.phoneCode
                    if (phoneCode != null) {
                        binding!!.editPhoneNo.setText(Utils.removeCountryCode(phoneNumber, phoneCode))
                        // Puts the cursor after the last digit.
                        binding!!.editPhoneNo.setSelection(binding!!.editPhoneNo.length())
                    } else {
                        focusPhoneField()
                    }
                } else {
                    focusPhoneField()
                }
            } else
                focusPhoneField()
        }

        // Only onFbLoginButtonClicked sets the "clicked" tag, and it is cleared here, so only the
        // first result after a click goes to the Facebook callback manager.
        if (binding!!.layoutFbButton.tag == "clicked" && callbackManager != null) {
            binding!!.layoutFbButton.tag = ""
            callbackManager!!.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        } else if (data != null) {
            viewModel.onActivityResult(
                requestCode,
                resultCode == Activity.RESULT_OK,
                data
            )
        }
    }

    /**
     * Returns true when the open referral editor was closed and the social, terms and
     * referral-prompt views were restored. Returns false when the editor is not visible, so the
     * caller handles the back press.
     */
    fun onBackPressFromReferralScreen(): Boolean {
        if (binding!!.editReferral != null && binding!!.editReferral.visibility == View.VISIBLE) {
            binding!!.editReferral.gone()
            binding!!.labelOr.visible()
            binding!!.layoutSocialLogin.visible()
            binding!!.txtTerms.visible()
            binding!!.borderReferral.visible()
            binding!!.haveReferralCodeText.visible()
            return true
        }
        return false
    }

    /**
     * The source constant picks the home route: context login starts the launch-app intent, home
     * login starts the home activity, and any other source uses Navigator.navigateToHome.
     * NavigateToAgreement does nothing.
     */
    private fun onNavigate(event: LoginNavigationType) {
        when (event) {
            is LoginNavigationType.NavigateToHome -> when (event.source) {
                HOME_SCREEN_FROM_CONTEXT_LOGIN_TEXT -> startActivity(
                    Intents.getLaunchApp(
                        App.getInstance()
                    )
                )

                HOME_SCREEN_FROM_HOME_LOGIN_TEXT -> startActivity(
                    Intents.getHomeActivity(
                        App.getInstance()
                    )
                )

                else -> Navigator.navigateToHome(activity)
            }

            is LoginNavigationType.NavigateToOTP -> {
                Navigator.navigateToOTPScreen(
                    activity,
                    event.contact_hash,
                    event.dialCode,
                    event.first4MobileNo,
                    event.otpType,
                    event.encryptedMobNo
                )
            }

            is LoginNavigationType.NavigateToSignUp -> {
                // A null isOnBoardingOrigin, isOTPLogin or isReturnTripOffer is passed on as
                // false; the contact type is always "phone".
                val signUpActivityIntent = SignUpActivityIntent(
                    "phone",
                    event.phone_encr,
                    event.isOnBoardingOrigin ?: false,
                    event.isOTPLogin ?: false,
                    event.isReturnTripOffer ?: false
                )
                Navigator.navigateToSignUpScreen(
                    activity,
                    signUpActivityIntent,
                    event.isOTPLogin ?: false,
                    event.isOnBoardingOrigin ?: false
                )
            }

            LoginNavigationType.NavigateToAgreement -> {}
        }
    }

    private fun onShowLoading(event: LoadingIndicatorState) {
        when (event) {
            // dismissAllowingStateLoss still works after the host's state has been saved.
            LoadingIndicatorState.Gone -> progressDialog.dismissAllowingStateLoss()
            is LoadingIndicatorState.Visible -> {
                // Returns early when the dialog is already showing, so repeated Visible events do
                // not add it twice.
                if (progressDialog.isAdded) return
                progressDialog.showProgress(parentFragmentManager)
            }
        }
    }

    /**
     * Changes only existing users' results. When redDeal.enabled is the string "true" and
     * showPopUpAfterLogin is set, the result is also marked as a sign-up with the red-deal coach
     * mark; both paths end on ACTION_HOME.
     */
    private fun onLoginSuccess(event: BusEvents.LoginEvent) {
        if (event.result.isExistingUser) {
            if (AuthUtils.redDeal.enabled == "true" && AuthUtils.redDeal.showPopUpAfterLogin) {
                event.result.isSignUp = true
                event.result.isOpenRedDealCoachMarkAtHome = true
                event.result.loginAction = LoginAction.ACTION_HOME
            } else {
                event.result.loginAction = LoginAction.ACTION_HOME
            }
        }
    }

    private fun onLoginFailed(event: BusEvents.LoginFailedEvent) {
    }

    /**
     * promoType 1 shows a price pair: the discounted price is amount.value, and the original price
     * comes from calculateOriginalAmount(value, discount) via BigDecimal to Double, both formatted
     * with the currency code. promoType 2 hides the subheader and shows the route offer. Any other
     * type renders nothing but is still stored.
     */
    private fun setUpPromoView(promoCardData: LoginPromoResponse) {
        promoResponse = promoCardData
        when (promoCardData.promoType) {
            1 -> {
                val discountedPrice = getFormattedAmount(promoResponse?.amount?.value,promoResponse?.amount?.currencyCode)
                val originalPrice = getFormattedAmount((viewModel.calculateOriginalAmount(
                    promoResponse?.amount?.value,promoResponse?.amount?.discount).toBigDecimal()).toDouble(),promoResponse?.amount?.currencyCode)
                binding!!.loginBanner.offerTextComposeView.setContent {
                    LoginContextComponent(
                        originalPrice = originalPrice,
                        discountedPrice = discountedPrice
                    )
                }
            }
            2 -> {
                binding!!.loginBanner.subHeader.gone()
                val source = promoResponse?.source
                val destination = promoResponse?.destination
                val rtrOffer = promoResponse?.discountDesc

                binding!!.loginBanner.offerTextComposeView.setContent {
                    LoginContextComponent(offerText = rtrOffer, source = source, destination = destination)
                }
            }
        }
    }

    /**
     * The price pair wins when both prices are non-null. The route text needs offerText, source
     * and destination all non-null; otherwise the column stays empty.
     */
    @Composable
    fun LoginContextComponent(
        originalPrice: String? = null,
        discountedPrice: String? = null,
        offerText: String? = null,
        destination: String? = null,
        source: String? = null
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {

            if(originalPrice != null && discountedPrice != null){
                Text(
                    text = AppUtils.getStringResource(R.string.tag_bus_pass_msg),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                )

                // Discounted price in bold, a space, then the original price struck through, so
                // prices 450 and 500 render as bold "450" next to struck-through "500".
                Text(
                    text = buildAnnotatedString {
                        // Price
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(discountedPrice)
                        }

                        append(" ")

                        // MRP
                        withStyle(
                            style = SpanStyle(textDecoration = TextDecoration.LineThrough)
                        ) {
                            append(originalPrice)
                        }
                    },
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = AppUtils.getStringResource(R.string.login_for_promo),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                )
            } else if(offerText != null && destination != null && source != null){
                Text(
                    text = AppUtils.getStringResource(R.string.login_for_rtr_promo, offerText),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Source and destination are joined by an arrow, for example "A → B".
                Text(
                    text = "$source → $destination",
                    color = colorResource(id = R.color.color_6f6f6f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }

    /**
     * The red-deal text is set and shown only when enabled; a later disabled value leaves the view
     * as it is.
     */
    private fun onRedDealDataReceived(data: ReDealTextContext){
        if(data.isRedDealEnabled){
            binding!!.loginBanner.reddealText.text = data.promoText
            binding!!.loginBanner.reddealText.visible()
        }
    }

    /**
     * Wallet-activation error callback: logs the user out, reloads the screen with featureId 5,
     * and hides the "or" divider and the social login block.
     */
    override fun moveToContextualLoginScreen() {
        UserLogoutManager.User.logout(requireContext())
        viewModel.screenLoaded(5)
        binding!!.labelOr.gone()
        binding!!.layoutSocialLogin.gone()
    }
}
