/*
 * Produces a DeeplinkApiService for Dagger by passing a Retrofit taken from retrofitProvider to
 * the held AppModule's provideDeeplinkApiService. Control runs from get() to a() to the module,
 * and each step does its own patch lookup, so a patch found for get() keeps a() from running at
 * all. The static a(AppModule, Provider) builds instances, and the two final fields set by the
 * constructor are the only state.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.deeplink.DeeplinkApiService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for DeeplinkApiService. Every method first asks EvdezoCrashReporter for a patch;
 * when one exists and callSuper() is false, the patch runs instead of the method body.
 */
@EvdezoInclude
public final class AppModule_ProvideDeeplinkApiServiceFactory implements Factory {
  private final AppModule appModule;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideDeeplinkApiServiceFactory(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    // Java asserts run only when assertions are enabled. When they are off, a null module is
    // stored and the failure shows up later as a NullPointerException inside a().
    assert appModule != null;
    this.appModule = appModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // A patch whose callSuper() is true is treated like a missing one, and the body below runs.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideDeeplinkApiServiceFactory.class, "get" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return patch.apply( patchJoinPoint);
    } else {
      // Because get() routes through a(), a patch registered for a() also changes what get()
      // returns.
      return a();
    }
  }

  public  DeeplinkApiService a() {
    // The static factory method is also named a, so the parameter types tell the two lookups
    // apart: null here for the no-argument form, and AppModule and Provider in the static one.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideDeeplinkApiServiceFactory.class, "a" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return (DeeplinkApiService) patch.apply( patchJoinPoint);
    } else {
      // Only this branch checks for null. checkNotNull throws NullPointerException with the
      // message below if the module returns null, while a patch result above is returned
      // unchecked. Retrofit is fetched anew on every call, and nothing is cached here.
      return Preconditions.checkNotNull(
          appModule.provideDeeplinkApiService(retrofitProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  public static Factory<DeeplinkApiService> a(
      AppModule appModule, Provider<Retrofit> retrofitProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideDeeplinkApiServiceFactory.class, "a" , AppModule.class, Provider.class  );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(AppModule_ProvideDeeplinkApiServiceFactory.class)
                    .setArguments(new Object[]{appModule , retrofitProvider })
                    .toPatchJoinPoint();
      // This generic cast is unchecked, so any Factory from the patch passes here, and a wrong
      // element type only shows up where its values are used.
      return (Factory<DeeplinkApiService>) patch.apply( patchJoinPoint);
    } else {
      return new AppModule_ProvideDeeplinkApiServiceFactory(appModule, retrofitProvider);
    }
  }
}
