/*
 * Shows a driver's profile followed by that driver's reviews in a RecyclerView. Row 0 is always
 * the profile, built from driverDetail; rows 1 to reviews.size() each show one review, so the
 * count is one more than the list size. getItemViewType maps a position to 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the holder to one of
 * the overloaded a methods by holder class. Before running its own body, each method asks
 * EvdezoCrashReporter for a patch keyed by name and parameter types.
 */
package com.calretec.gocars.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calretec.gocars.bean.UserProfile;
import com.calretec.gocars.common.GoCarsUtility;
import com.calretec.gocars.common.RestController;
import com.calretec.gocars.ridedetail.DriverDetail;

import de.hdodenhof.circleimageview.CircleImageView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class DriverReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_PROFILE = 0;
    private final int TYPE_REVIEW = 1;

    /**
     * Shared by getItemCount, the review-count text on the profile row and every review row.
     * Position p reads index p - 1.
     */
    private final List<UserProfile.Review> reviews;
    /**
     * Supplies every value on the profile row except the review count.
     */
    private final DriverDetail driverDetail;

    public DriverReviewAdapter(List<UserProfile.Review> reviews, DriverDetail driverDetail) {

        this.reviews = reviews;
        this.driverDetail = driverDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every override first asks EvdezoCrashReporter for a patch. The normal body runs only
        // when there is none or it defers via callSuper().
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter.class, "onCreateViewHolder", ViewGroup.class, Integer.TYPE);
        // viewType 0 inflates driver_profile_row into a DriverProfile, and 1 inflates
        // driver_review_row into a ReviewHolder; any other value yields null. Inflating with
        // attachToRoot false leaves attaching the row to the RecyclerView, while parent still
        // supplies the layout params.
        return (RecyclerView.ViewHolder) (patch != null && !patch.callSuper() ? patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint()) : (viewType != 0 ? (viewType != 1 ? null : new ReviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_review_row, parent, false))) : new DriverProfile(LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_profile_row, parent, false))));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The patch key lists ViewHolder and int, so the arguments passed below must keep that
        // order.
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter.class, "onBindViewHolder", RecyclerView.ViewHolder.class, Integer.TYPE);
        if (patch == null || patch.callSuper()) {
            Context context = holder.itemView.getContext();
            // The branch is picked by holder class, not by position, so any holder that is not a
            // DriverProfile is cast to ReviewHolder.
            if (holder instanceof DriverProfile) {
                a((DriverProfile) holder, context);
            } else {
                a((ReviewHolder) holder, position);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
        }
    }

    /**
     * Overloads of a are told apart by their parameter types, and the patch lookup for each
     * repeats those types, so changing a signature must also change its getPatch call.
     */
    private void a(DriverProfile holder, Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter.class, "a", DriverProfile.class, Context.class);
        if (patch == null || patch.callSuper()) {
            // The image comes from the driver's URL and is loaded with the App instance as
            // context, not the row's context.
            RestController.loadImage(App.getInstance(), driverDetail.getImageUrl(), holder.circleImageView, 0, 0);
            holder.driverName.setText(driverDetail.getName());
            // Utils.getRating turns the driver's raw rating into a float, which is used both for
            // the text and for choosing the background resource through getColorForRating.
            float rating = Utils.getRating(driverDetail.getRating());
            holder.driverRating.setText(String.valueOf(rating));
            holder.driverRating.setBackgroundResource(Utils.getColorForRating(rating));
            holder.genderAge.setText(driverDetail.getGenderAge());
            // The count is the list size joined to a localized word; for example, three reviews
            // gives "3 " followed by the reviews string.
            holder.noReviews.setText(reviews.size() + " " + context.getString(R.string.reviews));
            holder.phoneNumber.setText(driverDetail.getPhoneNumber());
            holder.occupation.setText(driverDetail.getOccupation());
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, context}).toPatchJoinPoint());
        }
    }

    /**
     * Fills a review row from reviews.get(position - 1); for example, position 3 shows the review
     * at index 2. It then sets the separators through the int-first overload.
     */
    private void a(ReviewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter.class, "a", ReviewHolder.class, Integer.TYPE);
        if (patch == null || patch.callSuper()) {
            // Row 0 is the driver profile, so reviews start at position 1
            UserProfile.Review review = reviews.get(position - 1);
            holder.name.setText(review.getReviewer().getName());
            // The stored date is read with the "d MMM, yyyy HH:mm" pattern and shown as
            // "dd/MM/yyyy", so the time of day is dropped.
            holder.reviewDate.setText(GoCarsUtility.convertDateFormat(review.getDate(), "d MMM, yyyy HH:mm", "dd/MM/yyyy"));
            holder.reviewContent.setText(review.getContent());
            // Only the rating's int value is kept, so the text always ends in ".0"; for example,
            // an int value of 4 shows as "4.0".
            float rating = Float.valueOf(review.getRating().intValue());
            holder.rating.setText(String.valueOf(rating));
            // Review rows choose their colour with getSRPColorForRating, a different helper from
            // the one the profile row uses.
            holder.rating.setBackgroundResource(Utils.getSRPColorForRating(rating));
            a(position, holder);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
        }
    }

    private void a(int position, ReviewHolder holder) {
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter.class, "a", Integer.TYPE, ReviewHolder.class);
        if (patch == null || patch.callSuper()) {
            // Position 1 is the first review, directly under the profile, so it shows the profile
            // separator and hides the review separator. Both visibilities are set in each branch
            // because a recycled holder keeps whatever state it had at its last position.
            if (position == 1) {
                holder.driverProfileSeparator.setVisibility(View.VISIBLE);
                holder.reviewSeparator.setVisibility(View.GONE);
            } else {
                holder.driverProfileSeparator.setVisibility(View.GONE);
                holder.reviewSeparator.setVisibility(View.VISIBLE);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position), holder}).toPatchJoinPoint());
        }
    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter.class, "getItemCount", null);
        // Without a patch, this adds one row for the profile; an empty review list still gives a
        // count of 1.
        return patch == null || patch.callSuper() ? reviews.size() + 1 : Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
    }

    @Override
    public int getItemViewType(int position) {
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter.class, "getItemViewType", Integer.TYPE);
        if (patch != null) {
            // When a patch exists and defers via callSuper(), the type comes from
            // RecyclerView.Adapter's own getItemViewType rather than from the position rule below.
            return Conversions.intValue(patch.callSuper() ? Integer.valueOf(super.getItemViewType(position)) : patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position)}).toPatchJoinPoint()));
        } else if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @EvdezoInclude
    class ReviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reviewer_name)
        TextView name;
        @BindView(R.id.review_date)
        TextView reviewDate;
        @BindView(R.id.review_content)
        TextView reviewContent;
        @BindView(R.id.review_rating)
        TextView rating;
        @BindView(R.id.separator)
        View driverProfileSeparator;
        @BindView(R.id.reviewseparator)
        View reviewSeparator;

        public ReviewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView and throws if a required
            // id is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    @EvdezoInclude
    class DriverProfile extends RecyclerView.ViewHolder {

        @BindView(R.id.driver_image)
        CircleImageView circleImageView;
        @BindView(R.id.driverName)
        TextView driverName;
        @BindView(R.id.driverRating)
        TextView driverRating;
        @BindView(R.id.genderAge)
        TextView genderAge;
        @BindView(R.id.Reviews)
        TextView noReviews;
        @BindView(R.id.driverRides)
        TextView driverRides;
        @BindView(R.id.phoneNumber)
        TextView phoneNumber;
        @BindView(R.id.occupation)
        TextView occupation;

        public DriverProfile(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
