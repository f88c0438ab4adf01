/*
 * Supplies VoucherReminderSessionManager to Dagger by calling
 * AppModule.provideVoucherReminderSessionManager with no dependencies. create() builds the
 * factory, and every get() goes through the static provide method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.session.VoucherReminderSessionManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideVoucherReminderSessionManagerFactory implements Factory<VoucherReminderSessionManager> {
  public final AppModule module;

  public AppModule_ProvideVoucherReminderSessionManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VoucherReminderSessionManager get() {
    // No result is cached here. Whether one manager is shared is up to the module or to scoping
    // around this factory.
    return provideVoucherReminderSessionManager(module);
  }

  public static AppModule_ProvideVoucherReminderSessionManagerFactory create(AppModule module) {
    return new AppModule_ProvideVoucherReminderSessionManagerFactory(module);
  }

  public static VoucherReminderSessionManager provideVoucherReminderSessionManager(
      AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVoucherReminderSessionManager());
  }
}
