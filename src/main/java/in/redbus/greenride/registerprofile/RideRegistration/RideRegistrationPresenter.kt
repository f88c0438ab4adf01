/*
 * Drives the ride-registration screen: each user action is forwarded to RideRegistrationInteractor
 * or LoginNetworkManager, and the asynchronous result is turned into calls on the view. Every call
 * that shows progress hides it again on each outcome before it reports anything. The existence
 * check maps server codes to the view's "does not exist" or "already exists" prompts. A successful
 * profile update can chain a display-name update. The OTP subscription is held in a
 * CompositeDisposable, and clearResources releases it together with the interactor's resources.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.personalisation.UpdateUserProfileRequest
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.auth.login.network.LoginNetworkManager
import `in`.redbus.greenride.models.CreateProfileData
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class RideRegistrationPresenter(private val view: RideRegistrationContract.View) : RideRegistrationContract.Presenter {

    private val rideRegistrationInteractor = RideRegistrationInteractor()
    private val compositeDisposable = CompositeDisposable()


    /**
     * The code "10.9" leads to userDoesNotExists whether it arrives as the code of a network error
     * or as the code of a success body, so both paths must be kept in step when codes change.
     */
    override fun checkIfUserExists(isPhone: Boolean, code: String, id: String) {
        view.showProgress()
        rideRegistrationInteractor.checkIfUserExists(isPhone, code, id, object : ApiCommunicator<ErrorResponse> {
            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                val errorstr = (networkErrorType as NetworkError).getErrorMessageOrDeafult(view.getViewContext())
                // This check runs before the "10.9" test, so an error that carries no message
                // returns silently after hiding progress and never reaches userDoesNotExists.
                if (errorstr.isNullOrEmpty()) return
                if ((networkErrorType as NetworkError).apiErrorcode == "10.9") {
                    view.userDoesNotExists(isPhone)
                } else {
                    view.showError((networkErrorType as NetworkError).getErrorMessageOrDeafult(view.getViewContext()))
                }
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }

            override fun onSuccess(dataResp: ErrorResponse) {
                view.hideProgress()
                // There is no else branch: a success code other than these four only hides the
                // progress indicator and shows the user nothing.
                when (dataResp.code) {
                    "10.9" -> {
                        view.userDoesNotExists(isPhone)
                    }
                    "10.21" -> {
                        // Only "10.21" varies its prompt by isPhone, offering login for a phone
                        // and deactivation of the other profile for an email.
                        if (isPhone) {
                            view.userExists(isPhone, dataResp.detailedMessage, "Do you want to login with this mobile number and update your profile details?")
                        } else {
                            view.userExists(isPhone, dataResp.detailedMessage, "Do you want to deactivate the other profile and update details?")
                        }
                    }
                    "10.38" -> {
                        // This is the only branch that passes the extra true flag to userExists.
                        view.userExists(isPhone, dataResp.detailedMessage, "Do you want to login with this mobile number?", true)
                    }
                    "10.39" -> {
                        view.userExistsWithPhoneAndEmail(isPhone, dataResp.detailedMessage)
                    }
                }
            }
        })
    }

    override fun clearResources() {
        rideRegistrationInteractor.clearResources()
        compositeDisposable.clear()
    }

    /**
     * Success always opens the OTP screen with false, and any failure calls showError with no
     * message.
     */
    override fun sendOTP(phoneCode: String, phoneNumber: String, whatsAppOptIn: Boolean) {
        view.showProgress()
        compositeDisposable.add(LoginNetworkManager().doOTPRequest(phoneCode, phoneNumber, whatsAppOptIn, 0) // otpType 0: the plain OTP, as ManualOTPPresenter sends it
                .subscribe(Consumer {
                    view.hideProgress()
                    view.navigateToOTPScreen(false)
                }, Consumer {
                    view.hideProgress()
                    view.showError()
                }))
    }

    /**
     * Fire-and-forget: no progress, no callback, and no result reaches the view.
     */
    override fun updateUserNameToCapi(name: String) {
        val updateUserProfileRequest = UpdateUserProfileRequest()
        updateUserProfileRequest.displayName = name
        rideRegistrationInteractor.updateUserNameToCapi(updateUserProfileRequest)
    }

    override fun updateUserProfile(createProfileData: CreateProfileData, userNameToUpdateOnCapi: String?) {
        view.showProgress()
        rideRegistrationInteractor.updateUserProfile(createProfileData, 4, object : ApiCommunicator<Any> {
            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                val errorstr = (networkErrorType as NetworkError).getErrorMessageOrDeafult(view.getViewContext())
                // An error without a message still reports failure, using a fixed string resource
                // in place of the server text.
                if (errorstr.isNullOrEmpty()) {
                    view.updateProfileFail(view.getViewContext().getString(2131887878))
                    return
                }
                view.updateProfileFail((networkErrorType as NetworkError).getErrorMessageOrDeafult(view.getViewContext()))

            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.noInternet()
            }

            override fun onSuccess(dataResp: Any) {
                view.hideProgress()
                view.updateProfileSuccess()
                // The name is sent to Capi only when userNameToUpdateOnCapi is null or empty, and
                // the value sent is createProfileData.displayname, never that parameter; for
                // example, passing null pushes the profile's display name, and passing "Asha"
                // skips the call.
                if (userNameToUpdateOnCapi.isNullOrEmpty())
                    updateUserNameToCapi(createProfileData.displayname)
            }

        })
    }

    override fun updateUserReferralIfNoCodeAvailable(country: String?) {
        rideRegistrationInteractor.updateUserReferralIfNoCodeAvailable(country)
    }

}
