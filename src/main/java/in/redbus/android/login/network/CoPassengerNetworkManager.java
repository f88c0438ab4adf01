/*
 * Wraps the co-traveller fetch, save and delete calls of CustomerInfoService as Singles that
 * subscribe on the scheduler from Schedulers.b() and deliver results on the Android main thread.
 * The service field is filled in the constructor through the app component, so each method relies
 * on that injection having run.
 */
package in.redbus.android.login.network;

import in.redbus.android.App;
import in.redbus.android.busBooking.custInfo.di.CustInfoSubModule;
import in.redbus.android.busBooking.custInfo.model.CustomerInfoService;
import com.lorralin.core.entities.personalization.CoTraveller;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

@EvdezoInclude
public class CoPassengerNetworkManager {
    @Inject
    CustomerInfoService customerInfoService;

    public CoPassengerNetworkManager() {
        // Injection uses a component extended with CustInfoSubModule; without it
        // customerInfoService stays null and every call below would throw NullPointerException.
        App.getAppComponent().plus(new CustInfoSubModule()).inject(this);
    }

    public Single<Response<List<CoTraveller>>> fetchCoPassengers() {
        return customerInfoService.getCoTravellers()
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<ResponseBody>> submitCoPassengers(List<CoTraveller> coTravellerList) {
        return customerInfoService.saveCoTravellers(coTravellerList)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<ResponseBody>> deleteCoPassengers(int[] customerMaps) {
        return customerInfoService.deleteCoTravellers(customerMaps)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
