/*
 * Dagger-generated injector for VoucherTicketReminder. It holds a Provider of
 * VoucherReminderSession, and injectMembers asks it for a value and stores it in the view's
 * voucherReminderSessionState field through the static helper.
 */
package in.redbus.android.busBooking.searchv3.view.custom_view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherTicketReminder_MembersInjector implements MembersInjector<VoucherTicketReminder> {
  public final Provider<VoucherReminderSession> voucherReminderSessionProvider;

  public VoucherTicketReminder_MembersInjector(
      Provider<VoucherReminderSession> voucherReminderSessionProvider) {
    this.voucherReminderSessionProvider = voucherReminderSessionProvider;
  }

  public static MembersInjector<VoucherTicketReminder> create(
      Provider<VoucherReminderSession> voucherReminderSessionProvider) {
    return new VoucherTicketReminder_MembersInjector(voucherReminderSessionProvider);
  }

  @Override
  public void injectMembers(VoucherTicketReminder instance) {
    // Runs once per injected view; an unscoped binding gives each view its own session, and a
    // scoped one makes them share it.
    injectVoucherReminderSessionState(instance, voucherReminderSessionProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.searchv3.view.custom_view.VoucherTicketReminder.voucherReminderSessionState")
  public static void injectVoucherReminderSessionState(VoucherTicketReminder instance,
      VoucherReminderSession voucherReminderSessionState) {
    // Assigns the field directly, so the field must stay visible to this package.
    instance.voucherReminderSessionState = voucherReminderSessionState;
  }
}
