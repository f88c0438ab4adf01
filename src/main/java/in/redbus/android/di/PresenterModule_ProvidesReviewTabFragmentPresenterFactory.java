/*
 * Produces ReviewTabFragmentPresenter instances for Dagger by forwarding get() through a static
 * helper to PresenterModule.reviewTabFragmentPresenter on the held module, which builds a fresh
 * presenter per call.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.seatLayoutBottomSheet.ReviewTabFragmentPresenter;

@DaggerGenerated
@SuppressWarnings("deprecation")
public final class PresenterModule_ProvidesReviewTabFragmentPresenterFactory implements Factory<ReviewTabFragmentPresenter> {
  /**
   * Set once in the constructor; every get() reuses this module object, so all presenters from
   * this factory come from one PresenterModule.
   */
  public final PresenterModule module;

  public PresenterModule_ProvidesReviewTabFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ReviewTabFragmentPresenter get() {
    return providesReviewTabFragmentPresenter(module);
  }

  public static PresenterModule_ProvidesReviewTabFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvidesReviewTabFragmentPresenterFactory(module);
  }

  /**
   * Works with any module instance; the null check throws NullPointerException if the provision
   * ever returned null.
   */
  public static ReviewTabFragmentPresenter providesReviewTabFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.reviewTabFragmentPresenter());
  }
}
