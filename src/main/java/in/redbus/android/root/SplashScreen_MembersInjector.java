/*
 * Gives SplashScreen its BusResumeSessionController. The provider is stored at construction and
 * read only in injectMembers, which passes the result to injectBusResumeSessionController for a
 * direct field assignment.
 */
package in.redbus.android.root;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume.BusResumeSessionController;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  public final Provider<BusResumeSessionController> busResumeSessionControllerProvider;

  public SplashScreen_MembersInjector(
      Provider<BusResumeSessionController> busResumeSessionControllerProvider) {
    this.busResumeSessionControllerProvider = busResumeSessionControllerProvider;
  }

  public static MembersInjector<SplashScreen> create(
      Provider<BusResumeSessionController> busResumeSessionControllerProvider) {
    return new SplashScreen_MembersInjector(busResumeSessionControllerProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    // The value is assigned exactly as the provider returns it, with no null check at this point.
    injectBusResumeSessionController(instance, busResumeSessionControllerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.root.SplashScreen.busResumeSessionController")
  public static void injectBusResumeSessionController(SplashScreen instance,
      BusResumeSessionController busResumeSessionController) {
    instance.busResumeSessionController = busResumeSessionController;
  }
}
