/*
 * Goes to the common home first, then starts OnDemandModuleDownload with a bundle that names the
 * activities module and its MainActivity class as the destination.
 */
package `in`.redbus.android.homeV2

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavHostController
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload

//    KMP ACTIVITY
internal suspend fun activitiesFallback(
    controller: NavHostController,
    function: (String, TopBar) -> Unit,
    function1: (Any) -> Unit,
    activity: HomeV2Activity
) {
    navigateToCommonHome(controller, function, function1)

    // The intent is built and started only after navigateToCommonHome returns.
    Intent(activity, OnDemandModuleDownload::class.java).apply {
        Bundle().apply {
            putString("destination", "com.lorralin.kmp_activity.android.MainActivity")
            putString("moduleName", "activities")
        }.also(::putExtras)
    }.also(activity::startActivity)
}
