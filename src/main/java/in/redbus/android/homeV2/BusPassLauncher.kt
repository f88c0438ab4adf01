/*
 * Goes to the common home first, then starts OnDemandModuleDownload with a bundle that names the
 * busPass module and a destination class chosen by a feature flag.
 */
package `in`.redbus.android.homeV2

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavHostController
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload

internal suspend fun busPassFallback(
    controller: NavHostController,
    function: (String, TopBar) -> Unit,
    function1: (Any) -> Unit,
    activity: HomeV2Activity
) {
    navigateToCommonHome(controller, function, function1)

    Intent(activity, OnDemandModuleDownload::class.java).apply {
        Bundle().apply {
            putString("moduleName", "busPass")
            // The feature config flag picks the new home screen or the route info screen, and only
            // one destination string is put.
            if (MemCache.getFeatureConfig().isBusPassNewScreenEnabled()) {
                putString("destination", "in.redbus.buspass.busPassNewHomePage.ui.views.BpNewHomeScreenActivity")
            } else {
                putString("destination", "in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity")
            }
        }.also(::putExtras)
    }.also(activity::startActivity)
}
