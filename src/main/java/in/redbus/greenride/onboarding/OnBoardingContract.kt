package `in`.redbus.greenride.onboarding

import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface OnBoardingContract {

    interface View {
        fun addUserSuccess()
        fun getViewContext(): Context
        fun hideProgress()
        fun showProgress()
        fun unableToAddUser(msg: String)
        fun unableToLoginOrSignUp()
    }

    interface Presenter {
        fun addRideUser()
        fun clearResources()
    }
}
