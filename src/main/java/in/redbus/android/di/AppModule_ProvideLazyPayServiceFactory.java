/*
 * Turns a Retrofit into a LazyPayService through AppModule's instance method
 * provideLazyPayService. get() fetches the Retrofit from its provider each time and keeps nothing
 * afterwards.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.lazypay.LazyPayService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideLazyPayServiceFactory implements Factory<LazyPayService> {
  /**
   * This field is needed because provideLazyPayService is an instance method of AppModule.
   */
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLazyPayServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LazyPayService get() {
    return provideLazyPayService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideLazyPayServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideLazyPayServiceFactory(module, retrofitProvider);
  }

  public static LazyPayService provideLazyPayService(AppModule instance, Retrofit retrofit) {
    // The module's return value passes through unchanged unless it is null, in which case
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideLazyPayService(retrofit));
  }
}
