/*
 * Factory Dagger uses to supply the GFT network manager. Each get() first asks the client provider
 * for an OkHttpClient and then passes it to the module's providesGFTNetworkingManager. Because
 * that module method is unscoped, each call also builds a new Retrofit instance and a new manager.
 */
package in.redbus.android.payment.bus.buspaymentfailuredi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.bus.buspaymentfailure.GFTRebookingNetworkManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings("nullness")
public final class BusPaymentFailureModule_ProvidesGFTNetworkingManagerFactory implements Factory<GFTRebookingNetworkManager> {
  private final BusPaymentFailureModule module;

  /**
   * This is a Provider rather than a client, so a client is fetched on every get() instead of once
   * when the factory is created.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public BusPaymentFailureModule_ProvidesGFTNetworkingManagerFactory(
      BusPaymentFailureModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GFTRebookingNetworkManager get() {
    return providesGFTNetworkingManager(module, okHttpClientProvider.get());
  }

  public static BusPaymentFailureModule_ProvidesGFTNetworkingManagerFactory create(
      BusPaymentFailureModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new BusPaymentFailureModule_ProvidesGFTNetworkingManagerFactory(module, okHttpClientProvider);
  }

  /**
   * Static entry point for callers that already hold a client. It skips the provider and still
   * throws if the module returns null.
   */
  public static GFTRebookingNetworkManager providesGFTNetworkingManager(
      BusPaymentFailureModule instance, OkHttpClient okhttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesGFTNetworkingManager(okhttpClient));
  }
}
