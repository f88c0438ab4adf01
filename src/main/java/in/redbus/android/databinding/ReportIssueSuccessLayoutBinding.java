/*
 * Binds the report_issue_success_layout layout, whose root is a ConstraintLayout holding one image
 * view and two labels. The inflate overloads inflate the resource without attaching it, optionally
 * add it to a parent, and then hand the root to bind. bind looks up each required child in turn
 * and builds the binding only when all three are found. Otherwise it throws, naming the first
 * missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ReportIssueSuccessLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView confirmImg;

    @NonNull
    public final TextView labelMsg;

    @NonNull
    public final TextView labelMsg1;

    @NonNull
    public static ReportIssueSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportIssueSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_issue_success_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The argument order differs from the field order: the two labels come first and the root
     * comes last. Because labelMsg and labelMsg1 share a type, swapping them by mistake still
     * compiles.
     */
    public ReportIssueSuccessLayoutBinding(@NonNull TextView labelMsg,
            @NonNull TextView labelMsg1, @NonNull AppCompatImageView confirmImg,
            @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.confirmImg = confirmImg;
        this.labelMsg = labelMsg;
        this.labelMsg1 = labelMsg1;
    }

    @NonNull
    public static ReportIssueSuccessLayoutBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so after a failed lookup it names the first
        // missing view. For example, if label_msg is absent, the exception reports that resource's
        // name and label_msg_1 is never searched.
        int id;
        missingId: {
            id = R.id.confirmImg;
            AppCompatImageView confirmImg = ViewBindings.findChildViewById(view, id);
            if (confirmImg != null) {
                id = R.id.label_msg;
                TextView labelMsg = ViewBindings.findChildViewById(view, id);
                if (labelMsg != null) {
                    id = R.id.label_msg_1;
                    TextView labelMsg1 = ViewBindings.findChildViewById(view, id);
                    if (labelMsg1 != null) {
                        return new ReportIssueSuccessLayoutBinding(labelMsg, labelMsg1, confirmImg, (ConstraintLayout) view);
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
