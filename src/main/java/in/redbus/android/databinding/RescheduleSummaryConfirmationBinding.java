/*
 * Binds the reschedule_summary_confirmation layout, whose root is a ConstraintLayout with one
 * image view and three text views. The inflate overloads inflate the resource and hand its root to
 * bind. bind finds each child by id in turn and reuses the root as rescheduleSummaryCongrats. The
 * binding is created only when all four children exist; otherwise bind throws with the resource
 * name of the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RescheduleSummaryConfirmationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView rescheduleDetails;

    @NonNull
    public final TextView rescheduleSubtextTitle;

    /**
     * Same object as rootView, taken from the root view in bind.
     */
    @NonNull
    public final ConstraintLayout rescheduleSummaryCongrats;

    @NonNull
    public final TextView rescheduleTextTitle;

    @NonNull
    public static RescheduleSummaryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RescheduleSummaryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reschedule_summary_confirmation, parent, false);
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
     * The argument order is not the field order: rootView is fifth and the congrats layout is
     * last. The three TextView parameters share a type, so callers must match positions exactly.
     */
    public RescheduleSummaryConfirmationBinding(@NonNull ImageView imageView,
            @NonNull TextView rescheduleDetails, @NonNull TextView rescheduleSubtextTitle,
            @NonNull TextView rescheduleTextTitle, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rescheduleSummaryCongrats) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.rescheduleDetails = rescheduleDetails;
        this.rescheduleSubtextTitle = rescheduleSubtextTitle;
        this.rescheduleSummaryCongrats = rescheduleSummaryCongrats;
        this.rescheduleTextTitle = rescheduleTextTitle;
    }

    @NonNull
    public static RescheduleSummaryConfirmationBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Checked in the order imageView, reschedule_details, reschedule_subtext_title,
            // reschedule_text_title. id keeps the last one tried, so if reschedule_details is
            // missing the error names it and the later two are never searched.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.reschedule_details;
                TextView rescheduleDetails = ViewBindings.findChildViewById(view, id);
                if (rescheduleDetails != null) {
                    id = R.id.reschedule_subtext_title;
                    TextView rescheduleSubtextTitle = ViewBindings.findChildViewById(view, id);
                    if (rescheduleSubtextTitle != null) {
                        // This cast runs before the last lookup, so a root that is not a
                        // ConstraintLayout throws ClassCastException here rather than reporting a
                        // missing reschedule_text_title.
                        ConstraintLayout rescheduleSummaryCongrats = (ConstraintLayout) view;
                        id = R.id.reschedule_text_title;
                        TextView rescheduleTextTitle = ViewBindings.findChildViewById(view, id);
                        if (rescheduleTextTitle != null) {
                            // Passes the root twice, as rootView and as rescheduleSummaryCongrats,
                            // following the constructor's own parameter order.
                            return new RescheduleSummaryConfirmationBinding(imageView, rescheduleDetails, rescheduleSubtextTitle, rescheduleTextTitle, (ConstraintLayout) view, rescheduleSummaryCongrats);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
