/*
 * Goes to the common home first, then starts OnDemandModuleDownload for the metroticketing module,
 * with the metro ticketing activity as the destination and metroExtraData and cityId as extras.
 */
package `in`.redbus.android.homeV2

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavHostController
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload

internal suspend fun metroFallBack(
    controller: NavHostController,
    function: (String, TopBar) -> Unit,
    function1: (Any) -> Unit,
    activity: HomeV2Activity,
    metroExtraData: String?
) {
    navigateToCommonHome(controller, function, function1)

    Intent(activity, OnDemandModuleDownload::class.java).apply {
        Bundle().apply {
            putString("destination", "in.redbus.metroticketing.ui.MetroTicketingActivity")
            // metroExtraData may be null, and putString then stores a null value under this key.
            putString("metroExtraData", metroExtraData)
            // The city a metro link named (as the installed module's home gets it from the same extra).
            putString("cityId", activity.intent.getStringExtra("cityId"))
            putString("moduleName", "metroticketing")
        }.also(::putExtras)
    }.also(activity::startActivity)
}
