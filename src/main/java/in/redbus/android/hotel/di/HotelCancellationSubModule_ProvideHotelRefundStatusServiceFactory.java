/*
 * Builds a HotelRefundStatusService for Dagger from a Retrofit instance through
 * HotelCancellationSubModule.provideHotelRefundStatusService. The static a(module,
 * retrofitProvider) makes the factory. get() forwards to a(), which pulls the Retrofit from its
 * provider, calls the module and refuses a null result. Each of these methods first queries
 * EvdezoCrashReporter.getPatch, and when a Patch with callSuper() false comes back, its apply
 * result is returned instead. The service type matches what the cancellation model factory takes
 * from its provider.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.cancellation.HotelRefundStatusService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory implements Factory {
  private final HotelCancellationSubModule module;

  /**
   * A new get() on this provider happens for every service built.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both arguments are stored as given; the asserts check them only when Java assertions are
   * enabled.
   */
  public HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory(
      HotelCancellationSubModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
      Patch patch = EvdezoCrashReporter.getPatch(HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory.class, "get", null);
    if(patch != null && !patch.callSuper()) {
       // A patch on get bypasses a() entirely, including its null check.
       Object hotelRefundStatusService=  patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
         .setClassOfMethod(patch.getClassForPatch())
         .setMethod(patch.getMethodForPatch())
         .setTarget(this)
         .setArguments(new Object[]{})
         .toPatchJoinPoint());

       return hotelRefundStatusService;
    }
    return a();
  }

  public HotelRefundStatusService a() {
      Patch patch = EvdezoCrashReporter.getPatch(HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory.class, "a", null);
    if(patch != null && !patch.callSuper()) {
       // Here the patch result is cast to HotelRefundStatusService, so a result of another type
       // throws ClassCastException inside a().
       HotelRefundStatusService hotelRefundStatusService=  (HotelRefundStatusService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
         .setClassOfMethod(patch.getClassForPatch())
         .setMethod(patch.getMethodForPatch())
         .setTarget(this)
         .setArguments(new Object[]{})
         .toPatchJoinPoint());

       return hotelRefundStatusService;
    }
    // Retrofit is fetched first and then handed to the module; a null service triggers
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHotelRefundStatusService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelRefundStatusService> a(
      HotelCancellationSubModule module, Provider<Retrofit> retrofitProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory.class, "a", HotelCancellationSubModule.class, Provider.class);
    if(patch != null && !patch.callSuper()) {
        // The static target is the class object, as no factory exists yet.
        Factory<HotelRefundStatusService> hotelRefundStatusServiceFactoryOutput= (Factory<HotelRefundStatusService> )patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch())
                .setMethod(patch.getMethodForPatch())
                .setTarget(HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory.class)
                .setArguments(new Object[]{module, retrofitProvider})
                .toPatchJoinPoint());

       return  hotelRefundStatusServiceFactoryOutput;
    }
    return new HotelCancellationSubModule_ProvideHotelRefundStatusServiceFactory(module, retrofitProvider);
  }
}
