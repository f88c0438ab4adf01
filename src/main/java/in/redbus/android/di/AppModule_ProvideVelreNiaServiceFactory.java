/*
 * Holds the module and a Retrofit provider, and sends get() through the static
 * provideVelreNiaService, which turns a null module result into a NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.confirmation_screen.service.VelreNiaService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for VelreNiaService, built from the injected Retrofit. Every get() makes a new
 * module call.
 */
@DaggerGenerated
public final class AppModule_ProvideVelreNiaServiceFactory implements Factory<VelreNiaService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideVelreNiaServiceFactory(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public VelreNiaService get() {
        // The Retrofit is fetched from its provider first, then passed to the module.
        return provideVelreNiaService(module, retrofitProvider.get());
    }

    /**
     * Builds a factory over the given module and provider without fetching anything yet.
     */
    public static AppModule_ProvideVelreNiaServiceFactory create(AppModule module,
            Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideVelreNiaServiceFactory(module, retrofitProvider);
    }

    /**
     * Can be called without a factory instance; it runs the same null check that get() relies on.
     */
    public static VelreNiaService provideVelreNiaService(AppModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideVelreNiaService(retrofit));
    }
}
