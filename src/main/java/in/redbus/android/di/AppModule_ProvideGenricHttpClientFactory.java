/*
 * Builds an OkHttpClient for Dagger through the static AppModule.provideGenricHttpClient, fed by
 * four providers for a Context, a Cache and two Interceptors. get() hands off to a(), which pulls
 * one value from each provider on every call and hands them to the module, so nothing is cached.
 * Each of these methods and the static a(...) that constructs the factory looks up its own patch
 * first; the provider fields never change after construction.
 */
package in.redbus.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for the OkHttpClient built by the static AppModule.provideGenricHttpClient, so it
 * needs no module instance. Every method defers to a Evdezo patch when one is found and
 * callSuper() is false.
 */
@EvdezoInclude
public final class AppModule_ProvideGenricHttpClientFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> firstInterceptorProvider;

  private final Provider<Interceptor> secondInterceptorProvider;

  public AppModule_ProvideGenricHttpClientFactory(
      Provider<Context> contextProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider) {
    // With assertions disabled, which is the JVM default, these checks do nothing, and a null
    // provider fails only when a() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert firstInterceptorProvider != null;
    this.firstInterceptorProvider = firstInterceptorProvider;
    assert secondInterceptorProvider != null;
    this.secondInterceptorProvider = secondInterceptorProvider;
  }

  @Override
  public Object get() {
    // The lookup is keyed by this class, the name "get" and no parameter types. If a patch is
    // found whose callSuper() is true, the code still runs a().
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideGenricHttpClientFactory.class, "get" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return patch.apply( patchJoinPoint);
    } else {
      return a();
    }
  }

  public  OkHttpClient a() {
    // Passing null for the parameter types separates this instance a() from the static a that
    // takes four Providers.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideGenricHttpClientFactory.class, "a" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return (OkHttpClient) patch.apply( patchJoinPoint);
    } else {
      // The four get() calls run in argument order: context, cache, first interceptor, second
      // interceptor. Passing the two interceptor providers in the other order changes which slot
      // of provideGenricHttpClient each one fills. checkNotNull throws NullPointerException with
      // the message below on a null client; the patch branch has no such check.
      return Preconditions.checkNotNull(
          AppModule.provideGenricHttpClient(
              contextProvider.get(),
              cacheProvider.get(),
              firstInterceptorProvider.get(),
              secondInterceptorProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  public static Factory<OkHttpClient> a(
      Provider<Context> contextProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider) {
    // After erasure, each parameter type is just Provider.class, so this key differs from the
    // instance a() only by listing four of them.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideGenricHttpClientFactory.class, "a" , Provider.class, Provider.class, Provider.class, Provider.class  );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(AppModule_ProvideGenricHttpClientFactory.class)
                    .setArguments(new Object[]{contextProvider , cacheProvider , firstInterceptorProvider , secondInterceptorProvider })
                    .toPatchJoinPoint();
      // This cast checks only the raw Factory type, not its OkHttpClient argument.
      return (Factory<OkHttpClient>) patch.apply( patchJoinPoint);
    } else {
      return new AppModule_ProvideGenricHttpClientFactory(
      contextProvider, cacheProvider, firstInterceptorProvider, secondInterceptorProvider);
    }
  }
}
