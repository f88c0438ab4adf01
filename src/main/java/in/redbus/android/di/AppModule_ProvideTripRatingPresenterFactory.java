/*
 * Supplies TripRatingPresenter to Dagger by calling AppModule.provideTripRatingPresenter, which
 * takes no dependencies. Every get() goes through the static provide method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.presenter.TripRatingPresenter;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideTripRatingPresenterFactory implements Factory<TripRatingPresenter> {
  public final AppModule module;

  public AppModule_ProvideTripRatingPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TripRatingPresenter get() {
    // No result is cached, so each request reaches the module method again.
    return provideTripRatingPresenter(module);
  }

  public static AppModule_ProvideTripRatingPresenterFactory create(AppModule module) {
    return new AppModule_ProvideTripRatingPresenterFactory(module);
  }

  public static TripRatingPresenter provideTripRatingPresenter(AppModule instance) {
    // checkNotNullFromProvides rejects a null presenter from the module with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTripRatingPresenter());
  }
}
