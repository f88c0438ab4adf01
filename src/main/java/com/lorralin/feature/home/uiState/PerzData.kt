/*
 * Models each personalized home section as one case of a sealed type, with each case holding the
 * core entity data for that section, so callers can branch over PerzData with an exhaustive when.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.AbstractPersonalizedData
import com.lorralin.core.entities.home.AdsTechData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.RTCBusData
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.entities.home.UpcomingTripsItems
import com.lorralin.core.entities.home.WalletData
import com.lorralin.core.entities.home.WhatsNewData

import java.util.ArrayList

sealed class PerzData {
    /**
     * Only cacheFetchRequired and recentSearchItem have defaults, and the default list is an empty
     * ArrayList.
     */
    data class RecentSearch(val cacheFetchRequired: Boolean = false, val title: String?, val recentSearchItem: List<RecentSearchUnits> = ArrayList(), val score: String?): PerzData()
    data class Toolbar(val toolbarItems: List<AbstractPersonalizedData>?) : PerzData()
    data class RTCTravel(val rtcTravelUiStateItem: RTCBusData): PerzData()
    data class UpcomingTrip(val upcomingTripsItems: List<UpcomingTripsItems>): PerzData()
    data class WhatsNew(val whatsNewItems: List<WhatsNewData>): PerzData()
    data class Wallet(val wallets: WalletData?, val score: String) : PerzData()
    /**
     * With no arguments, Offers() is a state that is neither loading nor in error, with an empty
     * offers list and an empty scr string.
     */
    data class Offers(val isLoading:Boolean = false,val isError:Boolean = false, val offers: List<OfferData>? = emptyList(), val scr: String= ""): PerzData()
    data class ReturnTrip(val trip: List<ReturnTripData>): PerzData()
    data class AddTech(val contextIds: AdsTechData?) : PerzData()

}
