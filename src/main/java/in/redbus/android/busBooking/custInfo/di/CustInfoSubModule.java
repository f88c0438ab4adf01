/*
 * Dagger module for the customer info scope. The view comes from the constructor. The presenter is
 * built from that view and a CoPassengerDataModel, which in turn is given a
 * CoTravellerToPassengerMapper. The customer info service is created from the Retrofit the graph
 * supplies. Each binding is scoped, so a component hands out one instance of each.
 */
package in.redbus.android.busBooking.custInfo.di;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.busBooking.custInfo.CoPassengerDataModel;
import in.redbus.android.busBooking.custInfo.CoTravellerToPassengerMapper;
import in.redbus.android.busBooking.custInfo.CustomerInfoScreenInterface;
import in.redbus.android.busBooking.custInfo.CustomerInfoScreenPresenter;
import in.redbus.android.busBooking.custInfo.model.CustomerInfoService;

import retrofit2.Retrofit;

/**
 * Bindings of the customer info screen: its view, the co-traveller mapper and data model, the
 * presenter and the customer info service (on the main Retrofit).
 */
@Module
public class CustInfoSubModule {
    public CustomerInfoScreenInterface.View view;

    /**
     * With this constructor, view stays null until it is assigned.
     */
    public CustInfoSubModule() {
    }

    public CustInfoSubModule(CustomerInfoScreenInterface.View view) {
        this.view = view;
    }

    @Provides
    @CustInfoScope
    public CustomerInfoScreenInterface.View provideCustInfoScreenView() {
        return view;
    }

    @Provides
    @CustInfoScope
    public CoTravellerToPassengerMapper provideCoTravellerToPassengerMapper() {
        return new CoTravellerToPassengerMapper();
    }

    @Provides
    @CustInfoScope
    public CoPassengerDataModel provideCoPassengerDataMoodel(CoTravellerToPassengerMapper mapper) {
        return new CoPassengerDataModel(mapper);
    }

    @Provides
    @CustInfoScope
    public CustomerInfoScreenInterface.Presenter provideCustInfoPresenter(CustomerInfoScreenInterface.View view, CoPassengerDataModel dataModel) {
        // The view arrives through the provideCustInfoScreenView binding, not from the field.
        return new CustomerInfoScreenPresenter(view, dataModel);
    }

    @Provides
    @CustInfoScope
    public CustomerInfoService provideCoPassengerService(Retrofit retrofit) {
        // retrofit.create builds the service implementation from the annotations on
        // CustomerInfoService.
        return retrofit.create(CustomerInfoService.class);
    }
}
