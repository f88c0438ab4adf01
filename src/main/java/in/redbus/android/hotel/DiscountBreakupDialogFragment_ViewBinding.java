/*
 * Connects the fragment's package-private view fields to views in an inflated layout, in the form
 * ButterKnife expects for the class it finds when the fragment calls ButterKnife.bind. The
 * constructor looks up each view by id and assigns it. unbind clears those assignments once, and a
 * second call throws. The constructor has no patch lookup, unlike unbind.
 */
package in.redbus.android.hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class DiscountBreakupDialogFragment_ViewBinding implements Unbinder {
    private DiscountBreakupDialogFragment target;

    @UiThread
    public DiscountBreakupDialogFragment_ViewBinding(DiscountBreakupDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field when the id is missing from source
        // or the view is not of the given type, so a layout change shows up at bind time.
        target.hotelPriceTextView = Utils.findRequiredViewAsType(source, R.id.hotel_price, "field 'hotelPriceTextView'", TextView.class);
        target.discPriceTextView = Utils.findRequiredViewAsType(source, R.id.offer_price, "field 'discPriceTextView'", TextView.class);
        target.taxPriceTextView = Utils.findRequiredViewAsType(source, R.id.tax_price, "field 'taxPriceTextView'", TextView.class);
        target.finalPriceTextView = Utils.findRequiredViewAsType(source, R.id.final_price, "field 'finalPriceTextView'", TextView.class);
        target.perNightLabelTextView = Utils.findRequiredViewAsType(source, R.id.per_night_text, "field 'perNightLabelTextView'", TextView.class);
        target.preappliedOfferTextView = Utils.findRequiredViewAsType(source, R.id.offer_preapplied, "field 'preappliedOfferTextView'", TextView.class);
        target.preappliedOfferLabelTextView = Utils.findRequiredViewAsType(source, R.id.offer_label, "field 'preappliedOfferLabelTextView'", TextView.class);
        target.walletPrice = Utils.findRequiredViewAsType(source, R.id.wallet_price, "field 'walletPrice'", TextView.class);
        target.closeImage = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'closeImage'", ImageView.class);
        target.preAppliedOfferWrapper = Utils.findRequiredViewAsType(source, R.id.pre_applied_wrapper, "field 'preAppliedOfferWrapper'", LinearLayout.class);
        target.walletWrapper = Utils.findRequiredViewAsType(source, R.id.walletWrapper, "field 'walletWrapper'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch = EvdezoCrashReporter.getPatch(DiscountBreakupDialogFragment_ViewBinding.class, "unbind", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            DiscountBreakupDialogFragment target = this.target;
            // A second unbind on the same binding throws here, because the target has already been
            // set to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Dropping the target first means this binding no longer holds the fragment, even
            // while the fields below are cleared.
            this.target = null;

            // The view fields are set to null so the fragment stops referencing a view hierarchy
            // that has been torn down.
            target.hotelPriceTextView = null;
            target.discPriceTextView = null;
            target.taxPriceTextView = null;
            target.finalPriceTextView = null;
            target.perNightLabelTextView = null;
            target.preappliedOfferTextView = null;
            target.preappliedOfferLabelTextView = null;
            target.walletPrice = null;
            target.closeImage = null;
            target.preAppliedOfferWrapper = null;
            target.walletWrapper = null;
        }
    }
}
