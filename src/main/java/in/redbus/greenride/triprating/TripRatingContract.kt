package `in`.redbus.greenride.triprating

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.BlockFavUserData
import `in`.redbus.greenride.models.TripRatingPostBody
import java.util.ArrayList

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface TripRatingContract {

    interface View {
        fun onRatingSubmissionSuccessful()
        fun onRatingSubmittedFailure()
        fun onRatingSubmittedSuccess()
        fun onRatingsSubmissionFailure()
    }

    interface Presenter {
        fun clearResources()
        fun markUserBlockOrFav(userList: ArrayList<BlockFavUserData>)
        fun submitRating(tripRatingPostBody: List<TripRatingPostBody>)
    }

    interface Interactor {
        fun clearResources()
        fun submitRating(tripRatingPostBody: List<TripRatingPostBody>, apiCommunicator: ApiCommunicator<Any>)
    }
}
