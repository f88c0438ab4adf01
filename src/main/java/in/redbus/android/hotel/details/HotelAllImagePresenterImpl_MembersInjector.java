/*
 * Fills the hotelDetailsNetworkManager field of a HotelAllImagePresenterImpl from a Provider of
 * RedHotelDetailNetworkManager, as a Dagger MembersInjector. The static a(Provider) builds the
 * injector, and injectMembers(Object) casts its argument and forwards it to the instance
 * a(HotelAllImagePresenterImpl), which does the null check and the assignment. Each method first
 * asks EvdezoCrashReporter.getPatch for a replacement keyed by class, method name and parameter
 * types. When that returns a Patch whose callSuper() is false, patch.apply runs in place of the
 * body.
 */
package in.redbus.android.hotel.details;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelAllImagePresenterImpl_MembersInjector implements MembersInjector {
  /**
   * Read once per injection, so the field gets whatever the provider hands out at that moment.
   */
  private final Provider<RedHotelDetailNetworkManager> networkManagerProvider;

  public HotelAllImagePresenterImpl_MembersInjector(
      Provider<RedHotelDetailNetworkManager> networkManagerProvider) {
    // The assert runs only when Java assertions are enabled, so a non-null provider is a
    // precondition the caller must keep.
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<HotelAllImagePresenterImpl> a(
      Provider<RedHotelDetailNetworkManager> networkManagerProvider) {
    // Provider.class as the parameter type keeps this lookup apart from the instance
    // a(HotelAllImagePresenterImpl) overload, which shares the name.
    Patch patch = EvdezoCrashReporter.getPatch(HotelAllImagePresenterImpl_MembersInjector.class, "a", Provider.class);
    if(patch != null && !patch.callSuper()) {
        MembersInjector<HotelAllImagePresenterImpl> membersInjectorOutput= (MembersInjector<HotelAllImagePresenterImpl> )patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch())
                .setMethod(patch.getMethodForPatch())
                .setTarget(HotelAllImagePresenterImpl_MembersInjector.class)
                .setArguments(new Object[]{networkManagerProvider})
                .toPatchJoinPoint());

       return  membersInjectorOutput;
    }
    return new HotelAllImagePresenterImpl_MembersInjector(networkManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelAllImagePresenterImpl_MembersInjector.class, "injectMembers", Object.class);
    if(patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{instance})
        .toPatchJoinPoint());
        return;
    }
    // A null instance passes this cast and reaches the explicit check in a, while an object of
    // another type throws ClassCastException here.
    a((HotelAllImagePresenterImpl) instance);
  }

  public void a(HotelAllImagePresenterImpl instance) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelAllImagePresenterImpl_MembersInjector.class, "a", HotelAllImagePresenterImpl.class);
    if(patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{instance})
        .toPatchJoinPoint());
        return;
    }
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hotelDetailsNetworkManager = networkManagerProvider.get();
  }
}
