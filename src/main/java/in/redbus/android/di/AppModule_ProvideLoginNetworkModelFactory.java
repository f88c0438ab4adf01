/*
 * Supplies a PaymentNetworkManager through the AppModule method provideLoginNetworkModel, called
 * on the held module instance. When searching for the binding, look for that method name rather
 * than the returned type. A null manager throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.payment.PaymentNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideLoginNetworkModelFactory implements Factory<PaymentNetworkManager> {
  public final AppModule module;

  public AppModule_ProvideLoginNetworkModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PaymentNetworkManager get() {
    return provideLoginNetworkModel(module);
  }

  public static AppModule_ProvideLoginNetworkModelFactory create(AppModule module) {
    return new AppModule_ProvideLoginNetworkModelFactory(module);
  }

  public static PaymentNetworkManager provideLoginNetworkModel(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginNetworkModel());
  }
}
