/*
 * Listens to the action and state stream of the VelreNia screen and reacts only to a request to
 * add the booked journey to the device calendar. On that request it checks read calendar, write
 * calendar and read contacts permissions against the activity. When all three are granted it
 * builds a calendar event from the ticket in the current state and dispatches
 * JourneyAddedToCalendarAction after a successful insert. Otherwise it asks for all three
 * permissions, and the event is inserted only when a later request finds them granted.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.utilities.CalendarEventHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class AddToCalendarSideEffect(
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider,
    activity: Activity,
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine in the current thread up to its first suspension, so
        // collection is set up before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state, activity)
            }
        }
    }

    /**
     * State may be null, and every action other than the calendar request falls through with no
     * effect.
     */
    private fun handleActions(action: Action, state: VelreNiaScreenState?, activity: Activity) {
        when (action) {
            is VelreNiaAction.RequestAddJourneyToCalendarAction -> {
                val calendarReadAccess = ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.READ_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED
                val calendarWriteAccess = ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.WRITE_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED
                val readContactAccess = ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED

                // All three permissions must be granted; if the state or its ticket is null,
                // nothing is inserted and no action is dispatched.
                if (calendarReadAccess && calendarWriteAccess && readContactAccess) {
                    //Start Calendar Insertion
                    state?.ticketDetailState?.ticket?.let { bookedTicket ->
                        try {
                            val calendarEventHandler = CalendarEventHandler(activity)
                            // The event uses the destination and travels name, the boarding
                            // point's address, and the boarding and dropping date-time values.
                            calendarEventHandler.insertEvent(
                                bookedTicket.destination,
                                bookedTicket.travelsName,
                                bookedTicket.bPDetails.address,
                                bookedTicket.bPDetails.dateTimeValue,
                                bookedTicket.dPDetails.dateTimeValue
                            )
                            // Dispatched only when insertEvent returns without throwing.
                            dispatch(VelreNiaAction.JourneyAddedToCalendarAction)
                        } catch (ex: Exception) {
                            // A failed insert is printed and swallowed, so no completion action
                            // follows.
                            ex.printStackTrace()
                        }
                    }

                } else {
                    // All three permissions are requested together, including any already granted,
                    // with request code 13.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CONTACTS
                        ),
                        13
                    )
                }
            }
        }
    }
}
