/*
 * A Dagger Factory whose get() obtains a BusResumeSessionController from the held AppModule each
 * time; whether that is a shared instance depends on AppModule's provider.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.resume.BusResumeSessionController;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideBusResumeSessionControllerFactory implements Factory<BusResumeSessionController> {
  public final AppModule module;

  public AppModule_ProvideBusResumeSessionControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BusResumeSessionController get() {
    return provideBusResumeSessionController(module);
  }

  public static AppModule_ProvideBusResumeSessionControllerFactory create(AppModule module) {
    return new AppModule_ProvideBusResumeSessionControllerFactory(module);
  }

  // A static route to the provider used by get(); a null from the module is rejected by
  // checkNotNullFromProvides.
  public static BusResumeSessionController provideBusResumeSessionController(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBusResumeSessionController());
  }
}
