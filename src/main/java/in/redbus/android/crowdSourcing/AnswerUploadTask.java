/*
 * WorkManager worker that reads the values AnswerPresenter packed into its input Data and hands
 * them to a new AnswerModel for upload.
 */
package in.redbus.android.crowdSourcing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class AnswerUploadTask extends Worker {

    public final Data inputData;

    public AnswerUploadTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        inputData = workerParams.getInputData();

    }


    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        String tin = inputData.getString("ticket_id");
        String authToken = inputData.getString("AuthToken");
        double latitude = inputData.getDouble("latitude", 0.0);
        double longitude = inputData.getDouble("longitude", 0.0);
        int qId = inputData.getInt("Crowd sourcing question id", 0);
        String url = inputData.getString("CROWD SOURCING ANSWER URL");

        // The upload runs asynchronously, so success is returned as soon as it starts, and
        // WorkManager will not retry it whatever the network result turns out to be.
        new AnswerModel().uplaodAnswers(tin, authToken, latitude, longitude, qId, url);
        return ListenableWorker.Result.success();
    }
}
