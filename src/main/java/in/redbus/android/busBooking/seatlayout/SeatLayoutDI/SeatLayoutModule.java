package in.redbus.android.busBooking.seatlayout.SeatLayoutDI;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.busBooking.seatlayout.SeatLayoutApiService;
import in.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager;
import in.redbus.android.busBooking.seatlayout.SeatSelectionService;

import retrofit2.Retrofit;

/**
 * Bindings of the seat layout screens: the seat layout and seat selection services (on the main
 * Retrofit) and the seat selection network manager.
 */
@Module
public class SeatLayoutModule {

    @Provides
    @SeatLayoutScope
    public SeatLayoutApiService providesSeatLayoutApiService(Retrofit retrofit) {
        return retrofit.create(SeatLayoutApiService.class);
    }

    @Provides
    @SeatLayoutScope
    public SeatSelectionService providesSeatSelectionService(Retrofit retrofit) {
        return retrofit.create(SeatSelectionService.class);
    }

    @Provides
    @SeatLayoutScope
    public SeatSelectionNetworkManager providesSeatSelectionNetwork(SeatSelectionService service) {
        return new SeatSelectionNetworkManager(service);
    }
}
