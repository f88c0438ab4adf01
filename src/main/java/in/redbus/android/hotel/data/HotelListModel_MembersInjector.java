/*
 * Assigns HotelListModel's network manager field from a Provider. Each of its three public
 * operations first asks the crash reporter class for a Patch registered under that method's name
 * and parameter types. When one exists and callSuper() is false, the call's class, target and
 * arguments go into a join point that is handed to the patch, and the default body does not run.
 * Otherwise the default body builds an injector or copies provider.get() into the instance's
 * field.
 */
package in.redbus.android.hotel.data;

import dagger.MembersInjector;

import in.redbus.android.hotel.srp.HotelsListNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint.PatchJoinPointBuilder;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelListModel_MembersInjector implements MembersInjector<HotelListModel> {
  /**
   * Kept for the injector's lifetime; get() is called once per injection, so whether models share
   * a manager depends on the provider.
   */
  private final Provider<HotelsListNetworkManager> hotelsListNetworkManagerProvider;

  public HotelListModel_MembersInjector(Provider<HotelsListNetworkManager> hotelsListNetworkManagerProvider) {
    // This null check runs only when Java assertions are enabled.
    assert hotelsListNetworkManagerProvider != null;
    this.hotelsListNetworkManagerProvider = hotelsListNetworkManagerProvider;
  }

  public static MembersInjector<HotelListModel> create(Provider<HotelsListNetworkManager> hotelsListNetworkManagerProvider) {

    Patch patch = EvdezoCrashReporter.getPatch(HotelListModel_MembersInjector.class, "create", Provider.class);
    if (patch != null && !patch.callSuper()) {
      // Whatever the patch returns is cast to MembersInjector and returned, and the constructor is
      // never called.
      return (MembersInjector) patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelListModel_MembersInjector.class).setArguments(new Object[]{hotelsListNetworkManagerProvider}).toPatchJoinPoint());
    } else {
      return new HotelListModel_MembersInjector(hotelsListNetworkManagerProvider);
    }
  }

  @Override
  public void injectMembers(HotelListModel instance) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelListModel_MembersInjector.class, "injectMembers", HotelListModel.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
    } else {
      // Only this default path rejects a null instance; the static injectHotelsListNetworkManager
      // below has no such check.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.hotelsListNetworkManager = hotelsListNetworkManagerProvider.get();
    }
  }

  public static void injectHotelsListNetworkManager(HotelListModel instance, Provider<HotelsListNetworkManager> hotelsListNetworkManagerProvider) {

    Patch patch = EvdezoCrashReporter.getPatch(HotelListModel_MembersInjector.class, "injectHotelsListNetworkManager", HotelListModel.class, Provider.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelListModel_MembersInjector.class).setArguments(new Object[]{instance, hotelsListNetworkManagerProvider}).toPatchJoinPoint());
    } else {
      instance.hotelsListNetworkManager = hotelsListNetworkManagerProvider.get();
    }
  }
}
