/*
 * Dagger factory for DeferredDeeplinkDataSubmissionService. On each get() it takes a Retrofit from
 * retrofitProvider and has the stored module build the service from it; the factory keeps no built
 * instance.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.deferreddeeplink.DeferredDeeplinkDataSubmissionService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideDeferredDeeplinkDataSubmissionServiceFactory implements Factory<DeferredDeeplinkDataSubmissionService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideDeferredDeeplinkDataSubmissionServiceFactory(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The Retrofit is resolved before the module call, and the pair repeats on every invocation.
     */
    @Override
    public DeferredDeeplinkDataSubmissionService get() {
        return provideDeferredDeeplinkDataSubmissionService(module, retrofitProvider.get());
    }

    public static AppModule_ProvideDeferredDeeplinkDataSubmissionServiceFactory create(
            AppModule module, Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideDeferredDeeplinkDataSubmissionServiceFactory(module, retrofitProvider);
    }

    /**
     * Static form that needs no factory instance; checkNotNullFromProvides throws
     * NullPointerException when the module returns null, so a null service is never injected.
     */
    public static DeferredDeeplinkDataSubmissionService provideDeferredDeeplinkDataSubmissionService(
            AppModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideDeferredDeeplinkDataSubmissionService(retrofit));
    }
}
