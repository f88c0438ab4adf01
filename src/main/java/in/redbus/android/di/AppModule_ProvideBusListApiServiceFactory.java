/*
 * Dagger factory for BusListApiService. On each get() it obtains a Retrofit from retrofitProvider
 * and passes it to the module, which creates the service; no instance is kept here.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.search.BusListApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideBusListApiServiceFactory implements Factory<BusListApiService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideBusListApiServiceFactory(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Both the Retrofit lookup and the module call happen afresh on every invocation.
     */
    @Override
    public BusListApiService get() {
        return provideBusListApiService(module, retrofitProvider.get());
    }

    public static AppModule_ProvideBusListApiServiceFactory create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideBusListApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Static form usable without a factory; checkNotNullFromProvides rejects a null module result
     * with NullPointerException.
     */
    public static BusListApiService provideBusListApiService(AppModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideBusListApiService(retrofit));
    }
}
