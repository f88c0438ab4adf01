/*
 * The registration screen reports each dialog button through its own View method, tagged with the
 * dialog's type, and the presenter answers user checks, OTP sending and profile updates through
 * the other View callbacks.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import `in`.redbus.greenride.models.CreateProfileData
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RideRegistrationContract {

    interface View {
        fun getViewContext(): Context
        fun hideProgress()
        fun navigateToOTPScreen(shouldMerge: Boolean)
        fun noInternet()
        /**
         * Reached from both sheets: LoginOrLinkProfileDialog on cancel, and MergeAccountDialog on
         * its negative button or on cancel.
         */
        fun onCancelClick(type: Int)
        fun onConfirmClick(type: Int)
        fun onLinkProfileClick(type: Int, msg: String)
        fun onLoginClick(type: Int)
        fun onNegativeClick(type: Int)
        /**
         * Same parameters as IMergeAccDialogCallback.onPositiverClick.
         */
        fun onPositiverClick(type: Int, isUserExistsWithPhoneAndEmail: Boolean)
        fun showError()
        fun showError(error: String)
        fun showProgress()
        fun updateProfileFail(msg: String)
        fun updateProfileSuccess()
        fun userDoesNotExists(isPhone: Boolean)
        /**
         * isUserExistsWithPhoneAndEmail defaults to false when a caller leaves it out.
         */
        fun userExists(isPhone: Boolean, msg: String, infoText: String, isUserExistsWithPhoneAndEmail: Boolean = false)
        fun userExistsWithPhoneAndEmail(isPhone: Boolean, msg: String)
    }

    interface Presenter {
        fun checkIfUserExists(isPhone: Boolean, code: String, id: String)
        fun clearResources()
        fun sendOTP(phoneCode: String, phoneNumber: String, whatsAppOptIn: Boolean)
        fun updateUserNameToCapi(name: String)
        fun updateUserProfile(createProfileData: CreateProfileData, userNameToUpdateOnCapi: String?)
        fun updateUserReferralIfNoCodeAvailable(country: String?)
    }
}
