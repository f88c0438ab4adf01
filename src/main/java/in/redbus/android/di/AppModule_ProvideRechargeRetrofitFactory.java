/*
 * Builds a Retrofit instance by passing the OkHttpClient and base URL string taken from two
 * providers to the static AppModule.provideRechargeRetrofit, and refuses a null result. create,
 * get and provideRechargeRetrofit each check EvdezoCrashReporter for a patch first. They hand back
 * the patch's result when the patch does not call through.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@EvdezoInclude
public final class AppModule_ProvideRechargeRetrofitFactory implements Factory {
  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<String> baseUrl;

  @Override
  public Object get() {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideRechargeRetrofitFactory.class, "get", null );
    // A Evdezo patch, if present, replaces this method's body.
    if (patch != null && !patch.callSuper()) {
      return (Object) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    return provideRechargeRetrofit();
  }

  public AppModule_ProvideRechargeRetrofitFactory(
      Provider<OkHttpClient> okHttpClient, Provider<String> baseUrl) {
    // Under disabled assertions, a null provider is accepted and causes a NullPointerException
    // only on the first get().
    assert okHttpClient != null;
    this.okHttpClient = okHttpClient;
    assert baseUrl != null;
    this.baseUrl = baseUrl;
  }

  public Retrofit provideRechargeRetrofit() {
    // This lookup is keyed by the name "a" with no parameter types. It is separate from the "get"
    // lookup, which runs first whenever this method is reached through get().
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideRechargeRetrofitFactory.class, "a", null );
    if (patch != null && !patch.callSuper()) {
      return (Retrofit) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {  }).toPatchJoinPoint());
    }
    // The client and the URL are read from their providers on every call. A value that changes
    // between calls therefore goes into the next Retrofit built.
    return Preconditions.checkNotNull(
        AppModule.provideRechargeRetrofit(okHttpClient.get(), baseUrl.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      Provider<OkHttpClient> okHttpClient, Provider<String> baseUrl) {
    // The key is "a" plus two Provider types, distinct from the parameterless "a" above. The class
    // object is the target because create is static.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideRechargeRetrofitFactory.class, "a", Provider.class, Provider.class );
    if (patch != null && !patch.callSuper()) {
      return (Factory<Retrofit>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(AppModule_ProvideRechargeRetrofitFactory.class).setArguments(new Object[] { okHttpClient, baseUrl }).toPatchJoinPoint());
    }
    return new AppModule_ProvideRechargeRetrofitFactory(okHttpClient, baseUrl);
  }
}
