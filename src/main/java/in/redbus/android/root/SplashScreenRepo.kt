/*
 * Fetches the splash screen campaign through NetworkAssistant with a GET request.
 */
package `in`.redbus.android.root

import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class SplashScreenRepo (private val networkAssistant: NetworkAssistant) {
    /**
     * Suspends until the call completes. The body parsed as SplashScreenCampaignResponse comes
     * back wrapped with an Error, and either may be null.
     */
    suspend fun getSplashScreenCampaign(): NetworkResponse<SplashScreenCampaignResponse?, Error?> {
        return networkAssistant.getNetworkResponse(
            SplashScreenCampaignResponse::class.java,
            HTTPRequestMethod.GET,
            "personalization/v1/GetSplashScreen")
    }
}
