/*
 * Dagger members injector that fills the locationTrackerService field of a
 * LocationTrackerNetworkManager that already exists. A component calls injectMembers after the
 * object is built. It takes one LocationTrackerService from the provider and writes it straight
 * into the field, so the field stays unset until that call runs.
 */
package in.redbus.android.busBooking.home.xp.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationTrackerNetworkManager_MembersInjector implements MembersInjector<LocationTrackerNetworkManager> {
  public final Provider<LocationTrackerService> locationTrackerServiceProvider;

  public LocationTrackerNetworkManager_MembersInjector(
      Provider<LocationTrackerService> locationTrackerServiceProvider) {
    this.locationTrackerServiceProvider = locationTrackerServiceProvider;
  }

  public static MembersInjector<LocationTrackerNetworkManager> create(
      Provider<LocationTrackerService> locationTrackerServiceProvider) {
    return new LocationTrackerNetworkManager_MembersInjector(locationTrackerServiceProvider);
  }

  @Override
  public void injectMembers(LocationTrackerNetworkManager instance) {
    // Provider.get() runs on every injectMembers call, so whether several managers share one
    // service depends on how the provider is scoped.
    injectLocationTrackerService(instance, locationTrackerServiceProvider.get());
  }

  // The annotation records the fully qualified target field. The static form lets other generated
  // code inject without an injector instance, and it requires the field to be visible from this
  // package.
  @InjectedFieldSignature("in.redbus.android.busBooking.home.xp.network.LocationTrackerNetworkManager.locationTrackerService")
  public static void injectLocationTrackerService(LocationTrackerNetworkManager instance,
      LocationTrackerService locationTrackerService) {
    instance.locationTrackerService = locationTrackerService;
  }
}
