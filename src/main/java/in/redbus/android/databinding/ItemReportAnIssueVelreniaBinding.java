/*
 * Binds the item_report_an_issue_velrenia layout, whose ConstraintLayout root holds a message
 * TextView and an AppCompatCheckBox. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds the two children by id and throws NullPointerException naming the first one
 * that is absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Binding for R.layout.item_report_an_issue_velrenia. itemRow and rootView refer to the same
 * ConstraintLayout.
 */
@SuppressWarnings("unchecked")
public final class ItemReportAnIssueVelreniaBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemRow;

    @NonNull
    public final TextView messageTxt;

    @NonNull
    public final AppCompatCheckBox reportAnIssueCheckBox;

    /**
     * Stores the references without checks; bind passes the same root object for both rootView and
     * itemRow.
     */
    public ItemReportAnIssueVelreniaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemRow, @NonNull TextView messageTxt,
            @NonNull AppCompatCheckBox reportAnIssueCheckBox) {
        this.rootView = rootView;
        this.itemRow = itemRow;
        this.messageTxt = messageTxt;
        this.reportAnIssueCheckBox = reportAnIssueCheckBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportAnIssueVelreniaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportAnIssueVelreniaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attachment is done below so that bind receives this
        // layout's root and not the parent.
        View root = inflater.inflate(R.layout.item_report_an_issue_velrenia, parent, false);
        // attachToParent set to true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * messageTxt is looked up before reportAnIssueCheckBox, so when both are absent the error
     * names messageTxt.
     */
    @NonNull
    public static ItemReportAnIssueVelreniaBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, reporting the last id looked up.
        int id;
        missingId: {
            // The root view itself is the item row.
            ConstraintLayout itemRow = (ConstraintLayout) rootView;

            id = R.id.messageTxt;
            TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
            if (messageTxt == null) {
                break missingId;
            }

            id = R.id.reportAnIssueCheckBox;
            AppCompatCheckBox reportAnIssueCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (reportAnIssueCheckBox == null) {
                break missingId;
            }

            return new ItemReportAnIssueVelreniaBinding((ConstraintLayout) rootView, itemRow,
                    messageTxt, reportAnIssueCheckBox);
        }
        // id is always one of the two ids just tried, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
