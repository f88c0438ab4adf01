/*
 * Wraps a call to redirectToFunnelSrp as an (Int) -> Unit function object, so a grid can pass only
 * the tapped position while the business unit, alternate-date list and search result stay fixed.
 */
package `in`.redbus.android.busBooking.searchv3.view.oopssuggestionscreen.ui.composables

import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.networkmodule.srp.data.AlternateDOJs
import `in`.redbus.android.busBooking.searchv3.LoadSearchResult

class GridViewRedirectAction(
    private val businessUnit: BusinessUnit,
    private val list: java.util.ArrayList<AlternateDOJs>,
    private val result: LoadSearchResult
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        redirectToFunnelSrp(
            position,
            businessUnit,
            list,
            result
        )
    }
}
