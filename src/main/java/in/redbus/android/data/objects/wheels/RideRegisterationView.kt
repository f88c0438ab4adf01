package `in`.redbus.android.data.objects.wheels

import `in`.redbus.greenride.models.RpoolUserStatusResponse

/**
 * A screen that moves on once the user's rPool profile status is known; RideProfileProcessor
 * picks the member for the status.
 */
interface RideRegisterationView {
    fun navigateToRideHomeScreen()

    fun navigateToLandingScreen()

    fun navigateToCompanyScreen(rpoolUserStatusResponse: RpoolUserStatusResponse)

    fun navigateToRideRegisterationFlow(rpoolUserStatusResponse: RpoolUserStatusResponse)

    fun navigateToUserUnderReview()

    fun navigateToUserVerificationFailed()

    fun navigateToUserBarred()
}
