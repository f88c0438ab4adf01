/*
 * Shows a list of add-ons in a RecyclerView, one row each, and reports every add or remove the
 * user makes to a callback. Each method first asks for a registered patch and, if one exists that
 * does not ask for the original, hands it the call and its arguments instead.
 * createAddOnViewHolder inflates a row and records the parent's Context, which bindAddOnViewHolder
 * then uses for strings and resources, so a row is created before it is bound. Binding sets the
 * row's layout from the add-on type, its price from the user-controlled flag and its controls from
 * the unit count. It then attaches click listeners that change the row's own views and call
 * onAddOnChanged. Between clicks, the displayed count and button text carry the row's state; the
 * adapter writes nothing back to AddOnData.
 */
package in.redbus.android.hotel.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.R;
import in.redbus.android.hotel.model.AddOnData;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class HotelAddOnAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent each time a row is created; null until the first row exists.
     */
    private Context context;
    /**
     * The caller's list, stored without copying. getItemCount treats null as empty, but binding
     * indexes it directly.
     */
    private List<AddOnData> addOns;
    /**
     * Receives every add or remove from the row listeners. It is set to null in
     * onDetachedFromRecyclerView when no patch is registered.
     */
    private HotelAddOnAdapterCallBack callBack;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Evdezo hot-patch hook: a registered patch replaces the body unless it asks for the original one
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddOnAdapter.class, "onBindViewHolder", RecyclerView.ViewHolder.class, Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, Integer.valueOf(position)}).toPatchJoinPoint());
        } else {
            // The cast relies on the holder coming from createAddOnViewHolder.
            bindAddOnViewHolder((HotelAddOnVH) holder, position);
        }
    }

    /**
     * viewType is passed along but never picks a layout, so every row inflates item_hotel_addon.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddOnAdapter.class, "onCreateViewHolder", ViewGroup.class, Integer.TYPE);
        return (patch != null && !patch.callSuper()) ? (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, Integer.valueOf(viewType)}).toPatchJoinPoint()) : createAddOnViewHolder(parent, viewType);
    }

    public HotelAddOnAdapter(List<AddOnData> addOns, HotelAddOnAdapterCallBack callBack) {
        this.addOns = addOns;
        this.callBack = callBack;
    }

    /**
     * isAdded is true for an add or a unit increase, and false for a removal or a unit decrease.
     */
    public interface HotelAddOnAdapterCallBack {
        void onAddOnChanged(AddOnData addOnData, boolean isAdded);
    }

    public HotelAddOnVH createAddOnViewHolder(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddOnAdapter.class, "a", ViewGroup.class, Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            return (HotelAddOnVH) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, Integer.valueOf(viewType)}).toPatchJoinPoint());
        }
        View itemHotelAddOn = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_addon, parent, false);
        // Kept for bindAddOnViewHolder, which reads the rupee format and the add and remove
        // strings through it.
        context = parent.getContext();
        return new HotelAddOnVH(itemHotelAddOn);
    }

    /**
     * Fills one row from addOns at position and wires its three click targets. Holders are reused
     * across positions, so each branch sets both sides of every view it shows or hides.
     */
    public void bindAddOnViewHolder(final HotelAddOnVH holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddOnAdapter.class, "a", HotelAddOnVH.class, Integer.TYPE);
        if (patch == null || patch.callSuper()) {
            // The item is looked up by the position argument.
            // The listeners below capture this addOnData, so they act on the item bound at this
            // time.
            final AddOnData addOnData = addOns.get(position);

            // The SIX_AM_CHECKIN type shows layout_6am_check_in in place of the plan name. Every
            // other type does the reverse.
            if (addOnData.getAddOnType() == AddOnData.AddonType.SIX_AM_CHECKIN) {
                holder.tvPlanName.setVisibility(View.GONE);
                holder.layout_6am_check_in.setVisibility(View.VISIBLE);

            } else {
                holder.tvPlanName.setVisibility(View.VISIBLE);
                holder.layout_6am_check_in.setVisibility(View.GONE);
            }

            // User-controlled add-ons are priced per unit; the others show the total with tax.
            float charges = addOnData.isIsUserControlled() ? addOnData.getPricePerUnit() : addOnData.getTotalChargesWithTax();
            // A charge below 1 reads Free and hides the button while keeping its space. For
            // example, 0.5 shows Free, while 199.0 is formatted into the rupee string and leaves
            // the button visible.
            holder.tvPlanPrice.setText(charges < 1 ? "Free" : context.getResources().getString(R.string.rupee_with_value, charges));
            holder.tvAddOrRemovePlan.setVisibility(charges < 1 ? View.INVISIBLE : View.VISIBLE);
            holder.tvPlanName.setText(addOnData.getHeaderText());
            holder.tvPlanDescription.setText(addOnData.getText());

            // With no units the stepper is hidden and the button reads Add. User-controlled add-ons show the
            // stepper with the count; the others show a Remove button.
            if (addOnData.getUnits() > 0) {
                if (addOnData.isIsUserControlled()) {
                    holder.llAddUnits.setVisibility(View.VISIBLE);
                    holder.tvAddOrRemovePlan.setVisibility(View.GONE);
                    holder.tvAddOnUnits.setText(String.valueOf(addOnData.getUnits()));
                } else {
                    holder.llAddUnits.setVisibility(View.GONE);
                    holder.tvAddOrRemovePlan.setVisibility(View.VISIBLE);
                    holder.tvAddOrRemovePlan.setText(context.getString(R.string.remove));
                }
            } else {
                // With zero or fewer units, the button keeps the visibility set from the charge
                // above.
                holder.llAddUnits.setVisibility(View.GONE);
                holder.tvAddOrRemovePlan.setText(context.getString(R.string.add));
            }


            // Minus reads the count back from its text, so 3 becomes 2. At 1 it does not show 0:
            // it hides the stepper and brings the button back. In both cases the callback receives
            // a removal.
            holder.tvMinusAddOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getClass() here is the anonymous listener's class, so patches are looked up
                    // per listener rather than for the adapter.
                    Patch clickPatch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                    if (clickPatch != null && !clickPatch.callSuper()) {
                        clickPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(clickPatch.getClassForPatch()).setMethod(clickPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                        return;
                    }
                    if (Integer.parseInt(holder.tvAddOnUnits.getText().toString()) > 1) {
                        holder.tvAddOnUnits.setText(String.valueOf(Integer.parseInt(holder.tvAddOnUnits.getText().toString()) - 1));
                    } else {
                        holder.llAddUnits.setVisibility(View.GONE);
                        holder.tvAddOrRemovePlan.setVisibility(View.VISIBLE);
                    }
                    callBack.onAddOnChanged(addOnData, false);

                }
            });

            // Plus adds one to the shown count with no upper bound and reports an add.
            holder.tvPlusAddOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Patch clickPatch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                    if (clickPatch != null && !clickPatch.callSuper()) {
                        clickPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(clickPatch.getClassForPatch()).setMethod(clickPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                        return;
                    }
                    holder.tvAddOnUnits.setText(String.valueOf(Integer.parseInt(holder.tvAddOnUnits.getText().toString()) + 1));
                    callBack.onAddOnChanged(addOnData, true);
                }
            });


            // For user-controlled add-ons, a tap swaps the button for the stepper and reports an
            // add. For the others, the button text decides: if it equals the add string, ignoring
            // case, the tap adds and flips the text to remove; otherwise it removes and flips the
            // text to add.
            holder.tvAddOrRemovePlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Patch clickPatch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                    if (clickPatch != null && !clickPatch.callSuper()) {
                        clickPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(clickPatch.getClassForPatch()).setMethod(clickPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                    } else if (addOnData.isIsUserControlled()) {
                        holder.tvAddOrRemovePlan.setVisibility(View.GONE);
                        holder.llAddUnits.setVisibility(View.VISIBLE);
                        callBack.onAddOnChanged(addOnData, true);
                    } else {
                        if (holder.tvAddOrRemovePlan.getText().toString().equalsIgnoreCase(context.getString(R.string.add))) {
                            holder.tvAddOrRemovePlan.setText(context.getString(R.string.remove));
                            callBack.onAddOnChanged(addOnData, true);
                        } else {
                            holder.tvAddOrRemovePlan.setText(context.getString(R.string.add));
                            callBack.onAddOnChanged(addOnData, false);
                        }
                    }
                }
            });

        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, Integer.valueOf(position)}).toPatchJoinPoint());
        }
    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddOnAdapter.class, "getItemCount", (Class[]) null);
        // A null list counts as zero rows.
        return (patch != null && !patch.callSuper()) ? Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())) : addOns != null ? addOns.size() : 0;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from itemView, so they are
     * ready before the holder is returned.
     */
    @EvdezoInclude
    public class HotelAddOnVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_add_remove_plan)
        TextView tvAddOrRemovePlan;
        @BindView(R.id.tv_plan_name)
        TextView tvPlanName;
        @BindView(R.id.tv_plan_price)
        TextView tvPlanPrice;
        @BindView(R.id.tv_plan_description)
        TextView tvPlanDescription;
        @BindView(R.id.ll_add_units)
        LinearLayout llAddUnits;
        @BindView(R.id.tv_minus_addon)
        TextView tvMinusAddOn;
        @BindView(R.id.tv_addon_units)
        TextView tvAddOnUnits;
        @BindView(R.id.tv_plus_addon)
        TextView tvPlusAddOn;
        @BindView(R.id.layout_6am_check_in)
        LinearLayout layout_6am_check_in;

        public HotelAddOnVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With no patch, the parent's detach runs and then the callback reference is dropped. With a
     * patch that asks for the original, only the parent's detach runs.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAddOnAdapter.class, "onDetachedFromRecyclerView", RecyclerView.class);
        if (patch == null) {
            HotelAddOnAdapter.super.onDetachedFromRecyclerView(recyclerView);
            callBack = null;
        } else if (!patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{recyclerView}).toPatchJoinPoint());
        } else {
            HotelAddOnAdapter.super.onDetachedFromRecyclerView(recyclerView);
        }
    }


}
