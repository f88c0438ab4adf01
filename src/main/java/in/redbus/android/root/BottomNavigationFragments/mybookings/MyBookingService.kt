package `in`.redbus.android.root.BottomNavigationFragments.mybookings

import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

/**
 * Requests of the my-bookings tabs: whether the user has an active rides (carpool) profile, which
 * shows the rides bookings tab.
 */
class MyBookingService {

    fun isRideUserExists(): RequestPOJO<RpoolUserStatusResponse> =
        RequestPOJO.Builder<RpoolUserStatusResponse>(HTTPRequestMethod.GET, RBUrlProvider.getUrl("ridesUrl") + "rides/profiles/userstatus")
            .addResponseTypeInstance(RpoolUserStatusResponse::class.java)
            .build() as RequestPOJO<RpoolUserStatusResponse>
}
