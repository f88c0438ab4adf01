package `in`.redbus.greenride.srp

import android.os.Bundle

/**
 * A driver's ride ("DRIVER_RIDE_OPTION_ID"): the driver's SRP of that ride (its passengers and requests),
 * which is already the details screen, so no further details screen is opened from it.
 */
class RpoolDriverRideDetailsActivity : RpoolSRPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("IS_DRIVER_SRP", true)
        intent.putExtra("SHOULD_OPEN_DETAILS_SCREEN", false)
        super.onCreate(savedInstanceState)
    }
}
