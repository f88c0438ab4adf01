/*
 * Fills the LazyPay network manager and detail resume session fields of a UPIPaymentActivity.
 * Providers come in through create or the constructor and are kept final. Each injectMembers call
 * fetches one value from each provider and writes it through the static setters, which assign the
 * activity's fields directly and so need them non-private. Until injectMembers has run on an
 * activity, both fields keep whatever value they had before.
 */
package in.redbus.android.payment.bhim;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class UPIPaymentActivity_MembersInjector implements MembersInjector<UPIPaymentActivity> {
  private final Provider<LazyPayNetworkManager> lazyPayNetworkManagerProvider;

  private final Provider<DetailResumeSession> detailResumeSessionProvider;

  public UPIPaymentActivity_MembersInjector(
      Provider<LazyPayNetworkManager> lazyPayNetworkManagerProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    this.lazyPayNetworkManagerProvider = lazyPayNetworkManagerProvider;
    this.detailResumeSessionProvider = detailResumeSessionProvider;
  }

  public static MembersInjector<UPIPaymentActivity> create(
      Provider<LazyPayNetworkManager> lazyPayNetworkManagerProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    return new UPIPaymentActivity_MembersInjector(
        lazyPayNetworkManagerProvider, detailResumeSessionProvider);
  }

  @Override
  public void injectMembers(UPIPaymentActivity instance) {
    // Each call asks the providers anew, so two injected activities may get the same objects or
    // different ones, depending on the providers' bindings.
    injectLazyPayNetworkManager(instance, lazyPayNetworkManagerProvider.get());
    injectDetailResumeSession(instance, detailResumeSessionProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bhim.UPIPaymentActivity.lazyPayNetworkManager")
  public static void injectLazyPayNetworkManager(
      UPIPaymentActivity instance,
      LazyPayNetworkManager lazyPayNetworkManager) {
    instance.lazyPayNetworkManager = lazyPayNetworkManager;
  }

  @InjectedFieldSignature("in.redbus.android.payment.bhim.UPIPaymentActivity.detailResumeSession")
  public static void injectDetailResumeSession(
      UPIPaymentActivity instance,
      DetailResumeSession detailResumeSession) {
    instance.detailResumeSession = detailResumeSession;
  }
}
