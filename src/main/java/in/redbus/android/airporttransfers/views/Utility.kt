package `in`.redbus.android.airporttransfers.views

import com.lorralin.core.entities.velrenia.TicketDetailPoko

object Utility {
    /** The schedules screen's title: the ticket's route. */
    @JvmStatic
    fun createScheduleHeader(ticket: TicketDetailPoko): String = "${ticket.source} - ${ticket.destination}"
}
