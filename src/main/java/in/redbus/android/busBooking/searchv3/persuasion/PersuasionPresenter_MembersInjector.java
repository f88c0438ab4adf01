package in.redbus.android.busBooking.searchv3.persuasion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.searchv3.persuasion.PersuasionManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersuasionPresenter_MembersInjector implements MembersInjector<PersuasionPresenter> {
  public final Provider<PersuasionManager> managerProvider;

  public PersuasionPresenter_MembersInjector(
      Provider<PersuasionManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PersuasionPresenter> create(
      Provider<PersuasionManager> managerProvider) {
    return new PersuasionPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(PersuasionPresenter instance) {
    // Asks the provider on each call; whether that yields a new instance depends on how it is
    // bound.
    injectManager(instance, managerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.searchv3.persuasion.PersuasionPresenter.manager")
  public static void injectManager(PersuasionPresenter instance,
      PersuasionManager manager) {
    // Assigns the field directly, which compiles only while manager is not private.
    instance.manager = manager;
  }
}
