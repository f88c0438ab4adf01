/*
 * Drives the share-code screen. It shows progress, asks FlywheelInteractor for the code of a ride
 * option, then hides progress and passes either the result or a failure to the view.
 */
package `in`.redbus.greenride.flywheel

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.CodeToShareFlywheelResponse

class FlywheelPresenter(val view: FlywheelContract.View) : FlywheelContract.Presenter {

    private var interactor: FlywheelContract.Interactor = FlywheelInteractor()

    override fun getShareCode(rideOptionId: String) {
        // Progress is hidden in each of the three outcomes, so every path ends with the progress
        // indicator gone.
        view.showProgress()
        interactor.getShareCode(
            rideOptionId,
            object : ApiCommunicator<CodeToShareFlywheelResponse> {

                override fun onSuccess(dataResp: CodeToShareFlywheelResponse) {
                    view.hideProgress()
                    view.showCodeToBeShare(dataResp)
                }

                override fun onInternetFailure() {
                    view.hideProgress()
                    view.noInternet()
                }

                // The error is cast to NetworkError to read a message, and view.viewContext is
                // used to build the default. A message that is blank after trimming is treated
                // like a lost connection and shows the no-internet state instead.
                override fun onError(networkErrorType: NetworkErrorType) {
                    view.hideProgress()
                    var errorMessageOrDeafult: String =
                        (networkErrorType as NetworkError).getErrorMessageOrDeafult(
                            view.viewContext
                        )
                    if (!errorMessageOrDeafult.trim().isEmpty()) {
                        view.unableToGetDetails(
                            (networkErrorType as NetworkError).getErrorMessageOrDeafult(
                                view.viewContext
                            )
                        )

                    } else {
                        view.noInternet()

                    }                }
            })
    }
}
