/*
 * Shows the source city's boarding points through BpDpComponent. Tapping a point's map opens the
 * sheet's map at that point's latitude and longitude, then logs a boarding-point map click under
 * the point's name.
 */
package `in`.redbus.android.busDetailV2.ui

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.common.BoardingPointData
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busDetailV2.component.BpDpComponent

@Composable
fun BpViewContent(
    source: String,
    points: List<BoardingPointData>,
    title: String,
    sheet: BusDetailBottomSheetV2
) {
    BpDpComponent(
        cityName = source,
        locationPoints = points,
        title = title,
        onMapClicked = { name, lat, lng ->
            sheet.openMap(lat, lng)
            RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.sendBpMapClicked(name)
        }
    )
}
