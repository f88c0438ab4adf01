/*
 * Dagger-generated factory that builds the refund HTTP service. It passes an OkHttpClient from its
 * provider to the module's provide method. The client's configuration is decided wherever that
 * provider is bound.
 */
package in.redbus.android.myBookings.busBooking.cancellation_refund.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.busBooking.cancellation_refund.network.CancellationRefundService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class CancellationRefundModule_ProvideCancellationRefundServiceFactory implements Factory<CancellationRefundService> {
  public final CancellationRefundModule module;

  /**
   * Resolved again on each get(), so the client is shared only if its binding is scoped.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public CancellationRefundModule_ProvideCancellationRefundServiceFactory(
      CancellationRefundModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CancellationRefundService get() {
    // Runs the module method each time, passing the client it just got.
    return provideCancellationRefundService(module, okHttpClientProvider.get());
  }

  public static CancellationRefundModule_ProvideCancellationRefundServiceFactory create(
      CancellationRefundModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new CancellationRefundModule_ProvideCancellationRefundServiceFactory(
        module, okHttpClientProvider);
  }

  /** Proxies {@link CancellationRefundModule#provideCancellationRefundService(OkHttpClient)}. */
  public static CancellationRefundService provideCancellationRefundService(
      CancellationRefundModule instance, OkHttpClient okHttpClient) {
    // The module's result is checked, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCancellationRefundService(okHttpClient));
  }
}
