/*
 * Dagger factory that supplies an AmenitiesFeedbackNetworkManager from the module's provider
 * method. It keeps no instance of its own, so each get() yields whatever the module returns on
 * that call.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.network.AmenitiesFeedbackNetworkManager;

@DaggerGenerated
public final class AppModule_ProvideAmenitiesFeedbackNetworkManagerFactory implements Factory<AmenitiesFeedbackNetworkManager> {
    public final AppModule module;

    public AppModule_ProvideAmenitiesFeedbackNetworkManagerFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideAmenitiesFeedbackNetworkManagerFactory create(AppModule appModule) {
        return new AppModule_ProvideAmenitiesFeedbackNetworkManagerFactory(appModule);
    }

    /**
     * Passes the module's result through checkNotNullFromProvides, so a null from the module
     * throws NullPointerException rather than being injected.
     */
    public static AmenitiesFeedbackNetworkManager provideAmenitiesFeedbackNetworkManager(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAmenitiesFeedbackNetworkManager());
    }

    /**
     * Delegates to the static method, which can also be called without a factory instance.
     */
    @Override
    public AmenitiesFeedbackNetworkManager get() {
        return provideAmenitiesFeedbackNetworkManager(this.module);
    }
}
