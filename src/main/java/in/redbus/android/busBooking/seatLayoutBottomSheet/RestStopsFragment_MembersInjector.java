/*
 * Sets the presenter field of a RestStopsFragment from a provider of
 * RestStopContract.RestStopPresenter. The constructor and create only keep the provider.
 * injectMembers takes one value per call and assigns it through the static setter, which can also
 * be called directly.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.mvp.interfaces.RestStopContract;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestStopsFragment_MembersInjector implements MembersInjector<RestStopsFragment> {
  private final Provider<RestStopContract.RestStopPresenter> presenterProvider;

  public RestStopsFragment_MembersInjector(
      Provider<RestStopContract.RestStopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestStopsFragment> create(
      Provider<RestStopContract.RestStopPresenter> presenterProvider) {
    return new RestStopsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestStopsFragment instance) {
    // The provider is asked on every call, and its result replaces the current field value.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.seatLayoutBottomSheet.RestStopsFragment.presenter")
  public static void injectPresenter(RestStopsFragment instance,
      RestStopContract.RestStopPresenter presenter) {
    instance.presenter = presenter;
  }
}
