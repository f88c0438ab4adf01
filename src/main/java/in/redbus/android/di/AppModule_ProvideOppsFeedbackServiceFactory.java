/*
 * Produces OppsFeedbackNetworkService from a Retrofit via AppModule's instance method
 * provideOppsFeedbackService. The Retrofit is drawn from retrofitProvider whenever get() is
 * called.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.network.OppsFeedbackNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideOppsFeedbackServiceFactory implements Factory<OppsFeedbackNetworkService> {
  /**
   * Kept for the instance call; the service is not built until get() runs.
   */
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideOppsFeedbackServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OppsFeedbackNetworkService get() {
    return provideOppsFeedbackService(module, retrofitProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same two inputs and doing no resolution
   * work.
   */
  public static AppModule_ProvideOppsFeedbackServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideOppsFeedbackServiceFactory(module, retrofitProvider);
  }

  public static OppsFeedbackNetworkService provideOppsFeedbackService(AppModule instance,
      Retrofit retrofit) {
    // The static path applies the same null guard as get(), which delegates here.
    return Preconditions.checkNotNullFromProvides(instance.provideOppsFeedbackService(retrofit));
  }
}
