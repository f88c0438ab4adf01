/*
 * Fills four collaborators of a BusPaymentFragment: the session network manager, the bus resume
 * session controller, the UPI network service and the detail resume session. The constructor or
 * create stores one provider for each. injectMembers pulls a value from every provider and passes
 * it to the matching static setter, which assigns the fragment's field directly, so those fields
 * cannot be private.
 */
package in.redbus.android.payment.bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.payment.UPINetworkService;
import in.redbus.android.session.RbSessionNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class BusPaymentFragment_MembersInjector implements MembersInjector<BusPaymentFragment> {
  /**
   * All four providers are final and fixed at construction, so one injector can serve many
   * fragments.
   */
  private final Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider;

  private final Provider<BusResumeSessionController> busResumeSessionControllerProvider;

  private final Provider<UPINetworkService> upiNetworkServiceProvider;

  private final Provider<DetailResumeSession> detailResumeSessionProvider;

  public BusPaymentFragment_MembersInjector(
      Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider,
      Provider<BusResumeSessionController> busResumeSessionControllerProvider,
      Provider<UPINetworkService> upiNetworkServiceProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    this.rbSessionNetworkManagerProvider = rbSessionNetworkManagerProvider;
    this.busResumeSessionControllerProvider = busResumeSessionControllerProvider;
    this.upiNetworkServiceProvider = upiNetworkServiceProvider;
    this.detailResumeSessionProvider = detailResumeSessionProvider;
  }

  /**
   * Does the same as the constructor but returns the result as the MembersInjector interface type.
   */
  public static MembersInjector<BusPaymentFragment> create(
      Provider<RbSessionNetworkManager> rbSessionNetworkManagerProvider,
      Provider<BusResumeSessionController> busResumeSessionControllerProvider,
      Provider<UPINetworkService> upiNetworkServiceProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    return new BusPaymentFragment_MembersInjector(rbSessionNetworkManagerProvider, busResumeSessionControllerProvider, upiNetworkServiceProvider, detailResumeSessionProvider);
  }

  @Override
  public void injectMembers(BusPaymentFragment instance) {
    // Fields are set in declaration order, and each get happens just before its own assignment. If
    // a provider throws, the fields set before it stay set and the later ones are left untouched.
    injectRbSessionNetworkManager(instance, rbSessionNetworkManagerProvider.get());
    injectBusResumeSessionController(instance, busResumeSessionControllerProvider.get());
    injectUpiNetworkService(instance, upiNetworkServiceProvider.get());
    injectDetailResumeSession(instance, detailResumeSessionProvider.get());
  }

  /**
   * Each setter is static and independent, so a single field can be filled without the other
   * three, and no setter rejects null.
   */
  @InjectedFieldSignature("in.redbus.android.payment.bus.BusPaymentFragment.rbSessionNetworkManager")
  public static void injectRbSessionNetworkManager(
      BusPaymentFragment instance,
      RbSessionNetworkManager rbSessionNetworkManager) {
    instance.rbSessionNetworkManager = rbSessionNetworkManager;
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.BusPaymentFragment.busResumeSessionController")
  public static void injectBusResumeSessionController(
      BusPaymentFragment instance,
      BusResumeSessionController busResumeSessionController) {
    instance.busResumeSessionController = busResumeSessionController;
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.BusPaymentFragment.upiNetworkService")
  public static void injectUpiNetworkService(
      BusPaymentFragment instance,
      UPINetworkService upiNetworkService) {
    instance.upiNetworkService = upiNetworkService;
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.BusPaymentFragment.detailResumeSession")
  public static void injectDetailResumeSession(
      BusPaymentFragment instance,
      DetailResumeSession detailResumeSession) {
    instance.detailResumeSession = detailResumeSession;
  }
}
