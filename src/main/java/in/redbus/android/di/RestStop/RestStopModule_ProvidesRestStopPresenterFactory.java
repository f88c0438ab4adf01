/*
 * Provides the rest stop presenter for injection by resolving a RestStopNetworkManager and passing
 * it to the module's providesRestStopPresenter. The module instance is held for the factory's
 * lifetime, so any state it carries is shared across every get() call.
 */
package in.redbus.android.di.RestStop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.interfaces.RestStopContract;
import in.redbus.android.mvp.network.RestStopNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class RestStopModule_ProvidesRestStopPresenterFactory
    implements Factory<RestStopContract.RestStopPresenter> {
  public final RestStopModule module;

  /**
   * Resolved anew on each get(). Any sharing of network managers depends on this provider's
   * scoping.
   */
  public final Provider<RestStopNetworkManager> provider;

  public RestStopModule_ProvidesRestStopPresenterFactory(
      RestStopModule module,
      Provider<RestStopNetworkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RestStopContract.RestStopPresenter get() {
    // Nothing is memoised here, so each call asks the module for a presenter again.
    return providesRestStopPresenter(module, provider.get());
  }

  public static RestStopModule_ProvidesRestStopPresenterFactory create(
      RestStopModule module,
      Provider<RestStopNetworkManager> provider) {
    return new RestStopModule_ProvidesRestStopPresenterFactory(module, provider);
  }

  public static RestStopContract.RestStopPresenter providesRestStopPresenter(
      RestStopModule instance, RestStopNetworkManager networkManager) {
    // NullPointerException if the module returns null, keeping null presenters out of injected
    // fields.
    return Preconditions.checkNotNullFromProvides(instance.providesRestStopPresenter(networkManager));
  }
}
