/*
 * Renders one expandable group row in the bus search results, picking one of three layouts from
 * the bound data. A group with no buses becomes a plain section header. A group named private, in
 * any letter case, hides the whole row. Any other group gets a clickable summary with bus count,
 * starting fare, image and a show/hide label. Holders are reused, so bind resets visibility,
 * padding and text on each call. loadGroupImage and updateToggleLabel are helpers for bind,
 * onExpansionToggled refreshes the label on each toggle, and getGroupId and isBpDpLabel read back
 * what bind stored. Each method except the constructor first checks EvdezoCrashReporter for a
 * patch that replaces its body.
 */
package in.redbus.android.busBooking.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.util.L;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.text.DecimalFormat;

/**
 * View holder for an expandable bus group row in the search results.
 */

@EvdezoInclude
public class BusGroupViewHolder extends ParentViewHolder {

    /**
     * bind switches this outer layout's clickability, background and padding to match each case.
     */
    private final RelativeLayout container;
    public final TextView groupLabel;
    /**
     * Besides displaying it, this view stores the group id as text so that getGroupId can read it
     * back later.
     */
    public final TextView groupLabelId;
    private final TextView showBusLabel;
    public final TextView busCount;
    public final ImageView groupImageView;
    public final TextView fareRTC;
    /**
     * Copied from the data at the start of every bind, before any branch, so even the private
     * early return updates it.
     */
    private boolean bpDpLabel;

    /**
     * The child views are looked up once per holder. findViewById gives null for an id missing
     * from the layout, which would only surface later as a NullPointerException in bind.
     */
    public BusGroupViewHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(R.id.container);
        groupLabel = (TextView) itemView.findViewById(R.id.travels_rtc);
        groupLabelId = (TextView) itemView.findViewById(R.id.travels_rtc_id);
        busCount = (TextView) itemView.findViewById(R.id.bus_count);
        fareRTC = (TextView) itemView.findViewById(R.id.fareRTC);
        showBusLabel = (TextView) itemView.findViewById(R.id.show_bus_label);
        groupImageView = (ImageView) itemView.findViewById(R.id.group_img);
        new DecimalFormat("#.00");
    }

    public void bind(BusGroupData data) {
        Patch patch  =  EvdezoCrashReporter.getPatch(BusGroupViewHolder.class, "bind", BusGroupData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{data})
                    .toPatchJoinPoint());
        } else {
            bpDpLabel = data.isBpDpLabel();
            // getChildItemList must not be null; a size of zero selects the header layout.
            if (data.getChildItemList().size() == 0) {
                // A group without buses is shown as a plain section header
                container.setClickable(false);
                container.setVisibility(View.VISIBLE);
                groupLabelId.setVisibility(View.GONE);
                groupLabel.setTextSize(Utils.dp2px(5));
                groupLabel.setText(data.getGroupName());
                groupLabel.setPadding(Utils.dpToPx(14, App.getContext()),
                        Utils.dpToPx(12, App.getContext()),
                        Utils.dpToPx(12, App.getContext()),
                        Utils.dpToPx(12, App.getContext()));
                // The flat colour replaces the list_selector background that the bus branch sets
                // on a reused holder.
                container.setBackgroundColor(App.getContext().getResources().getColor(R.color.margin_color));
                groupLabel.setVisibility(View.VISIBLE);
                showBusLabel.setVisibility(View.GONE);
                busCount.setVisibility(View.GONE);
                fareRTC.setVisibility(View.GONE);
                container.setPadding(0, 0, 0, 0);
                groupImageView.setVisibility(View.GONE);
            } else {
                // The match ignores case, so "Private" also hides the row. Both labels still get
                // their text, so getGroupId returns this group's id. The return skips
                // updateToggleLabel.
                if (data.getGroupName().equalsIgnoreCase("private")) {
                    container.setVisibility(View.GONE);
                    groupLabel.setVisibility(View.GONE);
                    groupLabel.setPadding(0, 0, 0, 0);
                    groupLabelId.setVisibility(View.GONE);
                    busCount.setVisibility(View.GONE);
                    fareRTC.setVisibility(View.GONE);
                    showBusLabel.setVisibility(View.GONE);
                    container.setPadding(0, 0, 0, 0);
                    groupLabel.setText(data.getGroupName());
                    groupLabelId.setText(data.getGroupId());
                    groupImageView.setVisibility(View.GONE);
                    return;
                }
                // Clickability and the selector are restored explicitly because this holder may
                // last have shown a header, which turned both off.
                container.setClickable(true);
                container.setBackgroundResource(R.drawable.list_selector);
                container.setVisibility(View.VISIBLE);
                // For example, a group with 3 children shows "3 " followed by the buses string.
                busCount.setText(data.getChildItemList().size() + " " + App.getContext().getString(R.string.buses));
                busCount.setVisibility(View.VISIBLE);
                // Padding is 16 dp on every side here; the header and private branches set it back
                // to zero.
                container.setPadding(Utils.dpToPx(16, App.getContext()),
                        Utils.dpToPx(16, App.getContext()),
                        Utils.dpToPx(16, App.getContext()),
                        Utils.dpToPx(16, App.getContext()));
                groupLabel.setTextSize(Utils.dp2px(7));
                groupLabel.setText(data.getGroupName());
                groupLabel.setPadding(0, 0, 0, 0);
                groupLabelId.setText(data.getGroupId());
                groupLabel.setVisibility(View.VISIBLE);
                // The fare is formatted by PriceFormatter with the flag true. It is shown as the
                // from_search string, a space, the currency symbol, a space and the amount.
                String s = PriceFormatter.getInstance().format(data.getFare(), true);
                fareRTC.setText(App.getContext().getString(R.string.from_search) +" " + App.getAppCurrencyUnicode()+" "+s);
                fareRTC.setVisibility(View.VISIBLE);
                showBusLabel.setVisibility(View.VISIBLE);
                // This branch never sets the image's visibility itself; the Picasso callback
                // decides it once the load finishes or fails.
                loadGroupImage(data);
            }
            // Reached by the header and bus branches only, so the label matches the current
            // expansion state whenever bind completes.
            updateToggleLabel();
        }
    }

    /**
     * Loads the group image and shows the image view only if the load succeeds. Until a callback
     * fires, the view keeps the visibility it had from its previous binding.
     */
    private void loadGroupImage(BusGroupData data) {
        Patch patch  =  EvdezoCrashReporter.getPatch(BusGroupViewHolder.class, "a", BusGroupData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{data})
                    .toPatchJoinPoint());
        } else {
            // Picasso cancels an earlier pending request into the same ImageView when into is
            // called again, so a reused holder does not receive the previous group's image.
            Picasso.with(container.getContext()).load(data.getImageUrl()).into(groupImageView, new Callback() {
                @Override
                public void onSuccess() {
                    // getClass() here is the anonymous Callback class, so patches for this
                    // callback are looked up under that class.
                    Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "onSuccess", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    } else {
                        groupImageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError() {
                    Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "onError", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    } else {
                        groupImageView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Reads the id from groupLabelId's text rather than from any data object, so it reflects the
     * last bind that wrote that view. The header branch does not write it.
     */
    public String getGroupId() {
        Patch patch  =  EvdezoCrashReporter.getPatch(BusGroupViewHolder.class, "getGroupId", null);
        return (patch != null && !patch.callSuper()) ? (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[0]).toPatchJoinPoint()) : groupLabelId.getText().toString();
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        // expanded is boxed into a Boolean so it can go into the patch's argument array.
        Patch patch  =  EvdezoCrashReporter.getPatch(BusGroupViewHolder.class, "onExpansionToggled", boolean.class);
        // Unlike bind, a patch that asks for callSuper runs only super.onExpansionToggled here,
        // which skips the log call and the label update.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Boolean(expanded)}).toPatchJoinPoint());
            } else {
                super.onExpansionToggled(expanded);
            }
        } else {
            super.onExpansionToggled(expanded);
            L.log(expanded);
            // Refreshes the text after every toggle so the label follows the expansion state.
            updateToggleLabel();
        }
    }

    private void updateToggleLabel() {
        // Looked up under the name "a" with no parameter types. That keeps it separate from
        // loadGroupImage's lookup under the same name with a BusGroupData parameter.
        Patch patch  =  EvdezoCrashReporter.getPatch(BusGroupViewHolder.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // isExpanded comes from ParentViewHolder; expanded shows the hide_buses text and
            // collapsed shows show_buses.
            if (isExpanded()) {
                showBusLabel.setText(App.getContext().getString(R.string.hide_buses));
            } else {
                showBusLabel.setText(App.getContext().getString(R.string.show_buses));
            }
        }
    }

    public boolean isBpDpLabel() {
        Patch patch  =  EvdezoCrashReporter.getPatch(BusGroupViewHolder.class, "isBpDpLabel", null);
        // Conversions.booleanValue turns the patch's object result into the boolean return value;
        // without a patch, the flag stored by the last bind is returned.
        return (patch != null && !patch.callSuper()) ? Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[0]).toPatchJoinPoint())) : bpDpLabel;
    }
}
