/*
 * Assigns the redHotelPOIManager field of a PointOfInterestActivitiyNewPresenterImpl from a
 * Provider of RedHotelDetailNetworkManager, acting as its Dagger MembersInjector. Control runs
 * from the static a(Provider), which yields the injector, to injectMembers(Object), which casts
 * and delegates to the instance a(PointOfInterestActivitiyNewPresenterImpl) for the null check and
 * the field write. Every method begins with an EvdezoCrashReporter.getPatch lookup. When that
 * returns a Patch with callSuper() false, patch.apply receives the target and arguments through a
 * PatchJoinPoint and the normal body is skipped.
 */
package in.redbus.android.hotel.details;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class PointOfInterestActivitiyNewPresenterImpl_MembersInjector implements MembersInjector {
  /**
   * This is the single dependency; the RedHotelDetailNetworkManager it supplies lands in a field
   * named redHotelPOIManager, not hotelDetailsNetworkManager.
   */
  private final Provider<RedHotelDetailNetworkManager> networkManagerProvider;

  public PointOfInterestActivitiyNewPresenterImpl_MembersInjector(
      Provider<RedHotelDetailNetworkManager> networkManagerProvider) {
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<PointOfInterestActivitiyNewPresenterImpl> a(
      Provider<RedHotelDetailNetworkManager> networkManagerProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivitiyNewPresenterImpl_MembersInjector.class, "a", Provider.class);
    if(patch != null && !patch.callSuper()) {
        // The cast to a parameterized MembersInjector checks only the raw type, so a patch result
        // of the wrong element type surfaces at use rather than here.
        MembersInjector<PointOfInterestActivitiyNewPresenterImpl> membersInjectorOutput= (MembersInjector<PointOfInterestActivitiyNewPresenterImpl> )patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch())
                .setMethod(patch.getMethodForPatch())
                .setTarget(PointOfInterestActivitiyNewPresenterImpl_MembersInjector.class)
                .setArguments(new Object[]{networkManagerProvider})
                .toPatchJoinPoint());

       return  membersInjectorOutput;
    }
    return new PointOfInterestActivitiyNewPresenterImpl_MembersInjector(networkManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
      Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivitiyNewPresenterImpl_MembersInjector.class, "injectMembers", Object.class);
    if(patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{instance})
        .toPatchJoinPoint());
        return;
    }
    // The patch lookup in a runs again after the one in injectMembers, so a patch on either method
    // can take over injection.
    a((PointOfInterestActivitiyNewPresenterImpl) instance);
  }

  public void a(PointOfInterestActivitiyNewPresenterImpl instance) {
      Patch patch = EvdezoCrashReporter.getPatch(PointOfInterestActivitiyNewPresenterImpl_MembersInjector.class, "a", PointOfInterestActivitiyNewPresenterImpl.class);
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
    // The provider is read on every call, so injecting the same instance twice reassigns the
    // field.
    instance.redHotelPOIManager = networkManagerProvider.get();
  }
}
