/*
 * Builds an OpenTktCusInfoService for injection by handing a Retrofit, taken from
 * retrofitProvider, to AppModule.provideOpenTktCustInfoManager. get() and the static helper share
 * one path, so both callers get the same null check.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.openTicket.purchase.model.OpenTktCusInfoService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideOpenTktCustInfoManagerFactory implements Factory<OpenTktCusInfoService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideOpenTktCustInfoManagerFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OpenTktCusInfoService get() {
    // The Retrofit is looked up at call time rather than in the constructor, so building the
    // factory does not need Retrofit to exist yet.
    return provideOpenTktCustInfoManager(module, retrofitProvider.get());
  }

  public static AppModule_ProvideOpenTktCustInfoManagerFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideOpenTktCustInfoManagerFactory(module, retrofitProvider);
  }

  public static OpenTktCusInfoService provideOpenTktCustInfoManager(AppModule instance,
      Retrofit retrofit) {
    // A null return from the module method becomes a NullPointerException with the fixed message
    // instead of a null service.
    return Preconditions.checkNotNull(instance.provideOpenTktCustInfoManager(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
