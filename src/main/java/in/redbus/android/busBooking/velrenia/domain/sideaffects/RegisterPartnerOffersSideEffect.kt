/*
 * Queues submission of the partner offer the user picked, using WorkManager instead of a direct
 * network call. `handle` reacts only to `SubmitSelectedPartnerOfferDetailsAction` and reads the
 * ticket from the current screen state. It builds a `PartnerOfferRequestBody` from the ticket's
 * order uuid, email and mobile number plus the chosen partner id. That body is serialized with
 * Gson and enqueued as a one-time `SubmitPartnerOfferWorker` request. Nothing is dispatched back
 * to the store, and the empty exception handler drops any throwable from serialization or
 * enqueueing.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.PartnerOfferRequestBody
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.worker.SubmitPartnerOfferWorker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RegisterPartnerOffersSideEffect(store: Store<*>,
                                      val workManager: WorkManager,
                                      threadExecutorService: ThreadExecutorService,
                                      coroutineDispatcherProvider: CoroutineDispatcherProvider,
                                      ) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {
    override fun handle(action: Action) {
        if(action !is VelreNiaAction.SubmitSelectedPartnerOfferDetailsAction) return
        // With no ticket in state the action is ignored and no work is enqueued.
        val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket ?: return
        // Inside this block, `orderUuid`, `emailId` and `mobileNo` resolve to the ticket's own
        // properties.
        with(ticket){
            val partnerOfferDetails = PartnerOfferRequestBody(orderUuid, emailId, mobileNo, action.partnerOffer.partnerId)
            launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler {_, _ -> }) {
                val data = Gson().toJson(partnerOfferDetails)
                // The JSON body travels to the worker as a single string entry under the key
                // "SELECTED_PARTNER_OFFER" in the work input Data.
                val inputData = Data.Builder().putString("SELECTED_PARTNER_OFFER", data).build()
                // The request is built with input data only; no constraints, tags or unique-work
                // name are set, so each matching action enqueues a separate job.
                val request = OneTimeWorkRequest.Builder(SubmitPartnerOfferWorker::class.java).setInputData(inputData).build()
                workManager.enqueue(request)
            }
        }

    }
}
