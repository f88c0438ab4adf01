/*
 * Creates a LoginService for Dagger by passing a Retrofit from retrofitProvider to the held
 * AppModule's provideLoginService. get() calls a(), and a() calls the module on every use, with a
 * patch check at each step. The static a(AppModule, Provider) builds factory instances, and the
 * two final fields are the only state.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.network.LoginService;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for LoginService, built by the AppModule instance from a Retrofit. Every method
 * defers to a Evdezo patch when one exists and its callSuper() is false.
 */
@EvdezoInclude
public final class AppModule_ProvideLoginServiceFactory implements Factory {
  private final AppModule appModule;
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLoginServiceFactory(AppModule appModule, Provider<Retrofit> retrofitProvider) {
    // Only with assertions enabled does a null argument stop construction here. Otherwise it fails
    // later in a() with a NullPointerException.
    assert appModule != null;
    this.appModule = appModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // If a patch is found but callSuper() is true, execution still proceeds to a().
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLoginServiceFactory.class, "get" , null );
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

  public LoginService a(){
    // This key passes null for parameter types so that it does not match the static a(AppModule,
    // Provider) below.
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLoginServiceFactory.class, "a" , null );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
              .setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch())
              .setTarget(this)
              .setArguments(new Object[0])
              .toPatchJoinPoint();
      return (LoginService) patch.apply( patchJoinPoint);
    } else {
      // Nothing is cached, so each call gets a new Retrofit from the provider and asks the module
      // again. A null LoginService makes checkNotNull throw NullPointerException, although a patch
      // result is returned without this check.
      return Preconditions.checkNotNull(
              appModule.provideLoginService(retrofitProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  public static Factory<LoginService> a(AppModule appModule, Provider<Retrofit> retrofitProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(AppModule_ProvideLoginServiceFactory.class, "a" , AppModule.class, Provider.class  );
    if (patch != null &&  !patch.callSuper() )  {
      PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
              .setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch())
              .setTarget(AppModule_ProvideLoginServiceFactory.class)
              .setArguments(new Object[]{appModule , retrofitProvider })
              .toPatchJoinPoint();
      // Only the raw Factory type is verified by this unchecked cast.
      return (Factory<LoginService>) patch.apply( patchJoinPoint);
    } else {
      return new AppModule_ProvideLoginServiceFactory(appModule, retrofitProvider);
    }
  }
}
