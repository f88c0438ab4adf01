/*
 * Callback that takes an optional promo id, passes it to navigateToPromo, then calls the route
 * callback with "promos" and TopBar.NONE.
 */
package `in`.redbus.android.homeV2

import androidx.navigation.NavHostController

private class PromoNavigationCallback(
    private val activity: HomeV2Activity,
    private val controller: NavHostController,
    private val function: (String, TopBar) -> Unit,
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        navigateToPromo(activity, controller, id)
        function("promos", TopBar.NONE)
    }
}
