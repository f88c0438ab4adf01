/*
 * Declares the interactor, presenter and view roles for checking whether a ride user exists; the
 * interactor reports the status response through an ApiCommunicator callback instead of returning
 * it.
 */
package `in`.redbus.android.mvp.interfaces

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.RpoolUserStatusResponse

interface GoGreenContract {
    interface Interactor {
        fun isRideUserExists(apiCommunicator: ApiCommunicator<RpoolUserStatusResponse?>)
        fun clearResources()
    }

    interface Presenter {
        fun isRideUserExists()
        fun clearResources()
    }

    interface View {
        fun noInternet()
        fun unableToLoginOrSignUp()
        fun newRideUser()
        fun navigateUserToVerifyEmail(rpoolUserStatusResponse: RpoolUserStatusResponse)
    }
}
