/*
 * Fetches a route's rest stops for a date on an IO thread and delivers the outcome on the main
 * thread. Success goes through toDisplayMapper to the callback's one-argument success. A null
 * answer and a network error both become FAILURE_NO_REST_STOPS, and no connection becomes
 * FAILURE_NO_INTERNET. Every failure passes a null message. The latest request's Disposable is
 * kept so that cancelRequest can stop it.
 */
package in.redbus.android.mvp.network;

import java.util.ArrayList;
import java.util.List;

import in.redbus.android.R;
import in.redbus.android.busBooking.reststop.RestStopService;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.Tag;
import in.redbus.android.data.objects.reststops.Feedback;
import in.redbus.android.data.objects.reststops.RSDisplayData;
import in.redbus.android.data.objects.reststops.RSDisplayDataMapper;
import in.redbus.android.data.objects.reststops.RestStopDetailsResponse;
import in.redbus.android.data.objects.reststops.RestStopDisplayResponseMapper;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;


/**
 * Loads the rest stops of a route and hands them to the callback as a
 * {@link RestStopDisplayResponseMapper}, with each stop's feedback split into liked and disliked tags.
 */
public class RestStopNetworkManager {

    /** Failure code for a missing or unusable answer: the view shows its empty state. */
    public static final int FAILURE_NO_REST_STOPS = 2;
    /** Failure code for no connection. */
    public static final int FAILURE_NO_INTERNET = 1;

    /** Feedback whose Response is this value counts as liked; any other value as disliked. */
    private static final int FEEDBACK_LIKED = 1;

    /**
     * Only the one-argument success and failure are called in this class; the second argument of
     * failure carries one of the FAILURE codes.
     */
    public interface RestStopCallback {
        void success(Object dataMapper, int reqid);

        void success(Object dataMapper);

        void failure(String message, int something);
    }

    private final RestStopService service;
    private Disposable disposable;

    public RestStopNetworkManager(RestStopService service) {
        this.service = service;
    }

    /**
     * Each call replaces the stored Disposable with the new request's, so cancelRequest reaches
     * only the most recent request.
     */
    public void getRestStopDetails(int routeId, String dateOfSearch, final RestStopCallback callback) {
        disposable = service.getRestStopDetails(routeId, dateOfSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<RestStopDetailsResponse>() {
                    @Override
                    public void onCallSuccess(RestStopDetailsResponse response) {
                        if (response != null) {
                            callback.success(toDisplayMapper(response));
                        } else {
                            callback.failure(null, FAILURE_NO_REST_STOPS);
                        }
                    }

                    // A network error is reported with the same code as an empty answer, so the
                    // view shows its empty state instead of an error.
                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callback.failure(null, FAILURE_NO_REST_STOPS);
                    }

                    @Override
                    public void onNoInternet() {
                        callback.failure(null, FAILURE_NO_INTERNET);
                    }
                });
    }

    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Turns each RSDisplayData into an RSDisplayDataMapper in the same order, splitting the stop's
     * feedback into liked and disliked tags. A null stop list gives an empty mapper, and null
     * feedback gives two empty tag lists. For example, feedback of "Clean" with response 1 at 80
     * and a nameless entry with response 0 at 20 gives liked ["Clean" 80] and disliked ["" 20].
     */
    static RestStopDisplayResponseMapper toDisplayMapper(RestStopDetailsResponse response) {
        List<RSDisplayDataMapper> stops = new ArrayList<>();
        if (response.getRsDisplayData() != null) {
            for (RSDisplayData data : response.getRsDisplayData()) {
                List<Tag> liked = new ArrayList<>();
                List<Tag> disliked = new ArrayList<>();
                if (data.getFeedback() != null) {
                    for (Feedback feedback : data.getFeedback()) {
                        // A missing name becomes an empty tag text, so building the Tag does not
                        // depend on the name being set.
                        Tag tag = new Tag(feedback.getName() != null ? feedback.getName() : "");
                        tag.setPercentage(feedback.getPercentage());
                        tag.setTagType(Tag.TAGTYPE_RESTSTOP);
                        // Only a response equal to FEEDBACK_LIKED goes to liked with the like
                        // background; every other value, including 0 or 2, goes to disliked.
                        if (feedback.getResponse() == FEEDBACK_LIKED) {
                            tag.setBackground(R.drawable.rest_stop_like_tag_background);
                            liked.add(tag);
                        } else {
                            tag.setBackground(R.drawable.rest_stop_dislike_tag_background);
                            disliked.add(tag);
                        }
                    }
                }
                stops.add(new RSDisplayDataMapper(data.getRestStopId(), data.getRestStopName(), data.getArrivalTime(),
                        data.getDuration(), data.getAddress(), data.getRating(), liked, disliked));
            }
        }
        return new RestStopDisplayResponseMapper(stops);
    }
}
