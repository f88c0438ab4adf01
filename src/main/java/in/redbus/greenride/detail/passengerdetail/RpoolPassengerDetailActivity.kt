package `in`.redbus.greenride.detail.passengerdetail

import `in`.redbus.greenride.detail.driverdetail.RpoolDriverDetailActivity

/**
 * A passenger as the driver sees it; the same match details (same extras and call) as the driver's side.
 */
class RpoolPassengerDetailActivity : RpoolDriverDetailActivity()
