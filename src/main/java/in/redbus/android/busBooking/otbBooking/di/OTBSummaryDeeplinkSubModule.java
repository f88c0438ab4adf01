package in.redbus.android.busBooking.otbBooking.di;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsApiSummaryService;
import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;

import retrofit2.Retrofit;

/**
 * Bindings of the OTB booking summary opened from a deep link: the order details service (on the
 * main Retrofit) and its network manager.
 */
@Module
public class OTBSummaryDeeplinkSubModule {

    @Provides
    @OTBBookingScope
    public BookingOrderDetailsApiSummaryService provideOTBSummaryService(Retrofit retrofit) {
        return retrofit.create(BookingOrderDetailsApiSummaryService.class);
    }

    @Provides
    @OTBBookingScope
    public BookingOrderDetailsNetworkManager provideOTBSummaryNetworkManager(BookingOrderDetailsApiSummaryService service) {
        return new BookingOrderDetailsNetworkManager(service);
    }
}
