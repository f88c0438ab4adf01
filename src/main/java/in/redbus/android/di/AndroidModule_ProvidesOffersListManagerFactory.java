/*
 * A Dagger Factory whose get() asks the held AndroidModule for an OfferListManager on every call,
 * so no instance is cached here.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.home.OfferListManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvidesOffersListManagerFactory implements Factory<OfferListManager> {
  public final AndroidModule module;

  public AndroidModule_ProvidesOffersListManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public OfferListManager get() {
    return providesOffersListManager(module);
  }

  public static AndroidModule_ProvidesOffersListManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesOffersListManagerFactory(module);
  }

  // The checkNotNullFromProvides wrapper makes a null from the provider method fail at once rather
  // than reach the injection site.
  public static OfferListManager providesOffersListManager(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesOffersListManager());
  }
}
