/*
 * Shows a list of ride accessories as rows of text with a leading icon in a RecyclerView.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, and both pass straight to the two
 * overloads of a. One overload inflates the amenities_row_new layout into an AmentiesHolder; the
 * other picks the label and icon from the accessory type at that position. getItemCount reports
 * the size of the list given to the constructor. Each adapter method other than the constructor
 * first looks up a patch through EvdezoCrashReporter and, when one exists and its callSuper() is
 * false, uses the patch's result instead of its own body.
 */
package com.calretec.gocars.ridedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calretec.gocars.bean.RideLeg;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class GocarsAmenitiesAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, not copied, so later changes to the caller's list change what
     * getItemCount and the binder see. It must not be null, since getItemCount calls size on it.
     */
    private final ArrayList<RideLeg.Accessory> accessories;

    public GocarsAmenitiesAdapter(ArrayList<RideLeg.Accessory> accessories) {
        this.accessories = accessories;
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the row itself while the parent
     * still supplies the layout params. The view type i is ignored, so every row uses the same
     * layout.
     */
    public AmentiesHolder a(ViewGroup viewGroup, int i) {
        Patch patch = EvdezoCrashReporter.getPatch(GocarsAmenitiesAdapter.class, "a", ViewGroup.class, int.class);
        if (patch == null || patch.callSuper()) {
            return new AmentiesHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.amenities_row_new, viewGroup, false));
        }
        return (GocarsAmenitiesAdapter.AmentiesHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{viewGroup, Integer.valueOf(i)}).toPatchJoinPoint());
    }

    public void a(AmentiesHolder amentiesHolder, int i) {
        Patch patch = EvdezoCrashReporter.getPatch(GocarsAmenitiesAdapter.class, "a", AmentiesHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{amentiesHolder, Integer.valueOf(i)}).toPatchJoinPoint());
            return;
        }
        // Each accessory's getType() must be non-null, because toLowerCase is called on it
        // directly and a null type throws NullPointerException.
        Context context = amentiesHolder.amenity.getContext();
        // Only these two types set text and an icon. Any other type clears the holder's text and
        // icon.
        switch (accessories.get(i).getType().toLowerCase()) {
            // Matching happens after lower-casing, so a type of "Luggage_1_Bag" also lands here.
            // The label is the luggage string formatted with "1".
            case "luggage_1_bag": {
                amentiesHolder.amenity.setText(context.getString(R.string.luggage, "1"));
                amentiesHolder.amenity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cars_ic_luggage, 0, 0, 0);
                break;
            }
            case "ac": {
                amentiesHolder.amenity.setText(context.getString(R.string.ac));
                amentiesHolder.amenity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cars_ic_ac, 0, 0, 0);
                break;
            }
            // The reset matters because holders are reused. Without it, a row with an unknown type
            // would keep the label and icon of whatever accessory that holder showed before.
            default: {
                amentiesHolder.amenity.setText("");
                amentiesHolder.amenity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(GocarsAmenitiesAdapter.class, "getItemCount", null);
        if (patch == null || patch.callSuper()) {
            return accessories.size();
        }
        // Conversions.intValue turns the patch's Object result into the int this method must
        // return.
        return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder amentiesHolder, int i) {
        Patch patch = EvdezoCrashReporter.getPatch(GocarsAmenitiesAdapter.class, "onBindViewHolder", RecyclerView.ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{amentiesHolder, Integer.valueOf(i)}).toPatchJoinPoint());
            return;
        }
        // The cast holds for holders built by a(ViewGroup, int) on the unpatched path. A holder of
        // any other class reaching here throws ClassCastException.
        a((AmentiesHolder) amentiesHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Patch patch = EvdezoCrashReporter.getPatch(GocarsAmenitiesAdapter.class, "onCreateViewHolder", ViewGroup.class, int.class);
        if (patch == null || patch.callSuper()) {
            return a(viewGroup, i);}
            return (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{viewGroup, Integer.valueOf(i)}).toPatchJoinPoint());
    }

    @EvdezoInclude
    class AmentiesHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills this field through the generated
         * GocarsAmenitiesAdapter$AmentiesHolder_ViewBinding, from the view with id
         * amenity_canc_name.
         */
        @BindView(R.id.amenity_canc_name)
        TextView amenity;

        public AmentiesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
