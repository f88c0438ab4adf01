/*
 * Builds a HotelBookingConfirmationNetworkManager from the HotelBookingConfirmationApiService that
 * apiServiceProvider yields, using HotelSubModule.provideHotelBookingConfirmationNetworkManager.
 * Calls flow from get() to the instance a(), then to the provider and the module. The static
 * a(...) only constructs the factory. Before running its body, each method checks
 * EvdezoCrashReporter.getPatch, so a patch whose callSuper() is false can replace any step.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationApiService;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelBookingConfirmationNetworkManagerFactory
    implements Factory {
  private final HotelSubModule module;

  /**
   * Any Provider of the API service works here, including a Dagger Factory, because Factory
   * extends Provider.
   */
  private final Provider<HotelBookingConfirmationApiService> apiServiceProvider;

  public HotelSubModule_ProvideHotelBookingConfirmationNetworkManagerFactory(
      HotelSubModule module, Provider<HotelBookingConfirmationApiService> apiServiceProvider) {
    // This check is active only with assertions on. Without them, a null provider fails later,
    // when a() calls apiServiceProvider.get().
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public HotelBookingConfirmationNetworkManager a() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", null);
	// When this branch is taken, neither the provider nor the module is called. Whatever the patch
	// produces is cast straight to HotelBookingConfirmationNetworkManager.
	if (patch != null &&  !patch.callSuper()) {
		return  (HotelBookingConfirmationNetworkManager) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // The API service is fetched afresh on each call, and whether it is a new instance depends on
    // the provider's own binding. A null manager from the module throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideHotelBookingConfirmationNetworkManager(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "get", null);
	if (patch != null &&  !patch.callSuper()) {
		return  patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // get() keeps its own patch lookup under the name "get", but a patch on "a" alone still
    // changes get()'s result, since the call goes through here.
    return a();
  }

  public static Factory<HotelBookingConfirmationNetworkManager> a(
      HotelSubModule module, Provider<HotelBookingConfirmationApiService> apiServiceProvider) {
    //Evdezo
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelBookingConfirmationNetworkManagerFactory.class, "a", new Class[]{HotelSubModule.class, Provider.class});
    // The patch receives module and apiServiceProvider as arguments and may return any Factory,
    // which is why the result is cast to the raw type.
    if (patch != null && !patch.callSuper()) {
        return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelBookingConfirmationNetworkManagerFactory.class).setArguments(new Object[] {module, apiServiceProvider}).toPatchJoinPoint());
    }
    return new HotelSubModule_ProvideHotelBookingConfirmationNetworkManagerFactory(
        module, apiServiceProvider);
  }
}
