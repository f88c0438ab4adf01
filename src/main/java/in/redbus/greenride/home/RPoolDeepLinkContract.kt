package `in`.redbus.greenride.home

import `in`.redbus.greenride.models.RpoolUserStatusResponse

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RPoolDeepLinkContract {

    interface View {
        fun addUserSuccess()
        fun getViewContext(): RPoolDeeplinkActivity
        fun noInternet()
        fun onError(msg: String)
        fun setUserStatus(userStatus: RpoolUserStatusResponse)
        fun unableToAddUser(msg: String)
    }

    interface Presenter {
        fun addRideUser()
        fun getUserStatus()
    }
}
