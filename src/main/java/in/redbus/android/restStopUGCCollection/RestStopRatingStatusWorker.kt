/*
 * Runs as a background WorkManager job. It asks the UGC API whether the user has rated a given
 * rest stop for an order item. If the user has not, it shows a notification and reports how many
 * minutes after the push was received it appeared. Dependencies are injected at construction.
 * doWork runs the call synchronously, and showNotification forwards the order, rest stop and
 * message input strings as Intent extras.
 */
package `in`.redbus.android.restStopUGCCollection

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.lorralin.core.entities.velrenia.RestStopRatedCheckPoko

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.notification.RBNotificationBuilder

import java.io.IOException
import java.util.Date

import javax.inject.Inject

import retrofit2.Call

class RestStopRatingStatusWorker(context: Context, workerParams: WorkerParameters):Worker
    (context, workerParams) {
    @Inject
    lateinit var apiService: UGCApiService
    lateinit var restStopRatingCheckApiCall: Call<RestStopRatedCheckPoko>
    init {
        App.getAppComponent().inject(this)
    }

    override fun doWork(): Result {
        val orderItemUUID = inputData.getString("OrderItemUUID")
        // A missing RestStopId becomes "0", and the value must parse as an Int. OrderItemUUID must
        // be present, because the !! on the next line throws if it is absent.
        val refStopId = inputData.getString("RestStopId")?:"0"
        restStopRatingCheckApiCall = apiService.getIfUserHasGivenFeedbackForARestStop(orderItemUUID!!, refStopId.toInt())
        try {
            val response = restStopRatingCheckApiCall.execute()
            if(response.isSuccessful){
                response.body()?.let {
                    if(!it.isRsRated){
                        showNotification()
                        val currentTime = Date().time
                        // Without push_receive_time the start is 0, so the reported delay equals
                        // the minutes since the epoch.
                        val startTime = inputData.getLong("push_receive_time", 0)
                        val difference = (currentTime.minus(startTime))
                        // Integer division truncates to whole minutes: a difference of 179,999 ms
                        // gives 2.
                        val startDateMinutes: Long = difference /(60*1000)
                        RBAnalyticsEventDispatcher.getInstance().busPushNotificationEvents.sendRSNotificationDelayEvent(
                            startDateMinutes
                        )
                    }
                }
                return Result.success()
            }
            else{
                // Uses the same limit as the amenities worker: it retries while runAttemptCount is
                // 0 to 3 and fails after that.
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
        extras.putString("OrderItemUUID", inputData.getString("OrderItemUUID"))
        extras.putString("RestStopId",inputData.getString("RestStopId"))
        extras.putString("RestStopName",inputData.getString("RestStopName"))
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
        // Id 1 is fixed here and in AmenitiesRatingStatusWorker. A new notification from either
        // worker therefore replaces the one already shown under that id.
        mNotificationManager?.notify(1, builder.build())
    }
}
