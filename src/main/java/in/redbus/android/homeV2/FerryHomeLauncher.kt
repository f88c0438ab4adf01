/*
 * Goes to the common home first, then starts OnDemandModuleDownload for the ferry module, with the
 * destination activity class name chosen by the ferry home V2 flag.
 */
package `in`.redbus.android.homeV2

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavHostController
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload

internal suspend fun ferryFallback(
    controller: NavHostController,
    function: (String, TopBar) -> Unit,
    function1: (Any) -> Unit,
    activity: HomeV2Activity
) {
    navigateToCommonHome(controller, function, function1)

    Intent(activity, OnDemandModuleDownload::class.java).apply {
        Bundle().apply {
            // With the flag on, the V2 ferry home class is named as the destination; otherwise the
            // older FerryHomeActivity is named.
            if (MemCache.getFeatureConfig().isFerryHomeV2Enabled()) {
                putString("destination", "in.redbus.android.ferryV2.feature.ferryHome.FerryHomeV2Activity")
            } else {
                putString("destination", "in.redbus.android.ferry.FerryHome.FerryHomeActivity")
            }
            putString("moduleName", "ferry")
        }.also(::putExtras)
    }.also(activity::startActivity)
}
