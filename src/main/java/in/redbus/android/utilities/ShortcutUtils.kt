/*
 * Keeps a single launcher shortcut for the user's most recent bus route, gated by feature flags.
 * When the dynamic-shortcut flag is on, a background coroutine reads recent journeys and adds or
 * updates the shortcut. When it is off, all shortcuts are disabled and removed.
 */
package `in`.redbus.android.utilities

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.root.ShortcutSplashScreen
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ShortcutUtils {
    /**
     * The coroutine runs on GlobalScope, so it is not cancelled with any screen. The function
     * returns before the shortcut is published.
     */
    @JvmStatic
    @DelicateCoroutinesApi
    fun createRecentRouteSearchesShortcuts(applicationContext: Context){
        if(MemCache.getFeatureConfig().isDynamicShortcutEnabled())
            GlobalScope.launch {
                // With the location picker off, the list is null and nothing is added. Any
                // shortcut published earlier is left in place.
                val list = if(!MemCache.getFeatureConfig().isLocationPickerEnabled())
                     null
                else LocationDataStore.getRecentJourneysLegacy(
                    applicationContext = applicationContext,
                    businessUnit = BusinessUnit.BUS
                )
                val shortcutManger = applicationContext.getSystemService(
                    ShortcutManager::class.java)
                // Only the first journey is used. A null or empty list publishes nothing.
                val journey= list?.firstOrNull()
                journey?.let {
                    // A departure of "Pune" and a destination of "Goa" give the label "Pune-Goa".
                    val routeStr = "${journey.departureName}-${journey.destinationName}"

                    // The fixed id makes a repeat call update the same shortcut instead of adding
                    // another one.
                    val shortcut = ShortcutInfo.Builder(applicationContext, "recentRouteSearches")
                        .setShortLabel(routeStr)
                        .setLongLabel(routeStr)
                        .setRank(1)
                        .setIcon(
                            Icon.createWithResource(
                                applicationContext, R.drawable.ic_recent
                            )
                        )
                        .setIntent(
                            Intent(
                                applicationContext,
                                ShortcutSplashScreen::class.java
                            ).apply {
                                action = Intent.ACTION_VIEW
                                // The splash screen receives this extra together with ACTION_VIEW.
                                putExtra("isfrom_recentbooking_shortcut", true)
                            })
                        .build()

                    shortcutManger.addDynamicShortcuts(listOf(shortcut))
                }
            }
        else{
            removeAllShortCuts(applicationContext)
        }
    }

    /**
     * Runs when the feature flag is off.
     */
    fun removeAllShortCuts(applicationContext: Context) {
        val shortcutManger = applicationContext.getSystemService(
            ShortcutManager::class.java
        )

        // Disabling comes first because removeAllDynamicShortcuts does not remove pinned copies of
        // the shortcut. Disabled pinned copies show the disable_message text when tapped.
        shortcutManger.disableShortcuts(
            listOf("recentRouteSearches"),
            applicationContext.getString(R.string.disable_message)
        )
        shortcutManger.removeAllDynamicShortcuts()
    }
}
