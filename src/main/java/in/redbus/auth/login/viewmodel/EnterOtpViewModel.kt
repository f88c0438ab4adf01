/*
 * Drives the OTP entry step: it checks the entered code, then either signs the user up or in
 * through the login network manager or activates a wallet, and reports each outcome through
 * LiveData fields that the UI observes. onOtpEntered is the entry point; it turns loading on and
 * routes by screen type, and every screen type except "wallet" goes to signUpWithOtp.
 * onSmsRetrieverResponse requests an OTP and sets the resend timer flag from the result. Rx
 * subscriptions are gathered in one CompositeDisposable, which is disposed when the view model is
 * cleared.
 */
package `in`.redbus.auth.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.ApiCommunicator
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.data.objects.personalisation.SignUpRequest
import `in`.redbus.android.data.objects.personalisation.WalletEnableRequest
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.util.ET
import `in`.redbus.android.wallets.WalletActivationNetworkManager
import `in`.redbus.auth.login.di.DiHelper
import `in`.redbus.auth.login.network.LoginNetworkManager

import io.reactivex.disposables.CompositeDisposable

import java.net.HttpURLConnection

import javax.inject.Inject

class EnterOtpViewModel : ViewModel() {

    /**
     * Payload posted to loginResponse; rbLoginResponse is null on the wallet path, and screenType
     * is "signup" for every sign-up call, whatever screen started it.
     */
    data class LoginData(
        val rbLoginResponse: RBLoginResponse?,
        val screenType: String
    )

    /**
     * Filled by the injection in init; if authAppComponent is null nothing is injected, and the
     * first request then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginNetworkManager: LoginNetworkManager
    /**
     * UI outputs; the string fields carry message keys such as "NO_INTERNET" rather than display
     * text.
     */
    val resendOtpStateTimer = MutableLiveData<Boolean>()
    val startLoading = MutableLiveData<Boolean>()
    val toastMsgType = MutableLiveData<String>()
    val snackMsg = MutableLiveData<String>()
    val networkError = MutableLiveData<NetworkError>()
    val loginResponse = MutableLiveData<LoginData>()

    init {
        DiHelper.authAppComponent?.inject(this)
    }

    private val disposables = CompositeDisposable()
    private val walletActivationNetworkManager = WalletActivationNetworkManager()

    fun signUpWithOtp(
        otp: String,
        countryCode: String,
        mobileNumber: String,
        referralCode: String?,
        whatsAppOptin: Boolean,
        setClmUserAlias: Boolean
    ) {
        var phoneCode = 0
        val signUpRequest = SignUpRequest().apply {
            this.setWhatsAppOptin(whatsAppOptin)
            this.setLoginType("MobileNo")
            this.setMobile(mobileNumber)
            this.setOtp(otp)
        }
        // A plus sign anywhere triggers stripping of the first one, so "+44" becomes 44 and "44"
        // parses directly; a non-numeric code throws NumberFormatException before any request is
        // sent.
        if (countryCode.indexOf('+') > -1) {
            phoneCode = countryCode.replaceFirst("\\+".toRegex(), "")
                .toInt()
            signUpRequest.setPhoneCode(phoneCode)
        } else {
            phoneCode = countryCode.toInt()
            signUpRequest.setPhoneCode(phoneCode)
        }
        signUpRequest.setSocialProfile(null)
        signUpRequest.setPassword(null)
        // The empty string is passed as the second argument unchanged on every call.
        val loginResponseSignUpDisposable =
            loginNetworkManager.signUpUser(signUpRequest, "", setClmUserAlias)
                .subscribeWith(object : RBNetworkCallSingleObserver<RBLoginResponse>() {
                    override fun onCallSuccess(loginResponse: RBLoginResponse) {
                        loginResponse.apply {
                            if (isAccCreated()) {
                                toastMsgType.value = "SIGN_UP_SUCCESSFUL"
                                ET.sendEventBranch("New-signup", null, null)
                            } else {
                                toastMsgType.value = "LOGIN_SUCCESSFUL"
                            }
                            // With a referral code present, loading is left on after success, so
                            // turning it off falls to whoever observes loginResponse.
                            if (referralCode.isNullOrEmpty())
                                startLoading.value = false

                            // The label is needed because the callback parameter named
                            // loginResponse shadows the LiveData property.
                            this@EnterOtpViewModel.loginResponse.value =
                                LoginData(loginResponse, "signup")
                        }
                    }

                    // Unlike the no-internet case, a network error also sends a sign-up error
                    // analytics event.
                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        startLoading.value = false
                        networkError.value = networkErrorType
                        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents()
                            .sendBusSignUpErrorEvent("RegisterUser")
                    }

                    override fun onNoInternet() {
                        startLoading.value = false
                        snackMsg.value = "NO_INTERNET"
                    }
                })
        // Tracked so that onCleared can cancel an in-flight sign-up.
        disposables.add(loginResponseSignUpDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Only the Rx subscriptions are cancelled; the wallet callback is not held in this
        // composite.
        if (!disposables.isDisposed) disposables.dispose()
    }

    /**
     * This fun is called when otp is send to mobile number, when user enters otp after that its
     * get called
     */
    fun onOtpEntered(
        otp: String,
        countryCode: String,
        mobileNumber: String,
        screenType: String, // signup, wallet or other
        referralCode: String?,
        whatsAppConsentSelected: Boolean,
        setClmUserAlias: Boolean
    ) {
        // An empty code stops here before loading is turned on, so no spinner needs clearing.
        if (otp.isEmpty()) {
            snackMsg.value = "INVALID_OTP"
            return
        }
        startLoading.value = true
        // The "signup" branch and the final else make the same call with the same arguments; only
        // "wallet" takes a different request path.
        if (screenType == "signup") { //signup with otp
            signUpWithOtp(otp,countryCode,mobileNumber,referralCode,whatsAppConsentSelected, setClmUserAlias)
        } else if (screenType == "wallet") {
            val walletRequest = WalletEnableRequest().apply {
                setMobile(mobileNumber)
                setOtp(otp)
            }
            // Same plus-stripping and parsing as in signUpWithOtp, so the same
            // NumberFormatException applies.
            var phoneCode: Int
            if (countryCode.indexOf('+') > -1) {
                phoneCode =
                    countryCode.replaceFirst("\\+".toRegex(), "")
                        .toInt()
                walletRequest.setPhoneCode(phoneCode)
            } else {
                phoneCode = countryCode.toInt()
                walletRequest.setPhoneCode(phoneCode)
            }
            // Callback-based rather than Rx, and every outcome turns loading off.
            val task = object : ApiCommunicator<String> {
                override fun onSuccess(dataResp: String) {
                    toastMsgType.value = "WALLET_ACTIVATED"
                    startLoading.value = false
                    this@EnterOtpViewModel.loginResponse.value = LoginData(null, "wallet")
                }

                override fun onError(networkErrorType: NetworkErrorType) {
                    startLoading.value = false
                    networkError.value = networkErrorType
                }

                override fun onInternetFailure() {
                    startLoading.value = false
                    snackMsg.value = "NO_INTERNET"
                }
            }
            walletActivationNetworkManager.checkWalletIsEnabled(walletRequest, task)
        } else { //other Screens
            signUpWithOtp(
                otp = otp,
                countryCode = countryCode,
                mobileNumber = mobileNumber,
                referralCode = referralCode,
                whatsAppOptin = whatsAppConsentSelected,
                setClmUserAlias = setClmUserAlias
            )
        }
    }

    fun onSmsRetrieverResponse(isEnabled:Boolean,countryCode:String,mobileNumber: String,whatsAppOptIn:Boolean,otpType: Int){
        // A disabled retriever only adds a warning; the OTP request is still sent.
        if (!isEnabled) {
            toastMsgType.value = "READ_OTP_WARNING"
        }
        // If doOTPRequest returns null, the safe calls skip both the subscription and its
        // registration, and no callback fires.
        loginNetworkManager.doOTPRequest(
            countryCode,
            mobileNumber,
            whatsAppOptIn,
            otpType
        )?.subscribeWith(object :
            RBNetworkCallSingleObserver<Any>() {
            override fun onCallSuccess(myOTPResponse: Any?) {
                toastMsgType.value = "OTP_SEND_SUCCESSFULLY"
                // True restarts the resend countdown; every failure branch sets it false instead.
                resendOtpStateTimer.value = true
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                // An HTTP 400 becomes the generic "FETCH_OTP_ERROR" snack; any other status goes
                // out as the full networkError.
                if (networkErrorType.getStatusErrorCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    snackMsg.value = "FETCH_OTP_ERROR"
                } else {
                    networkError.value = networkErrorType
                }
                resendOtpStateTimer.value = false

            }

            override fun onNoInternet() {
                snackMsg.value = "NO_INTERNET"
                resendOtpStateTimer.value = false
            }
        })?.let { disposables.add(it) }
    }
}
