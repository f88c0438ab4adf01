/*
 * Click callbacks for operator loyalty entries. One receives a filter item and the other an
 * interstitial card plus a view position string. Both also pass arrow and logo ints, the current
 * position and a direct-campaign flag.
 */
package `in`.redbus.android.busBooking.searchv3.view

import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse

interface OperatorLoyaltyListener {
    fun operatorLoyaltyClicked(
        fArrow: Int,
        logo: Int,
        filter: FilterResponse.Filter,
        currentPos: Int,
        isDirectCampaignFilterView: Boolean
    )

    fun operatorLoyaltyV4CardClicked(
        fArrow: Int,
        logo: Int,
        filter: SearchInterstitialAndOverlayResponse.Cd,
        currentPos: Int,
        isDirectCampaignFilterView: Boolean,
        viewPosition: String
    )
}
