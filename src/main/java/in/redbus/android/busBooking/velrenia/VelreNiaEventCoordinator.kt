/*
 * Reacts to one-off events for the VelreNia screen, and only the add-to-calendar request does
 * anything. For that request it checks three runtime permissions. If any one is missing, it
 * requests all three and stops, so no event is written on that call. Once all three are granted,
 * it reads the ticket from the screen state and writes a calendar event from the boarding time to
 * the dropping time. After a successful write it dispatches a confirmation action.
 */
package `in`.redbus.android.busBooking.velrenia

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.util.CalendarEventHandler

object VelreNiaEventCoordinator {

    fun handle(
        action: EventAction,
        state: VelreNiaScreenState?,
        activity: VelreNiaV3Activity,
        dispatchAction: (Action) -> Unit,
    ) {
        // Every other EventAction falls to the else branch and is ignored.
        when (action) {
            is VelreNiaAction.RequestAddJourneyToCalendarAction -> {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // 13 is the request code for the calendar permission result
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CONTACTS,
                        ),
                        13,
                    )
                } else {
                    // If the state or its ticket is null, the event is skipped silently and
                    // nothing is dispatched.
                    val ticket = state?.ticketDetailState?.ticket
                    if (ticket != null) {
                        try {
                            // A new CalendarEventHandler is created for each request. The boarding
                            // point supplies both the address and the start time, and the dropping
                            // point supplies the end time.
                            CalendarEventHandler(activity).insertEvent(
                                ticket.destination,
                                ticket.travelsName,
                                ticket.bPDetails.address,
                                ticket.bPDetails.dateTimeValue,
                                ticket.dPDetails.dateTimeValue,
                            )
                            // This line runs only if insertEvent returns without throwing.
                            dispatchAction(VelreNiaAction.JourneyAddedToCalendarAction)
                        } catch (e: Exception) {
                            // If insertion fails, only the stack trace is printed. The
                            // confirmation action is not sent, and nothing is retried.
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
