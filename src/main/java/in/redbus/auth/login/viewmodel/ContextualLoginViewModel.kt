/*
 * Runs a phone-number and social login screen. It fills in a previously used number in masked
 * form, takes country-code picks, Google and Facebook sign-in results and phone-number hints, and
 * posts each outcome to LiveData that the screen observes. Network calls are RxJava Singles
 * handled by RBNetworkCallSingleObserver callbacks, and every subscription goes into one
 * CompositeDisposable that onCleared disposes. The stored previous number ties getUserPhoneNumber,
 * getPhoneNumber and clearPreviousLoggedInPhoneNumber together, and the country-code LiveData
 * supplies the code for OTP navigation. Injection in init has to succeed before any network method
 * runs, and initiateHintRequest has to run before getIntentSenderRequestHint.
 */
package `in`.redbus.auth.login.viewmodel

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import android.text.InputFilter
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.data.objects.personalisation.SignUpRequest
import `in`.redbus.android.data.objects.personalisation.SuspensionInfo
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.auth.login.dataobject.GetUserPhoneNumberResponse
import `in`.redbus.auth.login.dataobject.LoginPromoResponse
import `in`.redbus.auth.login.dataobject.ReactivateResp
import `in`.redbus.auth.login.di.DiHelper
import `in`.redbus.auth.login.network.LoginNetworkManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ContextualLoginViewModel : ViewModel() {

    /**
     * Set only by the injection in init. If DiHelper.authAppComponent is null, nothing sets it,
     * and the first network method throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var authAPIManager: LoginNetworkManager

    /**
     * Holds the full decoded number from getUserPhoneNumber, while the screen shows only the
     * masked form. Reading it before it is set throws, so callers check
     * isPreviousLoggedInPhoneNumberAvailable first.
     */
    lateinit var previousLoggedInPhoneNumber: String
    /**
     * Collects every network subscription this class makes, so that onCleared can dispose them
     * together.
     */
    private val disposables = CompositeDisposable()

    var buttonVisibility: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Exposes the same object as buttonVisibility, typed read-only.
     */
    var btnVisibility: LiveData<Boolean> = buttonVisibility

    private val countryCodeData = MutableLiveData<String>()
    val liveDataCountryCode: LiveData<String> = countryCodeData

    /**
     * Set by screenLoaded to a single length filter based on the default country's maximum number
     * length.
     */
    private val phoneNoFilters = MutableLiveData<Array<InputFilter>>()
    val liveDataPhoneNoFilter: LiveData<Array<InputFilter>> = phoneNoFilters

    private val phoneNumberData = MutableLiveData<String>()
    val liveDataPhoneNumber: LiveData<String> = phoneNumberData

    private val whatsAppOtpEnabled = MutableLiveData<Boolean>()
    val showWhatsAppButton: LiveData<Boolean> = whatsAppOtpEnabled

    private val snackErrorMessage = MutableLiveData<String>()
    val snackErrorMessageType: LiveData<String> = snackErrorMessage

    private val networkErrorData = MutableLiveData<NetworkErrorType>()
    val networkErrorTypeData: LiveData<NetworkErrorType> = networkErrorData

    /**
     * Declared read-only but backed by a MutableLiveData, which signupPhoneNumber casts to post
     * the validation message.
     */
    val mobileNoError: LiveData<String> = MutableLiveData<String>()
    private val loadingState = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = loadingState

    private val loginResponseData = MutableLiveData<RBLoginResponse>()
    val resp: LiveData<RBLoginResponse> = loginResponseData

    private val suspensionInfoData = MutableLiveData<SuspensionInfo>()
    val suspensionData: LiveData<SuspensionInfo> = suspensionInfoData

    /**
     * Carries an EnterOtpNavigation from onRequestOTPClicked or signupPhoneNumber. The observer
     * must check the runtime type.
     */
    private val navigationData = MutableLiveData<Any>()
    val navigateData: LiveData<Any> = navigationData

    private val loginSuccessSource = MutableLiveData<String>()
    val loginSuccessful: LiveData<String> = loginSuccessSource

    private val loginFailedSource = MutableLiveData<Any>()
    /**
     * Receives true whenever Google sign-in fails before any network call is made.
     */
    val loginFailed: LiveData<Any> = loginFailedSource

    private val toastMessageData = MutableLiveData<String>()
    val toastMessageType: LiveData<String> = toastMessageData

    private val loginPromoSource = MutableLiveData<LoginPromoResponse>()
    val loginPromoCardData: LiveData<LoginPromoResponse> = loginPromoSource

    private val reactivateData = MutableLiveData<Boolean>()
    val reactivateSuccess: LiveData<Boolean> = reactivateData

    private val hideTitleData = MutableLiveData<Boolean>()
    val hideEnterOtpTitle: LiveData<Boolean> = hideTitleData

    /**
     * Null means no deal context is shown. A value carries the formatted prices or the return-trip
     * details.
     */
    private val redDealContextSource = MutableLiveData<RedDealContextData?>()
    val redDealContextData: LiveData<RedDealContextData?> = redDealContextSource

    init {
        // Fills the @Inject field authAPIManager. The safe call skips injection when the component
        // is absent.
        DiHelper.authAppComponent?.inject(this)
    }

    // ── User identification ──────────────────────────────────────────────────

    fun getMaskNumber(phoneNumber: String) =
        if (phoneNumber.isNotEmpty()) {
            "${phoneNumber.substring(0, 3)}XXXX${phoneNumber.substring(phoneNumber.length - 3, phoneNumber.length)}"
        } else ""

    /**
     * Masked numbers from getMaskNumber contain "XXXX", so an input with "XX" is swapped for the
     * stored full number. For example, "987XXXX210" becomes the stored "9876543210", while a
     * number typed by the user is returned unchanged.
     */
    fun getPhoneNumber(ph: String): String =
        when {
            ph.contains("XX") && isPreviousLoggedInPhoneNumberAvailable() -> previousLoggedInPhoneNumber
            else -> ph
        }

    /**
     * Asks the server for the user's last number. The only visible result is the masked number
     * and, when present, its country code.
     */
    fun getUserPhoneNumber() {
        val disposable = authAPIManager.getUserPhoneNumber()
            .subscribeWith(object : RBNetworkCallSingleObserver<GetUserPhoneNumberResponse>() {
                override fun onCallSuccess(response: GetUserPhoneNumberResponse) {
                    val data = response.data
                    // Proceeds only when the error text is empty, data is present and the number
                    // is non-empty. Otherwise nothing is stored or posted.
                    if (response.error.isEmpty() && data != null && !data.mobileNumber.isNullOrEmpty()) {
                        // The number comes back Base64-encoded, and the decoded bytes are read as
                        // UTF-8 text.
                        val decodedString = Base64.decode(data.mobileNumber, Base64.DEFAULT)
                        previousLoggedInPhoneNumber = String(decodedString, charset("UTF-8"))
                        // The field shows the first three and last three digits with "XXXX"
                        // between them. getPhoneNumber relies on that marker to restore the full
                        // number.
                        phoneNumberData.value = getMaskNumber(previousLoggedInPhoneNumber)
                        RBAnalyticsEventDispatcher.getInstance()
                            .sendGenericEvent("Login Funnel", "Masked Number Shown", "NA")
                        // The country code is updated only when the response includes one;
                        // otherwise the current code stays.
                        data.phoneCode?.let { countryCodeData.value = it }
                    }
                }
                // Failures are silent: no number is stored, so the screen stays empty.
                override fun onNoInternet() {}
                override fun onNetworkError(networkErrorType: NetworkErrorType) {}
            })
        disposables.add(disposable)
    }

    fun isPreviousLoggedInPhoneNumberAvailable(): Boolean {
        // The isInitialized check comes first so that reading the lateinit field cannot throw. An
        // empty string, as set by clearPreviousLoggedInPhoneNumber, also counts as unavailable.
        return ::previousLoggedInPhoneNumber.isInitialized && previousLoggedInPhoneNumber.length > 0
    }

    /**
     * Drops the masked number, empties the stored one so masked input is no longer swapped, and
     * resets the country code to the default country's code.
     */
    fun clearPreviousLoggedInPhoneNumber() {
        phoneNumberData.value = ""
        previousLoggedInPhoneNumber = ""
        // Looks up the default country's entry in the cached phone codes. If there is no entry,
        // the current country code is left unchanged.
        val countryCode = MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]
            ?.getPhoneCode()
        countryCode?.let { countryCodeData.value = it }
    }

    // ── Activity result (country code picker + Google Sign-In) ───────────────

    fun onActivityResult(requestCode: Int, isResultCodeOk: Boolean, data: Intent) {
        // Code 100 is the country-code picker and 101 is Google sign-in; any other request code is
        // ignored.
        when (requestCode) {
            100 -> {
                if (isResultCodeOk) {
                    // A missing or empty PHONE_CODE extra leaves the current country code
                    // unchanged.
                    val phoneCode = data.getStringExtra("PHONE_CODE") ?: ""
                    if (phoneCode.isNotEmpty()) countryCodeData.value = phoneCode
                }
            }
            101 -> {
                if (isResultCodeOk) {
                    // Parses the Google sign-in result from the returned intent. A null result is
                    // handled in the final else below.
                    val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                    if (result?.isSuccess == true) {
                        val accounts: GoogleSignInAccount? = result.signInAccount
                        val token = accounts?.idToken

                        // A successful result with no account or no ID token is treated as failed
                        // sign-in, and the method returns before loading is shown.
                        if (null == accounts || null == token) {
                            toastMessageData.value = "GOOGLE_SIGN_IN_FAILED"
                            loginFailedSource.value = true
                            return
                        }
                        val emailAddress = accounts.email
                        // Loading is turned on before the blank-token check, so the else branch
                        // below has to turn it off again.
                        loadingState.value = true
                        if (token.trim().isNotEmpty()) {
                            // The Google ID token is sent as a social profile of type "Gmail".
                            val request = SignUpRequest().apply {
                                loginType = "Social"
                                socialProfile.accessToken = token
                                socialProfile.type = "Gmail"
                            }
                            val loginTypeActual = "Gmail"
                            val disposable = authAPIManager.signUpUser(
                                request, loginTypeActual, false)
                                .subscribeWith(object : RBNetworkCallSingleObserver<RBLoginResponse>() {
                                    override fun onCallSuccess(response: RBLoginResponse) {
                                        loadingState.value = false
                                        loginResponseData.value = response
                                        // A suspension reply is posted instead of a success; the
                                        // full response has already been posted above in both
                                        // cases.
                                        if (response.suspensionInfo != null) {
                                            suspensionInfoData.value = response.suspensionInfo.let { SuspensionInfo(it.DaysRemaining, it.SuspendedOn) }
                                        } else {
                                            // loginTypeActual is fixed to "Gmail" here, so only
                                            // the "Gmail" branch can post.
                                            when (loginTypeActual) {
                                                "Facebook" -> loginSuccessSource.value = "Facebook"
                                                "Gmail" -> loginSuccessSource.value = "Gmail"
                                            }
                                        }
                                    }
                                    // Each failure callback turns loading off before posting, so
                                    // the spinner never outlives the call.
                                    override fun onNoInternet() {
                                        loadingState.value = false
                                        snackErrorMessage.value = "NO_INTERNET"
                                    }
                                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                                        loadingState.value = false
                                        networkErrorData.value = networkErrorType
                                    }
                                })
                            disposables.add(disposable)
                        } else {
                            // A token that is only whitespace ends the attempt with the failure
                            // toast. loginFailed is not posted in this case.
                            loadingState.value = false
                            toastMessageData.value = "GOOGLE_SIGN_IN_FAILED"
                        }
                    } else if (null != result) {
                        // A result that is present but unsuccessful gets the same toast and
                        // failure flag as a null result.
                        toastMessageData.value = "GOOGLE_SIGN_IN_FAILED"
                        loginFailedSource.value = true
                    } else {
                        toastMessageData.value = "GOOGLE_SIGN_IN_FAILED"
                        loginFailedSource.value = true
                    }
                } else {
                    // A non-OK result code, such as a cancelled picker, is also reported as failed
                    // Google sign-in.
                    toastMessageData.value = "GOOGLE_SIGN_IN_FAILED"
                    loginFailedSource.value = true
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels every pending call, so no callback posts to LiveData after the
        // ViewModel is cleared.
        if (!disposables.isDisposed) disposables.dispose()
    }

    // ── Facebook login ───────────────────────────────────────────────────────

    fun onLoginWithFacebook() {
        // Loading is shown before the token check; both outcomes below turn it off.
        loadingState.value = true
        // Reads the Facebook token held by AuthUtils. This method expects the Facebook login to
        // have completed already.
        val fbAccessToken = AuthUtils.getFbAccessToken()
        if (fbAccessToken != null && fbAccessToken.trim().isNotEmpty()) {
            val request = SignUpRequest().apply {
                loginType = "Social"
                socialProfile.accessToken = fbAccessToken
                socialProfile.type = "Facebook"
            }
            val loginTypeActual = "Facebook"
            // Same sign-up request and reply handling as the Google branch of onActivityResult,
            // but with type "Facebook".
            val disposable = authAPIManager.signUpUser(request, loginTypeActual, false)
                .subscribeWith(object : RBNetworkCallSingleObserver<RBLoginResponse>() {
                    override fun onCallSuccess(response: RBLoginResponse) {
                        loadingState.value = false
                        loginResponseData.value = response
                        if (response.suspensionInfo != null) {
                            suspensionInfoData.value = response.suspensionInfo.let { SuspensionInfo(it.DaysRemaining, it.SuspendedOn) }
                        } else {
                            // loginTypeActual is fixed to "Facebook" here, so only the "Facebook"
                            // branch can post.
                            when (loginTypeActual) {
                                "Facebook" -> loginSuccessSource.value = "Facebook"
                                "Gmail" -> loginSuccessSource.value = "Gmail"
                            }
                        }
                    }
                    override fun onNoInternet() {
                        loadingState.value = false
                        snackErrorMessage.value = "NO_INTERNET"
                    }
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        loadingState.value = false
                        networkErrorData.value = networkErrorType
                    }
                })
            disposables.add(disposable)
        } else {
            loadingState.value = false
            // Unlike the Google path, a missing Facebook token is reported through the snackbar
            // LiveData, and loginFailed is not posted.
            snackErrorMessage.value = "FACEBOOK_SIGN_IN_FAILED"
        }
    }

    // ── Request OTP ──────────────────────────────────────────────────────────

    fun onRequestOTPClicked(
        whatsAppOptIn: Boolean,
        phoneNumber: String,
        campaignName: String?,
        whatsAppConsentSelected: Boolean
    ) {
        // Logs the analytics event only when a stored previous number exists.
        if (isPreviousLoggedInPhoneNumberAvailable()) {
            RBAnalyticsEventDispatcher.getInstance()
                .sendGenericEvent("Login Funnel",
                    "Proceed with Masked Number", "NA")
        }
        // Posts navigation to OTP entry as a "signup" screen. A missing country code becomes ""
        // and a missing campaign name becomes "". The title flag comes from the current
        // hideEnterOtpTitle value, false if unset.
        navigationData.value = EnterOtpNavigation(countryCodeData.value ?: "", phoneNumber,
            whatsAppOptIn, "signup", whatsAppConsentSelected, hideEnterOtpTitle.value ?: false, campaignName ?: "")
    }

    // ── Bottom sheet (LoginSignUpScreenBottomSheet) ──────────────────────────

    private var credentialsClient: CredentialsClient? = null

    /**
     * Registers the phone number hint picker on the activity. A picked number is posted without
     * the default country's phone code, as the contextual screen does.
     */
    fun initiateHintRequest(activity: FragmentActivity): ActivityResultLauncher<IntentSenderRequest> {
        // Kept for getIntentSenderRequestHint, which needs it to build the picker intent.
        credentialsClient = Credentials.getClient(activity)
        // Registers under the fixed key "phoneNumberHint". The returned launcher must be started
        // with the request from getIntentSenderRequestHint.
        return activity.activityResultRegistry.register(
            "phoneNumberHint", ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            val credential: Credential? = result.data?.getParcelableExtra(Credential.EXTRA_KEY)
            val phoneNumber = credential?.id
            // The default country's code is stripped, not the code currently selected on the
            // screen.
            val phoneCode = MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]?.phoneCode
            if (!phoneNumber.isNullOrEmpty() && phoneCode != null) {
                // For example, with a default code of "91" and a picked "+919876543210", what gets
                // stripped depends on Utils.removeCountryCode.
                phoneNumberData.value = Utils.removeCountryCode(phoneNumber, phoneCode)
            }
        }
    }

    /** The hint picker asking for phone numbers; [initiateHintRequest] must have run first. */
    fun getIntentSenderRequestHint(): IntentSenderRequest {
        // Asks for a phone-number hint; the built request sets no other identifier types.
        val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
        // Throws NullPointerException if initiateHintRequest has not set the client.
        val pendingIntent = credentialsClient!!.getHintPickerIntent(hintRequest)
        return IntentSenderRequest.Builder(pendingIntent.intentSender).build()
    }

    /**
     * The sheet's "get OTP": a number outside the country's length limits or rules is flagged on
     * the phone field; a valid one goes on to OTP entry, with [source] as the campaign name.
     */
    fun signupPhoneNumber(phoneNumber: String, countryCode: String, source: String) {
        // Restores the full number when the field still shows the masked one, so validation runs
        // on real digits.
        val number = getPhoneNumber(phoneNumber)
        val phoneCodes = MemCache.getPhoneCodes()[countryCode]
        // Rejects the number if the country has no cached entry, the length is outside minLength
        // to maxLength, or the country rule fails. For example, with limits of 10 to 10 a
        // nine-digit number is flagged.
        if (phoneCodes == null || number.length < phoneCodes.minLength || number.length > phoneCodes.maxLength ||
            !Utils.validatePhoneNumberBasedOnPhoneCode(number, countryCode)
        ) {
            (mobileNoError as MutableLiveData<String>).value =
                App.getContext().getString(`in`.redbus.android.R.string.enter_valid_mobile_number_)
            // On rejection no navigation is posted; only the error text appears under the phone
            // field.
            return
        }
        // The sheet always sends false for WhatsApp opt-in and consent, and passes source as the
        // campaign name.
        navigationData.value = EnterOtpNavigation(countryCode, number, false, "signup", false,
            hideEnterOtpTitle.value ?: false, source)
    }

    /** Asks for the OTP by phone call (OTP type 1) for the number in the sheet. */
    fun requestCallOtp(phoneNumber: String, countryCode: String, source: String) {
        loadingState.value = true
        // Passes the restored full number. The last argument 1 selects the phone-call OTP.
        val disposable = authAPIManager.doOTPRequest(countryCode, getPhoneNumber(phoneNumber), false, 1)
            .subscribeWith(object : RBNetworkCallSingleObserver<Any>() {
                // Success only stops loading. Nothing else is posted, so the screen does not learn
                // that the call was placed.
                override fun onCallSuccess(response: Any) {
                    loadingState.value = false
                }
                override fun onNoInternet() {
                    loadingState.value = false
                    snackErrorMessage.value = "NO_INTERNET"
                }
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    loadingState.value = false
                    networkErrorData.value = networkErrorType
                }
            })
        disposables.add(disposable)
    }

    // ── Reactivate deactivated account ───────────────────────────────────────

    fun reactivateUser() {
        // Any failure, including no internet, posts false, so observers cannot tell the causes
        // apart.
        val disposable = authAPIManager.reactivateUser()
            .subscribeWith(object : RBNetworkCallSingleObserver<ReactivateResp>() {
                override fun onCallSuccess(response: ReactivateResp) {
                    reactivateData.value = true
                }
                override fun onNoInternet() {
                    reactivateData.value = false
                }
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    reactivateData.value = false
                }
            })
        disposables.add(disposable)
    }

    /** The price before the promo: the discounted value plus the amount taken off (a missing one counts as 0). */
    fun calculateOriginalAmount(value: Double?, discount: Double?): Double = (value ?: 0.0) + (discount ?: 0.0)

    // called when screen is loaded
    fun screenLoaded(
        featureId: Int,
        originalPrice: Double? = null,
        discountedPrice: Double? = null,
        rtoOffer: String? = null,
        src: String? = null,
        dst: String? = null
    ) {
        // The country code is set to the default country on every load, replacing any earlier
        // choice.
        val cCode = MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]
            ?.getPhoneCode()
        cCode?.let { countryCodeData.value = it }

        // If the cache has no entry for the default country, the !! throws, and the catch falls
        // back to a 10-character limit.
        val phoneNoLength = try {
            InputFilter.LengthFilter(MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]!!.maxLength)
        } catch (_: Exception) {
            InputFilter.LengthFilter(10)
        }
        phoneNoFilters.value = arrayOf(phoneNoLength)
        // Whether the WhatsApp OTP button is shown comes straight from the cached feature config.
        whatsAppOtpEnabled.value = MemCache.getFeatureConfig().isWhatsAppOtpEnabled

        // A featureId of -1 means no promo card is requested.
        if (featureId != -1) {
            val disposable =
                authAPIManager.fetchLoginPromoCard(featureId)
                    .subscribeWith(object : RBNetworkCallSingleObserver<LoginPromoResponse>() {
                        override fun onCallSuccess(response: LoginPromoResponse) {
                            loginPromoSource.value = response
                        }
                        // Promo failures are silent, so the card is simply not shown.
                        override fun onNoInternet() {}
                        override fun onNetworkError(networkErrorType: NetworkErrorType) {}
                    })
            disposables.add(disposable)
        }

        if (MemCache.getFeatureConfig().showLoginContext()) {
            // Each price is formatted only when it is above zero; zero, negative or null gives
            // null text.
            val originalPriceTxt =
                if (originalPrice != null && originalPrice > 0)
                    CurrencyUtils.getFormattedFareWithCurrencySymbol(originalPrice)
                else null
            val discountedPriceTxt =
                if (discountedPrice != null && discountedPrice > 0)
                    CurrencyUtils.getFormattedFareWithCurrencySymbol(discountedPrice)
                else null

            // The context appears when both prices are non-null, even if zero, or when the offer,
            // source and destination are all present. For example, 0.0 and 500.0 post a context
            // with original text null and discounted text set.
            if ((originalPrice != null && discountedPrice != null) ||
                (rtoOffer != null && src != null && dst != null)) {
                // Hiding the title here also affects later OTP navigation, which reads
                // hideEnterOtpTitle.
                hideTitleData.value = true
                redDealContextSource.value = RedDealContextData(originalPriceTxt, discountedPriceTxt, rtoOffer, src, dst)
            } else {
                // Clears any deal context but leaves hideEnterOtpTitle as it was.
                redDealContextSource.value = null
            }
        }
    }

    /**
     * Arguments for the OTP-entry screen. Both callers pass hideTitle explicitly, so its default
     * of true is not used here.
     */
    data class EnterOtpNavigation(
        val countryCode: String,
        val phoneNo: String,
        val whatsAppOptIn: Boolean,
        val screenType: String,
        val whatsAppConsentSelected: Boolean,
        val hideTitle: Boolean = true,
        val campaignName: String
    )

    /**
     * Display strings for the deal context card. Prices are already formatted with the currency
     * symbol, or null when not positive.
     */
    data class RedDealContextData(
        val originalPrice: String?,
        val discountedPrice: String?,
        val returnTripOffer: String?,
        val src: String?,
        val dst: String?
    )
}
