/*
 * Dagger MembersInjector that sets the refundStatusModel field of a
 * HotelBookingConfirmationActivity from a Provider. The static a(Provider) builds the injector,
 * injectMembers casts its Object argument and forwards to a(HotelBookingConfirmationActivity), and
 * that method does the assignment. Each method first runs an EvdezoCrashReporter patch when one is
 * returned and callSuper() is false.
 */
package in.redbus.android.hotel.bookingconfirmation;

import dagger.MembersInjector;

import in.redbus.android.hotel.cancellation.HotelRefundStatusModel;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelBookingConfirmationActivity_MembersInjector implements MembersInjector {
  private final Provider<HotelRefundStatusModel> refundStatusModelProvider;

  public HotelBookingConfirmationActivity_MembersInjector(
      Provider<HotelRefundStatusModel> refundStatusModelProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider is accepted
    // and fails later at get().
    assert refundStatusModelProvider != null;
    this.refundStatusModelProvider = refundStatusModelProvider;
  }

  public static MembersInjector<HotelBookingConfirmationActivity> a(
      Provider<HotelRefundStatusModel> refundStatusModelProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity_MembersInjector.class, "a", Provider.class);
    if (patch != null && !patch.callSuper()) {
      // No instance exists in this static method, so the class object is passed as the join
      // point's target.
      return (MembersInjector) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelBookingConfirmationActivity_MembersInjector.class).setArguments(new Object[]{refundStatusModelProvider}).toPatchJoinPoint());
    }
    return new HotelBookingConfirmationActivity_MembersInjector(refundStatusModelProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity_MembersInjector.class, "injectMembers", Object.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
    } else {
      // Passing an object of any other type throws ClassCastException here.
      a((HotelBookingConfirmationActivity) instance);
    }
  }

  public void a(HotelBookingConfirmationActivity instance) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelBookingConfirmationActivity_MembersInjector.class, "a", HotelBookingConfirmationActivity.class);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance}).toPatchJoinPoint());
    } else {
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // get() is called on every injection, and whether each call yields a new model depends on
      // how the provider is scoped.
      instance.refundStatusModel = refundStatusModelProvider.get();
    }
  }

}
