/*
 * Drives the merge-account screen: each action shows the view's loader, starts a network call, and
 * on the outcome hides the loader and reports to the view. Merge and OTP requests go through a
 * MergeAccountInteractor, while mobile login builds a SignUpRequest and calls LoginNetworkManager
 * directly. Failures reach the view as text: network errors are turned into a message using the
 * view's context, and a missing connection uses the wheels_internet_error string. The view must be
 * able to supply a Context when each callback runs.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.personalisation.SignUpRequest
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.auth.login.network.LoginNetworkManager
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.greenride.R
import io.reactivex.disposables.CompositeDisposable

class MergeAccountPresenter(val view: MergeAccountContract.View) :
    MergeAccountContract.Presenter {


    /**
     * One interactor serves every call from this presenter; its subscriptions live in the
     * interactor's own CompositeDisposable, separate from the one below, which holds only login
     * subscriptions.
     */
    val interactor = MergeAccountInteractor()
    private val compositeDisposable = CompositeDisposable()

    private fun login(params: SignUpRequest) {

        view.showLoader()

        val authRepository = LoginNetworkManager()
        compositeDisposable.add(
            authRepository.signUpUser(params, "", false).
            subscribeWith(object : RBNetworkCallSingleObserver<RBLoginResponse>() {
                // The error type is cast to NetworkError to obtain its message; a type that is not
                // a NetworkError makes this cast throw ClassCastException.
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    view.onError(
                        (networkErrorType as NetworkError).getErrorMessageOrDeafult(
                            view.getContext()
                        )
                    )
                    view.hideLoader()
                }

                override fun onNoInternet() {
                    view.hideLoader()
                    view.onError((view.getContext()
                        .getString(R.string.wheels_internet_error)))
                }

                // On success only the response is handed to the view; this branch does not hide
                // the loader.
                override fun onCallSuccess(response: RBLoginResponse) {
                    view.onLoginResponse(response)
                }
            })
        )
    }

    override fun initiateLoginWithRedBusServer(otp: String, phoneCode: String, phoneNumber: String) {
        val loginRequest = SignUpRequest()
        // Marks the request as an OTP login by mobile number; the password and social profile are
        // cleared below.
        loginRequest.loginType = "MobileNo"
        loginRequest.mobile = phoneNumber
        loginRequest.otp = otp
        // The plus sign is stripped before parsing: "+44" gives 44, and "+" or an empty string
        // gives 0; anything else that is not numeric, such as "44a", makes toInt throw
        // NumberFormatException.
        loginRequest.phoneCode = if (phoneCode.replace("+", "").isEmpty()) 0 else phoneCode.replace(
                "+",
                ""
        ).toInt()
        loginRequest.password = null
        loginRequest.socialProfile = null
        login(loginRequest)
    }


    override fun mergeAccount(
        otp: String,
        value: String,
        phoneCode: Int,
        isPhone: Boolean
    ) {
        view.showLoader()
        interactor.mergeAccount(
            otp,
            value,
            phoneCode,
            isPhone,
            object : ApiCommunicator<RBLoginResponse> {
                // Hides the loader first, then hands the merged-account login response to the
                // view.
                override fun onSuccess(dataResp: RBLoginResponse) {
                    view.hideLoader()
                    view.onMergeAccountSuccess(dataResp)
                }

                override fun onError(networkErrorType: NetworkErrorType) {
                    view.onError(
                        (networkErrorType as NetworkError).getErrorMessageOrDeafult(
                            view.getContext()
                        )
                    )
                    view.hideLoader()
                }

                override fun onInternetFailure() {
                    view.hideLoader()
                    view.onError((view.getContext()
                        .getString(R.string.wheels_internet_error)))
                }
            })
    }

    override fun sendOTP(phoneCode: String, phoneNumber: String) {
        view.showLoader()
        interactor.sendOTP(phoneCode, phoneNumber, object : ApiCommunicator<Any> {
            // dataResp is ignored, so both a status code and an ErrorResponse parsed from a failed
            // request lead to onOTPSent.
            override fun onSuccess(dataResp: Any) {
                view.hideLoader()
                view.onOTPSent()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.onError(
                    (networkErrorType as NetworkError).getErrorMessageOrDeafult(
                        view.getContext()
                    )
                )
                view.hideLoader()
            }

            override fun onInternetFailure() {
                view.hideLoader()
                view.onError((view.getContext()
                    .getString(R.string.wheels_internet_error)))
            }
        })

    }

    override fun sendOTP(email: String) {
        view.showLoader()
        interactor.sendOTP(email, object : ApiCommunicator<Any> {
            // As with the phone variant, any payload from the interactor counts as the OTP having
            // been sent.
            override fun onSuccess(dataResp: Any) {
                view.hideLoader()
                view.onOTPSent()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.onError(
                    (networkErrorType as NetworkError).getErrorMessageOrDeafult(
                        view.getContext()
                    )
                )
                view.hideLoader()
            }

            override fun onInternetFailure() {
                view.hideLoader()
                view.onError((view.getContext()
                    .getString(R.string.wheels_internet_error)))
            }
        })

    }


}
