/*
 * Downloads the crowd-sourcing question list, caches it in Questions.json, and looks up the
 * boarding-point question in that cache. getQuestions sends the request with country, channel and
 * Basic auth headers and, on success, writes the non-null list to the file. The two lookup methods
 * read the file back with Gson type information and search for a question of type "01" holding an
 * entry with q_id 1000. The Disposable of the latest download is kept for cancelApiCall.
 */
package in.redbus.android.crowdSourcing;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.crowdSourcing.Questions;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.util.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class QuestionsModel {


    @Inject
    CrowdSourcingApiService crowdSourcingApiService;

    /**
     * Holds only the latest download; a new getQuestions call replaces the reference.
     */
    public Disposable apiCallDisposable;

    public QuestionsModel() {
        App.getAppComponent().inject(this);
    }

    public void cancelApiCall() {
        if(apiCallDisposable != null && !apiCallDisposable.isDisposed()) {
            apiCallDisposable.dispose();
        }
    }

    /**
     * Returns the matching entry itself, and the first match in file order wins. Null covers both
     * a missing list and no match. For example, if the second "01" question holds entries 999 and
     * 1000, its 1000 entry is returned.
     */
    public Questions.Qentries getBpLatLOngQuestionEntry() {
        // The anonymous TypeToken subclass keeps the generic List<Questions> type, so the file is
        // read back as a typed list.
        Type type = new TypeToken<List<Questions>>() {
        }.getType();
        List<Questions> questions = new FileUtils().readFromFile(CrowdSourcingQuestionRetreiver.QUESTIONS_FILE_NAME, type);
        if (questions != null) {
            for (Questions questions1 : questions) {
                if (questions1.q_type_id.equals("01")) {
                    for (Questions.Qentries qentries : questions1.q_entries) {
                        if (qentries.q_id == 1000) {
                            return qentries;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Same search as getBpLatLOngQuestionEntry, but it returns the enclosing Questions object
     * instead of the entry.
     */
    public Questions getBpLatLOngQuestionIfExists() {
        Type type = new TypeToken<List<Questions>>() {
        }.getType();
        List<Questions> questions = new FileUtils().readFromFile(CrowdSourcingQuestionRetreiver.QUESTIONS_FILE_NAME, type);
        if (questions==null)
        {
            return null;
        }

            for (Questions questions1 : questions) {
                if (questions1.q_type_id.equals("01")) {
                    for (Questions.Qentries qentries : questions1.q_entries) {
                        if (qentries.q_id == 1000) {
                            return questions1;
                        }
                    }
                }
            }


        return null;
    }

    public void getQuestions(String url) {


        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Country_Name", AppUtils.INSTANCE.getAppCountryISO());
        headerMap.put("Channel_Name", "MOBILE_APP");
        headerMap.put("Authorization", "Basic "+ Base64.encodeToString("YOUR_USERNAME:YOUR_PASSWORD".getBytes(), Base64.NO_WRAP));

        // The headers are built first, but nothing is sent without a URL, and apiCallDisposable
        // keeps its previous value.
        if(url == null || url.isEmpty())
            return;

        // Results are delivered on the main thread, where the success callback writes the file.
        apiCallDisposable = crowdSourcingApiService.getQuestions(url, headerMap)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<List<Questions>>() {
                    @Override
                    public void onCallSuccess(List<Questions> questionsList) {
                        // A null list leaves any earlier cached file untouched.
                        if(questionsList != null) {
                            new FileUtils().writeToFile(CrowdSourcingQuestionRetreiver.QUESTIONS_FILE_NAME, questionsList);
                            L.d("crowd", "questions saved");
                        }
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        L.e("crowd error");
                    }

                    @Override
                    public void onNoInternet() {
                        L.d("onNoInternet getQuestions ");
                    }
                });

    }
}
