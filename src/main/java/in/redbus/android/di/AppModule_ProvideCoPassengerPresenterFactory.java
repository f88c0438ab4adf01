/*
 * A Dagger Factory that asks AppModule for a CoPassengerPresenter on every get(); this class keeps
 * no instance of its own.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.CoPassengerPresenter;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideCoPassengerPresenterFactory implements Factory<CoPassengerPresenter> {
  public final AppModule module;

  public AppModule_ProvideCoPassengerPresenterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoPassengerPresenter get() {
    return provideCoPassengerPresenter(module);
  }

  public static AppModule_ProvideCoPassengerPresenterFactory create(AppModule module) {
    return new AppModule_ProvideCoPassengerPresenterFactory(module);
  }

  // Delegates to the module's provider, and a null result is turned into an exception instead of
  // being injected.
  public static CoPassengerPresenter provideCoPassengerPresenter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoPassengerPresenter());
  }
}
