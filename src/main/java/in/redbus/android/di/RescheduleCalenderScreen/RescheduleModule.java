/*
 * Wires the reschedule calendar screen. A Retrofit qualified as BUS_RETROFIT becomes a
 * RescheduleService-backed network manager, and that manager is paired with the view held by the
 * module to build the presenter.
 */
package in.redbus.android.di.RescheduleCalenderScreen;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.mvp.interfaces.RescheduleContract;
import in.redbus.android.mvp.presenter.ReschedulePresenter;
import in.redbus.android.network.Reschedule.RescheduleNetworkManager;
import in.redbus.android.network.Reschedule.RescheduleService;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class RescheduleModule {

    /**
     * Set once at construction, so every presenter this module instance provides is bound to this
     * same view.
     */
    public final RescheduleContract.RescheduleView view;

    public RescheduleModule(RescheduleContract.RescheduleView view) {
        this.view = view;
    }

    @Provides
    public RescheduleNetworkManager providesNetworkManager(@Named("BUS_RETROFIT") Retrofit retrofit) {
        // Retrofit.create builds an implementation of the RescheduleService interface. The method
        // is unscoped, so each call makes a new manager.
        return new RescheduleNetworkManager(retrofit.create(RescheduleService.class));
    }

    @Provides
    public RescheduleContract.ReschedulePresenter providesPresenter(RescheduleNetworkManager networkManager) {
        return new ReschedulePresenter(view, networkManager);
    }

}
