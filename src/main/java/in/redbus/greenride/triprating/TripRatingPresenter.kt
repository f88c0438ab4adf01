/*
 * Turns rating submissions into view callbacks and hands block or favourite marks to
 * RPoolCommonInteractor. For a submission, the view learns only whether it succeeded or failed.
 */
package `in`.redbus.greenride.triprating

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.BlockFavUserData
import `in`.redbus.greenride.models.TripRatingPostBody
import `in`.redbus.greenride.root.RPoolCommonInteractor

class TripRatingPresenter(val view: TripRatingContract.View) : TripRatingContract.Presenter {

    private val interactor: TripRatingContract.Interactor = TripRatingInteractor()
    private val rbcommoninteractor = RPoolCommonInteractor()

    override fun clearResources() {
        interactor.clearResources()
    }

    override fun markUserBlockOrFav(userList: ArrayList<BlockFavUserData>) {
        rbcommoninteractor.markFavouritesOrBlockedUser(userList)
    }

    override fun submitRating(tripRatingPostBody: List<TripRatingPostBody>) {
        interactor.submitRating(tripRatingPostBody, object : ApiCommunicator<Any> {
            // A server error and a missing connection both end in the same failure callback, so
            // the view cannot tell them apart.
            override fun onError(networkErrorType: NetworkErrorType) {
                view.onRatingSubmittedFailure()
            }

            override fun onInternetFailure() {
                view.onRatingSubmittedFailure()
            }

            // The response body is ignored, and any success counts as submitted.
            override fun onSuccess(dataResp: Any) {
                view.onRatingSubmissionSuccessful()
            }
        })
    }
}
