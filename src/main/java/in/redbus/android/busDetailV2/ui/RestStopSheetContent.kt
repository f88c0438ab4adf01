/*
 * Compose content that lists the given rest stops; tapping one opens the sheet's map at that
 * stop's latitude and longitude, then sends an analytics event carrying the stop's name.
 */
package `in`.redbus.android.busDetailV2.ui

import androidx.compose.runtime.Composable
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.entities.srp.searchV3.RestStop
import `in`.redbus.android.busDetailV2.component.RestStopComponent

internal class RestStopSheetContent(
    private val sheet: BusDetailBottomSheetV2,
    private val restStops: List<RestStop>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RestStopComponent(restStops = restStops, onClick = { name, lat, lng ->
            sheet.openMap(lat, lng)
            RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.sendRestStopMapClicked(name)
        })
    }
}
