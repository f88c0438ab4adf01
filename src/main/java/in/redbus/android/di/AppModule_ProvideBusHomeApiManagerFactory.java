/*
 * Dagger factory that builds a BusHomeApiManager from an injected BusHomeService. Each get() first
 * obtains the service from serviceProvider and then passes it to the module's provider method;
 * this class stores no result between calls.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.home.BusHomeApiManager;
import in.redbus.android.busBooking.home.BusHomeService;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideBusHomeApiManagerFactory implements Factory<BusHomeApiManager> {
    public final AppModule module;

    public final Provider<BusHomeService> serviceProvider;

    public AppModule_ProvideBusHomeApiManagerFactory(AppModule module,
            Provider<BusHomeService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Whether serviceProvider returns the same BusHomeService each time depends on that provider,
     * not on this factory.
     */
    @Override
    public BusHomeApiManager get() {
        return provideBusHomeApiManager(module, serviceProvider.get());
    }

    public static AppModule_ProvideBusHomeApiManagerFactory create(AppModule module,
            Provider<BusHomeService> serviceProvider) {
        return new AppModule_ProvideBusHomeApiManagerFactory(module, serviceProvider);
    }

    /**
     * The module's return value must be non-null; checkNotNullFromProvides throws
     * NullPointerException otherwise.
     */
    public static BusHomeApiManager provideBusHomeApiManager(AppModule instance,
            BusHomeService service) {
        return Preconditions.checkNotNullFromProvides(instance.provideBusHomeApiManager(service));
    }
}
