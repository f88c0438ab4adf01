/*
 * A Dagger Factory that yields a DetailResumeSessionManager by calling the held AppModule's
 * provider each time get() runs.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.session.DetailResumeSessionManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDetailResumeSessionManagerFactory implements Factory<DetailResumeSessionManager> {
  public final AppModule module;

  public AppModule_ProvideDetailResumeSessionManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DetailResumeSessionManager get() {
    return provideDetailResumeSessionManager(module);
  }

  public static AppModule_ProvideDetailResumeSessionManagerFactory create(AppModule module) {
    return new AppModule_ProvideDetailResumeSessionManagerFactory(module);
  }

  // Used by get() and open to direct calls; checkNotNullFromProvides keeps a null from the module
  // from reaching the injection site.
  public static DetailResumeSessionManager provideDetailResumeSessionManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDetailResumeSessionManager());
  }
}
