/*
 * Binds the reschedule_summary layout, whose root is a RelativeLayout containing two image views
 * and two text views. The inflate overloads inflate the resource, optionally attach it, and pass
 * the root to bind. bind looks up each required child among the root's descendants and reuses the
 * root itself as rescheduleSummaryView. A binding is returned only if every lookup succeeds;
 * otherwise a NullPointerException names the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RescheduleSummaryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView closeReschedule;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView rescheduleSubtextTitle;

    /**
     * Refers to the same RelativeLayout as rootView, because bind assigns it from the root view
     * instead of searching for a child.
     */
    @NonNull
    public final RelativeLayout rescheduleSummaryView;

    @NonNull
    public final TextView rescheduleTextTitle;

    @NonNull
    public static RescheduleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RescheduleSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reschedule_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public RescheduleSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeReschedule, @NonNull ImageView imageView,
            @NonNull TextView rescheduleSubtextTitle,
            @NonNull RelativeLayout rescheduleSummaryView,
            @NonNull TextView rescheduleTextTitle) {
        this.rootView = rootView;
        this.closeReschedule = closeReschedule;
        this.imageView = imageView;
        this.rescheduleSubtextTitle = rescheduleSubtextTitle;
        this.rescheduleSummaryView = rescheduleSummaryView;
        this.rescheduleTextTitle = rescheduleTextTitle;
    }

    @NonNull
    public static RescheduleSummaryBinding bind(@NonNull View view) {
        // id tracks the current lookup so that the error after the block can name the first view
        // not found. The views are checked in the order close_reschedule, imageView,
        // reschedule_subtext_title, reschedule_text_title.
        int id;
        missingId: {
            id = R.id.close_reschedule;
            ImageView closeReschedule = ViewBindings.findChildViewById(view, id);
            if (closeReschedule != null) {
                id = R.id.imageView;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.reschedule_subtext_title;
                    TextView rescheduleSubtextTitle = ViewBindings.findChildViewById(view, id);
                    if (rescheduleSubtextTitle != null) {
                        // The root is cast before the last lookup. So a root of the wrong type
                        // throws ClassCastException here, ahead of any missing
                        // reschedule_text_title error.
                        RelativeLayout rescheduleSummaryView = (RelativeLayout) view;
                        id = R.id.reschedule_text_title;
                        TextView rescheduleTextTitle = ViewBindings.findChildViewById(view, id);
                        if (rescheduleTextTitle != null) {
                            // The root view is passed twice, once as rootView and once as
                            // rescheduleSummaryView.
                            return new RescheduleSummaryBinding((RelativeLayout) view, closeReschedule, imageView, rescheduleSubtextTitle, rescheduleSummaryView, rescheduleTextTitle);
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
