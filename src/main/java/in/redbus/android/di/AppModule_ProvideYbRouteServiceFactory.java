/*
 * Obtains a YBRouteService by calling provideYbRouteService on a held AppModule instance with a
 * Retrofit read from a provider, and rejects a null result. Unlike the static module calls used
 * for the HTTP clients, the module object itself is stored and shared by every call. create, get
 * and provideYbRouteService each look up an EvdezoCrashReporter patch first. They return its
 * result when its callSuper() is false.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.yourbus.YBRouteService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

@EvdezoInclude
public final class AppModule_ProvideYbRouteServiceFactory implements Factory {
  private final AppModule module;

  private final Provider<Retrofit> retrofit;

  @Override
  public Object get() {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideYbRouteServiceFactory.class, "get", null );
    // A Evdezo patch, if present, replaces this method's body.
    if (patch != null && !patch.callSuper()) {
      // Unlike the other get() methods, this result is returned without an explicit cast to
      // Object, which has no effect on behaviour.
      return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return provideYbRouteService();
  }

  public AppModule_ProvideYbRouteServiceFactory(
      AppModule module, Provider<Retrofit> retrofit) {
    // The asserts only guard when assertions are enabled. Otherwise a null module or provider
    // fails later in provideYbRouteService.
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  public YBRouteService provideYbRouteService() {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideYbRouteServiceFactory.class, "a", null );
    if (patch != null && !patch.callSuper()) {
      return (YBRouteService) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    // The Retrofit is requested anew on each call. Whether the service is shared or new depends on
    // the module and the provider, since this factory caches nothing.
    return Preconditions.checkNotNull(
        module.provideYbRouteService(retrofit.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YBRouteService> create(
      AppModule module, Provider<Retrofit> retrofit) {
    // AppModule.class and Provider.class form the parameter key, separating this lookup from the
    // parameterless "a".
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideYbRouteServiceFactory.class, "a", AppModule.class, Provider.class );
    if (patch != null && !patch.callSuper()) {
      return (Factory<YBRouteService>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(AppModule_ProvideYbRouteServiceFactory.class).setArguments(new Object[] { module, retrofit }).toPatchJoinPoint());
    }
    return new AppModule_ProvideYbRouteServiceFactory(module, retrofit);
  }
}
