/*
 * Builds the hotel payment network manager from a HotelPaymentApiService, so it sits one step
 * after the API-service factory. Any Provider of that service fits here, including a
 * Factory<HotelPaymentApiService>, since Dagger's Factory is a Provider. get() forwards to a(),
 * which asks the module for a new manager on each call, and the static a(...) only wraps its two
 * arguments in a new factory. Every public method can be replaced at run time by a registered
 * patch.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.common.Payments.HotelPaymentApiService;
import in.redbus.android.payment.common.Payments.HotelPaymentNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelPaymentNetworkManagerFactory
    implements Factory {
  private final HotelSubModule module;

  /**
   * A service is requested from this provider afresh for each manager built. Whether the service
   * itself is shared depends on that provider, not on this class.
   */
  private final Provider<HotelPaymentApiService> apiServiceProvider;

  public HotelSubModule_ProvideHotelPaymentNetworkManagerFactory(
      HotelSubModule module, Provider<HotelPaymentApiService> apiServiceProvider) {
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Object get() {
Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelPaymentNetworkManagerFactory.class, "get", null );
// A registered runtime patch replaces this method's body
if(patch != null && !patch.callSuper()){
    // The patch result is returned here as a plain Object. a() casts its own patch result, so a
    // patch returning the wrong type fails only there.
    return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
}
    return a();
  }

  public HotelPaymentNetworkManager a() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelPaymentNetworkManagerFactory.class, "a", null );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          // The cast throws ClassCastException if the patch returns anything other than a
          // HotelPaymentNetworkManager.
          return (HotelPaymentNetworkManager)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      }
    // A null from the module is turned into a NullPointerException with this message, so callers
    // of get() never receive null from the unpatched path.
    return Preconditions.checkNotNull(
        module.provideHotelPaymentNetworkManager(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelPaymentNetworkManager> a(
      HotelSubModule module, Provider<HotelPaymentApiService> apiServiceProvider) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelPaymentNetworkManagerFactory.class, "a", HotelSubModule.class , Provider.class );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          // The target is the class object, since the static method has no instance. module and
          // apiServiceProvider travel in the arguments array in declaration order.
          return (Factory<HotelPaymentNetworkManager>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelPaymentNetworkManagerFactory.class).setArguments(new Object[]{module,apiServiceProvider}).toPatchJoinPoint());
      }
    return new HotelSubModule_ProvideHotelPaymentNetworkManagerFactory(module, apiServiceProvider);
  }
}
