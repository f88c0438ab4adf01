/*
 * Turns a Retrofit into a ResendSmsEmailService by passing it to providesSmsEmailResendService on
 * the held AppModule instance. A null service throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.mvp.network.ResendSmsEmailService;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesSmsEmailResendServiceFactory implements Factory<ResendSmsEmailService> {
  public final AppModule module;

  /**
   * This provider's binding decides which Retrofit, and hence which base URL and client, the
   * resend service is built on.
   */
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesSmsEmailResendServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResendSmsEmailService get() {
    // The Retrofit is resolved on every get, not once, so each call can rebuild the service.
    return providesSmsEmailResendService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesSmsEmailResendServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesSmsEmailResendServiceFactory(module, retrofitProvider);
  }

  public static ResendSmsEmailService providesSmsEmailResendService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesSmsEmailResendService(retrofit));
  }
}
