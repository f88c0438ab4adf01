/*
 * Dagger-generated injector that fills the single injected field of DetailedResumeBooking. The
 * constructor or create keeps a Provider of DetailResumeSession, and injectMembers takes one value
 * from it and hands it to the static helper, which writes the field. The static helper can also be
 * called on its own to set the field without a provider.
 */
package in.redbus.android.busBooking.searchv3.view.custom_view;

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
public final class DetailedResumeBooking_MembersInjector implements MembersInjector<DetailedResumeBooking> {
  public final Provider<DetailResumeSession> detailResumeSessionProvider;

  public DetailedResumeBooking_MembersInjector(
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    this.detailResumeSessionProvider = detailResumeSessionProvider;
  }

  public static MembersInjector<DetailedResumeBooking> create(
      Provider<DetailResumeSession> detailResumeSessionProvider) {
    return new DetailedResumeBooking_MembersInjector(detailResumeSessionProvider);
  }

  @Override
  public void injectMembers(DetailedResumeBooking instance) {
    // get runs on every injection, so whether several views share one session depends on the scope
    // of the binding behind the provider.
    injectDetailResumeSessionState(instance, detailResumeSessionProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.searchv3.view.custom_view.DetailedResumeBooking.detailResumeSessionState")
  public static void injectDetailResumeSessionState(DetailedResumeBooking instance,
      DetailResumeSession detailResumeSessionState) {
    instance.detailResumeSessionState = detailResumeSessionState;
  }
}
