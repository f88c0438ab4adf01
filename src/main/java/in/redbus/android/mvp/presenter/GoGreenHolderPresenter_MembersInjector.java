/*
 * Fills the presenter's service field from a provider. Each call to injectMembers takes a new
 * value from the provider and passes it to injectService, which writes the field directly, so the
 * field must be reachable from this package.
 */
package in.redbus.android.mvp.presenter;

import dagger.MembersInjector;

import in.redbus.android.mvp.Interactor.GoGreenOnBoardingService;

import javax.inject.Provider;

public final class GoGreenHolderPresenter_MembersInjector
    implements MembersInjector<GoGreenHolderPresenter> {
  /**
   * The provider is queried once per injectMembers call, and the value goes straight into the
   * field.
   */
  private final Provider<GoGreenOnBoardingService> serviceProvider;

  public GoGreenHolderPresenter_MembersInjector(
      Provider<GoGreenOnBoardingService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<GoGreenHolderPresenter> create(
      Provider<GoGreenOnBoardingService> serviceProvider) {
    return new GoGreenHolderPresenter_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(GoGreenHolderPresenter instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(
      GoGreenHolderPresenter instance, GoGreenOnBoardingService service) {
    instance.service = service;
  }
}
