/*
 * Connects BpDpSelectionActivity's layout to its fields and click handlers for ButterKnife. bind
 * and unbind are the ButterKnife entry points. Each checks for a patch and, if there is none,
 * hands off to the matching a overload, which does its own patch check before running its local
 * body. The binding overload looks up seventeen required views, stores each in a package-private
 * activity field, and connects four of them to activity methods through debounced listeners. The
 * unbinding overload sets those same seventeen fields back to null.
 */
package in.redbus.android.myBookings.busBooking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Binds this activity's views and click handlers. Each method first asks EvdezoCrashReporter for a
 * patch keyed by class, method name and parameter types. When a patch is returned, the call goes
 * to it and the local body is skipped.
 */
@EvdezoInclude
public class BpDpSelectionActivity$$ViewBinder<T extends BpDpSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
       // The lookup key names the target parameter as Object, while the delegated a overload uses
       // BpDpSelectionActivity, so a patch registered under one signature is not found under the
       // other.
       Patch patch = EvdezoCrashReporter.getPatch(BpDpSelectionActivity$$ViewBinder.class, "bind", ButterKnife.Finder.class, Object.class, Object.class);
       if (patch != null) {
           // Arguments are packed in declaration order (finder, target, source) and the binder is
           // the join point target. When a patch is present, a is never called, so no field is
           // bound unless the patch binds it.
           patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {finder, target, source}).toPatchJoinPoint());
       } else {
           // With no patch, binding runs through a, which checks again for a patch under its own
           // key.
           this.a(finder, target, source);
       }
  }

  @Override public void unbind(T target) {
       // Keyed on a single Object parameter, which differs from the a(BpDpSelectionActivity) key
       // used by the delegate.
       Patch patch = EvdezoCrashReporter.getPatch(BpDpSelectionActivity$$ViewBinder.class, "unbind", Object.class);
       if (patch != null) {
           patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {target}).toPatchJoinPoint());
       } else {
           this.a(target);
       }
  }

  public void a(final ButterKnife.Finder finder, final T target, Object source) {
        // A patch registered under this key still replaces the body below, even when bind found no
        // patch of its own.
        Patch patch = EvdezoCrashReporter.getPatch(BpDpSelectionActivity$$ViewBinder.class, "a", ButterKnife.Finder.class, BpDpSelectionActivity.class, Object.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {finder, target, source}).toPatchJoinPoint());
        } else {
            // view is reused for each clickable view. The same found instance is first cast into
            // the activity field and then given its listener, so the field and the listener refer
            // to one object.
            View view;
            // findRequiredView throws, naming the description text, when the id is absent from
            // source. A layout missing any of these ids therefore stops binding part way and
            // leaves the later fields unset.
            view = finder.findRequiredView(source, R.id.layout_boarding_point, "field 'layoutBoardingPoint' and method 'setBoardingPointEnable'");
            target.layoutBoardingPoint = finder.castView(view, R.id.layout_boarding_point, "field 'layoutBoardingPoint'");
            // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous
            // one has been handled, so a quick double tap calls the activity method once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // getClass() here is this anonymous listener's own class, so each of the four
                    // listeners gets a separate patch key even though all use the name a.
                    // setTarget(this) hands the listener, not the binder, to the patch.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", View.class);
                    if (patch != null) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
                    } else {
                        // A tap on the boarding tab calls onBoardingTabClick, which moves the
                        // pager to page 0.
                        target.onBoardingTabClick();
                    }
                }
            });
            view = finder.findRequiredView(source, R.id.layout_dropping_point, "field 'layoutDroppingPoint' and method 'setDroppingPointEnable'");
            target.layoutDroppingPoint = finder.castView(view, R.id.layout_dropping_point, "field 'layoutDroppingPoint'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", View.class);
                    if (patch != null) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
                    } else {
                        // A tap on the dropping tab calls onDroppingTabClick, which moves the
                        // pager to page 1.
                        target.onDroppingTabClick();
                    }
                }
            });
            // Views without click handlers are looked up and cast in one expression. The id is
            // passed to both calls so that either failure can report which id it was.
            target.layoutBpIndicator = finder.castView(finder.findRequiredView(source, R.id.layout_bp_indicator, "field 'layoutBpIndicator'"), R.id.layout_bp_indicator, "field 'layoutBpIndicator'");
            target.layoutDpIndicator = finder.castView(finder.findRequiredView(source, R.id.layout_dp_indicator, "field 'layoutDpIndicator'"), R.id.layout_dp_indicator, "field 'layoutDpIndicator'");
            target.layoutOnlyDpIndicator = finder.castView(finder.findRequiredView(source, R.id.layout_only_dp_indicator, "field 'layoutOnlyBpIndicator'"), R.id.layout_only_dp_indicator, "field 'layoutOnlyBpIndicator'");
            target.textBoardingTitle = finder.castView(finder.findRequiredView(source, R.id.text_boarding_title, "field 'textBoardingTitle'"), R.id.text_boarding_title, "field 'textBoardingTitle'");
            target.textBoardingPoint = finder.castView(finder.findRequiredView(source, R.id.text_boarding_point, "field 'textBoardingPoint'"), R.id.text_boarding_point, "field 'textBoardingPoint'");
            target.textDroppingTitle = finder.castView(finder.findRequiredView(source, R.id.text_dropping_title, "field 'textDroppingTitle'"), R.id.text_dropping_title, "field 'textDroppingTitle'");
            target.textDroppingPoint = finder.castView(finder.findRequiredView(source, R.id.text_dropping_point, "field 'textDroppingPoint'"), R.id.text_dropping_point, "field 'textDroppingPoint'");
            target.viewPagerBpDpPoints = finder.castView(finder.findRequiredView(source, R.id.view_pager_bp_dp_point, "field 'viewPagerBpDpPointsList'"), R.id.view_pager_bp_dp_point, "field 'viewPagerBpDpPointsList'");
            target.toolBar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'"), R.id.toolbar, "field 'toolBar'");
            view = finder.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'skipDroppingPoint'");
            target.textNext = finder.castView(view, R.id.text_next, "field 'textNext'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", View.class);
                    if (patch != null) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
                    } else {
                        // The Next text calls onNextClick, which proceeds only once a boarding
                        // point is stored.
                        target.onNextClick();
                    }
                }
            });
            target.textTitle = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
            view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'imgBackPressed'");
            target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", View.class);
                    if (patch != null) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {p0}).toPatchJoinPoint());
                    } else {
                        // The back image calls onBackClick, which finishes the activity with a
                        // slide transition.
                        target.onBackClick();
                    }
                }
            });
            target.layoutBpDpHeader = finder.castView(finder.findRequiredView(source, R.id.layout_bp_dp_header, "field 'layoutBpDpHeader'"), R.id.layout_bp_dp_header, "field 'layoutBpDpHeader'");
            target.layoutOnlyBpHeader = finder.castView(finder.findRequiredView(source, R.id.layout_only_bp_header, "field 'layoutOnlyBpHeader'"), R.id.layout_only_bp_header, "field 'layoutOnlyBpHeader'");
            // This is the last of the seventeen fields; a(T) clears exactly these seventeen.
            target.textOnlyBoardingPoint = finder.castView(finder.findRequiredView(source, R.id.text_only_boarding_point, "field 'textOnlyBoardingPoint'"), R.id.text_only_boarding_point, "field 'textOnlyBoardingPoint'");
        }
  }

  public void a(T target) {
        // Keyed on BpDpSelectionActivity, unlike unbind's Object key.
        Patch patch = EvdezoCrashReporter.getPatch(BpDpSelectionActivity$$ViewBinder.class, "a", BpDpSelectionActivity.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {target}).toPatchJoinPoint());
        } else {
            // Only the field references are cleared. The click listeners set during binding stay
            // attached to the views.
            target.layoutBoardingPoint = null;
            target.layoutDroppingPoint = null;
            target.layoutBpIndicator = null;
            target.layoutDpIndicator = null;
            target.layoutOnlyDpIndicator = null;
            target.textBoardingTitle = null;
            target.textBoardingPoint = null;
            target.textDroppingTitle = null;
            target.textDroppingPoint = null;
            target.viewPagerBpDpPoints = null;
            target.toolBar = null;
            target.textNext = null;
            target.textTitle = null;
            target.imgBack = null;
            target.layoutBpDpHeader = null;
            target.layoutOnlyBpHeader = null;
            target.textOnlyBoardingPoint = null;
        }
  }
}
