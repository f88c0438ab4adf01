/*
 * Submits a partner offer to the journey repository as background WorkManager work. The offer
 * arrives as JSON under "SELECTED_PARTNER_OFFER", is parsed with Gson into PartnerOfferRequestBody
 * and is sent on the IO dispatcher.
 */
package `in`.redbus.android.busBooking.velrenia.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.PartnerOfferRequestBody
import `in`.redbus.android.App
import `in`.redbus.android.di.providers.RepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitPartnerOfferWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    /**
     * Dispatchers.IO moves the parsing and the repository call off the worker's default
     * dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext try {
            // Gson returns null for a null string, so a missing key gives null here rather than an
            // exception.
            val selectedPartnerOffer = Gson().fromJson(
                inputData.getString("SELECTED_PARTNER_OFFER"),
                PartnerOfferRequestBody::class.java
            )
            RepositoryProvider.provideJourneyRepository(
                App.getAppComponent().provideBusRetrofit(),
                appContext.applicationContext
            ).submitSelectedPartnerOffer(selectedPartnerOffer)
            return@withContext Result.success()
        } catch (e: Throwable) {
            return@withContext Result.failure()
        }
    }
}
