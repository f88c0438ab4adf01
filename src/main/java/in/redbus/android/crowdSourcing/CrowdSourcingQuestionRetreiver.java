/*
 * JobIntentService that downloads the crowd-sourcing questions in the background. enqueueWork
 * schedules it under job id 1001, onHandleWork reads the URL extra and starts
 * QuestionsModel.getQuestions, and onDestroy cancels that model's pending call.
 */
package in.redbus.android.crowdSourcing;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.lorralin.core.utils.L;

public class CrowdSourcingQuestionRetreiver extends JobIntentService {

    /**
     * Also read by QuestionsModel and deleted by AnswerModel after a successful upload.
     */
    public static final String QUESTIONS_FILE_NAME = "Questions.json";

    public QuestionsModel questionsModel;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, CrowdSourcingQuestionRetreiver.class, 1001, work);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (questionsModel != null) {
            questionsModel.cancelApiCall();
        }
    }

    @Override
    public void onHandleWork(Intent intent) {

        L.d("crowd", "downlaod service started");

        if(intent.getExtras() != null) {
            String url = intent.getExtras().getString("crowd sourcing question url");
            questionsModel = new QuestionsModel();
            questionsModel.getQuestions(url);
        }

    }
}
