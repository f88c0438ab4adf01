/*
 * Declares the view, presenter and interactor of office e-mail verification. The presenter answers
 * the view's calls by calling the interactor, then turns the interactor's ApiCommunicator results
 * back into view calls.
 */
package `in`.redbus.greenride.registerprofile.OTPVerification

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface OTPVerficationContract {

    interface View {
        fun createProfileSuccessful()
        fun emailUpdateSuccessful()
        fun failedToSendEmail(email: String)
        fun hideProgress()
        fun onProfessionalDetailsSuccess()
        fun otpSentToEmail(email: String)
        fun profileCreationFailed(errorMsg: String)
        fun showIfErrorInFetchingCode()
        fun showOTPCodeToBeSendViaEmail(code: String)
        /**
         * The presenter passes null to show progress without a message.
         */
        fun showProgress(msg:String?)
        fun unableToUpdateEmail(msg:String)
        /**
         * The presenter resolves error messages and the no-internet string against this context.
         */
        val viewContext: Context
    }

    // The screen's calls (RpoolOTPVerificationActivity).
    interface Presenter {
        fun clearResources()
        fun sendOTPToEmail(email: String)
        fun updateProfessionalDetails(professionalDetails: ProfessionalDetails)
        fun verifyCompanyEmailWithOTP(email: String, otp: String, officeName: String)
    }

    interface Interactor {
        fun clearResources()
        /**
         * The result arrives as a String. sendEmailOTP and updateEmailAddress report through
         * ApiCommunicator<Any>, whose value the presenter does not read.
         */
        fun getCodeToSendViaEmailForRegistration(email: String, apiCommunicator: ApiCommunicator<String>)
        fun sendEmailOTP(email: String, networkComunicator: ApiCommunicator<Any>)
        fun updateEmailAddress(professionalDetails: ProfessionalDetails, networkComunicator: ApiCommunicator<Any>)
        fun verifyCompanyEmailWithOTP(email: String, otp: String, officeName: String, apiCommunicator: ApiCommunicator<String>)
    }
}
