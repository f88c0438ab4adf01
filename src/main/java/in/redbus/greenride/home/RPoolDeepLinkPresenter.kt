/*
 * Drives the deep-link screen through GoGreenHomeInteractor. It adds a ride user or fetches the
 * user status and turns each outcome into a call on RPoolDeepLinkContract.View. A status result is
 * also saved to SharedPreferenceManager before the view sees it.
 */
package `in`.redbus.greenride.home

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.greenride.homescreen.GoGreenHomeInteractor
import `in`.redbus.greenride.models.RpoolUserStatusResponse

class RPoolDeepLinkPresenter(private val view: RPoolDeepLinkContract.View) : RPoolDeepLinkContract.Presenter {
    private val interactor = GoGreenHomeInteractor()

    override fun addRideUser() {
        // The coordinates are passed as 0.0, 0.0 with the flag true.
        interactor.addRideUser(0.0,0.0, true,object : ApiCommunicator<Void>{
            override fun onError(networkErrorType: NetworkErrorType) {
                // Status code 417 goes to unableToAddUser with an empty message. Any other error
                // shows the message from getErrorMessageOrDeafult. Both paths assume the error is
                // a NetworkError.
                if ((networkErrorType as NetworkError).statusErrorCode==417){
                    view.unableToAddUser("")
                }else{
                    view.onError(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()))
                }
            }

            override fun onInternetFailure() {
                view.noInternet()
            }

            override fun onSuccess(dataResp: Void?) {
                view.addUserSuccess()
            }
        })
    }

    override fun getUserStatus() {
        interactor.isRideUserAvail(object : ApiCommunicator<RpoolUserStatusResponse> {
            override fun onError(networkErrorType: NetworkErrorType) {
                view.onError((networkErrorType as NetworkError).getErrorMessageOrDeafult(view.getViewContext()))
            }

            override fun onInternetFailure() {
                view.noInternet()
            }

            override fun onSuccess(dataResp: RpoolUserStatusResponse) {
                // The status and photo flag are saved before the view is told, so anything the
                // view triggers can already read them.
                SharedPreferenceManager.saveUserStatus( dataResp.userStatus, dataResp.isPhotoUpdated)
                view.setUserStatus(dataResp)
            }
        })
    }
}
