/*
 * The profile status check runs from screen to presenter to interactor, and the interactor's
 * ApiCommunicator carries back an RpoolUserStatusResponse. The View side lists the destinations
 * and failure callbacks that this answer can lead to.
 */
package `in`.redbus.greenride.registerprofile.RideVerfication

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RideProfileUnderVerficationOrFailContract {

    interface Interactor {
        fun checkProfileStatus(apiCommunicator: ApiCommunicator<RpoolUserStatusResponse>)
        fun clearResources()
    }

    interface Presenter {
        fun checkProfileStatus()
        fun clearResources()
    }

    interface View {
        fun hideProgress()
        /**
         * The company and registration destinations receive the whole status response; the others
         * take no data.
         */
        fun navigateToCompanyScreen(rpoolUserStatusResponse: RpoolUserStatusResponse)
        fun navigateToLandingScreen()
        fun navigateToRideHomeScreen()
        fun navigateToRideRegisterationFlow(rpoolUserStatusResponse: RpoolUserStatusResponse)
        fun navigateToUserBarred()
        fun navigateToUserUnderReview()
        fun navigateToUserVerificationFailed()
        fun noInternet()
        fun onProfileAPIStatusFail(msg: String)
        fun showProgress()
        fun viewGetContext(): Context
    }
}
