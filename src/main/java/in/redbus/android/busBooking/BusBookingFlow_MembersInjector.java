/*
 * Dagger-generated injector that fills two fields of BusBookingFlow, resumeSessionController and
 * detailResumeSession, from providers given at construction. injectMembers asks each provider for
 * a value on every call, so whether one object is shared depends on the providers' scopes. The
 * static inject methods let other generated code set one field at a time.
 */
package in.redbus.android.busBooking;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BusBookingFlow_MembersInjector implements MembersInjector<BusBookingFlow> {
  public final Provider<BusResumeSessionController> busResumeSessionControllerProvider;

  public final Provider<DetailResumeSession> detailResumeSessionProvider;

  public BusBookingFlow_MembersInjector(
      Provider<BusResumeSessionController> busResumeSessionControllerProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    this.busResumeSessionControllerProvider = busResumeSessionControllerProvider;
    this.detailResumeSessionProvider = detailResumeSessionProvider;
  }

  public static MembersInjector<BusBookingFlow> create(
      Provider<BusResumeSessionController> busResumeSessionControllerProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    return new BusBookingFlow_MembersInjector(busResumeSessionControllerProvider, detailResumeSessionProvider);
  }

  // Assigns the session controller first, then the detail session, each from its own get() call.
  @Override
  public void injectMembers(BusBookingFlow instance) {
    injectBusResumeSessionController(instance, busResumeSessionControllerProvider.get());
    injectDetailResumeSession(instance, detailResumeSessionProvider.get());
  }

  // The annotation names the field this setter writes; the field must stay non-private for this
  // direct assignment.
  @InjectedFieldSignature("in.redbus.android.busBooking.BusBookingFlow.resumeSessionController")
  public static void injectBusResumeSessionController(BusBookingFlow instance,
      BusResumeSessionController busResumeSessionController) {
    instance.resumeSessionController = busResumeSessionController;
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.BusBookingFlow.detailResumeSession")
  public static void injectDetailResumeSession(BusBookingFlow instance,
      DetailResumeSession detailResumeSession) {
    instance.detailResumeSession = detailResumeSession;
  }
}
