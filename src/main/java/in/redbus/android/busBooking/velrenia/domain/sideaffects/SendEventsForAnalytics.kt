/*
 * Sends the ticket-details-load analytics event only when the screen was not opened from my trips
 * and the ticket is not cancelled. A bus type of "ferry", matched case-insensitively, goes to the
 * ferry event with a parsed journey date; any other type goes to the generic event plus a bus
 * score event keyed by route.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.analytics.GA4.GA4FunnelEvent
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaIntentData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

private suspend fun SendEventsForAnalytics(
    intentData: VelreNiaIntentData, ticketDetail: VelreNiaScreenState.TicketDetailState.FullTicketDetailData, effect: VelreNiaAnalyticsActionListenerSideEffect
) {
    if (!intentData.isFromMyTrips && !intentData.isTicketCancelled) {
        if (ticketDetail.ticketData.busType.equals("ferry", true)) {
            GA4FunnelEvent.onFerryTicketDetailsLoad(
                ticketDetail.ticketData.source, ticketDetail.ticketData.destination, ticketDetail.ticketData.isFerryRT
                    ?: false,
                DateOfJourneyData.parseDate(ticketDetail.ticketData.journeyDate), ticketDetail.ticketData.travelsName, intentData.instrumentName ?: ""
            )
        } else {
            GA4FunnelEvent.onTicketDetailsLoad(ticketDetail.ticketData, intentData)
            // The route key is source and destination joined by a hyphen, so source "A" and
            // destination "B" give "A-B".
            effect.busScoreEvents("${ticketDetail.ticketData.source}-${ticketDetail.ticketData.destination}")
        }
    }
}
