package in.redbus.android.di.persuasion;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.busBooking.searchv3.persuasion.PersuasionManager;
import in.redbus.android.data.objects.PersuasionService;

import javax.inject.Named;

import retrofit2.Retrofit;

/**
 * A new persuasion manager for every request, on the bus Retrofit.
 */
@Module
public class PersuasionModule {

    @Provides
    public PersuasionManager providePersuasionManager(@Named("BUS_RETROFIT") Retrofit retrofit) {
        return new PersuasionManager(retrofit.create(PersuasionService.class));
    }
}
