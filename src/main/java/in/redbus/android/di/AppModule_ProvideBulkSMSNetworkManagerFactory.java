/*
 * A Dagger Factory for BulkSMSNetworkManager that keeps its AppModule and calls the module's
 * provider on every get(), with no caching.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.sms.BulkSMSNetworkManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideBulkSMSNetworkManagerFactory implements Factory<BulkSMSNetworkManager> {
  public final AppModule module;

  public AppModule_ProvideBulkSMSNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BulkSMSNetworkManager get() {
    return provideBulkSMSNetworkManager(module);
  }

  public static AppModule_ProvideBulkSMSNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvideBulkSMSNetworkManagerFactory(module);
  }

  // Shared by get() and direct callers; a null returned by the module method raises an exception.
  public static BulkSMSNetworkManager provideBulkSMSNetworkManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBulkSMSNetworkManager());
  }
}
