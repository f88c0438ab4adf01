/*
 * Dagger factory for BulkSMSService. It resolves a Retrofit from its provider and hands it to the
 * module's provider method, and it caches neither the Retrofit nor the service.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.sms.BulkSMSService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideBulkSMSServiceFactory implements Factory<BulkSMSService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideBulkSMSServiceFactory(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Fetches the Retrofit before asking the module, so both steps repeat on every call.
     */
    @Override
    public BulkSMSService get() {
        return provideBulkSMSService(module, retrofitProvider.get());
    }

    public static AppModule_ProvideBulkSMSServiceFactory create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideBulkSMSServiceFactory(module, retrofitProvider);
    }

    /**
     * A null service from the module surfaces as a NullPointerException from
     * checkNotNullFromProvides.
     */
    public static BulkSMSService provideBulkSMSService(AppModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideBulkSMSService(retrofit));
    }
}
