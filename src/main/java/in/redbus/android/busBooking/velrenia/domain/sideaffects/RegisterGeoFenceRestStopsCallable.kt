/*
 * Schedules one local rest-stop push for each rest stop on a ticket. It is a Callable that returns
 * Unit, and it uses the effect's application context.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import `in`.redbus.android.myBookings.LocalRestStopPushScheduler
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class RegisterGeoFenceRestStopsCallable(
    val effect: RegisterGeoFenceSideEffect, val restStops: List<RestStopsGeosPoko>?,
    val tin: String, val serviceId: String, val operatorId: String,
    val ticketUuid: String,
    val usernameRef: Ref.ObjectRef<Any?>
) :
    Callable<Unit> {
    override fun call() {
        // The cast throws if the ref's element is null or not a String, so the ref must be filled
        // before call runs.
        val username = usernameRef.element as String
        with(effect) {
            // A null rest-stop list schedules nothing.
            restStops?.forEach {
                // A new scheduler is built for each stop, and the stop id is passed as a string.
                LocalRestStopPushScheduler(applicationContext).scheduleRestStopPush(
                    username,
                    tin,

                    ticketUuid,
                    it.rest_stop_id.toString(),
                    it.arrivalTime,
                    it.duration.toInt()
                )
            }
        }

    }
}
