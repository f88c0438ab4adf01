/*
 * Dagger members injector that sets the voucherReminderSessionManager field on a
 * VoucherReminderSessionImpl. injectMembers takes a value from the provider each time it runs and
 * hands it to the static method. That method assigns the field directly, so the field must stay
 * visible to this package.
 */
package in.redbus.android.busBooking.voucher_reminder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.session.VoucherReminderSessionManager;

import javax.inject.Provider;

@DaggerGenerated
public final class VoucherReminderSessionImpl_MembersInjector implements MembersInjector<VoucherReminderSessionImpl> {
  public final Provider<VoucherReminderSessionManager> voucherReminderSessionManagerProvider;

  public VoucherReminderSessionImpl_MembersInjector(
      Provider<VoucherReminderSessionManager> voucherReminderSessionManagerProvider) {
    this.voucherReminderSessionManagerProvider = voucherReminderSessionManagerProvider;
  }

  public static MembersInjector<VoucherReminderSessionImpl> create(
      Provider<VoucherReminderSessionManager> voucherReminderSessionManagerProvider) {
    return new VoucherReminderSessionImpl_MembersInjector(voucherReminderSessionManagerProvider);
  }

  @Override
  public void injectMembers(VoucherReminderSessionImpl instance) {
    // Calling this again replaces the field with a fresh value from the provider.
    injectVoucherReminderSessionManager(instance, voucherReminderSessionManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.voucher_reminder.VoucherReminderSessionImpl.voucherReminderSessionManager")
  public static void injectVoucherReminderSessionManager(VoucherReminderSessionImpl instance,
      VoucherReminderSessionManager voucherReminderSessionManager) {
    // Plain assignment: a null from the provider is stored without any check.
    instance.voucherReminderSessionManager = voucherReminderSessionManager;
  }
}
