/*
 * Lists bus reviews below one header row. Position 0 is a rating summary built from the three
 * aggregate ratings and the total review count. Each later position n shows reviews[n-1]. Review
 * rows open collapsed to three lines with images and caption hidden, and a tap on the review text
 * toggles them. Header strings are read from the application context, while layouts inflate from
 * the context captured in onCreateViewHolder.
 */
package in.redbus.android.mmreviews.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.IndividualBusReviews;
import in.redbus.android.hotel.utils.CircularProgress;
import in.redbus.android.util.Constants;

import java.text.DecimalFormat;
import java.util.List;

public class ReviewsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * These boxed aggregate ratings are unboxed on bind for both the header and every row, so each
     * must be non-null.
     */
    public final Double punctualityRating;
    public final Double cleanlinessRating;
    public final Double staffRating;
    public final int totalReviews;
    public final String showReviewsLabel;
    public final List<IndividualBusReviews> reviews;
    public      Context context;



    public  ReviewsRecyclerAdapter(Double punctualityRating, Double cleanlinessRating, Double staffRating, int totalReviews, String showReviewsLabel, List<IndividualBusReviews> reviews) {
        this.reviews = reviews;
        this.punctualityRating = punctualityRating;
        this.cleanlinessRating = cleanlinessRating;
        this.staffRating = staffRating;
        this.totalReviews = totalReviews;
        this.showReviewsLabel = showReviewsLabel;
    }

    /**
     * Formats to exactly one decimal with DecimalFormat's default half-even rounding, for example
     * 4 gives "4.0" and 3.25 gives "3.2".
     */
    public String getFormattedString(Double  d){
        return new DecimalFormat("0.0").format(d);
    }
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder switches on these same two numbers, so 1 and 2 must stay in step
        // there.
        if (position==0){
            return 1; //header
        }else {
            return 2; //reviews
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty review list still shows it.
        return reviews.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Stays null for any view type other than 1 or 2, though getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 1:
                // Passing the parent applies the inflated root's layout_width and layout_height
                // attributes.
                view = inflater.inflate(R.layout.ratings_and_reviews_header, parent, false);
                viewHolder = new RatingViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.ratings_and_reviews_row, parent, false);
                viewHolder = new ReviewsViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewsViewHolder) {
            // Shifts past the header, for example position 1 shows reviews.get(0).
            int pos = position - 1;
            IndividualBusReviews r = reviews.get(pos);
            ReviewsViewHolder rholder = (ReviewsViewHolder)holder;

            rholder.passengerName.setText(r.getPname());
            rholder.busReview.setText(r.getTips());
            // The collapsed state is reapplied on every bind because a recycled holder may have
            // been expanded by a tap.
            rholder.busReview.setEllipsize(TextUtils.TruncateAt.END);
            rholder.busReview.setMaxLines(3);
            rholder.imagesLayout.setVisibility(View.GONE);
            rholder.captionLayout.setVisibility(View.GONE);
            // Each sub-rating is the one-based index of the lowercased answer in
            // Constants.BUS_REVIEWS, for example index 2 shows "3.0". An answer missing from the
            // list gives indexOf -1 and shows "0.0".
            rholder.punctualityText.setText(new DecimalFormat("0.0").format(Constants.BUS_REVIEWS.indexOf(r.getPunc().toLowerCase()) + 1 ));
            rholder.qualityText.setText(new DecimalFormat("0.0").format(Constants.BUS_REVIEWS.indexOf(r.getBq().toLowerCase()) + 1 ));
            rholder.sbText.setText(new DecimalFormat("0.0").format(Constants.BUS_REVIEWS.indexOf(r.getSb().toLowerCase()) + 1 ));
            // The date is shown exactly as the review supplies it, with no parsing or formatting.
            rholder.travelledDate.setText("Travelled on " + reviews.get(pos).getDoj());


            // The average comes from the adapter-wide ratings, not this review, so every row shows
            // the same figure. For example, 4.0, 3.5 and 4.5 give 4.0, shown as "4" because "#.#"
            // drops a trailing zero.
            double rating = ((cleanlinessRating + punctualityRating) + staffRating )/3;
            DecimalFormat df = new DecimalFormat("#.#");
            rholder.ratingAverage.setText(df.format(rating));


                    /* Horizontal Recycler View */
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(context);
            horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        } else if (holder instanceof RatingViewHolder) {
            RatingViewHolder rholder = (RatingViewHolder)holder;
            rholder.showReviewsText.setText(showReviewsLabel);
            // total_ratings is used as a format string filled with totalReviews, and the result is
            // parsed as HTML so markup in the resource styles the text.
            Spanned styledString = Html.fromHtml(String.format(getStringIfFragmentAttached(R.string.total_ratings), totalReviews));
            rholder.totalReviewsText.setText(styledString);
            // Ratings are scaled by 20 for the progress dials, for example 4.5 becomes 90.
            rholder.staffProgress.setProgress(staffRating.floatValue() * 20);
            rholder.punctualityProgress.setProgress(punctualityRating.floatValue() * 20);
            rholder.cleanlinessProgress.setProgress(cleanlinessRating.floatValue() * 20);
            // Float.toString gives, for example, "4.5" or "4.0", and may show more digits than the
            // one-decimal rows.
            rholder.staffText.setText(Float.toString(staffRating.floatValue()));
            rholder.punctualityText.setText(Float.toString(punctualityRating.floatValue()));
            rholder.cleanlinessText.setText(Float.toString(cleanlinessRating.floatValue()));
        }
    }

    /**
     * Always reads from the application context; no fragment attachment is checked.
     */
    public String getStringIfFragmentAttached(int resourceId) {
        return App.getContext().getString(resourceId);
    }

    /**
     * Each review holder listens for taps on its own review text and toggles expanded and
     * collapsed views locally; the adapter collapses it again on every bind.
     */
    public static  class ReviewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public final TextView passengerName;
        public final TextView busReview;
        public final TextView ratingAverage;
        public final TextView punctualityText;
        public final TextView qualityText;
        public final TextView sbText;
        public final TextView travelledDate;
        public final LinearLayout captionLayout;
        public final LinearLayout imagesLayout;


        public ReviewsViewHolder(View itemView) {
            super(itemView);
            this.passengerName  = itemView.findViewById(R.id.passenger_name);
            this.busReview  = itemView.findViewById(R.id.bus_review);
            this.punctualityText  = itemView.findViewById(R.id.punctuality_rating);
            this.qualityText  = itemView.findViewById(R.id.quality_rating);
            this.sbText  = itemView.findViewById(R.id.sb_rating);
            this.travelledDate  = itemView.findViewById(R.id.travelled_date);
            RecyclerView photoThumbnailStrip  = itemView.findViewById(R.id.photo_thumbnail_strip);
            this.captionLayout  = itemView.findViewById(R.id.reviews_caption);
            this.imagesLayout  = itemView.findViewById(R.id.reviews_images);
            this.busReview.setMaxLines(3);
            this.busReview.setOnClickListener(this);
            this.ratingAverage  = itemView.findViewById(R.id.rating_average);
        }

        @Override
        public void onClick(View v) {
            // Expanded state is read from the images layout's visibility rather than a flag, so
            // that visibility must change only together with the text settings here and in bind.
            if (this.busReview != null) {
                if(imagesLayout.getVisibility() == View.VISIBLE){
                    this.busReview.setEllipsize(TextUtils.TruncateAt.END);
                    this.busReview.setMaxLines(3);
                    imagesLayout.setVisibility(View.GONE);
                    captionLayout.setVisibility(View.GONE);

                }
                else{
                    // Expanding raises the line cap to 500 and removes the ellipsis, then shows
                    // the images and caption.
                    this.busReview.setMaxLines(500);
                    this.busReview.setEllipsize(null);
                    imagesLayout.setVisibility(View.VISIBLE);
                    captionLayout.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Holds the header's dials and labels, bound only at position 0.
     */
    public static class RatingViewHolder extends RecyclerView.ViewHolder {

        public final CircularProgress punctualityProgress;
        public final CircularProgress cleanlinessProgress;
        public final CircularProgress staffProgress;
        public final TextView totalReviewsText;
        public final TextView showReviewsText;
        public final TextView punctualityText;
        public final TextView cleanlinessText;
        public final TextView staffText;

        public RatingViewHolder(View itemView) {
            super(itemView);
            this.totalReviewsText  = itemView.findViewById(R.id.total_reviews);
            this.showReviewsText  = itemView.findViewById(R.id.show_reviews);
            this.punctualityText  = itemView.findViewById(R.id.punct_rating);
            this.cleanlinessText  = itemView.findViewById(R.id.cleanliness_rating);
            this.staffText  = itemView.findViewById(R.id.staff_rating);
            this.staffProgress  = itemView.findViewById(R.id.staff_progress);
            this.punctualityProgress  = itemView.findViewById(R.id.punct_progress);
            this.cleanlinessProgress  = itemView.findViewById(R.id.cleanliness_progress);
        }
    }
}
