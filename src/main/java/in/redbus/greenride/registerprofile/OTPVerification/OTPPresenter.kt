/*
 * Drives the office e-mail verification screen through OTPVerficationContract. Building the
 * presenter already starts fetching the code the user may mail in for the given e-mail. The view
 * it is given then receives showOTPCodeToBeSendViaEmail or showIfErrorInFetchingCode without any
 * further call. Each of the other methods makes one interactor call and maps its success, error
 * and offline outcomes to view methods.
 */
package `in`.redbus.greenride.registerprofile.OTPVerification

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.R

/**
 * Office e-mail verification: the code the user may mail in is fetched for the e-mail given at creation.
 */
class OTPPresenter(private val view: OTPVerficationContract.View, email: String) : OTPVerficationContract.Presenter {
    private val interactor: OTPVerficationContract.Interactor = OTPVerificationInteractor()

    init {
        interactor.getCodeToSendViaEmailForRegistration(email, object : ApiCommunicator<String> {
            override fun onSuccess(dataResp: String) {
                view.showOTPCodeToBeSendViaEmail(dataResp)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                // An error and a missing connection look the same to the user here.
                view.showIfErrorInFetchingCode()
            }

            override fun onInternetFailure() {
                view.showIfErrorInFetchingCode()
            }
        })
    }

    override fun clearResources() {
        interactor.clearResources()
    }

    override fun sendOTPToEmail(email: String) {
        interactor.sendEmailOTP(email, object : ApiCommunicator<Any> {
            override fun onSuccess(dataResp: Any?) {
                // Both outcomes pass the e-mail back to the view.
                view.otpSentToEmail(email)
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.failedToSendEmail(email)
            }

            override fun onInternetFailure() {
                view.failedToSendEmail(email)
            }
        })
    }

    override fun updateProfessionalDetails(professionalDetails: ProfessionalDetails) {
        interactor.updateEmailAddress(professionalDetails, object : ApiCommunicator<Any> {
            override fun onSuccess(dataResp: Any?) {
                view.onProfessionalDetailsSuccess()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                // The message comes from the error, resolved against the view's context; when
                // offline, the no-internet string is used instead.
                view.unableToUpdateEmail(networkErrorType.getErrorMessageOrDeafult(view.viewContext))
            }

            override fun onInternetFailure() {
                view.unableToUpdateEmail(view.viewContext.getString(R.string.no_internet))
            }
        })
    }

    override fun verifyCompanyEmailWithOTP(email: String, otp: String, officeName: String) {
        // Only this call shows progress, with no message, and each of its outcomes hides it.
        view.showProgress(null)
        interactor.verifyCompanyEmailWithOTP(email, otp, officeName, object : ApiCommunicator<String> {
            override fun onSuccess(dataResp: String) {
                view.hideProgress()
                // The string in the verify answer is not read; success only tells the view that
                // the update worked.
                view.emailUpdateSuccessful()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideProgress()
                view.unableToUpdateEmail(networkErrorType.getErrorMessageOrDeafult(view.viewContext))
            }

            override fun onInternetFailure() {
                view.hideProgress()
                view.unableToUpdateEmail(view.viewContext.getString(R.string.no_internet))
            }
        })
    }
}
