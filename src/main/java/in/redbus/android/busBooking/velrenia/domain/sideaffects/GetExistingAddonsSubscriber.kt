package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import `in`.redbus.android.busBooking.velrenia.data.journey.AddonsConfirmationSocketService
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class GetExistingAddonsSubscriber(
    val effect: GetExistingAddonsSideEffect,
    val uuid: String
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val callback = GetExistingAddonsServiceCallback(
            emitter,
            effect,
        )
        // Each subscription replaces the effect's socket service with one bound to this emitter.
        // Any earlier service is no longer referenced by the effect.
        effect.addonsConfirmationSocketService = AddonsConfirmationSocketService(callback)
        effect.addonsConfirmationSocketService?.startWebSocket(uuid)
    }
}
