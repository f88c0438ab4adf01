/*
 * Dagger factory for AllConfigAndCityListApiService. It asks the module's
 * provideCityListApiService for the service, feeding it a Retrofit from retrofitProvider each time
 * get() runs; nothing is retained between calls.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.appConfig.AllConfigAndCityListApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideCityListApiServiceFactory implements Factory<AllConfigAndCityListApiService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideCityListApiServiceFactory(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The Retrofit lookup comes first and then the module call, and both repeat per invocation.
     */
    @Override
    public AllConfigAndCityListApiService get() {
        return provideCityListApiService(module, retrofitProvider.get());
    }

    public static AppModule_ProvideCityListApiServiceFactory create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideCityListApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Static entry usable without a factory; a null from the module becomes a NullPointerException
     * via checkNotNullFromProvides.
     */
    public static AllConfigAndCityListApiService provideCityListApiService(AppModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideCityListApiService(retrofit));
    }
}
