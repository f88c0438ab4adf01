/*
 * Dagger factory for CrowdSourcingApiService. It keeps the module and a Retrofit provider, and
 * each get() passes a freshly fetched Retrofit to the module's provider method; the service itself
 * is not stored.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.crowdSourcing.CrowdSourcingApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideCrowdSourcingApiServiceFactory implements Factory<CrowdSourcingApiService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideCrowdSourcingApiServiceFactory(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Every call repeats both the provider lookup and the module call, so any reuse depends on the
     * provider or the module.
     */
    @Override
    public CrowdSourcingApiService get() {
        return provideCrowdSourcingApiService(module, retrofitProvider.get());
    }

    public static AppModule_ProvideCrowdSourcingApiServiceFactory create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideCrowdSourcingApiServiceFactory(module, retrofitProvider);
    }

    /**
     * A null service from the module is turned into a NullPointerException by
     * checkNotNullFromProvides.
     */
    public static CrowdSourcingApiService provideCrowdSourcingApiService(AppModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideCrowdSourcingApiService(retrofit));
    }
}
