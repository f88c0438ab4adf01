package in.redbus.android.crowdSourcing;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import com.lorralin.core.utils.L;

import java.util.concurrent.ExecutionException;

/**
 * Background job of the crowd-sourcing screen: takes the device's last known position and hands
 * the answer to AnswerPresenter, which queues the upload. Reads the extras that
 * CrowdSourcingActivity.enqueueLocationRetrieval puts: "ticket_id", "AuthToken" and
 * "Crowd sourcing question id".
 */
public class UpdatedLocationRetriever extends JobIntentService {

    public static void enqueueWork(Context context, Intent work) {
        // JobIntentService needs the same job id for every enqueue of this class (GUESS: 1002, next
        // to CrowdSourcingQuestionRetreiver's 1001).
        enqueueWork(context, UpdatedLocationRetriever.class, 1002, work);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        try {
            Location location = Tasks.await(LocationServices.getFusedLocationProviderClient(this).getLastLocation());
            new AnswerPresenter().uploadAnswer(extras.getString("ticket_id"), extras.getInt("Crowd sourcing question id"),
                    location, extras.getString("AuthToken"), this);
        } catch (ExecutionException | InterruptedException | SecurityException e) {
            L.d("crowd", "location not available: " + e.getMessage());
        }
    }
}
