/*
 * Uploads one crowd-sourcing answer, the user's latitude and longitude, to a given URL through the
 * injected CrowdSourcingApiService. uplaodAnswers builds the headers and an AnswersRequest with a
 * single entry, runs the call on the IO scheduler and delivers the result on the main thread. A
 * success deletes the cached questions file that QuestionsModel reads. The Disposable of the
 * latest call is kept so that cancelApiCall can stop it.
 */
package in.redbus.android.crowdSourcing;

import android.util.Base64;

import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallObservable;
import in.redbus.android.data.objects.crowdSourcing.AnswersRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.util.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AnswerModel {

    @Inject
    CrowdSourcingApiService crowdSourcingApiService;

    /**
     * Holds only the most recent upload. A second uplaodAnswers call replaces it, so cancelApiCall
     * then stops only the later call.
     */
    public Disposable apiCallDisposable;

    public AnswerModel() {
        App.getAppComponent().inject(this);
    }

    /**
     * Does nothing when no call was started, or when the last call already ended or was disposed.
     */
    public void cancelApiCall() {
        if(apiCallDisposable != null && !apiCallDisposable.isDisposed()) {
            apiCallDisposable.dispose();
        }
    }


    public void uplaodAnswers(String tin, String authToken, double latitude, double longitude, int qId, String url){

            L.d("crowd", "uploaading answers run");
            Map<String,String> headerMap = new HashMap<>();
            headerMap.put("Country_Name", AppUtils.INSTANCE.getAppCountryISO());
            headerMap.put("Channel_Name", "MOBILE_APP");
            // The configured credentials string is Base64-encoded with NO_WRAP, so no line break
            // ends up inside the header value.
            headerMap.put("Authorization", "Basic "+ Base64.encodeToString(RBUrlProvider.INSTANCE.getUrl("CROWD_SOURCING_CREDENTIALS").getBytes(), Base64.NO_WRAP));
            AnswersRequest answersRequest = new AnswersRequest();
            answersRequest.setTin(tin);
            answersRequest.setAuth_token(authToken);
            List<AnswersRequest.AnswerEntries> entries = new ArrayList<>();
            AnswersRequest.AnswerEntries answerEntries = new AnswersRequest.AnswerEntries();
            answerEntries.setQ_id(qId);
            entries.add(answerEntries);
            // Set after the add, which still works because the list holds the same object. The
            // response is the two doubles joined by a comma: for example, 12.9716 and 77.5946 give
            // "12.9716,77.5946".
            answerEntries.setA_response(latitude + "," + longitude);
            answersRequest.setaEntries(entries);

            // With no URL nothing is sent, and apiCallDisposable keeps its previous value.
            if(url == null || url.isEmpty())
            return;

            apiCallDisposable = crowdSourcingApiService.uplaodAnswers(url, answersRequest, headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallObservable<Object>() {
                    @Override
                    public void onCallSuccess(Object object) {
                        L.d("uplaodAnswers Success");
                        // Deletes the same file name that CrowdSourcingQuestionRetreiver defines
                        // and that QuestionsModel reads its lookups from.
                        new FileUtils().deleteFile(CrowdSourcingQuestionRetreiver.QUESTIONS_FILE_NAME);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        L.e("uplaodAnswers NetworkError");
                    }

                    @Override
                    public void onNoInternet() {
                        L.e("uplaodAnswers onNoInternet");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
