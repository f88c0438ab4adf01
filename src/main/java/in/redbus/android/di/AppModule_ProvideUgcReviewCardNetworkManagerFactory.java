/*
 * Supplies UGCReviewCardNetworkManager to Dagger by calling
 * AppModule.provideUgcReviewCardNetworkManager, which needs no other bindings. The component
 * obtains the factory from create() and calls get() per request.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.network.UGCReviewCardNetworkManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUgcReviewCardNetworkManagerFactory implements Factory<UGCReviewCardNetworkManager> {
  public final AppModule module;

  public AppModule_ProvideUgcReviewCardNetworkManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UGCReviewCardNetworkManager get() {
    // Every get() reaches the module again. Instance sharing, if any, is decided by the module or
    // by a scoping wrapper.
    return provideUgcReviewCardNetworkManager(module);
  }

  public static AppModule_ProvideUgcReviewCardNetworkManagerFactory create(AppModule module) {
    return new AppModule_ProvideUgcReviewCardNetworkManagerFactory(module);
  }

  public static UGCReviewCardNetworkManager provideUgcReviewCardNetworkManager(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUgcReviewCardNetworkManager());
  }
}
