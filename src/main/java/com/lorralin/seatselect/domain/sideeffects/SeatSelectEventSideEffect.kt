/*
 * Shows toasts and snackbars for every ShowToastAction or ShowSnackBarAction that arrives on the
 * action stream, drawing them on the activity held by the weak reference. Collection starts in the
 * constructor and runs for as long as the side effect's scope lives. Each event is shown on the
 * main dispatcher. A snackbar's button, when it has one, passes its carried action back to
 * dispatch.
 */
package com.lorralin.seatselect.domain.sideeffects

import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.actions.ShowSnackBarAction
import `in`.redbus.android.common.actions.ShowToastAction
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeatSelectEventSideEffect(
    activity: WeakReference<AppCompatActivity>,
    private val resources: ResourceRepository,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider,
) :
    SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs this coroutine on the current thread up to its first suspension, so
        // collection starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<EventAction>()
                .collect {
                    // If the activity has already been collected, get() returns null and the event
                    // is dropped without being shown.
                    activity.get()?.processEventAction(it)
                }
        }
    }

    private suspend fun AppCompatActivity.processEventAction(action: EventAction) {
        // Toast and Snackbar views must be built and shown on the main thread, whatever dispatcher
        // the collector runs on.
        withContext(dispatchers.main) {
            // Any other EventAction subtype matches no branch and is ignored.
            when (action) {
                is ShowToastAction -> {
                    Toast.makeText(this@processEventAction, action.message, action.duration)
                        .show()
                }
                is ShowSnackBarAction -> {
                    val snackBar = Snackbar.make(findViewById(R.id.content), action.message, action.duration)
                    // The button is added only when both the label and the action are non-null;
                    // otherwise a plain snackbar is shown.
                    if (action.actionText != null && action.action != null) {
                        snackBar.setAction(action.actionText) { dispatch(action.action!!) }
                        snackBar.setActionTextColor(ContextCompat.getColor(this@processEventAction, R.color.primaryLightColor))
                        val snackBarView = snackBar.view.findViewById<TextView>(R.id.snackbar_action)
                        // Styles the snackbar's button text view with a bold font.
                        snackBarView.typeface = ResourcesCompat.getFont(this@processEventAction, R.font.montserrat_bold)
                    }

                    snackBar.show()
                }
            }
        }
    }
}
