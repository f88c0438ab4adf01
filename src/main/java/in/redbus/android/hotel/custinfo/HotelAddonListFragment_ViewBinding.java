/*
 * Connects HotelAddonListFragment's view fields to views in its inflated layout and sends taps on
 * the proceed text to onPriceAndProceedClicked. The constructor looks up each view by id and type
 * through ButterKnife's helpers, which name the field in their error when a view is missing. It
 * keeps the target and the clicked view so that unbind can undo both steps. unbind may succeed
 * only once, because it clears target and then treats a null target as already cleared.
 */
package in.redbus.android.hotel.custinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelAddonListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this null is the marker that the bindings are gone.
     */
    private HotelAddonListFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View proceedView;

    @UiThread
    public HotelAddonListFragment_ViewBinding(HotelAddonListFragment target, View source) {
        this.target = target;

        target.rvAddonList = Utils.findRequiredViewAsType(source, R.id.rv_addon_list, "field 'rvAddonList'", RecyclerView.class);
        target.layoutBookNow = Utils.findRequiredViewAsType(source, R.id.layout_book_now, "field 'layoutBookNow'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.txt_to_proceed, "field 'txtToProceed' and method 'onPriceAndProceedClicked'");
        target.txtToProceed = Utils.castView(view, R.id.txt_to_proceed, "field 'txtToProceed'", TextView.class);
        proceedView = view;
        // Clicks go through doClick, which forwards to the fragment unless a patch replaces it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // getClass() here is the anonymous listener class, not the binding class.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView})
                            .toPatchJoinPoint());
                    return;
                }
                target.onPriceAndProceedClicked(clickedView);
            }
        });
        target.textRoomOriginalPrice = Utils.findRequiredViewAsType(source, 2131888691, "field 'textRoomOriginalPrice'", TextView.class);
        target.textRoomPrice = Utils.findRequiredViewAsType(source, R.id.text_room_offer_price, "field 'textRoomPrice'", TextView.class);
        target.tv_per_night = Utils.findRequiredViewAsType(source, R.id.tv_per_night, "field 'tv_per_night'", TextView.class);
        target.img_info = Utils.findRequiredViewAsType(source, R.id.img_orffer_info, "field 'img_info'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddonListFragment_ViewBinding.class, "unbind", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        HotelAddonListFragment target = this.target;
        // A second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.rvAddonList = null;
        target.layoutBookNow = null;
        target.txtToProceed = null;
        target.textRoomOriginalPrice = null;
        target.textRoomPrice = null;
        target.tv_per_night = null;
        target.img_info = null;

        // Removing the listener stops the view from holding this binding and, through it, the
        // fragment.
        proceedView.setOnClickListener(null);
        proceedView = null;
    }
}
