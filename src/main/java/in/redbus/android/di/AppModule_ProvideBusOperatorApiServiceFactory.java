/*
 * Dagger factory that produces a BusOperatorApiService. It combines the stored module with a
 * Retrofit fetched from retrofitProvider at each get(); the factory itself holds no built service.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.BusOperatorApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideBusOperatorApiServiceFactory implements Factory<BusOperatorApiService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideBusOperatorApiServiceFactory(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The provider's Retrofit is read first, then handed to the static method below.
     */
    @Override
    public BusOperatorApiService get() {
        return provideBusOperatorApiService(module, retrofitProvider.get());
    }

    public static AppModule_ProvideBusOperatorApiServiceFactory create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideBusOperatorApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Wraps the module's result in checkNotNullFromProvides, so returning null from the module
     * fails with NullPointerException at injection time.
     */
    public static BusOperatorApiService provideBusOperatorApiService(AppModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideBusOperatorApiService(retrofit));
    }
}
