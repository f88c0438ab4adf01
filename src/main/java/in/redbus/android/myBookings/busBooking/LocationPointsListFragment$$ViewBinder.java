/*
 * Connects a LocationPointsListFragment to its layout: binding looks up four views by resource id
 * and stores them in the fragment's fields, wiring a click on the help layout to needHelp, while
 * unbinding clears those fields. The public bind and unbind only cast the target to T and delegate
 * to the two a overloads. Each of these methods, and the click handler, first asks
 * EvdezoCrashReporter for a Patch matching its class, name and parameter types, and if one exists
 * it runs that patch instead of its own body and returns.
 */
package in.redbus.android.myBookings.busBooking;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint$PatchJoinPointBuilder;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class LocationPointsListFragment$$ViewBinder<T extends in.redbus.android.myBookings.busBooking.LocationPointsListFragment>
   implements ButterKnife.ViewBinder {
 @Override
 public void bind(ButterKnife.Finder finder, Object target, Object source) {
  Patch patch = EvdezoCrashReporter.getPatch(LocationPointsListFragment$$ViewBinder.class, "bind", new Class[] { ButterKnife.Finder.class, Object.class, Object.class });
   if (patch != null) {
    patch.apply( new PatchJoinPoint$PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {finder, target, source}).toPatchJoinPoint());
    return;
}
  // A target that is not a LocationPointsListFragment fails this cast before any view is looked
  // up.
  a(finder, (T) target, source);
}

 @Override
 public void unbind(Object target) {
  Patch patch = EvdezoCrashReporter.getPatch(LocationPointsListFragment$$ViewBinder.class, "unbind", new Class[] { Object.class });
   if (patch != null) {
    patch.apply( new PatchJoinPoint$PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {target}).toPatchJoinPoint());
    return;
}
  a((T) target);
}

 public void a( ButterKnife.Finder finder, final T target, Object source) {
  Patch patch = EvdezoCrashReporter.getPatch(LocationPointsListFragment$$ViewBinder.class, "a", new Class[] { ButterKnife.Finder.class, LocationPointsListFragment.class, Object.class });
   if (patch != null) {
    patch.apply( new PatchJoinPoint$PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {finder, target, source}).toPatchJoinPoint());
    return;
}
    View view;
  // findRequiredView fails with the quoted field description when the id is absent from source, so
  // every id looked up here must exist in the fragment's layout.
  view = finder.findRequiredView(source, R.id.recycler_location_points, "field 'recyclerViewLocationPoints'");
  target.recyclerViewLocationPoints = finder.castView(view, R.id.recycler_location_points, "field 'recyclerViewLocationPoints'");
  view = finder.findRequiredView(source, R.id.layout_bp_dp_help, "field 'layoutBpDpHelp' and method 'needHelp'");
  target.layoutBpDpHelp = finder.castView(view, R.id.layout_bp_dp_help, "field 'layoutBpDpHelp'");
  // The listener goes on the same view just stored as layoutBpDpHelp; the debouncing base class
  // drops rapid repeat clicks, so needHelp is not run twice for one quick double tap.
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void a(
       View v
     ) {
      Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", new Class[] { View.class });
       if (patch != null) {
        patch.apply( new PatchJoinPoint$PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {v}).toPatchJoinPoint());
        return;
    }
      target.needHelp();
    }
});
  view = finder.findRequiredView(source, R.id.text_header, "field 'textHeader'");
  target.textHeader = finder.castView(view, R.id.text_header, "field 'textHeader'");
  view = finder.findRequiredView(source, R.id.text_hint, "field 'textHint'");
  target.textHint = finder.castView(view, R.id.text_hint, "field 'textHint'");
}

 public void a(T target) {
  Patch patch = EvdezoCrashReporter.getPatch(LocationPointsListFragment$$ViewBinder.class, "a", new Class[] { LocationPointsListFragment.class });
   if (patch != null) {
    patch.apply( new PatchJoinPoint$PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {target}).toPatchJoinPoint());
    return;
}
  // Clearing all four fields leaves the fragment holding no views from the layout once unbind
  // runs; a later bind fills them again.
  target.recyclerViewLocationPoints = null;
  target.layoutBpDpHelp = null;
  target.textHeader = null;
  target.textHint = null;
}
}
