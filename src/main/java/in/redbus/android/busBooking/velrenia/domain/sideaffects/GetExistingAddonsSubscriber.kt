/*
 * Wraps a socket-based fetch of existing add-ons as an RxJava Single. On subscription it wraps the
 * emitter and effect in a callback, stores a new socket service on the effect, and then starts
 * that service for the given uuid.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import `in`.redbus.android.busBooking.velrenia.data.journey.AddonsConfirmationSocketService
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class GetExistingAddonsSubscriber(
    val effect: GetExistingAddonsSideEffect,
    val uuid: String
) : SingleOnSubscribe<Result<VelreNiaScreenState.AddonState.ExistingAddonState>> {
    override fun subscribe(emitter: SingleEmitter<Result<VelreNiaScreenState.AddonState.ExistingAddonState>>) {
        val callback = ExistingAddonsServiceCallback(
            emitter,
            effect,
        )
        // The service is stored on the effect before it starts, so the effect keeps a reference to
        // the running socket.
        effect.addonsConfirmationSocketService = AddonsConfirmationSocketService(callback)
        effect.addonsConfirmationSocketService?.startWebSocket(uuid)
    }
}
