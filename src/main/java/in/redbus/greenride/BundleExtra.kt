package `in`.redbus.greenride

import `in`.redbus.greenride.chat.RpoolChatActivity
import `in`.redbus.greenride.detail.driverdetail.RpoolDriverDetailActivity
import `in`.redbus.greenride.detail.passengerdetail.RpoolPassengerDetailActivity
import `in`.redbus.greenride.home.RpoolRideFindOrOfferRideCreationActivity
import `in`.redbus.greenride.registerprofile.OTPVerification.RpoolOTPVerificationActivity
import `in`.redbus.greenride.riderprofile.vehiclesettings.RpoolVehicleConfigrationScreen
import `in`.redbus.greenride.srp.RpoolDriverRideDetailsActivity
import `in`.redbus.greenride.srp.RpoolSRPActivity

/**
 * Rides notifications: screen id ("sid") -> the screen it opens. GUESS: each id is matched to the screen
 * whose extras RPoolNotificationBuilder copies for it (and its comment); ids whose screen nothing in the
 * tree tells (7, 8, 12, 16 to 18, 20 to 23) have no entry.
 */
object BundleExtra {
    val notifyScreens: Map<Int, Class<*>> = mapOf(
        0 to RpoolSRPActivity::class.java,
        1 to RpoolSRPActivity::class.java,
        2 to RpoolSRPActivity::class.java,
        3 to RpoolDriverRideDetailsActivity::class.java,
        4 to RpoolPassengerDetailActivity::class.java,
        5 to RpoolDriverDetailActivity::class.java,
        6 to RpoolDriverRideDetailsActivity::class.java,
        9 to RpoolPassengerDetailActivity::class.java,
        10 to RpoolSRPActivity::class.java,
        11 to RpoolDriverRideDetailsActivity::class.java,
        13 to RpoolChatActivity::class.java,
        14 to RpoolRideFindOrOfferRideCreationActivity::class.java,
        15 to RpoolRideFindOrOfferRideCreationActivity::class.java,
        19 to RpoolVehicleConfigrationScreen::class.java,
        24 to RpoolOTPVerificationActivity::class.java,
        25 to RpoolSRPActivity::class.java,
        26 to RpoolSRPActivity::class.java,
        27 to RpoolPassengerDetailActivity::class.java,
        28 to RpoolDriverDetailActivity::class.java
    )
}
