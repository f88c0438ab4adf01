/*
 * Sends the co-passenger list, add-or-update and delete calls for a signed-in user and reports
 * each outcome to the attached view. Each call builds its request with the shared
 * CustInfoScreenRequestBuilder and turns it into a Single through RbNetworkRxAdapter. Results are
 * moved to the Android main thread, and each subscription is kept in one CompositeDisposable so
 * cancelRequest can stop them all together. setPresenterRequisite must run before any request,
 * since every callback writes to the view field. Every callback hides the progress bar first, and
 * nothing here shows it.
 */
package in.redbus.android.login;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.model.CustInfoScreenRequestBuilder;
import com.lorralin.core.entities.personalization.CoTraveller;
import in.redbus.android.data.objects.CoTravellerData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.util.AuthUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.ResponseBody;

public class CoPassengerPresenter implements CoPassengerInterface.Presenter {

    /**
     * Set only by setPresenterRequisite and null until then, so a callback arriving before that
     * call would throw a NullPointerException.
     */
    public CoPassengerInterface.View view;
    /**
     * Holds every in-flight subscription from this presenter so one dispose call cancels them all.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CustInfoScreenRequestBuilder requestBuilder = new CustInfoScreenRequestBuilder();

    public CoPassengerPresenter(){
        // Asks the app-wide component to inject this presenter, so that component must be
        // available before the presenter is constructed.
        App.getAppComponent().inject(this);
    }

    public void setPresenterRequisite(CoPassengerInterface.View view) {
        this.view = view;
    }

    @Override
    public void cancelRequest() {

        // A disposed CompositeDisposable disposes anything added to it later, so a request issued
        // after this call is cancelled as soon as it is added.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

    }

    @Override
    public void addOrUpdateCoPassengerDetails(List<CoTraveller> coTravellers) {

        // With no signed-in user nothing is sent and no view callback runs, so the view gets
        // neither a success nor a failure.
        if(AuthUtils.isUserSignedIn()) {

            Disposable serviceDisposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.addOrUpdateCoPassengers(coTravellers))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new RBNetworkCallSingleObserver<ResponseBody>() {
                        @Override
                        public void onCallSuccess(ResponseBody response) {
                            view.hideProgressBar();
                            view.showSnackMessage(App.getContext().getString(R.string.co_passenger_update_success));
                            view.onDetailsUpdated();
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType type) {
                            view.hideProgressBar();
                            // A server-side error and a missing connection each show their own
                            // fixed string here; the error type's own message is not used.
                            view.showSnackMessage(App.getContext().getString(R.string.co_passenger_update_failure));
                        }

                        @Override
                        public void onNoInternet() {
                            view.hideProgressBar();
                            view.showSnackMessage(App.getContext().getString(R.string.something_wrong));
                        }
                    });

            // Tracked so cancelRequest can drop this call and its callbacks stop reaching the
            // view.
            disposables.add(serviceDisposable);
        }
    }

    @Override
    public void deleteCoPassenger(int[] travellerIds) {

        // Same signed-in guard and callback pattern as addOrUpdateCoPassengerDetails, with
        // travellerIds handed to the request builder as given.
        if(AuthUtils.isUserSignedIn()) {

            Disposable serviceDisposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.deleteCoPassenger(travellerIds))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new RBNetworkCallSingleObserver<ResponseBody>() {
                        @Override
                        public void onCallSuccess(ResponseBody response) {
                            view.hideProgressBar();
                            view.showSnackMessage(App.getContext().getString(R.string.co_passenger_delete_success));
                            view.onCoPassengerDeleted();
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType type) {
                            view.hideProgressBar();
                            view.showSnackMessage(App.getContext().getString(R.string.co_passenger_delete_failed));
                        }

                        @Override
                        public void onNoInternet() {
                            view.hideProgressBar();
                            view.showSnackMessage(App.getContext().getString(R.string.something_wrong));
                        }
                    });

            disposables.add(serviceDisposable);
        }
    }

    @Override
    public void getPassengersList() {

        if(AuthUtils.isUserSignedIn()) {

            // The result is parsed into CoTravellerData rather than kept as a raw body, and true
            // is passed unchanged to getCoTravellers.
            Disposable serviceDisposable = RbNetworkRxAdapter.getResponseAsSingle(requestBuilder.getCoTravellers(true))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new RBNetworkCallSingleObserver<CoTravellerData>() {

                        @Override
                        public void onCallSuccess(CoTravellerData coTravellerData) {
                            view.hideProgressBar();
                            view.onCoTravellersLoaded(coTravellerData);
                        }

                        @Override
                        public void onNoInternet() {
                            view.hideProgressBar();
                            view.showSnackMessage(App.getContext().getString(R.string.something_wrong));
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType networkErrorType) {
                            // 417 means the user has no saved co-passengers yet
                            if (networkErrorType.getStatusErrorCode() == 417) {
                                view.hideProgressBar();
                                // The view receives null here, so onCoTravellersLoaded must accept
                                // null as an empty result and not as a failure.
                                view.onCoTravellersLoaded(null);
                            } else {
                                view.hideProgressBar();
                                // Other status codes show the text from getErrorMessageOrDeafult
                                // for the app context, unlike the fixed strings used by the update
                                // and delete calls.
                                view.showSnackMessage(networkErrorType.getErrorMessageOrDeafult(App.getContext()));
                            }
                        }
                    });

            disposables.add(serviceDisposable);
        }
    }

}
