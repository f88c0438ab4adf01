/*
 * Sets the redHotelReviewsNetworkManager field of a RedHotelReviewListPresenterImpl from a
 * Provider of RedHotelReviewsNetworkManager, as a Dagger MembersInjector. The static a returns a
 * new injector over that provider. injectMembers(Object) narrows its argument and hands it to the
 * instance a, which throws NullPointerException for a null target before assigning. Each of the
 * three methods first consults EvdezoCrashReporter.getPatch. For a Patch whose callSuper() is
 * false, it returns or discards the result of patch.apply instead of running its body.
 */
package in.redbus.android.hotel.details;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class RedHotelReviewListPresenterImpl_MembersInjector implements MembersInjector {
  /**
   * Queried at every injection, so the field gets whatever the provider yields at that moment.
   */
  private final Provider<RedHotelReviewsNetworkManager> reviewsNetworkManagerProvider;

  public RedHotelReviewListPresenterImpl_MembersInjector(
      Provider<RedHotelReviewsNetworkManager> reviewsNetworkManagerProvider) {
    assert reviewsNetworkManagerProvider != null;
    this.reviewsNetworkManagerProvider = reviewsNetworkManagerProvider;
  }

  public static MembersInjector<RedHotelReviewListPresenterImpl> a(
      Provider<RedHotelReviewsNetworkManager> reviewsNetworkManagerProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(RedHotelReviewListPresenterImpl_MembersInjector.class, "a", Provider.class);
    if(patch != null && !patch.callSuper()) {
        // The join point's target is the class object, since the static method has no instance.
        MembersInjector<RedHotelReviewListPresenterImpl> membersInjectorOutput= (MembersInjector<RedHotelReviewListPresenterImpl> )patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch())
                .setMethod(patch.getMethodForPatch())
                .setTarget(RedHotelReviewListPresenterImpl_MembersInjector.class)
                .setArguments(new Object[]{reviewsNetworkManagerProvider})
                .toPatchJoinPoint());

       return  membersInjectorOutput;
    }
    return new RedHotelReviewListPresenterImpl_MembersInjector(reviewsNetworkManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
      Patch patch = EvdezoCrashReporter.getPatch(RedHotelReviewListPresenterImpl_MembersInjector.class, "injectMembers", Object.class);
    if(patch != null && !patch.callSuper()) {
      // The target passed is this injector, while the presenter travels as the single argument.
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{instance})
        .toPatchJoinPoint());
        return;
    }
    a((RedHotelReviewListPresenterImpl) instance);
  }

  public void a(RedHotelReviewListPresenterImpl instance) {
      Patch patch = EvdezoCrashReporter.getPatch(RedHotelReviewListPresenterImpl_MembersInjector.class, "a", RedHotelReviewListPresenterImpl.class);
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
    // This is the only field written; no other member of the presenter is touched by this
    // injector.
    instance.redHotelReviewsNetworkManager = reviewsNetworkManagerProvider.get();
  }
}
