/*
 * Fills the mCancellationPolicyPresenter field of a CancellationPolicyFragmentV2 from a provider
 * of CancellationPolicyInterface.Presenter. The provider is captured by the constructor or by
 * create. Each injectMembers call takes one value from the provider and passes it to the static
 * setter, which can also be called directly to set the field.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancellationPolicyFragmentV2_MembersInjector implements MembersInjector<CancellationPolicyFragmentV2> {
  private final Provider<CancellationPolicyInterface.Presenter> presenterProvider;

  public CancellationPolicyFragmentV2_MembersInjector(
      Provider<CancellationPolicyInterface.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancellationPolicyFragmentV2> create(
      Provider<CancellationPolicyInterface.Presenter> presenterProvider) {
    return new CancellationPolicyFragmentV2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancellationPolicyFragmentV2 instance) {
    // The provider is asked again on every call, so injecting the same fragment twice overwrites
    // the field with whatever the provider returns the second time.
    injectMCancellationPolicyPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2.mCancellationPolicyPresenter")
  public static void injectMCancellationPolicyPresenter(CancellationPolicyFragmentV2 instance,
      CancellationPolicyInterface.Presenter mCancellationPolicyPresenter) {
    // This is a plain field assignment, so the field has to stay visible to this package.
    instance.mCancellationPolicyPresenter = mCancellationPolicyPresenter;
  }
}
