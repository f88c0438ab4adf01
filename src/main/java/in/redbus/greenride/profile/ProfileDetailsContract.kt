package `in`.redbus.greenride.profile

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.UserDetailsResponse

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface ProfileDetailsContract {

    interface Interactor {
        fun cancelApiCalls()
        fun getUserDetails(userIdCallingFor:String?,apiCommunicator: ApiCommunicator<UserDetailsResponse>)
    }

    interface View {
        fun hideProgressLoader()
        fun showInternetError()
        fun showProgressLoader()
        fun showUserDetails(userDetailsResponse: UserDetailsResponse)
        fun showUserDetailsError(networkErrorType: NetworkErrorType)
    }

    interface Presenter {
        fun cancelApiCalls()
        fun getUserDetails(userIdCallingFor:String?)
    }
}
