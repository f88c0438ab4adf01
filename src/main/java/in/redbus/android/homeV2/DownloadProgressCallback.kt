/*
 * Wraps HomeV2ViewModel.updateDownloadProgress as a (Float) -> Unit function object, passing each
 * progress value straight through.
 */
package `in`.redbus.android.homeV2

/**
 * Reference to HomeV2ViewModel.updateDownloadProgress, used by
 * HomeV2Activity.showAppUpdateBottomSheet().
 */
internal class DownloadProgressCallback(
  private val `$model`: HomeV2ViewModel,
) : (Float) -> Unit {

  override fun invoke(progress: Float) {
    `$model`.updateDownloadProgress(progress)
  }
}
