/*
 * Supplies TripRatingNetworkManager to Dagger by calling AppModule.provideTripRatingNetworkManager
 * with no arguments. create() builds the factory, and get() forwards each request to the module.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.network.TripRatingNetworkManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideTripRatingNetworkManagerFactory implements Factory<TripRatingNetworkManager> {
  public final AppModule module;

  public AppModule_ProvideTripRatingNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TripRatingNetworkManager get() {
    // Each get() calls the module method anew. Whether an instance is shared depends on the module
    // or on scoping.
    return provideTripRatingNetworkManager(module);
  }

  public static AppModule_ProvideTripRatingNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvideTripRatingNetworkManagerFactory(module);
  }

  public static TripRatingNetworkManager provideTripRatingNetworkManager(AppModule instance) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTripRatingNetworkManager());
  }
}
