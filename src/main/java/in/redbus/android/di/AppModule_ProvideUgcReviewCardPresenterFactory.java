/*
 * Supplies UgcReviewCardPresenter to Dagger by calling AppModule.provideUgcReviewCardPresenter
 * with no dependencies. create() builds the factory, and each get() delegates to the static
 * provide method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.presenter.UgcReviewCardPresenter;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUgcReviewCardPresenterFactory implements Factory<UgcReviewCardPresenter> {
  public final AppModule module;

  public AppModule_ProvideUgcReviewCardPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UgcReviewCardPresenter get() {
    // Nothing is stored between calls, so each request invokes the module method.
    return provideUgcReviewCardPresenter(module);
  }

  public static AppModule_ProvideUgcReviewCardPresenterFactory create(AppModule module) {
    return new AppModule_ProvideUgcReviewCardPresenterFactory(module);
  }

  public static UgcReviewCardPresenter provideUgcReviewCardPresenter(AppModule instance) {
    // A null presenter from the module causes a NullPointerException instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideUgcReviewCardPresenter());
  }
}
