/*
 * Schedules a crowd-sourcing location answer for upload in the background. uploadAnswer returns
 * without doing anything unless it has a context, Google Play services report SUCCESS, the ticket
 * id and auth token are non-empty and a location is given. It then packs the ticket, coordinates,
 * token, question id and configured answers URL into WorkManager Data, and enqueues a one-time
 * AnswerUploadTask that waits for a network connection. Any exception is recorded to Crashlytics
 * instead of being thrown to the caller.
 */
package in.redbus.android.crowdSourcing;

import android.content.Context;
import android.location.Location;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.data.MemCache;

class AnswerPresenter {

    public AnswerPresenter() {
    }

    public void uploadAnswer(String tin, int qId, Location location, String auth_token, Context context) {
        try {
            if (context == null) {
                return;
            }
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context.getApplicationContext()) != ConnectionResult.SUCCESS) {
                return;
            }

            if(tin == null || tin.isEmpty()){
                return;
            }

            if(auth_token == null || auth_token.isEmpty()){
                return;
            }

            if(location == null){
                return;
            }

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // These keys must match the ones AnswerUploadTask reads exactly, spaces and case
            // included. A mismatch gives the worker null strings or its 0 defaults.
            Data inputData = new Data.Builder()
                    .putString("ticket_id", tin)
                    .putDouble("latitude", latitude)
                    .putDouble("longitude", longitude)
                    .putString("AuthToken", auth_token)
                    .putInt("Crowd sourcing question id", qId)
                    .putString("CROWD SOURCING ANSWER URL", MemCache.getCountryServerConfiguration().getURLConfig().getCrowdSourcingAnswersUrl())
                    .build();

            // CONNECTED makes WorkManager hold the task until some network is available, so the
            // upload is not attempted while offline.
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(AnswerUploadTask.class)
                    .setInputData(inputData).setConstraints(constraints).build();
            WorkManager.getInstance().enqueue(task);
        }
        catch ( Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }
}
