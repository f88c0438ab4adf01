/*
 * Runs as a background WorkManager job that uploads rest stop location data passed in as a JSON
 * string under "data". It parses the string with Gson into a RestStopLocationCollection and posts
 * it synchronously through the injected UGC API. Only the HTTP outcome decides the result, because
 * the call's Void body is never read.
 */
package `in`.redbus.android.restStopUGCCollection

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.lorralin.core.utils.L

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.reststops.RestStopLocationCollection

import java.io.IOException

import javax.inject.Inject

import retrofit2.Call

class UGCLocationCollectionWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject
    lateinit var apiService: UGCApiService
    lateinit var rsLocationCollectionApiCall: Call<Void>

    init {
        App.getAppComponent().inject(this)
    }
    override fun doWork(): Result {
        val ugc_data = inputData.getString("data")
        // A missing "data" key gives a null string, which Gson turns into a null object instead of
        // throwing.
        val rslocationCollection = Gson().fromJson(ugc_data, RestStopLocationCollection::class.java)
        L.d("ugc_data   $ugc_data")
        rsLocationCollectionApiCall = apiService.postRestStopLocationData(rslocationCollection)

        try {
            val response = rsLocationCollectionApiCall.execute()
            if (response.isSuccessful){
                return Result.success()
            }
            else{
                // Non-2xx responses and IOExceptions both retry while runAttemptCount is at most
                // 3, then the work fails.
                return if(runAttemptCount <= 3){Result.retry()}else{Result.failure()}
            }
        }
        catch (e: IOException){
            return if(runAttemptCount <= 3){Result.retry()}else{Result.failure()}
        }
    }
}
