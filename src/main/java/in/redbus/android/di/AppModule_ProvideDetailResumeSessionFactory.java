/*
 * A Dagger Factory for DetailResumeSession that forwards each get() to
 * AppModule.provideDetailResumeSession and caches nothing itself.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.resume_detail.DetailResumeSession;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDetailResumeSessionFactory implements Factory<DetailResumeSession> {
  public final AppModule module;

  public AppModule_ProvideDetailResumeSessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DetailResumeSession get() {
    return provideDetailResumeSession(module);
  }

  public static AppModule_ProvideDetailResumeSessionFactory create(AppModule module) {
    return new AppModule_ProvideDetailResumeSessionFactory(module);
  }

  // A static form of the lookup done by get(); a null result from the module raises an exception.
  public static DetailResumeSession provideDetailResumeSession(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDetailResumeSession());
  }
}
