/*
 * Reacts to AppBarLayout offset changes by restyling the search summary field and the overlay of
 * HotelPersonalizedHomeFragment. Each offset is posted to the layout as a runnable, which calls
 * back through access$4700 into a(AppBarLayout, int). That method drops the call if the fragment
 * is detached, and then a(int, AppBarLayout) picks one of three states: fully collapsed, fully
 * expanded, or in between. Every method first looks up a patch by name and parameter types, and
 * runs its own body only when there is none or the patch calls super. isScrolled is the only state
 * the methods share.
 */
package in.redbus.android.hotel.home;

import android.graphics.drawable.Drawable;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
class HotelPersonalizedHomeFragment$1 implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Set false at either end of the scroll range and true anywhere in between; it is read only
     * inside the in-between branch.
     */
    boolean isScrolled = false;
    final /* synthetic */ HotelPersonalizedHomeFragment this$0;

    HotelPersonalizedHomeFragment$1(HotelPersonalizedHomeFragment hotelPersonalizedHomeFragment) {
        this.this$0 = hotelPersonalizedHomeFragment;
    }

    // Accessor used by the posted runnable; patchable under the name "a" like the methods below.
    static void access$4700(HotelPersonalizedHomeFragment$1 listener, AppBarLayout layout, int i) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPersonalizedHomeFragment$1.class, "a", HotelPersonalizedHomeFragment$1.class, AppBarLayout.class, Integer.TYPE);
        if (patch == null || patch.callSuper()) {
            listener.a(layout, i);
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelPersonalizedHomeFragment$1.class).setArguments(new Object[]{listener, layout, new Integer(i)}).toPatchJoinPoint());
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int i) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPersonalizedHomeFragment$1.class, "onOffsetChanged", AppBarLayout.class, Integer.TYPE);
        if (patch == null || patch.callSuper()) {
            // Defers the work to the layout's queue instead of restyling during offset dispatch;
            // every callback posts its own runnable, so each offset reached while scrolling is
            // handled in order.
            layout.post(new HotelPersonalizedHomeFragment$1$1(this, layout, i));
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{layout, new Integer(i)}).toPatchJoinPoint());
    }

    @UiThread
    private void a(AppBarLayout layout, int i) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPersonalizedHomeFragment$1.class, "a", AppBarLayout.class, Integer.TYPE);
        if (patch == null || patch.callSuper()) {
            // The posted runnable can run after the fragment has been detached, and the later
            // getResources call needs an attached fragment, so such calls do nothing.
            if (this.this$0.getActivity() != null && this.this$0.isAdded()) {
                a(i, layout);
            }
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{layout, new Integer(i)}).toPatchJoinPoint());
    }

    private void a(int i, AppBarLayout layout) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPersonalizedHomeFragment$1.class, "a", Integer.TYPE, AppBarLayout.class);
        if (patch == null || patch.callSuper()) {
            Drawable drawable;
            // Offsets run from 0 (expanded) down to minus the scroll range, so abs compares
            // magnitudes; with a range of 300, -300 is collapsed, 0 is expanded and -120 falls to
            // the last branch.
            if (Math.abs(i) == layout.getTotalScrollRange()) {
                HotelPersonalizedHomeFragment.access$4800(this.this$0, false);
                this.this$0.view_layover.setVisibility(8);
                this.isScrolled = false;
                // Keeps the field's current text unless the fragment supplies a non-empty string.
                if (HotelPersonalizedHomeFragment.access$4700(this.this$0) != null && !HotelPersonalizedHomeFragment.access$4700(this.this$0).isEmpty()) {
                    this.this$0.edit_complete_details.setText(HotelPersonalizedHomeFragment.access$4700(this.this$0));
                }
                drawable = this.this$0.getResources().getDrawable(R.drawable.search_icon);
                this.this$0.edit_complete_details.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                return;
            } else if (i == 0) {
                HotelPersonalizedHomeFragment.access$4800(this.this$0, true);
                // 0 is View.VISIBLE, matching the GONE (8) set when collapsed.
                this.this$0.view_layover.setVisibility(0);
                this.isScrolled = false;
                if (this.this$0.editInputDetail != null && (this.this$0.editInputDetail.getText() != null && !this.this$0.editInputDetail.getText().toString().isEmpty())) {
                    this.this$0.edit_complete_details.setText(this.this$0.editInputDetail.getText().toString());
                }
                // Zero resource ids clear all compound drawables, removing the search icon shown
                // in the other two states.
                this.this$0.edit_complete_details.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                return;
            } else {
                // Every path through this condition leaves isScrolled true, whatever
                // cvDetailsContainer's visibility is.
                if (this.isScrolled || this.this$0.cvDetailsContainer.getVisibility() != 0) {
                    if (!this.isScrolled) {
                        this.isScrolled = true;
                    }
                } else {
                    this.isScrolled = true;
                }
                drawable = this.this$0.getResources().getDrawable(R.drawable.search_icon);
                this.this$0.edit_complete_details.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                return;
            }
        }
        // Arguments follow this overload's (int, AppBarLayout) order, matching the parameter types
        // it was looked up by.
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(i), layout}).toPatchJoinPoint());
    }
}
