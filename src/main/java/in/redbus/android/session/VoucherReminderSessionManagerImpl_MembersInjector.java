/*
 * Sets the voucherOrderStatusService field of a VoucherReminderSessionManagerImpl through Dagger's
 * MembersInjector contract. The OrderStatusNetworkService provider passed to create or to the
 * constructor is kept. Each injectMembers call takes one instance from it and passes it to the
 * static setter, which writes the field directly.
 */
package in.redbus.android.session;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.payment.boost.OrderStatusNetworkService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoucherReminderSessionManagerImpl_MembersInjector implements MembersInjector<VoucherReminderSessionManagerImpl> {
  public final Provider<OrderStatusNetworkService> voucherOrderStatusServiceProvider;

  public VoucherReminderSessionManagerImpl_MembersInjector(
      Provider<OrderStatusNetworkService> voucherOrderStatusServiceProvider) {
    this.voucherOrderStatusServiceProvider = voucherOrderStatusServiceProvider;
  }

  public static MembersInjector<VoucherReminderSessionManagerImpl> create(
      Provider<OrderStatusNetworkService> voucherOrderStatusServiceProvider) {
    return new VoucherReminderSessionManagerImpl_MembersInjector(voucherOrderStatusServiceProvider);
  }

  @Override
  public void injectMembers(VoucherReminderSessionManagerImpl instance) {
    // Calling injectMembers again replaces the field with whatever the provider returns next; the
    // setter does no null check, so a null from the provider is stored as is.
    injectVoucherOrderStatusService(instance, voucherOrderStatusServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.session.VoucherReminderSessionManagerImpl.voucherOrderStatusService")
  public static void injectVoucherOrderStatusService(VoucherReminderSessionManagerImpl instance,
      OrderStatusNetworkService voucherOrderStatusService) {
    instance.voucherOrderStatusService = voucherOrderStatusService;
  }
}
