/*
 * Runs as a background WorkManager job. It asks the UGC API whether the user has rated amenities
 * for the order item given in its input. If the user has not, it posts a notification built from
 * the other input strings. The injected service is set in the constructor before doWork runs.
 * doWork then creates and executes the call synchronously on the worker thread, and
 * showNotification copies input keys into an Intent's extras for RBNotificationBuilder.
 */
package `in`.redbus.android.restStopUGCCollection

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.lorralin.core.entities.velrenia.AmenitiesRatedCheckPoko

import `in`.redbus.android.App
import `in`.redbus.android.notification.RBNotificationBuilder

import java.io.IOException

import javax.inject.Inject

import retrofit2.Call

class AmenitiesRatingStatusWorker(context: Context, workerParameters: WorkerParameters):Worker
    (context, workerParameters) {
    @Inject
    lateinit var apiService: UGCApiService
    lateinit var amenitiesRatingCheckApi: Call<AmenitiesRatedCheckPoko>
    init {
        // Injection has to happen at construction because doWork reads apiService, and an
        // uninitialized lateinit would throw there.
        App.getAppComponent().inject(this)
    }

    override fun doWork(): Result {
        amenitiesRatingCheckApi =  apiService.getIfUserHasGivenFeedbackForAmenities(inputData.getString("OrderItemUUID"))
        try {
            val response = amenitiesRatingCheckApi.execute()
            if(response.isSuccessful){
                // A successful response with an empty body still counts as success, and no
                // notification is shown.
                response.body()?.let {
                    if(!it.isAmenitiesRated){
                        showNotification()
                    }
                }
                return Result.success()
            }
            else{
                // runAttemptCount starts at 0, so runs 0 to 3 retry and the fifth run fails. An
                // HTTP error response and an IOException are handled the same way.
                return if(runAttemptCount <= 3){Result.retry()}else{Result.failure()}
            }
        }
        catch (e:IOException){
            return if(runAttemptCount <= 3){Result.retry()}else{Result.failure()}
        }
    }

    fun showNotification() {
        val extras = Bundle()
        extras.putString("feature_id", inputData.getString("feature_id"))
        extras.putString("UserName", inputData.getString("UserName"))
        extras.putString("tin", inputData.getString("tin"))
        extras.putString("sid", inputData.getString("sid"))
        extras.putString("message", inputData.getString("message"))
        extras.putString("sidmsg", inputData.getString("sidmsg"))
        extras.putString("title", inputData.getString("title"))
        val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val intent = Intent()
        intent.putExtras(extras)
        val builder = RBNotificationBuilder.getBuilder(intent)
        mNotificationManager?.notify(1, builder.build())
    }
}
