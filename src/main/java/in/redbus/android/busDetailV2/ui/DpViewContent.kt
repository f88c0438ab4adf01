/*
 * Dropping-point counterpart of BpViewContent. It shows the destination city's points through the
 * same BpDpComponent, and a map tap opens the sheet's map at the point's coordinates before
 * logging a dropping-point map click with its name.
 */
package `in`.redbus.android.busDetailV2.ui

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.common.BoardingPointData
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busDetailV2.component.BpDpComponent

@Composable
fun DpViewContent(
    destination: String,
    points: List<BoardingPointData>,
    title: String,
    sheet: BusDetailBottomSheetV2
) {
    BpDpComponent(
        cityName = destination,
        locationPoints = points,
        title = title,
        onMapClicked = { name, lat, lng ->
            sheet.openMap(lat, lng)
            RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.sendDpMapClicked(name)
        }
    )
}
