/*
 * Adapts HomeV2ViewModel.shouldDisplayAppUpdateProgress into a (Boolean) -> Unit function object,
 * forwarding each isDownloaded flag unchanged.
 */
package `in`.redbus.android.homeV2

/**
 * Reference to HomeV2ViewModel.shouldDisplayAppUpdateProgress, used by
 * HomeV2Activity.showAppUpdateBottomSheet().
 */
internal class AppUpdateProgressCallback(
  private val `$model`: HomeV2ViewModel,
) : (Boolean) -> Unit {

  override fun invoke(isDownloaded: Boolean) {
    `$model`.shouldDisplayAppUpdateProgress(isDownloaded)
  }
}
