/*
 * Supplies PaymentInstrumentsApiService through AppModule's instance method
 * providePaymentInstrumentsApiService, which receives a Retrofit obtained from retrofitProvider at
 * each get(). The factory holds only the module and that provider, and the service is neither
 * stored nor reused here.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.polling.PaymentInstrumentsApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidePaymentInstrumentsApiServiceFactory implements Factory<PaymentInstrumentsApiService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePaymentInstrumentsApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentInstrumentsApiService get() {
    // Delegates to the static method, so both entry points share the same null check.
    return providePaymentInstrumentsApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidePaymentInstrumentsApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePaymentInstrumentsApiServiceFactory(module, retrofitProvider);
  }

  public static PaymentInstrumentsApiService providePaymentInstrumentsApiService(AppModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module returns null, rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentInstrumentsApiService(retrofit));
  }
}
