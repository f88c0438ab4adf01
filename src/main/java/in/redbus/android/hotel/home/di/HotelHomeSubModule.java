/*
 * Provides the hotel home API for HotelHomeScope. The service is built by retrofit.create on the
 * Retrofit named AppModule.HOTELS_RETROFIT, and the network manager wraps that same scoped
 * instance.
 */
package in.redbus.android.hotel.home.di;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import in.redbus.android.di.AppModule;
import in.redbus.android.hotel.network.HotelHomeService;
import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;
import retrofit2.Retrofit;

/**
 * The hotel home service (made on the hotels Retrofit) and its network manager.
 */
@Module
public class HotelHomeSubModule {

    @Provides
    @HotelHomeScope
    public HotelHomeService provideHotelHomeService(@Named(AppModule.HOTELS_RETROFIT) Retrofit retrofit) {
        return retrofit.create(HotelHomeService.class);
    }

    @Provides
    @HotelHomeScope
    public HotelHomeNetworkManager provideHotelHomeNetworkManager(HotelHomeService homeService) {
        return new HotelHomeNetworkManager(homeService);
    }
}
