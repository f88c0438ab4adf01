/*
 * Dagger members injector that fills HotelSearchFragment's networkManager from a Provider. The
 * static a(Provider) builds an injector. injectMembers casts its argument and delegates to the
 * instance a(HotelSearchFragment), which does the assignment. Each method first checks
 * EvdezoCrashReporter for a patch that replaces it.
 */
package in.redbus.android.hotel.fragment;

import dagger.MembersInjector;

import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelSearchFragment_MembersInjector implements MembersInjector {
  /**
   * get() is called once per injected instance, so whether fragments share one manager depends on
   * the provider.
   */
  private final Provider<HotelHomeNetworkManager> hotelHomeNetworkManagerProvider;

  @Override
  public void injectMembers(Object target) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment_MembersInjector.class, "injectMembers", new Class[]{Object.class});
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{target}).toPatchJoinPoint());
    } else {
      // A target that is not a HotelSearchFragment fails this cast with ClassCastException.
      a((HotelSearchFragment) target);
    }
  }

  public HotelSearchFragment_MembersInjector(Provider<HotelHomeNetworkManager> hotelHomeNetworkManagerProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider is accepted and
    // fails later at injection.
    assert hotelHomeNetworkManagerProvider != null;
    this.hotelHomeNetworkManagerProvider = hotelHomeNetworkManagerProvider;
  }

  public static MembersInjector<HotelSearchFragment> a(Provider<HotelHomeNetworkManager> hotelHomeNetworkManagerProvider) {
    // Both methods are named a, so the parameter-type array is what keeps their patch lookups
    // apart.
    Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment_MembersInjector.class, "a", new Class[]{Provider.class});
    if (patch != null && !patch.callSuper()) {
      // Being static, the join point's target is the class object rather than an instance.
      return (MembersInjector<HotelSearchFragment>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSearchFragment_MembersInjector.class).setArguments(new Object[]{hotelHomeNetworkManagerProvider}).toPatchJoinPoint());
    } else {
      return new HotelSearchFragment_MembersInjector(hotelHomeNetworkManagerProvider);
    }
  }

  public void a(HotelSearchFragment instance) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment_MembersInjector.class, "a", new Class[]{HotelSearchFragment.class});
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
    } else {
      if (instance == null) {
        // A null instance is rejected before the provider is touched.
        throw new NullPointerException("Cannot inject members into a null reference");
      } else {
        instance.networkManager = hotelHomeNetworkManagerProvider.get();
      }
    }
  }
}
