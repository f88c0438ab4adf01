/*
 * Supplies the two network-manager fields of a RedHotelDetailPresenterImpl, one for details and
 * one for reviews, as its Dagger MembersInjector. The static a builds an injector over two
 * providers. injectMembers(Object) casts and forwards to the instance a, which rejects null and
 * then reads each provider and writes its field in turn. Before each body runs,
 * EvdezoCrashReporter.getPatch is queried with the class, the method name and the parameter types,
 * and a Patch with callSuper() false answers instead.
 */
package in.redbus.android.hotel.details;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class RedHotelDetailPresenterImpl_MembersInjector implements MembersInjector {
  /**
   * Read once per injection for hotelDetailsNetworkManager; the reviews provider below fills
   * redHotelReviewsNetworkManager.
   */
  private final Provider<RedHotelDetailNetworkManager> detailNetworkManagerProvider;

  private final Provider<RedHotelReviewsNetworkManager> reviewsNetworkManagerProvider;

  public RedHotelDetailPresenterImpl_MembersInjector(
      Provider<RedHotelDetailNetworkManager> detailNetworkManagerProvider,
      Provider<RedHotelReviewsNetworkManager> reviewsNetworkManagerProvider) {
    assert detailNetworkManagerProvider != null;
    this.detailNetworkManagerProvider = detailNetworkManagerProvider;
    assert reviewsNetworkManagerProvider != null;
    this.reviewsNetworkManagerProvider = reviewsNetworkManagerProvider;
  }

  public static MembersInjector<RedHotelDetailPresenterImpl> a(
      Provider<RedHotelDetailNetworkManager> detailNetworkManagerProvider,
      Provider<RedHotelReviewsNetworkManager> reviewsNetworkManagerProvider) {
    // Two Provider.class entries key this lookup to the two-argument static a, apart from the
    // one-argument instance a.
    Patch patch = EvdezoCrashReporter.getPatch(RedHotelDetailPresenterImpl_MembersInjector.class, "a", Provider.class, Provider.class);
    if(patch != null && !patch.callSuper()) {
        MembersInjector<RedHotelDetailPresenterImpl> membersInjectorOutput= (MembersInjector<RedHotelDetailPresenterImpl> )patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch())
                .setMethod(patch.getMethodForPatch())
                .setTarget(RedHotelDetailPresenterImpl_MembersInjector.class)
                .setArguments(new Object[]{detailNetworkManagerProvider, reviewsNetworkManagerProvider})
                .toPatchJoinPoint());

       return  membersInjectorOutput;
    }
    return new RedHotelDetailPresenterImpl_MembersInjector(detailNetworkManagerProvider, reviewsNetworkManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
      Patch patch = EvdezoCrashReporter.getPatch(RedHotelDetailPresenterImpl_MembersInjector.class, "injectMembers", Object.class);
    if(patch != null && !patch.callSuper()) {
      // The value returned by patch.apply is dropped here because injectMembers returns nothing.
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{instance})
        .toPatchJoinPoint());
        return;
    }
    a((RedHotelDetailPresenterImpl) instance);
  }

  public void a(RedHotelDetailPresenterImpl instance) {
      Patch patch = EvdezoCrashReporter.getPatch(RedHotelDetailPresenterImpl_MembersInjector.class, "a", RedHotelDetailPresenterImpl.class);
    if(patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{instance})
        .toPatchJoinPoint());
        return;
    }
    // Null is refused only after the patch check, so a patch receives a null instance as its
    // argument unchanged.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if the details provider throws, the reviews field is left as
    // it was.
    instance.hotelDetailsNetworkManager = detailNetworkManagerProvider.get();
    instance.redHotelReviewsNetworkManager = reviewsNetworkManagerProvider.get();
  }
}
