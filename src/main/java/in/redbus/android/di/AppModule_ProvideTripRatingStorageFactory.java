/*
 * Supplies TripRatingStorage to Dagger by calling AppModule.provideTripRatingStorage with no
 * arguments. The factory only holds the module.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.storage.TripRatingStorage;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideTripRatingStorageFactory implements Factory<TripRatingStorage> {
  public final AppModule module;

  public AppModule_ProvideTripRatingStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TripRatingStorage get() {
    // Each call runs the module method again. This factory keeps no instance of its own.
    return provideTripRatingStorage(module);
  }

  public static AppModule_ProvideTripRatingStorageFactory create(AppModule module) {
    return new AppModule_ProvideTripRatingStorageFactory(module);
  }

  public static TripRatingStorage provideTripRatingStorage(AppModule instance) {
    // A null storage object from the module makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTripRatingStorage());
  }
}
