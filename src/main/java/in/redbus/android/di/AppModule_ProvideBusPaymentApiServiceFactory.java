/*
 * Dagger factory for BusPaymentApiService. Every get() pulls a Retrofit from retrofitProvider and
 * asks the module to build the service from it, with nothing cached in this class.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.bus.BusPaymentApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideBusPaymentApiServiceFactory implements Factory<BusPaymentApiService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideBusPaymentApiServiceFactory(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Each call repeats the Retrofit lookup and the module call.
     */
    @Override
    public BusPaymentApiService get() {
        return provideBusPaymentApiService(module, retrofitProvider.get());
    }

    public static AppModule_ProvideBusPaymentApiServiceFactory create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideBusPaymentApiServiceFactory(module, retrofitProvider);
    }

    /**
     * A null from the module throws NullPointerException through checkNotNullFromProvides instead
     * of reaching the caller.
     */
    public static BusPaymentApiService provideBusPaymentApiService(AppModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideBusPaymentApiService(retrofit));
    }
}
