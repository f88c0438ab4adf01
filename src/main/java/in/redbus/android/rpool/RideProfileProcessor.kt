package `in`.redbus.android.rpool

import `in`.redbus.android.data.objects.wheels.RideRegisterationView
import `in`.redbus.android.rpool.RpoolUtils.USER_ACTIVATION_STATUS
import `in`.redbus.greenride.models.RpoolUserStatusResponse

/**
 * Sends a screen to the place that fits the user's rPool profile status: an unverified user to
 * company (office) verification, an incomplete profile back to registration.
 */
object RideProfileProcessor {

    fun processProfileStatus(rpoolUserStatusResponse: RpoolUserStatusResponse, view: RideRegisterationView) {
        when (rpoolUserStatusResponse.userStatus) {
            USER_ACTIVATION_STATUS.USER_ACTIVE.statusCode -> view.navigateToRideHomeScreen()
            USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode -> view.navigateToUserUnderReview()
            USER_ACTIVATION_STATUS.USER_VERIFICATION_FAILED.statusCode -> view.navigateToUserVerificationFailed()
            USER_ACTIVATION_STATUS.USER_BARRED.statusCode -> view.navigateToUserBarred()
            USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode -> view.navigateToCompanyScreen(rpoolUserStatusResponse)
            USER_ACTIVATION_STATUS.USER_DETAILS_INCOMPLETE.statusCode -> view.navigateToRideRegisterationFlow(rpoolUserStatusResponse)
            else -> view.navigateToLandingScreen()
        }
    }
}
