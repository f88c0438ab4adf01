/*
 * Dagger members injector for DetailResumeSessionImpl. It keeps a provider of
 * DetailResumeSessionManager, and on each injectMembers call it takes one instance from that
 * provider and assigns it straight to the instance's detailResumeSessionManager field through the
 * static setter.
 */
package in.redbus.android.busBooking.resume_detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.session.DetailResumeSessionManager;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailResumeSessionImpl_MembersInjector implements MembersInjector<DetailResumeSessionImpl> {
  public final Provider<DetailResumeSessionManager> detailResumeSessionManagerProvider;

  public DetailResumeSessionImpl_MembersInjector(
      Provider<DetailResumeSessionManager> detailResumeSessionManagerProvider) {
    this.detailResumeSessionManagerProvider = detailResumeSessionManagerProvider;
  }

  public static MembersInjector<DetailResumeSessionImpl> create(
      Provider<DetailResumeSessionManager> detailResumeSessionManagerProvider) {
    return new DetailResumeSessionImpl_MembersInjector(detailResumeSessionManagerProvider);
  }

  @Override
  public void injectMembers(DetailResumeSessionImpl instance) {
    injectDetailResumeSessionManager(instance, detailResumeSessionManagerProvider.get());
  }

  /**
   * The annotation records the target field by its fully qualified name. The setter writes that
   * field directly, so the field must not be private, and generated code can call this static
   * method without building an injector.
   */
  @InjectedFieldSignature("in.redbus.android.busBooking.resume_detail.DetailResumeSessionImpl.detailResumeSessionManager")
  public static void injectDetailResumeSessionManager(DetailResumeSessionImpl instance,
      DetailResumeSessionManager detailResumeSessionManager) {
    instance.detailResumeSessionManager = detailResumeSessionManager;
  }
}
