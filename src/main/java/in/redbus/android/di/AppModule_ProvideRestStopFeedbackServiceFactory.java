/*
 * Dagger factory that supplies the rest-stop feedback service by asking AppModule to build it from
 * a Retrofit instance. get pulls a Retrofit from its provider on every call and hands it to the
 * static provide method, which passes it to the module and rejects a null result.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.network.RestStopFeedbackService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRestStopFeedbackServiceFactory
        implements Factory<RestStopFeedbackService> {
    private final AppModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideRestStopFeedbackServiceFactory(
            AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RestStopFeedbackService get() {
        return provideRestStopFeedbackService(module, retrofitProvider.get());
    }

    public static AppModule_ProvideRestStopFeedbackServiceFactory create(
            AppModule module, Provider<Retrofit> retrofitProvider) {
        return new AppModule_ProvideRestStopFeedbackServiceFactory(module, retrofitProvider);
    }

    public static RestStopFeedbackService provideRestStopFeedbackService(
            AppModule instance, Retrofit retrofit) {
        // A null from the module makes checkNotNull throw a NullPointerException carrying this
        // message, so null is never injected.
        return Preconditions.checkNotNull(
                instance.provideRestStopFeedbackService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
