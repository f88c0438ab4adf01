/*
 * Dagger injector that sets the activity's presenter field: create wraps a presenter provider, and
 * each injectMembers call takes one presenter from it and assigns it through injectPresenter.
 */
package in.redbus.android.myBookings.busBooking.cancellation_refund.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class CancellationRefundActivity_MembersInjector implements MembersInjector<CancellationRefundActivity> {
  public final Provider<CancellationRefundPresenter> presenterProvider;

  public CancellationRefundActivity_MembersInjector(
      Provider<CancellationRefundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory for generated components; it only stores the provider, so no presenter is obtained
   * until injectMembers runs.
   */
  public static MembersInjector<CancellationRefundActivity> create(
      Provider<CancellationRefundPresenter> presenterProvider) {
    return new CancellationRefundActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancellationRefundActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundActivity.presenter")
  public static void injectPresenter(CancellationRefundActivity instance,
      CancellationRefundPresenter presenter) {
    // This is a direct field write, so the presenter field must stay non-private and keep the name
    // given in the signature annotation.
    instance.presenter = presenter;
  }
}
