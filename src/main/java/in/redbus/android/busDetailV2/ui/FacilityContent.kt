/*
 * Passes the view model's facility state to FacilityComponent unchanged, with no extra logic.
 */
package `in`.redbus.android.busDetailV2.ui

import androidx.compose.runtime.Composable
import `in`.redbus.android.busDetailV2.component.FacilityComponent
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel

@Composable
fun FacilityContent(facility: BusDetailViewModel.UiState.Facility) {
    FacilityComponent(facility)
}
