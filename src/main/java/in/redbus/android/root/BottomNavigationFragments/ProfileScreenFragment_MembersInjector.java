/*
 * Sets the presenter field of a ProfileScreenFragment from a Provider. create wraps the provider
 * in an injector, and each injectMembers call asks the provider for a presenter and hands it to
 * injectPresenter, which assigns it to the fragment.
 */
package in.redbus.android.root.BottomNavigationFragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.mvp.interfaces.ProfileScreenContract;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileScreenFragment_MembersInjector implements MembersInjector<ProfileScreenFragment> {
  public final Provider<ProfileScreenContract.ProfileScreenPresenter> presenterProvider;

  public ProfileScreenFragment_MembersInjector(
      Provider<ProfileScreenContract.ProfileScreenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileScreenFragment> create(
      Provider<ProfileScreenContract.ProfileScreenPresenter> presenterProvider) {
    return new ProfileScreenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileScreenFragment instance) {
    // get runs on every call, so whether fragments share one presenter depends on what the
    // provider returns.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.root.BottomNavigationFragments.ProfileScreenFragment.presenter")
  public static void injectPresenter(ProfileScreenFragment instance,
      ProfileScreenContract.ProfileScreenPresenter presenter) {
    // Assigns the field directly, so presenter must stay visible to this package.
    instance.presenter = presenter;
  }
}
