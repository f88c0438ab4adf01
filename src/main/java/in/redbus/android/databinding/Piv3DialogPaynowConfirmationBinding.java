/*
 * Gives typed access to every view in the pay-now confirmation dialog layout, so callers avoid
 * repeated lookups and casts. Either inflate overload builds the tree from
 * R.layout.piv3_dialog_paynow_confirmation and hands its root to bind. bind resolves each required
 * child by id, in a fixed order, and passes the results to the constructor. All fields are final
 * and set once, so an instance never changes after construction. A binding returned by bind or
 * inflate has every child reference filled in.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3DialogPaynowConfirmationBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind passes the same ConstraintLayout here and to parentContainer,
     * so both fields refer to one object.
     */
    public final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout RelativeLayoutFareUpdateLoader;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnPayNow;
    @NonNull
    public final ImageView imageInstrument;
    @NonNull
    public final Guideline leftMarginGuideline;
    @NonNull
    public final LinearLayoutCompat linearLayoutFareBreakupDetails;
    @NonNull
    public final ProgressBar milestoneProgress;
    @NonNull
    public final ConstraintLayout parentContainer;
    @NonNull
    public final Guideline rightMarginGuideline;
    @NonNull
    public final TextView textView36;
    @NonNull
    public final TextView tvFareUpdateMessage;
    @NonNull
    public final AppCompatTextView tvInstructionMsg;
    @NonNull
    public final TextView tvSelectedInstrumentName;
    @NonNull
    public final TextView tvSelectedSectionName;

    public Piv3DialogPaynowConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout RelativeLayoutFareUpdateLoader2, @NonNull AppCompatButton btnCancel2, @NonNull AppCompatButton btnPayNow2, @NonNull ImageView imageInstrument2, @NonNull Guideline leftMarginGuideline2, @NonNull LinearLayoutCompat linearLayoutFareBreakupDetails2, @NonNull ProgressBar milestoneProgress2, @NonNull ConstraintLayout parentContainer2, @NonNull Guideline rightMarginGuideline2, @NonNull TextView textView362, @NonNull TextView tvFareUpdateMessage2, @NonNull AppCompatTextView tvInstructionMsg2, @NonNull TextView tvSelectedInstrumentName2, @NonNull TextView tvSelectedSectionName2) {
        this.rootView = rootView;
        this.RelativeLayoutFareUpdateLoader = RelativeLayoutFareUpdateLoader2;
        this.btnCancel = btnCancel2;
        this.btnPayNow = btnPayNow2;
        this.imageInstrument = imageInstrument2;
        this.leftMarginGuideline = leftMarginGuideline2;
        this.linearLayoutFareBreakupDetails = linearLayoutFareBreakupDetails2;
        this.milestoneProgress = milestoneProgress2;
        this.parentContainer = parentContainer2;
        this.rightMarginGuideline = rightMarginGuideline2;
        this.textView36 = textView362;
        this.tvFareUpdateMessage = tvFareUpdateMessage2;
        this.tvInstructionMsg = tvInstructionMsg2;
        this.tvSelectedInstrumentName = tvSelectedInstrumentName2;
        this.tvSelectedSectionName = tvSelectedSectionName2;
    }

    /**
     * Satisfies ViewBinding by returning the root, which is the view a dialog or container should
     * show or attach.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with no parent and no attach. layout_ attributes on the layout's root element are
     * then not turned into LayoutParams until some container adds the view.
     */
    @NonNull
    public static Piv3DialogPaynowConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it with no
     * null check.
     */
    @NonNull
    public static Piv3DialogPaynowConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build LayoutParams suited
        // to parent. The attach step is left to the code below, so root is the inflated layout and
        // not the parent.
        View root = inflater.inflate(R.layout.piv3_dialog_paynow_confirmation, parent, false);
        if (attachToParent) {
            // Adding after inflation keeps the parent-derived LayoutParams from the previous step.
            parent.addView(root);
        }
        // Binding happens after any attach, so the returned object wraps the same root that parent
        // now holds.
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and stops at the first one that is not found. A child
     * whose id matches but whose class differs from the cast type throws ClassCastException
     * instead of the NullPointerException below.
     */
    @NonNull
    public static Piv3DialogPaynowConfirmationBinding bind(@NonNull View rootView) {
        View view = rootView;
        // id is overwritten before each lookup, so at any failure it holds the id that was just
        // missing.
        int id = R.id.RelativeLayoutFareUpdateLoader;
        // findChildViewById searches the root's descendants and not the root itself, so the root's
        // own id never satisfies a lookup.
        RelativeLayout RelativeLayoutFareUpdateLoader2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (RelativeLayoutFareUpdateLoader2 != null) {
            id = R.id.btnCancel;
            AppCompatButton btnCancel2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (btnCancel2 != null) {
                id = R.id.btnPayNow;
                AppCompatButton btnPayNow2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (btnPayNow2 != null) {
                    id = R.id.image_instrument;
                    ImageView imageInstrument2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageInstrument2 != null) {
                        id = R.id.leftMarginGuideline;
                        Guideline leftMarginGuideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (leftMarginGuideline2 != null) {
                            id = R.id.linearLayoutFareBreakupDetails;
                            LinearLayoutCompat linearLayoutFareBreakupDetails2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                            if (linearLayoutFareBreakupDetails2 != null) {
                                id = R.id.milestone_progress;
                                ProgressBar milestoneProgress2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (milestoneProgress2 != null) {
                                    // The root is cast only after the first seven lookups succeed.
                                    // A root that is not a ConstraintLayout therefore throws
                                    // ClassCastException only once those seven children exist.
                                    ConstraintLayout parentContainer2 = (ConstraintLayout) view;
                                    id = R.id.rightMarginGuideline;
                                    Guideline rightMarginGuideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (rightMarginGuideline2 != null) {
                                        id = R.id.textView36;
                                        TextView textView362 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView362 != null) {
                                            id = R.id.tvFareUpdateMessage;
                                            TextView tvFareUpdateMessage2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvFareUpdateMessage2 != null) {
                                                id = R.id.tvInstructionMsg;
                                                AppCompatTextView tvInstructionMsg2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (tvInstructionMsg2 != null) {
                                                    id = R.id.tvSelectedInstrumentName;
                                                    TextView tvSelectedInstrumentName2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvSelectedInstrumentName2 != null) {
                                                        id = R.id.tvSelectedSectionName;
                                                        TextView tvSelectedSectionName2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvSelectedSectionName2 != null) {
                                                            // parentContainer2 is passed twice, once as rootView
                                                            // and once as parentContainer.
                                                            return new Piv3DialogPaynowConfirmationBinding(parentContainer2, RelativeLayoutFareUpdateLoader2, btnCancel2, btnPayNow2, imageInstrument2, leftMarginGuideline2, linearLayoutFareBreakupDetails2, milestoneProgress2, parentContainer2, rightMarginGuideline2, textView362, tvFareUpdateMessage2, tvInstructionMsg2, tvSelectedInstrumentName2, tvSelectedSectionName2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if btnPayNow is absent, id still
        // holds R.id.btnPayNow, and the message is Missing required view with ID: followed by its
        // full name in package:id/btnPayNow form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
