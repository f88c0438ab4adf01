/*
 * Supplies RestStopFeedbackNetworkManager to Dagger by calling
 * AppModule.provideRestStopFeedbackNetworkManager, which takes no dependencies. create() builds
 * the factory, and every get() goes straight to the module.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.network.RestStopFeedbackNetworkManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideRestStopFeedbackNetworkManagerFactory implements Factory<RestStopFeedbackNetworkManager> {
  public final AppModule module;

  public AppModule_ProvideRestStopFeedbackNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RestStopFeedbackNetworkManager get() {
    // Each call invokes the module method again. Whether the same manager comes back each time is
    // decided by the module or by any scoping wrapper.
    return provideRestStopFeedbackNetworkManager(module);
  }

  public static AppModule_ProvideRestStopFeedbackNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvideRestStopFeedbackNetworkManagerFactory(module);
  }

  public static RestStopFeedbackNetworkManager provideRestStopFeedbackNetworkManager(
      AppModule instance) {
    // A null from the module method causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRestStopFeedbackNetworkManager());
  }
}
