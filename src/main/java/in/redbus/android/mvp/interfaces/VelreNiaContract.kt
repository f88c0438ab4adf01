/*
 * Describes a ticket details screen. The presenter is started with a ticket number, loads the
 * journey data and handles cancellation and dropping-point alarms. The view renders the ticket and
 * exposes feature flags and a context that the presenter can read.
 */
package `in`.redbus.android.mvp.interfaces

import android.content.Context
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import `in`.redbus.android.confirmation_screen.service.model.GetOfferCategoryResponse
import `in`.redbus.android.data.objects.mytrips.ticketDetails.JourneyEvents

interface VelreNiaContract {

    interface VelreNiaPresenter {
        fun intialize(tin: String)
        fun clearResources()
        fun cancelTicket(ticketData: JourneyFeatureData)
        /**
         * The state flag defaults to false, so callers can leave it out.
         */
        fun fetchOrUpdateDroppingPointAlarm(dataResp: JourneyFeatureData, state: Boolean = false)
        val journeyEvents: JourneyEvents
    }

    interface VelreNiaView {
        fun showProgress()
        fun hideProgress()
        fun initializeView(ticketData: JourneyFeatureData)
        fun showDroppingPointAlarmView(intialState: Boolean = false)
        fun askForLocationPermission()
        fun displayImmigrationTips()
        fun navigateToCancellationScreen(ticketData: JourneyFeatureData)
        fun displayUnableToCancelTicket()
        fun displayBookReturnOffer(offer: GetOfferCategoryResponse)
        /**
         * Read-only flags the presenter can check before showing the return offer, the
         * dropping-point alarm or hotel content.
         */
        val isBookReturnWithTinOfferEnabled: Boolean
        val isDpAlarmEnabled: Boolean
        val isHotelsEnabled: Boolean
        val context: Context
        fun refreshHotelsHomeScreen()
        fun scheduleEventsForJourney(journeyEvents: JourneyEvents)
        fun scheduleCrossCountryPush(boardingTime: String, destination: String)
        val isFromAutoSync: Boolean
        val isFromTrips: Boolean
    }

}
