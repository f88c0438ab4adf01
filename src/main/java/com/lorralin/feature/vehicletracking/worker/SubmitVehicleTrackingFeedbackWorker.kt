/*
 * Runs a background job that submits one vehicle tracking feedback request and turns the outcome
 * into a WorkManager result. The caller stores the request as JSON under BODY. doWork decodes it,
 * builds a new data store for the BUS unit, and sends the request. Only a network error asks for a
 * retry.
 */
package com.lorralin.feature.vehicletracking.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.lorralin.core.entities.livetracking.VehicleTrackingSubmitFeedbackRequestBody
import com.lorralin.core.entities.livetracking.VehicleTrackingSubmitFeedbackResponse
import com.lorralin.core.network.vehicleTracking.repository.LiveTrackingNetworkDataStore
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitVehicleTrackingFeedbackWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Input data key; its value must be the request body serialised as JSON that matches
         * VehicleTrackingSubmitFeedbackRequestBody.
         */
        const val BODY = "body"
    }

    override suspend fun doWork(): Result {
        // Moves both the JSON parse and the network call onto the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val body = Gson().fromJson(
                    inputData.getString(BODY),
                    VehicleTrackingSubmitFeedbackRequestBody::class.java
                )
                val dataStore: LiveTrackingNetworkDataStore = LiveTrackingNetworkDataStore(
                    NetworkAssistant(
                        BusinessUnit.BUS,
                        AppUtils.getAppContext()
                    )
                )
                val response = dataStore.submitVehicleTrackingFeedback(
                    body
                )

                // Server and internal errors fail for good. A network error returns retry, so
                // WorkManager runs the job again under its backoff policy.
                when (response) {
                    is NetworkResponse.Success -> {
                        // A successful response counts only when its success field equals 1. Any
                        // other value fails the work with no retry.
                        if ((response.body as VehicleTrackingSubmitFeedbackResponse).success == 1) {
                            L.d("REQUEST_SENT","SUCCESS")
                            Result.success()
                        } else {
                            L.d("REQUEST_SENT","SUCCESS")
                            Result.failure()
                        }
                    }
                    is NetworkResponse.ServerError -> Result.failure()
                    is NetworkResponse.NetworkError -> Result.retry()
                    is NetworkResponse.InternalError -> Result.failure()
                }
            } catch (e: Throwable) {
                // A malformed JSON body, a failed cast of the response body, or any other throw
                // ends the work as failed instead of escaping doWork.
                Result.failure()
            }
        }
    }

}
