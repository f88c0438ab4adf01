package `in`.redbus.android.homeV2

/**
 * Triggers a status bar color update in the ViewModel.
 */
internal class StatusBarColorUpdater(
    private val activity: HomeV2Activity
) : Function0<Unit> {
    /**
     * Reads viewModel through the activity at call time.
     */
    public override fun invoke() { this.activity.viewModel.updateStatusBarColor() }
}
