/*
 * Suspends while collecting the view model's screen state and hands each emission to a
 * UiStateCollector bound to this sheet.
 */
package `in`.redbus.android.busDetailV2.ui

internal suspend fun BusDetailBottomSheetV2.observeScreenState() {
    viewModel.screenState.collect(UiStateCollector(this))
}
