/*
 * Binds the RBI nudge dialog layout to typed, final view references. inflate builds the tree from
 * R.layout.piv3_dialog_rbi_nudge and passes its root to bind. bind fetches thirteen children by
 * id, in a set order, before building the instance. A missing child produces a
 * NullPointerException carrying that child's resource name. The root itself is stored as
 * parentContainer and exposed through getRoot.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3DialogRbiNudgeBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton UnsecureBtnPayNow;
    @NonNull
    public final ImageView guideLineImage1;
    @NonNull
    public final ImageView guideLineImage2;
    @NonNull
    public final TextView guideLineText1;
    @NonNull
    public final TextView guideLineText2;
    @NonNull
    public final ImageView imgClose2;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final Guideline leftMarginGuideline;
    /**
     * Set from the root passed to bind rather than found by id. This is the view getRoot returns.
     */
    public final ConstraintLayout parentContainer;
    @NonNull
    public final TextView rbiSubTitle;
    @NonNull
    public final TextView rbiTitle;
    @NonNull
    public final Guideline rightMarginGuideline;
    @NonNull
    public final AppCompatButton secureBtnPayNow;
    @NonNull
    public final TextView secureYourCardTitle;

    /**
     * Takes the root first and then the thirteen children, in the same order bind finds them.
     * Nothing is validated here.
     */
    public Piv3DialogRbiNudgeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton UnsecureBtnPayNow2, @NonNull ImageView guideLineImage12, @NonNull ImageView guideLineImage22, @NonNull TextView guideLineText12, @NonNull TextView guideLineText22, @NonNull ImageView imgClose22, @NonNull ImageView imgLogo2, @NonNull Guideline leftMarginGuideline2, @NonNull TextView rbiSubTitle2, @NonNull TextView rbiTitle2, @NonNull Guideline rightMarginGuideline2, @NonNull AppCompatButton secureBtnPayNow2, @NonNull TextView secureYourCardTitle2) {
        // Storing the root here is what lets getRoot return the inflated tree.
        this.parentContainer = rootView;
        this.UnsecureBtnPayNow = UnsecureBtnPayNow2;
        this.guideLineImage1 = guideLineImage12;
        this.guideLineImage2 = guideLineImage22;
        this.guideLineText1 = guideLineText12;
        this.guideLineText2 = guideLineText22;
        this.imgClose2 = imgClose22;
        this.imgLogo = imgLogo2;
        this.leftMarginGuideline = leftMarginGuideline2;
        this.rbiSubTitle = rbiSubTitle2;
        this.rbiTitle = rbiTitle2;
        this.rightMarginGuideline = rightMarginGuideline2;
        this.secureBtnPayNow = secureBtnPayNow2;
        this.secureYourCardTitle = secureYourCardTitle2;
    }

    /**
     * Returns the ConstraintLayout root so a dialog or host can display the whole layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.parentContainer;
    }

    /**
     * Delegates with a null parent and no attach. The layout's root layout_ attributes are not
     * applied until a container adds the view.
     */
    @NonNull
    public static Piv3DialogRbiNudgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, because addView is invoked on it
     * unconditionally.
     */
    @NonNull
    public static Piv3DialogRbiNudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false yields LayoutParams matching parent,
        // while still returning the layout root for bind.
        View root = inflater.inflate(R.layout.piv3_dialog_rbi_nudge, parent, false);
        // The attach happens separately, after inflation, and only on request.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one succeeded. The first absent child ends the chain
     * and control falls to the final throw.
     */
    @NonNull
    public static Piv3DialogRbiNudgeBinding bind(@NonNull View rootView) {
        View view = rootView;
        // id tracks the current lookup, so on failure it names the missing view.
        int id = R.id.UnsecureBtnPayNow;
        // The search covers the root's descendants only, never the root itself. A found view of
        // the wrong class throws ClassCastException at this cast.
        AppCompatButton UnsecureBtnPayNow2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (UnsecureBtnPayNow2 != null) {
            id = R.id.guideLineImage1;
            ImageView guideLineImage12 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (guideLineImage12 != null) {
                id = R.id.guideLineImage2;
                ImageView guideLineImage22 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (guideLineImage22 != null) {
                    id = R.id.guideLineText1;
                    TextView guideLineText12 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (guideLineText12 != null) {
                        id = R.id.guideLineText2;
                        TextView guideLineText22 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (guideLineText22 != null) {
                            id = R.id.imgClose2;
                            ImageView imgClose22 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imgClose22 != null) {
                                id = R.id.imgLogo;
                                ImageView imgLogo2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgLogo2 != null) {
                                    id = R.id.leftMarginGuideline;
                                    Guideline leftMarginGuideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                                    if (leftMarginGuideline2 != null) {
                                        id = R.id.rbiSubTitle;
                                        TextView rbiSubTitle2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (rbiSubTitle2 != null) {
                                            id = R.id.rbiTitle;
                                            TextView rbiTitle2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (rbiTitle2 != null) {
                                                id = R.id.rightMarginGuideline;
                                                Guideline rightMarginGuideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                if (rightMarginGuideline2 != null) {
                                                    id = R.id.secureBtnPayNow;
                                                    AppCompatButton secureBtnPayNow2 = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                                                    if (secureBtnPayNow2 != null) {
                                                        id = R.id.secureYourCardTitle;
                                                        TextView secureYourCardTitle2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (secureYourCardTitle2 != null) {
                                                            // The root is cast to ConstraintLayout only at this
                                                            // point, after all thirteen lookups have succeeded.
                                                            return new Piv3DialogRbiNudgeBinding((ConstraintLayout) view, UnsecureBtnPayNow2, guideLineImage12, guideLineImage22, guideLineText12, guideLineText22, imgClose22, imgLogo2, leftMarginGuideline2, rbiSubTitle2, rbiTitle2, rightMarginGuideline2, secureBtnPayNow2, secureYourCardTitle2);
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
        // Reached after any failed lookup. For example, if rbiTitle is absent, id holds
        // R.id.rbiTitle, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
