/*
 * Fills the presenter and detailResumeSession fields of a RescheduleCalenderActivity from two
 * providers. injectMembers asks each provider for one value per call, presenter first and session
 * second, and writes them through the two static setters. Those setters can also be called on
 * their own to set a single field. create only forwards the same providers to the constructor.
 */
package in.redbus.android.root.reschedule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.mvp.interfaces.RescheduleContract;

import javax.inject.Provider;

@DaggerGenerated
public final class RescheduleCalenderActivity_MembersInjector implements MembersInjector<RescheduleCalenderActivity> {
  public final Provider<RescheduleContract.ReschedulePresenter> presenterProvider;

  public final Provider<DetailResumeSession> detailResumeSessionProvider;

  public RescheduleCalenderActivity_MembersInjector(
      Provider<RescheduleContract.ReschedulePresenter> presenterProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.detailResumeSessionProvider = detailResumeSessionProvider;
  }

  public static MembersInjector<RescheduleCalenderActivity> create(
      Provider<RescheduleContract.ReschedulePresenter> presenterProvider,
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    return new RescheduleCalenderActivity_MembersInjector(presenterProvider, detailResumeSessionProvider);
  }

  @Override
  public void injectMembers(RescheduleCalenderActivity instance) {
    // get() runs on every injectMembers call, so whether two activities share a presenter depends
    // on the provider and not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectDetailResumeSession(instance, detailResumeSessionProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.root.reschedule.RescheduleCalenderActivity.presenter")
  public static void injectPresenter(RescheduleCalenderActivity instance,
      RescheduleContract.ReschedulePresenter presenter) {
    // The field is written directly, so it has to be visible from this package.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("in.redbus.android.root.reschedule.RescheduleCalenderActivity.detailResumeSession")
  public static void injectDetailResumeSession(RescheduleCalenderActivity instance,
      DetailResumeSession detailResumeSession) {
    instance.detailResumeSession = detailResumeSession;
  }
}
