/*
 * Fills the injected service field of DeferredDeeplinkDataSubmissionWork. Dagger builds this
 * injector from a Provider, and each injectMembers call asks that provider for a service and
 * writes it into the given worker through the static setter.
 */
package in.redbus.android.deferreddeeplink.worker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.deferreddeeplink.DeferredDeeplinkDataSubmissionService;

import javax.inject.Provider;

/**
 * Dagger members injector that fills DeferredDeeplinkDataSubmissionWork.deferredDeeplinkDataSubmissionService.
 */
@DaggerGenerated
public final class DeferredDeeplinkDataSubmissionWork_MembersInjector implements MembersInjector<DeferredDeeplinkDataSubmissionWork> {
  public final Provider<DeferredDeeplinkDataSubmissionService> deferredDeeplinkDataSubmissionServiceProvider;

  public DeferredDeeplinkDataSubmissionWork_MembersInjector(
      Provider<DeferredDeeplinkDataSubmissionService> deferredDeeplinkDataSubmissionServiceProvider) {
    this.deferredDeeplinkDataSubmissionServiceProvider = deferredDeeplinkDataSubmissionServiceProvider;
  }

  public static MembersInjector<DeferredDeeplinkDataSubmissionWork> create(
      Provider<DeferredDeeplinkDataSubmissionService> deferredDeeplinkDataSubmissionServiceProvider) {
    return new DeferredDeeplinkDataSubmissionWork_MembersInjector(deferredDeeplinkDataSubmissionServiceProvider);
  }

  @Override
  public void injectMembers(DeferredDeeplinkDataSubmissionWork instance) {
    // Calls provider.get on every injection, so whether workers share one service depends on how
    // the binding is scoped, not on this class.
    injectDeferredDeeplinkDataSubmissionService(instance, deferredDeeplinkDataSubmissionServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.deferreddeeplink.worker.DeferredDeeplinkDataSubmissionWork.deferredDeeplinkDataSubmissionService")
  public static void injectDeferredDeeplinkDataSubmissionService(DeferredDeeplinkDataSubmissionWork instance,
      DeferredDeeplinkDataSubmissionService deferredDeeplinkDataSubmissionService) {
    instance.deferredDeeplinkDataSubmissionService = deferredDeeplinkDataSubmissionService;
  }
}
