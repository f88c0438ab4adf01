/*
 * Supplies a BookingDataStore by calling provideBookingDataStore on the AppModule instance held in
 * module. The component reaches it through create and get, and other code can call the static
 * method directly. All three run the same single module call, and a null result throws
 * NullPointerException rather than being injected.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.data.objects.BookingDataStore;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideBookingDataStoreFactory implements Factory<BookingDataStore> {
  public final AppModule module;

  public AppModule_ProvideBookingDataStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BookingDataStore get() {
    return provideBookingDataStore(module);
  }

  public static AppModule_ProvideBookingDataStoreFactory create(AppModule module) {
    return new AppModule_ProvideBookingDataStoreFactory(module);
  }

  public static BookingDataStore provideBookingDataStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookingDataStore());
  }
}
