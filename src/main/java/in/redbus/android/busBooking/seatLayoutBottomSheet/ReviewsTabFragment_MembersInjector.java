/*
 * Sets the presenter field of a ReviewsTabFragment from a Provider. create wraps the given
 * provider in a new injector. injectMembers asks the provider for a presenter on each call and
 * passes it to injectPresenter, which writes the package-private field directly. Whether each call
 * yields a new presenter depends on how the provider is bound.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class ReviewsTabFragment_MembersInjector implements MembersInjector<ReviewsTabFragment> {
  private final javax.inject.Provider<ReviewTabFragmentPresenter> presenterProvider;

  public ReviewsTabFragment_MembersInjector(
      javax.inject.Provider<ReviewTabFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReviewsTabFragment> create(
      javax.inject.Provider<ReviewTabFragmentPresenter> presenterProvider) {
    return new ReviewsTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReviewsTabFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewsTabFragment.presenter")
  public static void injectPresenter(ReviewsTabFragment instance,
      ReviewTabFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
