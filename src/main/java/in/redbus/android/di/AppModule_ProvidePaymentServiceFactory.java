/*
 * Provides PaymentApiService by passing a Retrofit, taken fresh from its provider on each get(),
 * to the AppModule instance, and rejects a null result.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.PaymentApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidePaymentServiceFactory implements Factory<PaymentApiService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePaymentServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApiService get() {
    return providePaymentService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidePaymentServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePaymentServiceFactory(module, retrofitProvider);
  }

  /**
   * Although this helper is named providePaymentService, the module method it calls is
   * providePaymentApiService, so the two names cannot be assumed to match; a null return still
   * raises NullPointerException.
   */
  public static PaymentApiService providePaymentService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentApiService(retrofit));
  }
}
