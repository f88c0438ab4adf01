package `in`.redbus.greenride.registerprofile.RideRegistration

import android.content.Context
import `in`.redbus.android.common.ApiCommunicator
import com.lorralin.core.entities.personalization.RBLoginResponse

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface MergeAccountContract {

    interface Interactor {
        fun mergeAccount(otp: String, value: String, phoneCode: Int, isPhone: Boolean, apiCommunicator: ApiCommunicator<RBLoginResponse>)
        fun sendOTP(phoneCode: String, phoneNumber: String, apiCommunicator: ApiCommunicator<Any>)
        fun sendOTP(email: String, apiCommunicator: ApiCommunicator<Any>)
    }

    interface Presenter {
        fun initiateLoginWithRedBusServer(otp: String, phoneCode: String, phoneNumber: String)
        fun mergeAccount(otp: String, value: String, phoneCode: Int, isPhone: Boolean)
        fun sendOTP(phoneCode: String, phoneNumber: String)
        fun sendOTP(email: String)
    }

    // The screen's side, as MergeAccountPresenter calls it (the screen itself is not in the tree).
    interface View {
        fun getContext(): Context
        fun showLoader()
        fun hideLoader()
        fun onError(message: String?)
        fun onLoginResponse(response: RBLoginResponse)
        fun onMergeAccountSuccess(response: RBLoginResponse)
        fun onOTPSent()
    }
}
