/*
 * Supplies the hotel refund API service, which the module builds from whatever Retrofit instance
 * retrofitProvider returns at the moment get() is called. get() and the static a(...) both lead to
 * the instance a(): get() by forwarding, and the static method by constructing the factory that
 * holds the module and the provider. Before doing its own work, each method asks for a runtime
 * patch keyed by class, method name and parameter types.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.refund.HotelRefundApiService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelRefundApiServiceFactory
    implements Factory {
  /**
   * Kept for the life of the factory. a() calls its provideHotelRefundApiService on every request.
   */
  private final HotelSubModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HotelSubModule_ProvideHotelRefundApiServiceFactory(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelRefundApiServiceFactory.class, "get", null );
// A registered runtime patch replaces this method's body
if(patch != null && !patch.callSuper()){
    // When a patch exists but callSuper() returns true, this branch is skipped and a() runs as
    // usual.
    return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
}
    return a();
  }

  public HotelRefundApiService a() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelRefundApiServiceFactory.class, "a", null );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (HotelRefundApiService)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      }
    // retrofitProvider.get() runs first, so an exception there stops the call before the module is
    // reached. A null service throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHotelRefundApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelRefundApiService> a(
      HotelSubModule module, Provider<Retrofit> retrofitProvider) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelRefundApiServiceFactory.class, "a", HotelSubModule.class , Provider.class );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          // Because of erasure, this cast checks only that the result is a Factory. A factory of
          // the wrong element type fails later, when its value is used.
          return (Factory<HotelRefundApiService>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelRefundApiServiceFactory.class).setArguments(new Object[]{module,retrofitProvider}).toPatchJoinPoint());
      }
    return new HotelSubModule_ProvideHotelRefundApiServiceFactory(module, retrofitProvider);
  }
}
