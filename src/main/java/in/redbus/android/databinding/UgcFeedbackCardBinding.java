/*
 * Binds the ugc_feedback_card layout, giving typed access to its image, text, rating, sentiment,
 * progress and spacing views and to the custom card root. The inflate overloads load the layout
 * and pass the root to bind. bind walks fifteen id lookups in a fixed nested order and casts the
 * root once for the parent field and again for rootView. It returns the holder only when every
 * lookup succeeds; otherwise it throws with the resource name of the first id that was missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.feedback.VelreNiaUGCFeedbackCard;
import in.redbus.android.view.RatingView;

/**
 * Binds ugc_feedback_card, whose root is a VelreNiaUGCFeedbackCard. That root is exposed as both
 * rootView and ugcReviewParent. All fifteen child views are required, including the two Space
 * views, which draw nothing.
 */
public final class UgcFeedbackCardBinding implements ViewBinding {

    /**
     * Declared as the custom card type, so getRoot returns it with no cast needed at call sites.
     */
    public final VelreNiaUGCFeedbackCard rootView;

    @NonNull
    public final ImageView helpedImage;

    @NonNull
    public final TextView helpedText;

    @NonNull
    public final ImageView ratedIcon;

    @NonNull
    public final TextView ratedTitle;

    /**
     * Typed as the project's RatingView; bind's lookup casts whatever view carries rating_view to
     * this type, so a different view class there raises ClassCastException.
     */
    @NonNull
    public final RatingView ratingView;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final LinearLayout sentimentContainer;

    @NonNull
    public final TextView sentimentTags;

    @NonNull
    public final TextView sentimentText;

    @NonNull
    public final ConstraintLayout ugcReviewContainer;

    @NonNull
    public final VelreNiaUGCFeedbackCard ugcReviewParent;

    @NonNull
    public final ProgressBar ugcReviewProgress;

    @NonNull
    public final Space upvoteViewGap;

    @NonNull
    public final Space upvoteViewSpace;

    @NonNull
    public final ImageView viewsImage;

    @NonNull
    public final TextView viewsText;

    /**
     * Stores the seventeen references as given, with no checks. bind passes the same root object
     * as both rootView and ugcReviewParent.
     */
    public UgcFeedbackCardBinding(VelreNiaUGCFeedbackCard rootView,
                                  ImageView helpedImage,
                                  TextView helpedText,
                                  ImageView ratedIcon,
                                  TextView ratedTitle,
                                  RatingView ratingView,
                                  TextView reviewText,
                                  LinearLayout sentimentContainer,
                                  TextView sentimentTags,
                                  TextView sentimentText,
                                  ConstraintLayout ugcReviewContainer,
                                  VelreNiaUGCFeedbackCard ugcReviewParent,
                                  ProgressBar ugcReviewProgress,
                                  Space upvoteViewGap,
                                  Space upvoteViewSpace,
                                  ImageView viewsImage,
                                  TextView viewsText) {
        this.rootView = rootView;
        this.helpedImage = helpedImage;
        this.helpedText = helpedText;
        this.ratedIcon = ratedIcon;
        this.ratedTitle = ratedTitle;
        this.ratingView = ratingView;
        this.reviewText = reviewText;
        this.sentimentContainer = sentimentContainer;
        this.sentimentTags = sentimentTags;
        this.sentimentText = sentimentText;
        this.ugcReviewContainer = ugcReviewContainer;
        this.ugcReviewParent = ugcReviewParent;
        this.ugcReviewProgress = ugcReviewProgress;
        this.upvoteViewGap = upvoteViewGap;
        this.upvoteViewSpace = upvoteViewSpace;
        this.viewsImage = viewsImage;
        this.viewsText = viewsText;
    }

    @NonNull
    @Override
    public VelreNiaUGCFeedbackCard getRoot() {
        return rootView;
    }

    @NonNull
    public static UgcFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UgcFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates with attachToRoot false and attaches through addView instead, so the view
        // passed to bind is the card root itself. Passing the parent still lets the inflater give
        // the root layout parameters that suit that container.
        View root = inflater.inflate(R.layout.ugc_feedback_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UgcFeedbackCardBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, on a miss, it names the first absent
        // child. For example, if the first four views are found but rating_view is not, the
        // failure path resolves R.id.rating_view and the message ends in its resource name.
        int id = R.id.helped_image;
        ImageView helpedImage = ViewBindings.findChildViewById(rootView, R.id.helped_image);
        if (helpedImage != null) {

            id = R.id.helped_text;
            TextView helpedText = ViewBindings.findChildViewById(rootView, R.id.helped_text);
            if (helpedText != null) {

                id = R.id.rated_icon;
                ImageView ratedIcon = ViewBindings.findChildViewById(rootView, R.id.rated_icon);
                if (ratedIcon != null) {

                    id = R.id.rated_title;
                    TextView ratedTitle = ViewBindings.findChildViewById(rootView, R.id.rated_title);
                    if (ratedTitle != null) {

                        id = R.id.rating_view;
                        // findChildViewById is generic, so the result is cast to the declared type
                        // on assignment; a view of another class under this id throws
                        // ClassCastException rather than returning null.
                        RatingView ratingView = ViewBindings.findChildViewById(rootView, R.id.rating_view);
                        if (ratingView != null) {

                            id = R.id.review_text;
                            TextView reviewText = ViewBindings.findChildViewById(rootView, R.id.review_text);
                            if (reviewText != null) {

                                id = R.id.sentiment_container;
                                LinearLayout sentimentContainer = ViewBindings.findChildViewById(rootView, R.id.sentiment_container);
                                if (sentimentContainer != null) {

                                    id = R.id.sentiment_tags;
                                    TextView sentimentTags = ViewBindings.findChildViewById(rootView, R.id.sentiment_tags);
                                    if (sentimentTags != null) {

                                        id = R.id.sentiment_text;
                                        TextView sentimentText = ViewBindings.findChildViewById(rootView, R.id.sentiment_text);
                                        if (sentimentText != null) {

                                            id = R.id.ugc_review_container;
                                            // The inner ConstraintLayout is found by id; it is
                                            // distinct from the card root exposed through rootView
                                            // and ugcReviewParent.
                                            ConstraintLayout ugcReviewContainer = ViewBindings.findChildViewById(rootView, R.id.ugc_review_container);
                                            if (ugcReviewContainer != null) {

                                                // No lookup happens for the parent field, so id is
                                                // not changed. The cast runs after ten successful
                                                // lookups, so a root of the wrong type fails here
                                                // before the remaining five children are checked.
                                                VelreNiaUGCFeedbackCard ugcReviewParent = (VelreNiaUGCFeedbackCard) rootView;
                                                id = R.id.ugc_review_progress;
                                                ProgressBar ugcReviewProgress = ViewBindings.findChildViewById(rootView, R.id.ugc_review_progress);
                                                if (ugcReviewProgress != null) {

                                                    id = R.id.upvote_view_gap;
                                                    Space upvoteViewGap = ViewBindings.findChildViewById(rootView, R.id.upvote_view_gap);
                                                    if (upvoteViewGap != null) {

                                                        id = R.id.upvote_view_space;
                                                        // Both Space views must be present, or bind throws
                                                        // just as for a visible child.
                                                        Space upvoteViewSpace = ViewBindings.findChildViewById(rootView, R.id.upvote_view_space);
                                                        if (upvoteViewSpace != null) {

                                                            id = R.id.views_image;
                                                            ImageView viewsImage = ViewBindings.findChildViewById(rootView, R.id.views_image);
                                                            if (viewsImage != null) {

                                                                id = R.id.views_text;
                                                                TextView viewsText = ViewBindings.findChildViewById(rootView, R.id.views_text);
                                                                if (viewsText != null) {

                                                                    // The root is cast again for rootView; it is the
                                                                    // same object already held in ugcReviewParent.
                                                                    return new UgcFeedbackCardBinding((VelreNiaUGCFeedbackCard) rootView, helpedImage, helpedText, ratedIcon, ratedTitle, ratingView, reviewText, sentimentContainer, sentimentTags, sentimentText, ugcReviewContainer, ugcReviewParent, ugcReviewProgress, upvoteViewGap, upvoteViewSpace, viewsImage, viewsText);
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
        }
        // Reached only when some lookup returned null. id then holds that view's id, which
        // getResourceName converts to the package:id/name form, for example ending in
        // id/views_text if only the last view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
