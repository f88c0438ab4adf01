/*
 * Produces an OpenTktIntroNetworkManager for injection. Each get() pulls a Retrofit from
 * retrofitProvider and passes it through the static provideOpenTktNetworkService helper, which
 * calls the AppModule method of the same name and checks its result.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroNetworkManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideOpenTktNetworkServiceFactory implements Factory<OpenTktIntroNetworkManager> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideOpenTktNetworkServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OpenTktIntroNetworkManager get() {
    // A new Retrofit lookup happens on every get(); this factory caches nothing, so each call also
    // runs the module method again.
    return provideOpenTktNetworkService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideOpenTktNetworkServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideOpenTktNetworkServiceFactory(module, retrofitProvider);
  }

  public static OpenTktIntroNetworkManager provideOpenTktNetworkService(AppModule instance,
      Retrofit retrofit) {
    // checkNotNull fails with a NullPointerException if the module method yields null, so injected
    // fields are never left null.
    return Preconditions.checkNotNull(instance.provideOpenTktNetworkService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
