/*
 * Holds one list cell: its item type, an optional deals card, bus count text defaulting to "0",
 * and a filtered flag.
 */
package `in`.redbus.android.busBooking.searchv3

import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse

class OperatorDealCellItem(
    var itemType: Int,
    var dealsCard: SearchInterstitialAndOverlayResponse.Cd? = null,
    var busTotalCount: String = "0",
    var filteredBusCount: Boolean = false
)
