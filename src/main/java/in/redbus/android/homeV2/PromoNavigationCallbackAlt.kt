/*
 * Has the same body as PromoNavigationCallback: it passes the optional id to navigateToPromo, then
 * reports "promos" with TopBar.NONE.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController

private class PromoNavigationCallbackAlt(
    private val activity: HomeV2Activity,
    private val controller: NavHostController,
    private val function: (String, TopBar) -> Unit,
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        navigateToPromo(activity, controller, id)
        function("promos", TopBar.NONE)
    }
}
