/*
 * Dagger module that wires the ratings-classification screen. The caller supplies the view when it
 * constructs the module, and the module hands that same view back to the graph. It also builds a
 * network manager around a Retrofit service and combines the view and manager into a presenter.
 */
package in.redbus.android.di.RatingsClassification;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.busBooking.ratingsclassification.RatingsClassificationNetworkManager;
import in.redbus.android.busBooking.ratingsclassification.RatingsClassificationService;
import in.redbus.android.mvp.interfaces.RatingsClassificationContract;
import in.redbus.android.mvp.presenter.RatingsClassificationPresenter;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class RatingsClassificationModule {

    public final RatingsClassificationContract.RatingsClassificationView view;

    public RatingsClassificationModule(RatingsClassificationContract.RatingsClassificationView view) {
        this.view = view;
    }

    @Provides
    public RatingsClassificationContract.RatingsClassificationPresenter providesRatingClassificationPresenter(RatingsClassificationNetworkManager networkManager) {
        return new RatingsClassificationPresenter(view, networkManager);
    }

    /**
     * Uses the Retrofit instance bound under the name BUS_RETROFIT, so the graph must contain that
     * named binding for this method to be satisfied.
     */
    @Provides
    public RatingsClassificationNetworkManager providesRatingClassificationNetworkManager(@Named("BUS_RETROFIT") Retrofit retrofit) {
        return new RatingsClassificationNetworkManager(retrofit.create(RatingsClassificationService.class));

    }

    @Provides
    public RatingsClassificationContract.RatingsClassificationView providesView() {
        return view;
    }
}
