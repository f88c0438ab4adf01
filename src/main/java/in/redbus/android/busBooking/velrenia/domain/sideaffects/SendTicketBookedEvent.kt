package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

private suspend fun SendTicketBookedEvent(
    ticket: TicketDetailPoko, effect: VelreNiaAnalyticsActionListenerSideEffect
) {
    // The cast throws if the side effect's state is not a VelreNiaScreenState.
    val velreNiaIntentData = effect.state<VelreNiaScreenState>().velreNiaIntentData
    VelreNiaAnalyticsActionListenerSideEffect.sendTicketBookedEvent(ticket, velreNiaIntentData)

}
