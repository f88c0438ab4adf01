/*
 * Supplies VoucherReminderSession to Dagger by calling AppModule.provideVoucherReminderSession,
 * which takes no arguments. The component obtains the factory through create(), and each get()
 * forwards to the module.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideVoucherReminderSessionFactory implements Factory<VoucherReminderSession> {
  public final AppModule module;

  public AppModule_ProvideVoucherReminderSessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VoucherReminderSession get() {
    // Each request reaches the module method again. This factory does not hold a session itself.
    return provideVoucherReminderSession(module);
  }

  public static AppModule_ProvideVoucherReminderSessionFactory create(AppModule module) {
    return new AppModule_ProvideVoucherReminderSessionFactory(module);
  }

  public static VoucherReminderSession provideVoucherReminderSession(AppModule instance) {
    // A null session from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVoucherReminderSession());
  }
}
