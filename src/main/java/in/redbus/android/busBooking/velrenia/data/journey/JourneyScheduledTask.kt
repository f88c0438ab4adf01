/*
 * Schedules one local notification for a booked journey, chosen by task id. Id 0 sets a journey
 * reminder at the boarding time, id 1 an amenities push, and any other id a user-generated-content
 * push. Each task takes the context from the repository and reads fields of the ticket details.
 * The secondary constructor always picks task 1.
 */
package `in`.redbus.android.busBooking.velrenia.data.journey

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.myBookings.LocalAmenitiesPushScheduler
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.notification.localnotifier.LocalPushNotificationWorkScheduler
import `in`.redbus.android.util.Utils
import java.util.concurrent.Callable

class JourneyScheduledTask(
    private val repository: JourneyRepository,
    private val ticketDetailPoko: TicketDetailPoko,
    private val taskId: Int
) : Callable<Unit> {

    /**
     * The argument order is reversed from the primary constructor, and this form always selects
     * the amenities task.
     */
    constructor(ticketDetailPoko: TicketDetailPoko, repository: JourneyRepository) :
            this(repository, ticketDetailPoko, 1)

    override fun call() {
        when (taskId) {
            0 -> {
                LocalPushNotificationWorkScheduler.scheduleJourneyReminderService(
                    repository.context,
                    ticketDetailPoko.bPDetails.dateTimeValue,
                    ticketDetailPoko.ticketNo,
                    ticketDetailPoko.source,
                    ticketDetailPoko.destination,
                    ticketDetailPoko.uuid
                )
            }

            1 -> {
                // Skipped when the amenities list is null or empty, so nothing is scheduled for
                // such tickets.
                if (!ticketDetailPoko.amenities.isNullOrEmpty()) {
                    val name =
                        if (ticketDetailPoko.passengerDetails.isNotEmpty()) ticketDetailPoko.passengerDetails[0].name else ""
                    val alarmScheduler = LocalAmenitiesPushScheduler(repository.context)
                    alarmScheduler.scheduleAmenitiesPush(
                        name,
                        ticketDetailPoko.ticketNo,
                        ticketDetailPoko.uuid,
                        ticketDetailPoko.routeId,
                        ticketDetailPoko.bPDetails.dateTimeValue
                    )
                }
            }

            else -> {
                val localUgcPushHelper = LocalUgcPushHelper(repository.context)
                // The language code comes from the ticket's country combined with the app's server
                // configuration map.
                localUgcPushHelper.scheduleUgcPush(
                    VelreNiaUtilsV3.getLegacyJourneyFeatureData(
                        ticketDetailPoko
                    ),
                    ticketDetailPoko.country,
                    Utils.getCountryLanguageCode(
                        ticketDetailPoko.country,
                        App.getLocalNewServerConfigurationMap()
                    )
                )
            }
        }
    }
}
