/*
 * Dagger module for the rest-stop screen. It keeps the view passed to its constructor and has the
 * app component fill in the injected service, which it wraps in a network manager. The presenter
 * is built from that view and manager.
 */
package in.redbus.android.di.RestStop;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.App;
import in.redbus.android.busBooking.reststop.RestStopService;
import in.redbus.android.mvp.interfaces.RestStopContract;
import in.redbus.android.mvp.network.RestStopNetworkManager;
import in.redbus.android.mvp.presenter.RestStopPresenter;

import javax.inject.Inject;

@Module
public class RestStopModule {
    public final RestStopContract.RestStopView view;

    @Inject
    public RestStopService service;

    /**
     * The inject call runs inside the constructor so that service is set before any provides
     * method below reads it.
     */
    public RestStopModule(RestStopContract.RestStopView view, Context context) {
        App.getAppComponent().inject(this);
        this.view = view;
    }

    @Provides
    public RestStopNetworkManager providesRestStopNetworkingmanager(){
        return new RestStopNetworkManager(service);
    }

    @Provides
    public RestStopContract.RestStopPresenter providesRestStopPresenter(RestStopNetworkManager networkManager){
        return new RestStopPresenter(view, networkManager);

    }

    @Provides
    public RestStopContract.RestStopView providesRestStopView() {
        return view;
    }
}
