/*
 * Connects the four views of an offer row to the fields of HotelOffersAdapter.offerHolder by
 * looking each one up by id in the row's view, and releases them again in unbind. The holder is
 * kept in a field so that unbind can null the same four fields. Once cleared, a second unbind
 * throws.
 */
package in.redbus.android.hotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelOffersAdapter$offerHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind, so null means the bindings are
     * already cleared.
     */
    private HotelOffersAdapter.offerHolder holder;

    @UiThread
    public HotelOffersAdapter$offerHolder_ViewBinding(HotelOffersAdapter.offerHolder holder, View source) {
        this.holder = holder;
        
        // Each required lookup fails at construction if the id is missing or the view has another
        // type, so the row layout must hold all four views.
        holder.txt_offer_description = Utils.findRequiredViewAsType(source, R.id.txt_offer_description, "field 'txt_offer_description'", TextView.class);
        holder.text_offer_code = Utils.findRequiredViewAsType(source, R.id.text_offer_code, "field 'text_offer_code'", TextView.class);
        holder.rdoBtnOffer = Utils.findRequiredViewAsType(source, R.id.rdoBtnOffer, "field 'rdoBtnOffer'", AppCompatRadioButton.class);
        holder.constraint_offer_container = Utils.findRequiredViewAsType(source, R.id.constraint_offer_container, "field 'constraint_offer_container'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a patch is found for this method and its callSuper is false, the patch's apply runs
        // instead of the clearing below. With no patch, or one whose callSuper is true, the fields
        // are cleared here.
        Patch patch = EvdezoCrashReporter.getPatch(HotelOffersAdapter$offerHolder_ViewBinding.class, "unbind", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            HotelOffersAdapter.offerHolder holder = this.holder;
            if (holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Nulled before the fields, so that any later call reaches the exception above.
            this.holder = null;

            holder.txt_offer_description = null;
            holder.text_offer_code = null;
            holder.rdoBtnOffer = null;
            holder.constraint_offer_container = null;}
    }
}
