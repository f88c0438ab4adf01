/*
 * Dagger-generated injector that sets the presenterImpl field of a ReferralConversionActivity.
 * injectMembers takes a presenter from the provider given to create or the constructor and passes
 * it to injectPresenterImpl. That method assigns the field directly, so the activity's field must
 * be reachable from this package.
 */
package in.redbus.android.referral;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralConversionActivity_MembersInjector implements MembersInjector<ReferralConversionActivity> {
  private final Provider<ReferralConversionActivityPresenterImpl> presenterImplProvider;

  public ReferralConversionActivity_MembersInjector(
      Provider<ReferralConversionActivityPresenterImpl> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<ReferralConversionActivity> create(
      Provider<ReferralConversionActivityPresenterImpl> presenterImplProvider) {
    return new ReferralConversionActivity_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(ReferralConversionActivity instance) {
    injectPresenterImpl(instance, presenterImplProvider.get());
  }

  // Static, so a presenter can be assigned without building an injector or a provider.
  @InjectedFieldSignature("in.redbus.android.referral.ReferralConversionActivity.presenterImpl")
  public static void injectPresenterImpl(ReferralConversionActivity instance,
      ReferralConversionActivityPresenterImpl presenterImpl) {
    instance.presenterImpl = presenterImpl;
  }
}
