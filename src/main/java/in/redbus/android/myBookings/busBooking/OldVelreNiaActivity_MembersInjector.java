/*
 * Dagger injector that gives an existing OldVelreNiaActivity its RbSessionNetworkManager and
 * BusResumeSessionController. injectMembers takes one instance from each of the two providers, in
 * that order, and passes each to its own static inject method. The static methods write to the
 * activity's sessionNetworkManager and resumeSessionController fields, whose names differ from the
 * signatures recorded in the annotations.
 */
package in.redbus.android.myBookings.busBooking;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.session.RbSessionNetworkManager;

import javax.inject.Provider;

/**
 * Generated injector for OldVelreNiaActivity's session manager and resume controller.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OldVelreNiaActivity_MembersInjector implements MembersInjector<OldVelreNiaActivity> {
  // Providers are kept rather than instances, so each injectMembers call asks them again and the
  // binding decides whether the result is fresh or shared.
  public final Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider;

  public final Provider<BusResumeSessionController> busResumeSessionControllerProvider;

  public OldVelreNiaActivity_MembersInjector(
      Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider,
      Provider<BusResumeSessionController> busResumeSessionControllerProvider) {
    this.rbSessionNetworkManagerProvider = rbSessionNetworkManagerProvider;
    this.busResumeSessionControllerProvider = busResumeSessionControllerProvider;
  }

  public static MembersInjector<OldVelreNiaActivity> create(
      Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider,
      Provider<BusResumeSessionController> busResumeSessionControllerProvider) {
    return new OldVelreNiaActivity_MembersInjector(rbSessionNetworkManagerProvider, busResumeSessionControllerProvider);
  }

  @Override
  public void injectMembers(OldVelreNiaActivity instance) {
    // The session manager is fetched and set before the resume controller; each provider's get()
    // runs on every call.
    injectRbSessionNetworkManager(instance, rbSessionNetworkManagerProvider.get());
    injectBusResumeSessionController(instance, busResumeSessionControllerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.myBookings.busBooking.OldVelreNiaActivity.rbSessionNetworkManager")
  public static void injectRbSessionNetworkManager(OldVelreNiaActivity instance,
      RbSessionNetworkManager rbSessionNetworkManager) {
    // Writes the field named sessionNetworkManager, which must be visible from this package.
    instance.sessionNetworkManager = rbSessionNetworkManager;
  }

  @InjectedFieldSignature("in.redbus.android.myBookings.busBooking.OldVelreNiaActivity.busResumeSessionController")
  public static void injectBusResumeSessionController(OldVelreNiaActivity instance,
      BusResumeSessionController busResumeSessionController) {
    // Writes resumeSessionController directly; calling this alone sets only this field and leaves
    // the session manager unchanged.
    instance.resumeSessionController = busResumeSessionController;
  }
}
