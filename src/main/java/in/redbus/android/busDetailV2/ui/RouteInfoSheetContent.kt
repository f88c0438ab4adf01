/*
 * Compose content that renders one RouteInfo from the view model's UI state through
 * RouteInfoComponent and holds no state of its own.
 */
package `in`.redbus.android.busDetailV2.ui

import androidx.compose.runtime.Composable
import `in`.redbus.android.busDetailV2.component.RouteInfoComponent
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel

internal class RouteInfoSheetContent(
    private val routeInfo: BusDetailViewModel.UiState.RouteInfo,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RouteInfoComponent(routeInfo = routeInfo)
    }
}
