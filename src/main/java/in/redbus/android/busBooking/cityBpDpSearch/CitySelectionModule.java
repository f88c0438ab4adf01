/*
 * Dagger module that builds the city selection network service around a Retrofit-generated
 * CitySelectionService, created from the Retrofit instance named BUS_RETROFIT.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class CitySelectionModule {

    @Provides
    public CitySelectionNetworkService provideNetworkService(CitySelectionService service){
        return new CitySelectionNetworkService(service);
    }

    @Provides
    public CitySelectionService provideService(@Named("BUS_RETROFIT") Retrofit retrofit){
       return retrofit.create(CitySelectionService.class);
    }
}
