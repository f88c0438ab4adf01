/*
 * Supplies the reschedule presenter. Each get() first obtains a RescheduleNetworkManager from the
 * held provider, then calls RescheduleModule.providesPresenter. That method pairs the manager with
 * the module's stored view in a new ReschedulePresenter.
 */
package in.redbus.android.di.RescheduleCalenderScreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.interfaces.RescheduleContract;
import in.redbus.android.network.Reschedule.RescheduleNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class RescheduleModule_ProvidesPresenterFactory implements Factory<RescheduleContract.ReschedulePresenter> {
  public final RescheduleModule module;

  /**
   * Each get() resolves this provider again, so the presenter's manager comes from whatever the
   * provider yields at that moment.
   */
  public final Provider<RescheduleNetworkManager> provider;

  public RescheduleModule_ProvidesPresenterFactory(
      RescheduleModule module,
      Provider<RescheduleNetworkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RescheduleContract.ReschedulePresenter get() {
    // The module constructs a new ReschedulePresenter each time, so repeated calls return distinct
    // presenters that share the same view.
    return providesPresenter(module, provider.get());
  }

  public static RescheduleModule_ProvidesPresenterFactory create(
      RescheduleModule module,
      Provider<RescheduleNetworkManager> provider) {
    return new RescheduleModule_ProvidesPresenterFactory(module, provider);
  }

  public static RescheduleContract.ReschedulePresenter providesPresenter(
      RescheduleModule instance, RescheduleNetworkManager networkManager) {
    // checkNotNullFromProvides guards against a null return from the module.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(networkManager));
  }
}
