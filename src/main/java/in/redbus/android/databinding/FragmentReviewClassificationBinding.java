/*
 * Gives typed access to the views of the fragment_review_classification layout: three
 * AppCompatRadioButton fields, a RadioGroup, a RecyclerView, a FlowLayout of tags, status views
 * and an included header. inflate creates the tree and passes it to bind. bind finds each required
 * child by id and either returns a complete binding or throws, naming the first id it could not
 * find. The header child is stored as a RatingsAndReviewsHeaderBinding rather than as a plain
 * view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.util.FlowLayout;

/**
 * getRoot returns a NestedScrollView to match the cast in bind, so the layout's outer element has
 * to be that type.
 */
public final class FragmentReviewClassificationBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatRadioButton allreview;

    @NonNull
    public final RadioGroup category;

    @NonNull
    public final AppCompatRadioButton negativereview;

    @NonNull
    public final TextView noReviews;

    @NonNull
    public final AppCompatRadioButton positivereview;

    @NonNull
    public final ProgressBar progress;

    /**
     * Nested binding over the ratingsAndReviewsHeader child; the header's views are reached
     * through it.
     */
    @NonNull
    public final RatingsAndReviewsHeaderBinding ratingsAndReviewsHeader;

    @NonNull
    public final RecyclerView reviewsList;

    @NonNull
    public final TextView reviewslabel;

    @NonNull
    public final FlowLayout reviewtags;

    /**
     * Assigns the resolved views without checking them; bind is what ensures each one exists.
     */
    public FragmentReviewClassificationBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatRadioButton allreview, @NonNull RadioGroup category,
            @NonNull AppCompatRadioButton negativereview, @NonNull TextView noReviews,
            @NonNull AppCompatRadioButton positivereview, @NonNull ProgressBar progress,
            @NonNull RatingsAndReviewsHeaderBinding ratingsAndReviewsHeader,
            @NonNull RecyclerView reviewsList, @NonNull TextView reviewslabel,
            @NonNull FlowLayout reviewtags) {
        this.rootView = rootView;
        this.allreview = allreview;
        this.category = category;
        this.negativereview = negativereview;
        this.noReviews = noReviews;
        this.positivereview = positivereview;
        this.progress = progress;
        this.ratingsAndReviewsHeader = ratingsAndReviewsHeader;
        this.reviewsList = reviewsList;
        this.reviewslabel = reviewslabel;
        this.reviewtags = reviewtags;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReviewClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewClassificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only informs the root's layout params here; attachment happens just below
        // and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_review_classification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ten children in a fixed order inside the labeled block missingId; a failed lookup
     * breaks out with id still set to the view that was missing.
     */
    @NonNull
    public static FragmentReviewClassificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.allreview;
            AppCompatRadioButton allreview = ViewBindings.findChildViewById(rootView, id);
            if (allreview == null) {
                break missingId;
            }

            id = R.id.category;
            RadioGroup category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            id = R.id.negativereview;
            AppCompatRadioButton negativereview = ViewBindings.findChildViewById(rootView, id);
            if (negativereview == null) {
                break missingId;
            }

            id = R.id.no_reviews;
            TextView noReviews = ViewBindings.findChildViewById(rootView, id);
            if (noReviews == null) {
                break missingId;
            }

            id = R.id.positivereview;
            AppCompatRadioButton positivereview = ViewBindings.findChildViewById(rootView, id);
            if (positivereview == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.ratingsAndReviewsHeader;
            View ratingsAndReviewsHeader = ViewBindings.findChildViewById(rootView, id);
            if (ratingsAndReviewsHeader == null) {
                break missingId;
            }
            // The header view is converted to its own binding before the remaining lookups run,
            // and only that binding reaches the constructor.
            RatingsAndReviewsHeaderBinding binding_ratingsAndReviewsHeader = RatingsAndReviewsHeaderBinding.bind(ratingsAndReviewsHeader);

            id = R.id.reviewsList;
            RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, id);
            if (reviewsList == null) {
                break missingId;
            }

            id = R.id.reviewslabel;
            TextView reviewslabel = ViewBindings.findChildViewById(rootView, id);
            if (reviewslabel == null) {
                break missingId;
            }

            id = R.id.reviewtags;
            // findChildViewById is generic in its return type, so the result is assigned as
            // FlowLayout without a written cast; a view of another type under this id fails at
            // this assignment with a ClassCastException.
            FlowLayout reviewtags = ViewBindings.findChildViewById(rootView, id);
            if (reviewtags == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view; rootView is cast to NestedScrollView
            // here.
            return new FragmentReviewClassificationBinding((NestedScrollView) rootView, allreview,
                    category, negativereview, noReviews, positivereview, progress,
                    binding_ratingsAndReviewsHeader, reviewsList, reviewslabel, reviewtags);
        }
        // Converts the failing id into its resource name for the message, so a missing reviewsList
        // yields text ending in ":id/reviewsList".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
