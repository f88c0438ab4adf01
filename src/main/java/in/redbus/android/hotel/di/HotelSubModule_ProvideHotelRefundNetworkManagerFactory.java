/*
 * Supplies the hotel refund network manager, which the module builds from a HotelRefundApiService
 * pulled from refundApiServiceProvider. That provider's type matches what the refund API-service
 * factory produces, so the two can be chained. get() forwards to a(), which does the build, while
 * the static a(...) creates a factory around its arguments. Each of these three methods consults a
 * runtime patch first, and returns only the patch's result when callSuper() is false.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.refund.HotelRefundApiService;
import in.redbus.android.hotel.refund.HotelRefundNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelRefundNetworkManagerFactory
    implements Factory {
  private final HotelSubModule module;

  private final Provider<HotelRefundApiService> refundApiServiceProvider;

  /**
   * Both arguments are stored as given. With assertions disabled, a null slips through and
   * surfaces as a NullPointerException on the first a().
   */
  public HotelSubModule_ProvideHotelRefundNetworkManagerFactory(
      HotelSubModule module, Provider<HotelRefundApiService> refundApiServiceProvider) {
    assert module != null;
    this.module = module;
    assert refundApiServiceProvider != null;
    this.refundApiServiceProvider = refundApiServiceProvider;
  }

  @Override
  public Object get() {
Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelRefundNetworkManagerFactory.class, "get", null );
// A registered runtime patch replaces this method's body
if(patch != null && !patch.callSuper()){
    return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
}
    return a();
  }

  public HotelRefundNetworkManager a() {
    // A null parameter list identifies the no-argument a(), distinct from the static two-argument
    // a() looked up further down.
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelRefundNetworkManagerFactory.class, "a", null );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          return (HotelRefundNetworkManager)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      }
    // provideHotelRefundNetworkManager is called fresh on every request. This class holds no
    // cached manager, so any reuse must come from the module or the provider.
    return Preconditions.checkNotNull(
        module.provideHotelRefundNetworkManager(refundApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelRefundNetworkManager> a(
      HotelSubModule module, Provider<HotelRefundApiService> refundApiServiceProvider) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelRefundNetworkManagerFactory.class, "a", HotelSubModule.class , Provider.class );
      // A registered runtime patch replaces this method's body
      if(patch != null && !patch.callSuper()){
          // The join point carries the class rather than an instance, plus the two arguments in
          // declaration order, so the patch can build its own factory.
          return (Factory<HotelRefundNetworkManager>)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelRefundNetworkManagerFactory.class).setArguments(new Object[]{module,refundApiServiceProvider}).toPatchJoinPoint());
      }
    return new HotelSubModule_ProvideHotelRefundNetworkManagerFactory(module, refundApiServiceProvider);
  }
}
