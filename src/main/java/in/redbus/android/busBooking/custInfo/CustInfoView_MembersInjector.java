/*
 * Dagger members injector for CustInfoView. It keeps one provider for the presenter and one for
 * the DetailResumeSession, and injectMembers takes a value from each and writes it into the
 * matching field of the instance.
 */
package in.redbus.android.busBooking.custInfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume_detail.DetailResumeSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustInfoView_MembersInjector implements MembersInjector<CustInfoView> {
  public final Provider<CustomerInfoScreenInterface.Presenter> presenterProvider;

  public final Provider<DetailResumeSession> detailResumeSessionProvider;

  public CustInfoView_MembersInjector(
      Provider<CustomerInfoScreenInterface.Presenter> presenterProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.detailResumeSessionProvider = detailResumeSessionProvider;
  }

  public static MembersInjector<CustInfoView> create(
      Provider<CustomerInfoScreenInterface.Presenter> presenterProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    return new CustInfoView_MembersInjector(presenterProvider, detailResumeSessionProvider);
  }

  @Override
  public void injectMembers(CustInfoView instance) {
    // The presenter is set before detailResumeSession, and each provider's get runs once per
    // injectMembers call.
    injectPresenter(instance, presenterProvider.get());
    injectDetailResumeSession(instance, detailResumeSessionProvider.get());
  }

  // These static setters can be called without an injector instance. The annotation records the
  // fully qualified field each one writes.
  @InjectedFieldSignature("in.redbus.android.busBooking.custInfo.CustInfoView.presenter")
  public static void injectPresenter(CustInfoView instance,
      CustomerInfoScreenInterface.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.custInfo.CustInfoView.detailResumeSession")
  public static void injectDetailResumeSession(CustInfoView instance,
      DetailResumeSession detailResumeSession) {
    instance.detailResumeSession = detailResumeSession;
  }
}
