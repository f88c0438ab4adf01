/*
 * Presenter that links the profile view to the interactor. For each request it shows the loader
 * and then asks the interactor for details. On success, error or lost connection it updates the
 * view first and then hides the loader.
 */
package `in`.redbus.greenride.profile

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.UserDetailsResponse

class ProfileDetailsPresenter(v:ProfileDetailsContract.View):ProfileDetailsContract.Presenter{
    private val view:ProfileDetailsContract.View
    private val interactor: ProfileDetailsContract.Interactor

    init {
        // The interactor is always created here, not passed in, so each presenter owns its own
        // network calls and disposables.
        interactor = ProfileDetailsInteractor()
        view = v
    }

    override fun cancelApiCalls() {
            interactor.cancelApiCalls()
    }

    override fun getUserDetails(userIdCallingFor:String?) {
        // Shown before the request starts. It is hidden on each of the three callback paths below.
        view.showProgressLoader()
        interactor.getUserDetails(userIdCallingFor,object: ApiCommunicator<UserDetailsResponse> {
            override fun onSuccess(dataResp: UserDetailsResponse) {
                view.showUserDetails(dataResp)
                view.hideProgressLoader()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.showUserDetailsError(networkErrorType)
                view.hideProgressLoader()
            }

            override fun onInternetFailure() {
                view.showInternetError()
                view.hideProgressLoader()
            }
        })

    }
}
