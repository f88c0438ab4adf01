/*
 * Binds the phone number verification dialog layout to typed, final view fields. inflate builds
 * the tree from R.layout.piv3_dialog_phone_number_verification, and bind walks fourteen child ids
 * in a fixed order. If every id resolves, bind passes the views to the constructor; otherwise it
 * throws a NullPointerException naming the first missing id. The layout root is kept only as
 * parentContainer, which getRoot returns, so no separate root field exists here.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3DialogPhoneNumberVerificationBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final AppCompatEditText edtPhoneNumber;
    @NonNull
    public final AppCompatEditText edtPhoneNumberCountryCode;
    @NonNull
    public final AppCompatImageView ivClearNumber;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivInstrumentLogo;
    @NonNull
    public final Guideline leftMarginGuideline;
    public final ConstraintLayout parentContainer;
    @NonNull
    public final Guideline rightMarginGuideline;
    @NonNull
    public final AppCompatTextView tvDesc;
    @NonNull
    public final TextView tvErrorPhoneNumber;
    @NonNull
    public final AppCompatTextView tvHint;
    @NonNull
    public final AppCompatTextView tvInstructionMsg;
    @NonNull
    public final AppCompatTextView tvInstrumentName;
    @NonNull
    public final AppCompatTextView tvMObileNumberTitle;

    /**
     * The rootView parameter goes into parentContainer. Every other argument lands in the field of
     * the same name, with no null checks.
     */
    public Piv3DialogPhoneNumberVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfirm2, @NonNull AppCompatEditText edtPhoneNumber2, @NonNull AppCompatEditText edtPhoneNumberCountryCode2, @NonNull AppCompatImageView ivClearNumber2, @NonNull AppCompatImageView ivClose2, @NonNull AppCompatImageView ivInstrumentLogo2, @NonNull Guideline leftMarginGuideline2, @NonNull Guideline rightMarginGuideline2, @NonNull AppCompatTextView tvDesc2, @NonNull TextView tvErrorPhoneNumber2, @NonNull AppCompatTextView tvHint2, @NonNull AppCompatTextView tvInstructionMsg2, @NonNull AppCompatTextView tvInstrumentName2, @NonNull AppCompatTextView tvMObileNumberTitle2) {
        // The only place the root is stored. getRoot depends on this assignment.
        this.parentContainer = rootView;
        this.btnConfirm = btnConfirm2;
        this.edtPhoneNumber = edtPhoneNumber2;
        this.edtPhoneNumberCountryCode = edtPhoneNumberCountryCode2;
        this.ivClearNumber = ivClearNumber2;
        this.ivClose = ivClose2;
        this.ivInstrumentLogo = ivInstrumentLogo2;
        this.leftMarginGuideline = leftMarginGuideline2;
        this.rightMarginGuideline = rightMarginGuideline2;
        this.tvDesc = tvDesc2;
        this.tvErrorPhoneNumber = tvErrorPhoneNumber2;
        this.tvHint = tvHint2;
        this.tvInstructionMsg = tvInstructionMsg2;
        this.tvInstrumentName = tvInstrumentName2;
        this.tvMObileNumberTitle = tvMObileNumberTitle2;
    }

    /**
     * Returns parentContainer, so showing this binding shows the whole inflated dialog tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.parentContainer;
    }

    /**
     * Delegates with a null parent and no attach. The caller then owns adding the root to a
     * container or handing it to a dialog.
     */
    @NonNull
    public static Piv3DialogPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, since addView is called on
     * parent directly.
     */
    @NonNull
    public static Piv3DialogPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is requested. That way the inflater returns
        // the layout root rather than the parent, and bind receives the right view.
        View root = inflater.inflate(R.layout.piv3_dialog_phone_number_verification, parent, false);
        // Attaches manually only when asked. The LayoutParams made from parent during inflation
        // are kept.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children one after another, nesting each next lookup inside the previous
     * success. The first null short-circuits to the throw at the end.
     */
    @NonNull
    public static Piv3DialogPhoneNumberVerificationBinding bind(@NonNull View rootView) {
        View view = rootView;
        // id always names the view being sought, so the exception message can report exactly which
        // one is missing.
        int id = R.id.btnConfirm;
        // The lookup covers the root's descendants only. A matching id with a different widget
        // class throws ClassCastException at this cast.
        AppCompatButton btnConfirm2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnConfirm2 != null) {
            id = R.id.edtPhoneNumber;
            AppCompatEditText edtPhoneNumber2 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (edtPhoneNumber2 != null) {
                id = R.id.edtPhoneNumberCountryCode;
                AppCompatEditText edtPhoneNumberCountryCode2 = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                if (edtPhoneNumberCountryCode2 != null) {
                    id = R.id.ivClearNumber;
                    AppCompatImageView ivClearNumber2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (ivClearNumber2 != null) {
                        id = R.id.ivClose;
                        AppCompatImageView ivClose2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (ivClose2 != null) {
                            id = R.id.ivInstrumentLogo;
                            AppCompatImageView ivInstrumentLogo2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (ivInstrumentLogo2 != null) {
                                id = R.id.leftMarginGuideline;
                                Guideline leftMarginGuideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (leftMarginGuideline2 != null) {
                                    id = R.id.rightMarginGuideline;
                                    Guideline rightMarginGuideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (rightMarginGuideline2 != null) {
                                        id = R.id.tvDesc;
                                        AppCompatTextView tvDesc2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvDesc2 != null) {
                                            id = R.id.tvErrorPhoneNumber;
                                            TextView tvErrorPhoneNumber2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvErrorPhoneNumber2 != null) {
                                                id = R.id.tvHint;
                                                AppCompatTextView tvHint2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (tvHint2 != null) {
                                                    id = R.id.tvInstructionMsg;
                                                    AppCompatTextView tvInstructionMsg2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvInstructionMsg2 != null) {
                                                        id = R.id.tvInstrumentName;
                                                        AppCompatTextView tvInstrumentName2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvInstrumentName2 != null) {
                                                            id = R.id.tvMObileNumberTitle;
                                                            AppCompatTextView tvMObileNumberTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvMObileNumberTitle2 != null) {
                                                                // The root is cast to ConstraintLayout only here,
                                                                // after all fourteen children were found. A root of
                                                                // another type therefore fails with
                                                                // ClassCastException only when the children all
                                                                // exist.
                                                                return new Piv3DialogPhoneNumberVerificationBinding((ConstraintLayout) view, btnConfirm2, edtPhoneNumber2, edtPhoneNumberCountryCode2, ivClearNumber2, ivClose2, ivInstrumentLogo2, leftMarginGuideline2, rightMarginGuideline2, tvDesc2, tvErrorPhoneNumber2, tvHint2, tvInstructionMsg2, tvInstrumentName2, tvMObileNumberTitle2);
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
        }
        // Runs only after a failed lookup. For example, if tvHint is missing, the preceding checks
        // up to tvErrorPhoneNumber have passed, id equals R.id.tvHint, and its resource name is
        // appended to Missing required view with ID:.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
