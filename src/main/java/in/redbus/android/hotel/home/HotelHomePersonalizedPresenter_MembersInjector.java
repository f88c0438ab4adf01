/*
 * Fills the network manager field of a HotelHomePersonalizedPresenter from a Dagger Provider.
 * create builds an injector around the provider. injectMembers accepts any Object, casts it to the
 * presenter and passes it to injectPresenter. That method rejects null and assigns networkManager
 * from a fresh get() on each call.
 */
package in.redbus.android.hotel.home;

import dagger.MembersInjector;

import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelHomePersonalizedPresenter_MembersInjector implements MembersInjector {
  /**
   * Each injection calls get() on this provider; whether that returns a new or shared manager
   * depends on how the provider is bound.
   */
  private final Provider<HotelHomeNetworkManager> networkManagerProvider;

  public HotelHomePersonalizedPresenter_MembersInjector(Provider<HotelHomeNetworkManager> networkManagerProvider) {
    // The assert runs only when assertions are enabled, so a null provider can slip through and
    // fail later at get().
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<HotelHomePersonalizedPresenter> create(Provider<HotelHomeNetworkManager> networkManagerProvider) {
    // Looked up by the name "a" with a Provider parameter; the target is the class itself because
    // the method is static.
    Patch patch = EvdezoCrashReporter.getPatch(HotelHomePersonalizedPresenter_MembersInjector.class, "a", Provider.class );
    if (patch != null && !patch.callSuper()) {
      return (MembersInjector<HotelHomePersonalizedPresenter>) patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch() ).setMethod(patch.getMethodForPatch() ).setTarget( HotelHomePersonalizedPresenter_MembersInjector.class ).setArguments( new Object[]{ networkManagerProvider }) .toPatchJoinPoint());
    }
    return new HotelHomePersonalizedPresenter_MembersInjector(networkManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelHomePersonalizedPresenter_MembersInjector.class, "injectMembers", Object.class );
    if (patch != null && !patch.callSuper()) {
      patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch() ).setMethod(patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ instance }) .toPatchJoinPoint());
      return;
    }
    // An instance that is not a HotelHomePersonalizedPresenter fails this cast with a
    // ClassCastException.
    injectPresenter((HotelHomePersonalizedPresenter) instance);
  }

  public void injectPresenter(HotelHomePersonalizedPresenter instance) {
    // Also named "a" but keyed on the presenter parameter type, which keeps it apart from create's
    // lookup.
    Patch patch = EvdezoCrashReporter.getPatch(HotelHomePersonalizedPresenter_MembersInjector.class, "a", HotelHomePersonalizedPresenter.class );
    if (patch != null && !patch.callSuper()) {
      patch.apply( new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch() ).setMethod(patch.getMethodForPatch() ).setTarget( this ).setArguments( new Object[]{ instance }) .toPatchJoinPoint());
      return;
    }
    // Fails with a clear message before the field access would throw a bare NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.networkManager = networkManagerProvider.get();
  }
}
