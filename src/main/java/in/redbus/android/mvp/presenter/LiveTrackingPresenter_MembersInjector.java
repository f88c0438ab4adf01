/*
 * Fills the trackingManager field of a LiveTrackingPresenter from a provider of
 * PersonalizedLiveTrackingMinimalManager. The static create builds the injector around one
 * provider. injectMembers casts its argument and passes it to injectManager, which checks for null
 * and then assigns whatever the provider returns. The class comment describes how a patch can
 * replace each of the three methods at run time.
 */
package in.redbus.android.mvp.presenter;

import dagger.MembersInjector;

import in.redbus.android.myBookings.busBooking.PersonalizedLiveTrackingMinimalManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

/**
 * Every method first asks EvdezoCrashReporter for a patch keyed by this class, a method key and
 * the parameter types. When one exists and callSuper() is false, the patch runs in place of the
 * body and the injection below is skipped.
 */
@EvdezoInclude
public final class LiveTrackingPresenter_MembersInjector implements MembersInjector {
  /**
   * The provider is asked once per injection, so each injected presenter receives whatever get()
   * returns at that moment.
   */
  private final Provider<PersonalizedLiveTrackingMinimalManager> managerProvider;

  public LiveTrackingPresenter_MembersInjector(
      Provider<PersonalizedLiveTrackingMinimalManager> managerProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter_MembersInjector.class, "injectMembers", Object.class);
    boolean hasPatch = patch != null;
    if (hasPatch && !patch.callSuper()) {
      patch.apply(
          new PatchJoinPoint.PatchJoinPointBuilder()
              .setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch())
              .setTarget(this)
              .setArguments(new Object[]{
                   instance
              })
              .toPatchJoinPoint());
    } else
    {
    // The cast throws ClassCastException if instance is not a LiveTrackingPresenter.
    injectManager((LiveTrackingPresenter) instance);
    }
  }

  public static MembersInjector<LiveTrackingPresenter> create(
      Provider<PersonalizedLiveTrackingMinimalManager> managerProvider) {
    // Key "a" is shared with injectManager; the two lookups differ only by parameter type,
    // Provider here and LiveTrackingPresenter there.
    final Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter_MembersInjector.class, "a", Provider.class);
    if (patch != null && !patch.callSuper()) {
      // Because this method is static, the patch target is the Class object rather than an
      // instance, and the patch result is cast to the injector type.
      return (MembersInjector<LiveTrackingPresenter>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(
              in.redbus.android.mvp.presenter.LiveTrackingPresenter_MembersInjector.class)
          .setArguments(new Object[]{managerProvider})
          .toPatchJoinPoint());
    } else
    {
    return new LiveTrackingPresenter_MembersInjector(managerProvider);
  }
  }

  public void injectManager(LiveTrackingPresenter instance) {
    Patch patch = EvdezoCrashReporter.getPatch(LiveTrackingPresenter_MembersInjector.class, "a", LiveTrackingPresenter.class);
    boolean hasPatch = patch != null;
    if (hasPatch && !patch.callSuper()) {
      patch.apply(
          new PatchJoinPoint.PatchJoinPointBuilder()
              .setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch())
              .setTarget(this)
              .setArguments(new Object[]{
                   instance
              })
              .toPatchJoinPoint());
    } else
    {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called only after the null check, so a null presenter never triggers a provider
    // call.
    instance.trackingManager = managerProvider.get();
    }
  }
}
