/*
 * Shows the media list through MediaComponent, tied to the sheet's lifecycle. A tap forwards the
 * tapped scroll position and current playback seconds to the view model's showPhotoVideoScreen.
 */
package `in`.redbus.android.busDetailV2.ui

import androidx.compose.runtime.Composable
import `in`.redbus.android.busDetailV2.component.MediaComponent
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel

@Composable
fun MediaContent(
    mediaList: ArrayList<BusDetailViewModel.UiState.Media>,
    sheet: BusDetailBottomSheetV2
) {
    MediaComponent(
        listMedia = mediaList,
        lifecycle = sheet.lifecycle,
        onClick = { scrollPosition, currentSeconds ->
            sheet.viewModel.showPhotoVideoScreen(scrollPosition, currentSeconds)
        }
    )
}
