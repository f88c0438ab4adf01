/*
 * Turns socket callbacks into a single Result sent on an RxJava SingleEmitter. An error, or a
 * response that cannot be made into an ExistingAddonState, becomes a failure Result, and a usable
 * response becomes a success. Failures travel inside the Result, so the emitter never signals
 * onError. After emitting, both the error and the response callbacks close the websocket held by
 * the owning GetExistingAddonsSideEffect, so that effect's lateinit socket service must already be
 * assigned.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.lorralin.core.entities.velrenia.AddonsDataResponse
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.busBooking.velrenia.data.journey.AddonsConfirmationSocketService
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import io.reactivex.SingleEmitter

class ExistingAddonsServiceCallback(
    private val emitter: SingleEmitter<Result<VelreNiaScreenState.AddonState.ExistingAddonState>>,
    private val effect: GetExistingAddonsSideEffect
) : AddonsConfirmationSocketService.ServiceCallback {
    override fun onSocketConnected() {
    }

    override fun onSocketError() {
        emitter.onSuccess(kotlin.Result.failure(Exception()))
        effect.addonsConfirmationSocketService.closeWebsocket()
    }

    override fun onSocketResponse(addonsDataResponse: AddonsDataResponse?) {
        // runCatching also catches exceptions thrown by getAddonsText. A null state, from missing
        // or empty order details, takes the same failure branch.
        runCatching { getExistingAddonState(addonsDataResponse) }.getOrNull()?.let {
            emitter.onSuccess(kotlin.Result.success(it))
        } ?: emitter.onSuccess(kotlin.Result.failure(Exception()))
        // Runs after emitting, whatever the outcome.
        effect.addonsConfirmationSocketService.closeWebsocket()
    }

    private fun getExistingAddonState(it: AddonsDataResponse?): VelreNiaScreenState.AddonState.ExistingAddonState? {
        // A null response, a null list and an empty list all return null.
        if (it?.addonOrderDetailResponse.isNullOrEmpty()) {
            return null
        }
        // Every order entry must carry an addonUUID; a missing one throws here, and
        // onSocketResponse then emits a failure.
        return VelreNiaScreenState.AddonState.ExistingAddonState(
            loading = false,
            addonOrderDetailResponse = it?.addonOrderDetailResponse,
            addonIds = it?.addonOrderDetailResponse?.map { addonOrderDetailResponse -> addonOrderDetailResponse.addonUUID!! },
            addonsText = VelreNiaViewModelHelper.getAddonsText(
                it?.addonOrderDetailResponse, effect.resourceRepository
            )
        )
    }
}
