/*
 * Dagger factory that supplies the payment session service from the module, given a Retrofit
 * instance. get() resolves Retrofit from its provider and passes it to the static provide method,
 * which calls the module and rejects a null result. No instance is cached here; any scoping
 * depends on how the factory is wrapped.
 */
package in.redbus.android.activity.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.activity.service.XPPaymentSessionService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings("rawtypes")
public final class XPSubModule_ProvideXPPaymentSessionServiceFactory implements Factory<XPPaymentSessionService> {
  private final XPSubModule module;

  private final Provider<Retrofit> retrofitProvider;

  public XPSubModule_ProvideXPPaymentSessionServiceFactory(XPSubModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public XPPaymentSessionService get() {
    // Retrofit is fetched fresh from the provider on each get(), so this factory holds no
    // reference to it between calls.
    return provideXPPaymentSessionService(module, retrofitProvider.get());
  }

  public static XPSubModule_ProvideXPPaymentSessionServiceFactory create(XPSubModule module,
      Provider<Retrofit> retrofitProvider) {
    return new XPSubModule_ProvideXPPaymentSessionServiceFactory(module, retrofitProvider);
  }

  public static XPPaymentSessionService provideXPPaymentSessionService(XPSubModule instance,
      Retrofit retrofit) {
    // A null return from the module's method becomes a NullPointerException here rather than
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideXPPaymentSessionService(retrofit));
  }
}
