/*
 * Factory Dagger uses to supply the "csapiclient" OkHttpClient: each get() calls the module's
 * providesCsOkhttpClient again with no caching. The static method lets callers invoke the module
 * directly, and it applies the same null check.
 */
package in.redbus.android.payment.bus.buspaymentfailuredi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings("nullness")
public final class BusPaymentFailureModule_ProvidesCsOkhttpClientFactory implements Factory<OkHttpClient> {
  private final BusPaymentFailureModule module;

  public BusPaymentFailureModule_ProvidesCsOkhttpClientFactory(BusPaymentFailureModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesCsOkhttpClient(module);
  }

  public static BusPaymentFailureModule_ProvidesCsOkhttpClientFactory create(
      BusPaymentFailureModule module) {
    return new BusPaymentFailureModule_ProvidesCsOkhttpClientFactory(module);
  }

  public static OkHttpClient providesCsOkhttpClient(BusPaymentFailureModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, because this binding is
    // not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesCsOkhttpClient());
  }
}
