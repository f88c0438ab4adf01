package `in`.redbus.greenride.registerprofile.RideRegistration

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.personalisation.RBLoginResponse

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface MergeAccountContract {

    interface Interactor {
        fun mergeAccount(otp: String, value: String, phoneCode: Int, isPhone: Boolean, apiCommunicator: ApiCommunicator<RBLoginResponse>)
        fun sendOTP(email: String, apiCommunicator: ApiCommunicator<Any>)
    }

    interface Presenter {
        fun initiateLoginWithRedBusServer(otp: String, phoneCode: String, phoneNumber: String)
        fun mergeAccount(otp: String, value: String, phoneCode: Int, isPhone: Boolean)
        fun sendOTP(email: String)
    }
}
