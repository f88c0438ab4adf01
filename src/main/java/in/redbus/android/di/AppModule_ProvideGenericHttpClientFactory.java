/*
 * Gives Dagger an OkHttpClient built by the static AppModule.provideGenericHttpClient from four
 * providers: a Context, a Cache and two Interceptors. get() defers to a(), which reads every
 * provider once per call and passes the values to the module method; each of these, and the static
 * a(...) that creates factories, checks for a patch first. The four provider fields are final and
 * set only in the constructor.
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
 * Dagger factory for the OkHttpClient from AppModule.provideGenericHttpClient. That method is
 * static, so no module instance is held. Each method runs a Evdezo patch instead of its body when
 * one exists and callSuper() is false.
 */
@EvdezoInclude
public final class AppModule_ProvideGenericHttpClientFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> firstInterceptorProvider;

  private final Provider<Interceptor> secondInterceptorProvider;

  public AppModule_ProvideGenericHttpClientFactory(
      Provider<Context> contextProvider,
      Provider<Cache> cacheProvider,
      Provider<Interceptor> firstInterceptorProvider,
      Provider<Interceptor> secondInterceptorProvider) {
    // The asserts guard against null only when assertions are enabled. Otherwise a null provider
    // is stored and fails at its first get() inside a().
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
    // When a patch exists but its callSuper() is true, this falls through to a() just as if no
    // patch were found.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideGenericHttpClientFactory.class, "get" , null );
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
    // Null parameter types pick this no-argument a(), as opposed to the four-Provider static
    // overload with the same name.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideGenericHttpClientFactory.class, "a" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint();
      return (OkHttpClient) patch.apply( patchJoinPoint);
    } else {
      // Java evaluates the arguments left to right, so the providers are read in the order
      // context, cache, first interceptor, second interceptor. Swapping the two interceptor
      // providers swaps the positions they take in provideGenericHttpClient. A null client throws
      // NullPointerException here, but a patched result above is not checked.
      return Preconditions.checkNotNull(
          AppModule.provideGenericHttpClient(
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
    // Generic types are erased at runtime, so the key lists Provider.class four times, and only
    // the count and order of the parameters distinguish this overload.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideGenericHttpClientFactory.class, "a" , Provider.class, Provider.class, Provider.class, Provider.class  );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(AppModule_ProvideGenericHttpClientFactory.class)
                    .setArguments(new Object[]{contextProvider , cacheProvider , firstInterceptorProvider , secondInterceptorProvider })
                    .toPatchJoinPoint();
      // The type argument in this cast is unchecked, so a patch returning a Factory of another
      // type is only caught where the value is used.
      return (Factory<OkHttpClient>) patch.apply( patchJoinPoint);
    } else {
      return new AppModule_ProvideGenericHttpClientFactory(
      contextProvider, cacheProvider, firstInterceptorProvider, secondInterceptorProvider);
    }
  }
}
