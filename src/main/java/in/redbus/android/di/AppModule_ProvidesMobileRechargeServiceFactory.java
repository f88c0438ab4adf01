/*
 * Produces a MobileRechargeService by giving a Retrofit from its provider to
 * provideMobileRechargeService on a stored AppModule instance, then checks the result for null.
 * create makes the factory, get forwards to provideMobileRechargeService, and every one of these
 * methods first asks EvdezoCrashReporter for a patch. When a patch is found that does not call
 * through, its cast result replaces the method's own work.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mobileRecharge.network.MobileRechargeService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class AppModule_ProvidesMobileRechargeServiceFactory
    implements Factory {
  private final AppModule module;

  private final Provider<Retrofit> retrofit;

  @Override
  public Object get() {
    // A patch here bypasses provideMobileRechargeService and its patch check completely.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvidesMobileRechargeServiceFactory.class, "get", null );
    // A Evdezo patch, if present, replaces this method's body.
    if (patch != null && !patch.callSuper()) {
      return (Object) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return provideMobileRechargeService();
  }

  public AppModule_ProvidesMobileRechargeServiceFactory(
      AppModule module, Provider<Retrofit> retrofit) {
    // Both values are required, but the asserts enforce this only with assertions enabled. A null
    // module otherwise throws on the first get().
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  public MobileRechargeService provideMobileRechargeService() {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvidesMobileRechargeServiceFactory.class, "a", null );
    if (patch != null && !patch.callSuper()) {
      return (MobileRechargeService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    // Null from the module makes checkNotNull throw a NullPointerException carrying this message
    // rather than passing null to callers.
    return Preconditions.checkNotNull(
        module.provideMobileRechargeService(retrofit.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MobileRechargeService> create(
      AppModule module, Provider<Retrofit> retrofit) {
    // The key combines the name "a" with AppModule and Provider parameter types. The module and
    // provider go into the join point's argument array in that order.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvidesMobileRechargeServiceFactory.class, "a", AppModule.class, Provider.class );
    if (patch != null && !patch.callSuper()) {
      return (Factory<MobileRechargeService>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(AppModule_ProvidesMobileRechargeServiceFactory.class).setArguments(new Object[] { module, retrofit }).toPatchJoinPoint());
    }
    return new AppModule_ProvidesMobileRechargeServiceFactory(module, retrofit);
  }
}
