/*
 * Produces a HotelRefundStatusModel for Dagger by passing the HotelRefundStatusService from its
 * provider to HotelCancellationSubModule.provideHotelCancellationModel. The static a(module,
 * provider) creates the factory. get() satisfies the raw Factory contract by delegating to a(),
 * which asks the module and rejects a null result. Each method first checks
 * EvdezoCrashReporter.getPatch, and a Patch whose callSuper() is false supplies the return value
 * instead.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.cancellation.HotelRefundStatusModel;
import in.redbus.android.hotel.cancellation.HotelRefundStatusService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelCancellationSubModule_ProvideHotelCancellationModelFactory implements Factory {
  /**
   * The module instance whose provideHotelCancellationModel creates each model.
   */
  private final HotelCancellationSubModule module;

  /**
   * Read once per a() call, so each model receives whatever service the provider returns at that
   * time.
   */
  private final Provider<HotelRefundStatusService> refundStatusServiceProvider;

  public HotelCancellationSubModule_ProvideHotelCancellationModelFactory(HotelCancellationSubModule module,
      Provider<HotelRefundStatusService> refundStatusServiceProvider) {
    assert module != null;
    this.module = module;
    assert refundStatusServiceProvider != null;
    this.refundStatusServiceProvider = refundStatusServiceProvider;
  }

  @Override
  public Object get() {
      // Null stands for the parameter types because get takes none; the patched result is returned
      // uncast as Object.
      Patch patch = EvdezoCrashReporter.getPatch(HotelCancellationSubModule_ProvideHotelCancellationModelFactory.class, "get", null);
    if(patch != null && !patch.callSuper()) {
       Object hotelRefundStatusModel=  patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
         .setClassOfMethod(patch.getClassForPatch())
         .setMethod(patch.getMethodForPatch())
         .setTarget(this)
         .setArguments(new Object[]{})
         .toPatchJoinPoint());

       return hotelRefundStatusModel;
    }
    // get returns Object because the class implements the raw Factory type, while a() carries the
    // typed result.
    return a();
  }

  public HotelRefundStatusModel a() {
      Patch patch = EvdezoCrashReporter.getPatch(HotelCancellationSubModule_ProvideHotelCancellationModelFactory.class, "a", null);
    if(patch != null && !patch.callSuper()) {
       HotelRefundStatusModel hotelRefundStatusModel=  (HotelRefundStatusModel) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
         .setClassOfMethod(patch.getClassForPatch())
         .setMethod(patch.getMethodForPatch())
         .setTarget(this)
         .setArguments(new Object[]{})
         .toPatchJoinPoint());

       return hotelRefundStatusModel;
    }
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // the unpatched path of a() never hands back null.
    return Preconditions.checkNotNull(
        module.provideHotelCancellationModel(refundStatusServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelRefundStatusModel> a(HotelCancellationSubModule module,
      Provider<HotelRefundStatusService> refundStatusServiceProvider) {
    // The two parameter types separate this static a from the no-argument instance a, which is
    // looked up with null.
    Patch patch = EvdezoCrashReporter.getPatch(HotelCancellationSubModule_ProvideHotelCancellationModelFactory.class, "a", HotelCancellationSubModule.class, Provider.class);
    if(patch != null && !patch.callSuper()) {
        Factory<HotelRefundStatusModel> hotelRefundStatusModelFactoryOutput= (Factory<HotelRefundStatusModel> )patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch())
                .setMethod(patch.getMethodForPatch())
                .setTarget(HotelCancellationSubModule_ProvideHotelCancellationModelFactory.class)
                .setArguments(new Object[]{module, refundStatusServiceProvider})
                .toPatchJoinPoint());

       return  hotelRefundStatusModelFactoryOutput;
    }
    return new HotelCancellationSubModule_ProvideHotelCancellationModelFactory(module, refundStatusServiceProvider);
  }
}
