/*
 * Binds the layout_bus_detail_tuple tree: a ConstraintLayout root with a guideline, an inner
 * ConstraintLayout and seven text views. The inflate overloads create the tree from the layout
 * resource and pass it to bind. bind looks up all nine children in a fixed sequence and throws a
 * NullPointerException naming the first absent id. Every binding that is returned therefore holds
 * nine non-null children.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutBusDetailTupleBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout layoutBpDpTime;
    @NonNull
    public final TextView textBpName;
    @NonNull
    public final TextView textBpTime;
    @NonNull
    public final TextView textDateOfBoarding;
    @NonNull
    public final TextView textDateOfDropping;
    @NonNull
    public final TextView textDpName;
    @NonNull
    public final TextView textDpTime;
    @NonNull
    public final TextView textDuration;

    /**
     * Seven parameters are TextViews, so their order can only be checked by reading. bind passes
     * them in the same sequence as the fields, and reordering either side silently mislabels the
     * texts.
     */
    public LayoutBusDetailTupleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ConstraintLayout layoutBpDpTime, @NonNull TextView textBpName, @NonNull TextView textBpTime,
            @NonNull TextView textDateOfBoarding, @NonNull TextView textDateOfDropping, @NonNull TextView textDpName,
            @NonNull TextView textDpTime, @NonNull TextView textDuration) {
        this.root = rootView;
        this.guideline = guideline;
        this.layoutBpDpTime = layoutBpDpTime;
        this.textBpName = textBpName;
        this.textBpTime = textBpTime;
        this.textDateOfBoarding = textDateOfBoarding;
        this.textDateOfDropping = textDateOfDropping;
        this.textDpName = textDpName;
        this.textDpTime = textDpTime;
        this.textDuration = textDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBusDetailTupleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusDetailTupleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent and false gives the root the parent's layout params without adding
        // it. attachToParent then decides whether to add it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_bus_detail_tuple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBusDetailTupleBinding bind(@NonNull View rootView) {
        // Only the last assigned id survives a break, so the exception always reports the first
        // lookup that returned null.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing. For example,
            // if both textBpTime and textDuration are absent, textBpTime is named because it is
            // checked first.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.layoutBpDpTime;
            // This ConstraintLayout is a descendant of the root with its own id, so it is searched
            // for, unlike containers that share the root's id.
            ConstraintLayout layoutBpDpTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutBpDpTime == null) {
                break missingId;
            }

            id = R.id.textBpName;
            TextView textBpName = ViewBindings.findChildViewById(rootView, id);
            if (textBpName == null) {
                break missingId;
            }

            id = R.id.textBpTime;
            TextView textBpTime = ViewBindings.findChildViewById(rootView, id);
            if (textBpTime == null) {
                break missingId;
            }

            id = R.id.textDateOfBoarding;
            TextView textDateOfBoarding = ViewBindings.findChildViewById(rootView, id);
            if (textDateOfBoarding == null) {
                break missingId;
            }

            id = R.id.textDateOfDropping;
            TextView textDateOfDropping = ViewBindings.findChildViewById(rootView, id);
            if (textDateOfDropping == null) {
                break missingId;
            }

            id = R.id.textDpName;
            TextView textDpName = ViewBindings.findChildViewById(rootView, id);
            if (textDpName == null) {
                break missingId;
            }

            id = R.id.textDpTime;
            TextView textDpTime = ViewBindings.findChildViewById(rootView, id);
            if (textDpTime == null) {
                break missingId;
            }

            id = R.id.textDuration;
            TextView textDuration = ViewBindings.findChildViewById(rootView, id);
            if (textDuration == null) {
                break missingId;
            }

            // The cast to ConstraintLayout requires the inflated root to be of that type;
            // otherwise a ClassCastException is thrown rather than the missing-view exception.
            return new LayoutBusDetailTupleBinding((ConstraintLayout) rootView, guideline, layoutBpDpTime, textBpName,
                    textBpTime, textDateOfBoarding, textDateOfDropping, textDpName, textDpTime, textDuration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
