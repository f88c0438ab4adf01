/*
 * Sends tracking feedback in the background as a WorkManager RxWorker. The request body is read as
 * JSON from input data under BODY and posted to the feedback endpoint through the journey API
 * service. The result decides what WorkManager does next: success only when the response reports
 * success 1, failure for any other value or for a server error, and retry for a network error or
 * any error from the Single.
 */
package `in`.redbus.android.vehicletracking.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyApiService
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.vehicletracking.entities.poko.VehicleTrackingSubmitFeedbackRequestBody
import `in`.redbus.android.vehicletracking.entities.poko.VehicleTrackingSubmitFeedbackResponse
import io.reactivex.Single

class SubmitVehicleTrackingFeedbackWorker(
    appContext: Context, workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        // Callers must put the serialized VehicleTrackingSubmitFeedbackRequestBody under BODY.
        val requestBody = Gson().fromJson(
            inputData.getString(BODY), VehicleTrackingSubmitFeedbackRequestBody::class.java
        )

        return with(App.getAppComponent().provideBusRetrofit().create(JourneyApiService::class.java)) {
            submitVehicleTrackingFeedback(
                com.lorralin.core.utils.AppUrlUtil.getYourBusBaseUrl() + "/ci/addTrackingFeedback",
                requestBody
            )
        }
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // Assumes a Success body is a VehicleTrackingSubmitFeedbackResponse. A
                        // value of 0 gives failure, which WorkManager does not retry.
                        if ((response.body as VehicleTrackingSubmitFeedbackResponse).success == 1) {
                            Result.success()
                        } else {
                            Result.failure()
                        }
                    }
                    is NetworkResponse.ServerError -> {
                        Result.failure()
                    }
                    is NetworkResponse.NetworkError -> {
                        Result.retry()
                    }
                }
            }
            .onErrorReturn {
                Result.retry()
            }
    }

    companion object {
        /**
         * The input data key for the JSON request body.
         */
        const val BODY = "body"
    }
}
