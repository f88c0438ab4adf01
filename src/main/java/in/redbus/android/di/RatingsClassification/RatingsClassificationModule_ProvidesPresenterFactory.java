/*
 * Builds the ratings classification presenter for injection. get() first resolves a
 * RatingsClassificationNetworkManager through the held provider, then passes it to the module's
 * providesRatingClassificationPresenter. The static helper lets a component call the module
 * directly, and create wires a module and provider into a new factory.
 */
package in.redbus.android.di.RatingsClassification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.ratingsclassification.RatingsClassificationNetworkManager;
import in.redbus.android.mvp.interfaces.RatingsClassificationContract;

import javax.inject.Provider;

@DaggerGenerated
public final class RatingsClassificationModule_ProvidesPresenterFactory implements Factory<RatingsClassificationContract.RatingsClassificationPresenter> {
  public final RatingsClassificationModule module;

  /**
   * Resolved again on every get(), so whatever scoping this provider applies decides whether
   * presenters share one network manager.
   */
  public final Provider<RatingsClassificationNetworkManager> provider;

  public RatingsClassificationModule_ProvidesPresenterFactory(
      RatingsClassificationModule module,
      Provider<RatingsClassificationNetworkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RatingsClassificationContract.RatingsClassificationPresenter get() {
    // The network manager must resolve before the module is called, because it is the module's
    // only argument.
    return providesPresenter(module, provider.get());
  }

  public static RatingsClassificationModule_ProvidesPresenterFactory create(
      RatingsClassificationModule module,
      Provider<RatingsClassificationNetworkManager> provider) {
    return new RatingsClassificationModule_ProvidesPresenterFactory(module, provider);
  }

  public static RatingsClassificationContract.RatingsClassificationPresenter providesPresenter(
      RatingsClassificationModule instance, RatingsClassificationNetworkManager networkManager) {
    // The static name differs from the module method it calls. A null presenter becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesRatingClassificationPresenter(networkManager));
  }
}
