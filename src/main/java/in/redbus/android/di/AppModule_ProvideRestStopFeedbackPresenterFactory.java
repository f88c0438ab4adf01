/*
 * Supplies RestStopFeedbackPresenter to Dagger by calling
 * AppModule.provideRestStopFeedbackPresenter, which needs no other bindings. The component gets
 * the factory from create() and asks it for presenters through get().
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.presenter.RestStopFeedbackPresenter;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideRestStopFeedbackPresenterFactory implements Factory<RestStopFeedbackPresenter> {
  public final AppModule module;

  public AppModule_ProvideRestStopFeedbackPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RestStopFeedbackPresenter get() {
    // Nothing is cached here. Each request runs the module method again.
    return provideRestStopFeedbackPresenter(module);
  }

  public static AppModule_ProvideRestStopFeedbackPresenterFactory create(AppModule module) {
    return new AppModule_ProvideRestStopFeedbackPresenterFactory(module);
  }

  public static RestStopFeedbackPresenter provideRestStopFeedbackPresenter(AppModule instance) {
    // checkNotNullFromProvides makes a null presenter from the module fail with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRestStopFeedbackPresenter());
  }
}
