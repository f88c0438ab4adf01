/*
 * WorkManager job that takes a push token from its input data and passes it to the TargetActClient
 * singleton, saving nothing when the token is absent or blank.
 */
package `in`.redbus.android.notification

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nordalia.targetact.client.TargetActClient

class SendTokenToNordaliaWorker(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams){

    companion object{
        const val token = "token"
    }

    override fun doWork(): Result {

        try {
            val token = inputData.getString(token)
            if(token!=null && !token.isBlank()) {
                TargetActClient.getInstance().savePushRegistrationId(token)
            }

            // Success is returned even when no token was saved, so a missing token does not make
            // WorkManager retry the work.
            return Result.success()
        }catch (e:Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
           return Result.failure()
        }
    }


}
