/*
 * Produces a RatingsClassificationNetworkManager by handing a Retrofit instance to the module.
 * Each get() resolves the Retrofit provider, then delegates through the static helper, which also
 * rejects a null result. create is the entry point a component uses to pair a module with a
 * Retrofit provider.
 */
package in.redbus.android.di.RatingsClassification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.ratingsclassification.RatingsClassificationNetworkManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class RatingsClassificationModule_ProvidesRatingClassificationNetworkManagerFactory implements Factory<RatingsClassificationNetworkManager> {
  public final RatingsClassificationModule module;

  public final Provider<Retrofit> provider;

  public RatingsClassificationModule_ProvidesRatingClassificationNetworkManagerFactory(
      RatingsClassificationModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RatingsClassificationNetworkManager get() {
    // No caching happens here, so repeated calls resolve Retrofit and ask the module again each
    // time.
    return providesRatingClassificationNetworkManager(module, provider.get());
  }

  public static RatingsClassificationModule_ProvidesRatingClassificationNetworkManagerFactory create(
      RatingsClassificationModule module, Provider<Retrofit> provider) {
    return new RatingsClassificationModule_ProvidesRatingClassificationNetworkManagerFactory(module, provider);
  }

  public static RatingsClassificationNetworkManager providesRatingClassificationNetworkManager(
      RatingsClassificationModule instance, Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException, so callers never receive a
    // null manager.
    return Preconditions.checkNotNullFromProvides(instance.providesRatingClassificationNetworkManager(retrofit));
  }
}
