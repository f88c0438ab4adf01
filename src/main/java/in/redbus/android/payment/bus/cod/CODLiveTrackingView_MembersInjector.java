/*
 * Fills the two injected fields of a CODLiveTrackingView: its voucher reminder session and its COD
 * live tracking service. injectMembers reads one value from each provider and assigns them in that
 * order, session first, then service, through static helpers that write the fields directly. Those
 * fields must therefore be reachable from this package. Each static helper can also be called
 * alone to set one field.
 */
package in.redbus.android.payment.bus.cod;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;

import javax.inject.Provider;

@DaggerGenerated
public final class CODLiveTrackingView_MembersInjector implements MembersInjector<CODLiveTrackingView> {
  private final Provider<VoucherReminderSession> voucherReminderSessionProvider;

  private final Provider<CODLiveTrackingService> codLiveTrackingServiceProvider;

  public CODLiveTrackingView_MembersInjector(
      Provider<VoucherReminderSession> voucherReminderSessionProvider,
      Provider<CODLiveTrackingService> codLiveTrackingServiceProvider) {
    this.voucherReminderSessionProvider = voucherReminderSessionProvider;
    this.codLiveTrackingServiceProvider = codLiveTrackingServiceProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<CODLiveTrackingView> create(
      Provider<VoucherReminderSession> voucherReminderSessionProvider,
      Provider<CODLiveTrackingService> codLiveTrackingServiceProvider) {
    return new CODLiveTrackingView_MembersInjector(voucherReminderSessionProvider, codLiveTrackingServiceProvider);
  }

  @Override
  public void injectMembers(CODLiveTrackingView instance) {
    injectVoucherReminderSession(instance, voucherReminderSessionProvider.get());
    injectCodLiveTrackingService(instance, codLiveTrackingServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.cod.CODLiveTrackingView.voucherReminderSession")
  public static void injectVoucherReminderSession(CODLiveTrackingView instance,
      VoucherReminderSession voucherReminderSession) {
    instance.voucherReminderSession = voucherReminderSession;
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.cod.CODLiveTrackingView.codLiveTrackingService")
  public static void injectCodLiveTrackingService(CODLiveTrackingView instance,
      CODLiveTrackingService codLiveTrackingService) {
    instance.codLiveTrackingService = codLiveTrackingService;
  }
}
