/*
 * Builds an OkHttpClient by reading a context, a cache and two interceptors from their providers
 * and passing them to the static AppModule.provideOffersHttpClient, then rejects a null result.
 * Both get() and provideOffersHttpClient first ask EvdezoCrashReporter for a patch for themselves.
 * If a patch is found whose callSuper() is false, they return its result in place of their own
 * body.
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

@EvdezoInclude
public final class AppModule_ProvideOffersHttpClientFactory implements Factory {
  private Provider<Context> context;

  private Provider<Cache> cache;

  private Provider<Interceptor> firstInterceptor;

  private Provider<Interceptor> secondInterceptor;

  @Override
  public Object get() {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideOffersHttpClientFactory.class, "get", null );
    // A Evdezo patch, if present, replaces this method's body.
    if (patch != null && !patch.callSuper()) {
      return (Object) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return provideOffersHttpClient();
  }

  public OkHttpClient provideOffersHttpClient() {
    // The lookup uses the name "a" with no parameter types. A patch found here replaces only the
    // client build, while a patch under "get" bypasses this method entirely.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideOffersHttpClientFactory.class, "a", null );
    if (patch != null && !patch.callSuper()) {
      return (OkHttpClient) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    // Both interceptors have the same type, so only their position here tells them apart and a
    // swap would still compile. checkNotNull throws a NullPointerException with the given message
    // if the module returns null.
    return Preconditions.checkNotNull(
        AppModule.provideOffersHttpClient(
            context.get(), cache.get(), firstInterceptor.get(), secondInterceptor.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
