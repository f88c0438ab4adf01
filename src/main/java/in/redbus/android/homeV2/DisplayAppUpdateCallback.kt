/*
 * Wraps HomeV2ViewModel.displayAppUpdate as an (AppUpdateState) -> Unit function object that
 * forwards every state unchanged.
 */
package `in`.redbus.android.homeV2

/**
 * Reference to HomeV2ViewModel.displayAppUpdate, used by
 * HomeV2Activity.showAppUpdateBottomSheet().
 */
internal class DisplayAppUpdateCallback(
  private val `$model`: HomeV2ViewModel,
) : (AppUpdateState) -> Unit {

  override fun invoke(state: AppUpdateState) {
    `$model`.displayAppUpdate(state)
  }
}
