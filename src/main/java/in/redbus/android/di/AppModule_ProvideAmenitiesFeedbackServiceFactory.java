/*
 * Supplies an AmenitiesFeedbackService for injection. On each get() it takes a Retrofit from
 * retrofitProvider and passes it to AppModule.provideAmenitiesFeedbackService. The static helper
 * then refuses a null result, so callers never receive null.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.network.AmenitiesFeedbackService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideAmenitiesFeedbackServiceFactory implements Factory<AmenitiesFeedbackService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAmenitiesFeedbackServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AmenitiesFeedbackService get() {
    // retrofitProvider.get() runs on every call, so whether each service shares one Retrofit
    // depends on how that provider is scoped.
    return provideAmenitiesFeedbackService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideAmenitiesFeedbackServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAmenitiesFeedbackServiceFactory(module, retrofitProvider);
  }

  public static AmenitiesFeedbackService provideAmenitiesFeedbackService(AppModule instance,
      Retrofit retrofit) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module method returns null.
    return Preconditions.checkNotNull(instance.provideAmenitiesFeedbackService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
