/*
 * Wraps PackageHomeService calls as Rx Singles observed on the Android main thread and reports
 * their outcome through small callback interfaces. Package home details go to
 * PackageHomeDetailsCallback. Active offers are taken from BusOffersDataStore when it already
 * holds some, and are otherwise fetched, stored there and passed to PackageOfferCallback. Every
 * subscription is added to one CompositeDisposable, which cancelPackageHomeRequest disposes all at
 * once.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import com.lorralin.core.utils.L;

import in.redbus.android.busBooking.home.packageHomeDetails.PackageHomeService;
import in.redbus.android.busBooking.home.packageHomeDetails.models.PackageHomeDetails;
import in.redbus.android.data.objects.BusOffersDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.RbNetworkRxAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PackageHomeNetworkService {

    /**
     * Holds the subscriptions of both the details and the offers requests, so one dispose cancels
     * both.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    PackageHomeService packageHomeService;

    public PackageHomeNetworkService(PackageHomeService packageHomeService) {
        this.packageHomeService = packageHomeService;
    }


    public void getPackageHomeDetailsResponse(final PackageHomeDetailsCallback callback) {
        Disposable disposable = RbNetworkRxAdapter
                .getResponseAsSingle(packageHomeService.getPackageHomeDetails())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<PackageHomeDetails>() {
                    @Override
                    public void onCallSuccess(PackageHomeDetails response) {
                        // A response counts as success only if it is non-null, its status code is
                        // between 200 and 300 inclusive, and it carries data. So 300 succeeds and
                        // 301 goes to onPackageHomeError.
                        if (response != null && response.getStatusCode() >= 200 && response.getStatusCode() <= 300 && response.getData() != null) {
                            callback.onPackageHomeResult(response);
                        } else {
                            // The error callback gets a newly built ErrorObject, with nothing from
                            // the response.
                            callback.onPackageHomeError(new ErrorObject());
                        }
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        ErrorObject errorObject = new ErrorObject();
                        networkErrorType.getStatusErrorCode();
                        callback.onPackageHomeError(errorObject);
                    }

                    @Override
                    public void onNoInternet() {
                        // No connectivity goes to its own callback instead of onPackageHomeError.
                        callback.onNoNetwork();
                    }
                });
        disposables.add(disposable);
    }

    public void cancelPackageHomeRequest() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }



    public void fetchAllActiveOffers(final PackageOfferCallback packageOfferCallback) {

        List<Offer> offers = BusOffersDataStore.getInstance().getOffers();
        // A non-empty cached list answers at once, with no network call. A null or empty cache
        // starts a fetch.
        if (offers != null && offers.size() > 0) {
            ArrayList<Offer> result = getOffers(offers);
            packageOfferCallback.showOffers(result);
        } else {
            Disposable disposable = RbNetworkRxAdapter
                    .getResponseAsSingle(packageHomeService.getAllActiveOffers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new RBNetworkCallSingleObserver<List<Offer>>() {
                        @Override
                        public void onNoInternet() {
                        }

                        @Override
                        public void onCallSuccess(List<Offer> offers) {
                            // The fetched list is stored before the callback runs, so the next
                            // call can use the cache. A network error or no connectivity produces
                            // no callback at all.
                            BusOffersDataStore.getInstance().setOffers(offers);
                            ArrayList<Offer> result = getOffers(offers);
                            packageOfferCallback.showOffers(result);
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType errorType) {
                            //do nothing.
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Copies the offers into a new ArrayList. If any exception is thrown, for example a null
     * input, it is logged and the items copied so far are returned, which is an empty list for
     * null.
     */
    public static ArrayList<Offer> getOffers(List<Offer> offers) {
        ArrayList<Offer> result = new ArrayList<>();
        try {
            for (int i = 0; i < offers.size(); i++) {
                result.add(offers.get(i));
            }
        } catch (Exception e) {
            L.e("" + e.getMessage(), "packages getOffers exception");
        }
        return result;
    }

    public interface PackageHomeDetailsCallback {
        void onPackageHomeResult(PackageHomeDetails response);

        void onPackageHomeError(ErrorObject errorObject);

        void onNoNetwork();
    }

    public interface PackageOfferCallback {
        void showOffers(List<Offer> offers);
    }
}
