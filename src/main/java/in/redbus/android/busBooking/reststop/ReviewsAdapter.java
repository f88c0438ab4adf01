/*
 * Shows a rest stop's reviews in a RecyclerView with a single header row before them. Position 0
 * is always the header, holding the stop's name and overall rating; every later position p shows
 * reviewItems[p - 1]. View types 0 and 1 link getItemViewType to onCreateViewHolder, which picks
 * the header or the review layout, and onBindViewHolder dispatches on the holder's class. The
 * inner holders are non-static so the header can read the adapter's name and rating.
 */
package in.redbus.android.busBooking.reststop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.R;
import in.redbus.android.data.objects.reststops.ReviewsItem;
import in.redbus.android.util.Utils;

import java.util.Calendar;
import java.util.List;

public class ReviewsAdapter extends RecyclerView.Adapter {
    public final List<ReviewsItem> reviewItems;
    public final double rating;
    public final String restStopName;

    public ReviewsAdapter(List<ReviewsItem> reviewItems, String restStopName, double rating) {
        this.reviewItems = reviewItems;
        this.rating = rating;
        this.restStopName = restStopName;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty review list still shows one row.
        return reviewItems.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewHeader) {
            ReviewHeader reviewHeader = (ReviewHeader) holder;
            reviewHeader.bindReviewHeader();
        } else {
            ReviewHolder reviewHolder = (ReviewHolder) holder;
            // Indexes are shifted by one past the header: position 1 binds the first review.
            ReviewsItem item = reviewItems.get(position - 1);
            reviewHolder.bindReviews(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == 0) {
            v = ActivityDetailsUtils.inflateLayout(parent, R.layout.rest_row_header, parent, false);
            return new ReviewHeader(v);
        } else {
            v = ActivityDetailsUtils.inflateLayout(parent, R.layout.rest_stop_reviews, parent, false);
            return new ReviewHolder(v);

        }
    }

    public class ReviewHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.rest_stop_name)
        TextView restStopname;

        @BindView(R.id.header_rating)
        TextView headerRating;

        public ReviewHeader(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindReviewHeader() {
            final Context context = headerRating.getContext();
            restStopname.setText(restStopName);
            // A rating of 0 or below counts as no rating and shows "- -" on the
            // rest_stop_no_rating color; a positive rating such as 4.5 shows as "4.5" on the color
            // Utils.getColorForRating returns.
            if (rating > 0) {
                headerRating.setText(String.valueOf(rating));
                headerRating.setBackgroundColor(ContextCompat.getColor(context, Utils.getColorForRating((float) rating)));
            } else {
                headerRating.setBackgroundColor(ContextCompat.getColor(context, R.color.rest_stop_no_rating));
                headerRating.setText("- -");
            }
        }
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_rating)
        TextView userRating;

        @BindView(R.id.username)
        TextView userName;

        @BindView(R.id.userReviewsTime)
        TextView userPostedTime;

        @BindView(R.id.reviews)
        TextView reviews;

        @BindView(R.id.dividerLine)
        View dividerLine;

        public ReviewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindReviews(ReviewsItem item) {
            final Context context = userRating.getContext();
            userRating.setBackgroundColor(ContextCompat.getColor(context, Utils.getColorForRating(item.rating)));
            userRating.setText(String.valueOf((float) item.rating));
            userName.setText(item.authorName);
            reviews.setText(item.text);
            // The current time is divided by 1000 to get seconds before it is compared with
            // item.time.
            int diff = Utils.getDiffDays(Calendar.getInstance().getTimeInMillis() / 1000, item.time);
            Context context1 = userPostedTime.getContext();
            // Integer division picks the unit: 400 days shows 1 year, 365 days shows 12 months
            // (365 / 30), 45 days shows 1 month, and 30 days stays 30 days. The shown count also
            // selects the plural form.
            if (diff > 365) {
                userPostedTime.setText(diff / 365 + " " + context1.getResources().getQuantityString(R.plurals.text_reststop_reviews_post_year, diff / 365));
            } else if (diff > 30) {
                userPostedTime.setText(diff / 30 + " " + context1.getResources().getQuantityString(R.plurals.text_reststop_reviews_post_month, diff / 30));
            } else {
                userPostedTime.setText(diff + " " + context1.getResources().getQuantityString(R.plurals.text_reststop_reviews_post_days, diff));
            }
        }
    }
}
