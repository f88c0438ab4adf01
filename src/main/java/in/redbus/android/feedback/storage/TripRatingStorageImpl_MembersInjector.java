/*
 * Sets the applicationContext field of an existing TripRatingStorageImpl to the App instance taken
 * from a stored Provider. injectMembers asks the provider for a value each time and delegates to a
 * static setter that writes the field.
 */
package in.redbus.android.feedback.storage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.App;

import javax.inject.Provider;

@DaggerGenerated
public final class TripRatingStorageImpl_MembersInjector implements MembersInjector<TripRatingStorageImpl> {
  /**
   * Queried on every injectMembers call.
   */
  public final Provider<App> applicationProvider;

  public TripRatingStorageImpl_MembersInjector(Provider<App> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<TripRatingStorageImpl> create(Provider<App> applicationProvider) {
    return new TripRatingStorageImpl_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(TripRatingStorageImpl instance) {
    // Until this runs, the storage object has no application context.
    injectApplicationContext(instance, applicationProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.feedback.storage.TripRatingStorageImpl.applicationContext")
  public static void injectApplicationContext(TripRatingStorageImpl instance,
      App applicationContext) {
    // The field is typed by its declaration, but it receives the App object itself.
    instance.applicationContext = applicationContext;
  }
}
