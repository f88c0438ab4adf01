/*
 * A no-argument callback that passes the call to the activity's onBackPressed.
 */
package `in`.redbus.android.homeV2

private class HomeBackAction(
    private val activity: HomeV2Activity,
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
