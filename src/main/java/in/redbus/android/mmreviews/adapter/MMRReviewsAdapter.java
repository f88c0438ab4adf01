/*
 * Feeds a RecyclerView with one summary card for a bus service, followed by one row per passenger
 * review. Position 0 is always the header and position p shows review p-1, so the item count is
 * the review count plus one. onCreateViewHolder stores the parent's Context in a field that
 * onBindViewHolder later reads for colors and strings, which works because RecyclerView always
 * creates a holder before binding it. Tapping a review card makes ReviewsViewHolder animate the
 * height of the row's reviewsHolder and record or drop the row's position in the static
 * expandedPositions list, so that a later rebind of that position restores the expanded or
 * collapsed state.
 */
package in.redbus.android.mmreviews.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.data.objects.capi_mmr.ImageDisplayUnit;
import in.redbus.android.data.objects.capi_mmr.mmrforroute.IndividualBusReview;
import in.redbus.android.data.objects.capi_mmr.mmrforroute.MultimediaratingReview;
import in.redbus.android.data.objects.capi_mmr.mmrforroute.Riitem;
import in.redbus.android.hotel.utils.CircularProgress;
import in.redbus.android.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MMRReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The values returned by getItemViewType and switched on in onCreateViewHolder, so the two
     * must stay in step.
     */
    private static final int RATING_PAGE = 0x01;
    private static final int REVIEW_PAGE = 0x02;

    public final List reviews;
    public final float punctualityRating;
    public final float cleanlinessRating;
    public final float staffRating;
    public final int totalReviews;
    public final float overallRating;
    public final String showReviewsLabel;
    public final String serviceName;
    public final ImageStripsAdapter.UserImageClickListener imageClickListener;
    public final MMRUserResponse userResponse;
    /**
     * Set in onCreateViewHolder and used by onBindViewHolder to resolve colors and strings.
     */
    public Context context;
    /**
     * Static so that the static nested ReviewsViewHolder can reach it; it holds boxed adapter
     * positions of the rows that are currently expanded, and all instances of this adapter share
     * it.
     */
    public static ArrayList expandedPositions;
    /**
     * Always gives exactly one decimal place, for example 4.0 becomes "4.0" and 3.76 becomes
     * "3.8".
     */
    public String getFormattedString(Double d) {
        DecimalFormat formatter = new DecimalFormat("0.0");
        return formatter.format(d);
    }

    public MMRReviewsAdapter(String serviceName, float punctualityRating, float cleanlinessRating,
                             float staffRating, int totalReviews, float overallRating,
                             String showReviewsLabel, List<IndividualBusReview> reviews,
                             MMRUserResponse userResponse, ImageStripsAdapter.UserImageClickListener listener) {
        this.reviews = reviews;
        this.punctualityRating = punctualityRating;
        this.cleanlinessRating = cleanlinessRating;
        this.staffRating = staffRating;
        this.totalReviews = totalReviews;
        this.overallRating = overallRating;
        this.showReviewsLabel = showReviewsLabel;
        this.serviceName = serviceName;
        // Every construction swaps in a new empty list, so expansion state from any earlier
        // adapter is dropped; the size is only a starting capacity, and reviews must not be null.
        expandedPositions = new ArrayList(reviews.size());
        this.userResponse = userResponse;
        imageClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type, and every later position is a review row.
        if (position == 0)
            return RATING_PAGE;
        else
            return REVIEW_PAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case RATING_PAGE:
                View headerView = inflater.inflate(R.layout.ratings_and_reviews_header, parent, false);
                viewHolder = new RatingViewHolder(headerView);
                break;
            case REVIEW_PAGE:
                View reviewView = inflater.inflate(R.layout.ratings_and_reviews_row, parent, false);
                viewHolder = new ReviewsViewHolder(reviewView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewsViewHolder) {
            // Shifts by one to skip the header, so adapter position 1 maps to the first review.
            IndividualBusReview review = (IndividualBusReview) reviews.get(position-1);
            ReviewsViewHolder reviewHolder = (ReviewsViewHolder) holder;
            reviewHolder.passengerName.setText(review.getPname());
            reviewHolder.reviewText.setText(review.getTips());
            // The int position is boxed to an Integer here, which matches the values that onClick
            // adds, so equality holds.
            if(expandedPositions.contains(position)){
                reviewHolder.reviewText.setEllipsize(null);
                reviewHolder.reviewText.setMaxLines(500);
                reviewHolder.reviewsHolder.setVisibility(View.VISIBLE);
            }else {
                reviewHolder.reviewText.setEllipsize(TextUtils.TruncateAt.END);
                reviewHolder.reviewText.setMaxLines(3);
                reviewHolder.reviewsHolder.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(review.getModeratedOperatorReply())) {
                reviewHolder.operatorReplyLayout.setVisibility(View.VISIBLE);
                reviewHolder.operatorName.setText(serviceName);
                reviewHolder.operatorReply.setText(Html.fromHtml(review.getModeratedOperatorReply()));
            } else {
                reviewHolder.operatorReplyLayout.setVisibility(View.GONE);
            }
            // Missing or empty sub-ratings show as 0.0, while values that are present must parse
            // as numbers or the bind throws; "4" displays as "4.0" through string concatenation of
            // a double.
            double rating = TextUtils.isEmpty(review.getSbId()) ? 0 : Double.parseDouble(review.getSbId());
            reviewHolder.sbRating.setText("" + rating);
            rating = TextUtils.isEmpty(review.getPuncId()) ? 0 :  Double.parseDouble(review.getPuncId());
            reviewHolder.punctualityRating.setText("" + rating);
            rating =  TextUtils.isEmpty(review.getBqId()) ? 0 : Double.parseDouble(review.getBqId());
            reviewHolder.qualityRating.setText("" + rating);

            // Colors are applied only when all three sub-ratings are present and non-empty.
            // Otherwise the layout's default text colors are kept.
            reviewHolder.sbRating.setTextColor(reviewHolder.defaultSbColors);
            // Recycled holders may still carry the rating colors of an earlier review, so all
            // three views are reset to the colors captured at construction before the conditional
            // recolor below.
            reviewHolder.punctualityRating.setTextColor(reviewHolder.defaultPunctualityColors);
            reviewHolder.qualityRating.setTextColor(reviewHolder.defaultQualityColors);
            if ((review.getPuncId() != null) && (review.getBqId() != null) && (review.getSbId() != null)) {
                if (!review.getPuncId().isEmpty() && !review.getBqId().isEmpty() && !review.getSbId().isEmpty()) {
                    float sb_rating = Float.parseFloat(review.getSbId());
                    int sb_color = context.getResources().getColor(Utils.getColorForRating(sb_rating));
                    reviewHolder.sbRating.setTextColor(sb_color);
                    float punc_rating = Float.parseFloat(review.getPuncId());
                    int punc_color = context.getResources().getColor(Utils.getColorForRating(punc_rating));
                    reviewHolder.punctualityRating.setTextColor(punc_color);
                    float bq_rating = Float.parseFloat(review.getBqId());
                    int bq_color = context.getResources().getColor(Utils.getColorForRating(bq_rating));
                    reviewHolder.qualityRating.setTextColor(bq_color);
                }
            }
            String dojText = context.getString(R.string.travelled_on)+" ";
            StringBuilder stringBuilder = new StringBuilder(dojText);
            stringBuilder.append(((IndividualBusReview) reviews.get(position-1)).getDoj());
            dojText=stringBuilder.toString();
            reviewHolder.travelledDate.setText(dojText);

            // The overall review rating must be present and numeric, since parseDouble throws on
            // null or bad text.
            String ratingValue = review.getWrating();
            Double rateValue = Double.parseDouble(ratingValue);
            String format = new DecimalFormat("#.#").format(rateValue);

            // "#.#" drops a trailing zero, so a whole rating such as "4" would show as "4";
            // appending ".0" makes it "4.0", while "3.75" is already formatted as "3.8".
            if (format.indexOf(".") == -1) {
                format = format+".0";
            }
            reviewHolder.ratingAverage.setText(format);

            // Only the first multimedia entry's items become thumbnails; each branch sets the
            // strip's visibility explicitly because a recycled row may still show photos from an
            // earlier review.
            List<MultimediaratingReview> imagePaths = review.getMultimediaratingReviews();
            if (imagePaths != null && !imagePaths.isEmpty()) {
                List<Riitem> ri = imagePaths.get(0).getRiitems();
                if (ri != null) {
                    if (ri.size() > 0) {
                        ArrayList<ImageDisplayUnit> list = new ArrayList<>();
                        for (int i = 0; i < ri.size(); i++) {
                            ImageDisplayUnit unit = new ImageDisplayUnit();
                            // Both URLs are the CDN base with a path appended, the curtain path
                            // for the small thumbnail and the display path for the enlarged view.
                            String baseUrl = ri.get(i).getCdnurl();
                            String curtainUrl = new StringBuilder().append(baseUrl).append(ri.get(i).getMobilecurtainurl()).toString();
                            String popupUrl = new StringBuilder().append(baseUrl).append(ri.get(i).getMobiledisplayurl()).toString();
                            unit.setThumbnailUrl(curtainUrl);
                            unit.setDisplayUrl(popupUrl);
                            list.add(unit);
                        }
                        // A new adapter and layout manager are attached on every bind of a row
                        // that has photos, replacing whatever an earlier review left on this
                        // strip.
                        MMThumbnailAdapter adapter = new MMThumbnailAdapter(list);
                        reviewHolder.thumbnailStrip.setAdapter(adapter);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        layoutManager.setAutoMeasureEnabled(true);
                        reviewHolder.thumbnailStrip.setLayoutManager(layoutManager);
                        reviewHolder.thumbnailStrip.setVisibility(View.VISIBLE);
                    } else {
                        reviewHolder.thumbnailStrip.setVisibility(View.GONE);
                    }
                } else {
                    reviewHolder.thumbnailStrip.setVisibility(View.GONE);
                }
            } else {
                reviewHolder.thumbnailStrip.setVisibility(View.GONE);
            }

        } else if (holder instanceof RatingViewHolder) {
            RatingViewHolder ratingViewHolder = (RatingViewHolder) holder;
            ratingViewHolder.serviceNameText.setText(serviceName);

            ratingViewHolder.showReviews.setText(showReviewsLabel);
            String reviewsString=App.getContext().getString(R.string.total_ratings);
            // The total_ratings string is a format pattern that receives totalReviews, and the
            // result is parsed as HTML so that markup in the resource is rendered.
            ratingViewHolder.totalReviewsText.setText(Html.fromHtml(String.format(reviewsString,totalReviews)));
            MMRUserResponse response = userResponse;
            if(response != null) {
                // The strip is filled only when the user response has image data, and taps on it
                // are forwarded to the listener given to the constructor, with the tapped
                // position.
                if(  response.getImageData() != null && !response.getImageData().isEmpty()){
                    ImageStripsAdapter adapter = new ImageStripsAdapter(response, new ImageStripsAdapter.UserImageClickListener() {
                        @Override
                        public void onUserImageClick(int position) {
                            imageClickListener.onUserImageClick(position);
                        }
                    });
                    LinearLayoutManager llm = new LinearLayoutManager(context);
                    llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ratingViewHolder.imageStrip.setAdapter(adapter);
                    ratingViewHolder.imageStrip.setLayoutManager(llm);
                    ratingViewHolder.imageStrip.setVisibility(View.VISIBLE);
                }
            }

            // Each aggregate rating is multiplied by 20 before it reaches its ring, for example
            // 4.5 becomes 90.
            ratingViewHolder.staffProgress.setProgressWithAnimation(staffRating * 20);
            ratingViewHolder.punctProgress.setProgressWithAnimation(punctualityRating * 20);
            ratingViewHolder.cleanlinessProgress.setProgressWithAnimation(cleanlinessRating * 20);
            // Float.toString shows the raw value, so 4f shows as "4.0" and 4.25f shows as "4.25",
            // while the overall rating below is rounded to one decimal.
            ratingViewHolder.staffRatingText.setText(Float.toString(this.staffRating));
            ratingViewHolder.punctRating.setText(Float.toString(punctualityRating));
            ratingViewHolder.cleanlinessRatingText.setText(Float.toString(cleanlinessRating));
            // Locale.US keeps a dot as the decimal separator whatever the device locale is, so
            // 3.96 shows as "4.0".
            ratingViewHolder.overallRatingText.setText(String.format(Locale.US, "%.1f", overallRating));
            int staff_rating = context.getResources().getColor(Utils.getColorForRating(staffRating));
            ratingViewHolder.staffProgress.setColor(staff_rating);
            int cleanliness_rating = context.getResources().getColor(Utils.getColorForRating(cleanlinessRating));
            ratingViewHolder.cleanlinessProgress.setColor(cleanliness_rating);
            int punctuality_rating = context.getResources().getColor(Utils.getColorForRating(punctualityRating));
            ratingViewHolder.punctProgress.setColor(punctuality_rating);
            // The overall badge gets a rounded background of 8 pixels, built fresh on each bind
            // and colored by the same rating-to-color lookup that the rings use.
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(8.0f);
            int overall_rating = context.getResources().getColor(Utils.getColorForRating(overallRating));
            gd.setColor(overall_rating);
            ratingViewHolder.overallRatingText.setBackgroundDrawable(gd);

        }
    }

    @Override
    public int getItemCount() {
        // For example, three reviews give four items: the header and three rows.
        return reviews.size() + 1;
    }

    /**
     * Caches the views of a review row, and the card tap toggles the row between a three-line
     * preview and the full text with its extra section.
     */
    public static class ReviewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView passengerName, reviewText, punctualityRating, qualityRating, sbRating, travelledDate;
        public final TextView operatorReply,ratingAverage;
        public final RecyclerView thumbnailStrip;
        public final LinearLayout reviewsHolder;
        public final LinearLayout operatorReplyLayout;
        public final TextView operatorName;
        private final ColorStateList defaultSbColors, defaultPunctualityColors, defaultQualityColors;

        public ReviewsViewHolder(View v) {
            super(v);
            CardView view=v.findViewById(R.id.review_card);
            passengerName = v.findViewById(R.id.passenger_name);
            reviewText = v.findViewById(R.id.bus_review);
            punctualityRating = v.findViewById(R.id.punctuality_rating);
            qualityRating = v.findViewById(R.id.quality_rating);
            sbRating = v.findViewById(R.id.sb_rating);
            travelledDate = v.findViewById(R.id.travelled_date);
            thumbnailStrip = v.findViewById(R.id.photo_thumbnail_strip);
            LinearLayout cap=(LinearLayout)v.findViewById(R.id.reviews_caption);
            LinearLayout img=(LinearLayout)v.findViewById(R.id.reviews_images);
            operatorReply = (TextView) v.findViewById(R.id.tv_operator_reply);
            // Rows start collapsed at three lines, which matches what onBindViewHolder sets for
            // positions that are not in expandedPositions.
            reviewText.setMaxLines(3);
            view.setOnClickListener(this);
            ratingAverage = (TextView)v.findViewById(R.id.rating_average) ;
            reviewsHolder=v.findViewById(R.id.reviews_holder);
            operatorReplyLayout = v.findViewById(R.id.operator_reply_layout);
            operatorName = v.findViewById(R.id.tv_operator_name);
            // Captured once while the views still hold their layout colors, so that each bind can
            // restore them before it applies rating colors.
            defaultSbColors = sbRating.getTextColors();
            defaultPunctualityColors = punctualityRating.getTextColors();
            defaultQualityColors = qualityRating.getTextColors();
        }

        @Override
        public void onClick(View v) {
            if(reviewText!=null) {
                if (!expandedPositions.contains(getAdapterPosition())) {
                    reviewText.setEllipsize(null);
                    reviewText.setMaxLines(500);
                    reviewsHolder.setVisibility(View.VISIBLE);
                    // Measuring with UNSPECIFIED in both directions yields the section's natural
                    // height even though it was just GONE, and that height becomes the target of
                    // the expand animation.
                    reviewsHolder.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    ValueAnimator animator = ValueAnimator.ofInt(0, reviewsHolder.getMeasuredHeight());

                    // The update listener writes each animated value into the section's layout
                    // height, which ends at the measured height when expanding.
                    animator.addUpdateListener(new MMRReviewsAdapter$2(reviewsHolder));
                    animator.start();
                    expandedPositions.add(getAdapterPosition());
                }else{
                    reviewText.setEllipsize(TextUtils.TruncateAt.END);
                    reviewText.setMaxLines(3);

                    // Collapsing starts from the section's current on-screen height and goes to 0,
                    // and the end listener then sets the section to GONE so it takes no space
                    // afterwards.
                    ValueAnimator animator = ValueAnimator.ofInt(reviewsHolder.getHeight(), 0);

                    animator.addUpdateListener(new MMRReviewsAdapter$2(reviewsHolder));
                    animator.addListener(new MMRReviewsAdapter$1(reviewsHolder));
                    animator.start();
                    // The cast to Integer selects List.remove(Object); without it the int would be
                    // read as an index, and the wrong entry, or none at all, would be removed.
                    expandedPositions.remove((Integer)getAdapterPosition());
                }
            }
        }
    }

    /**
     * Holds the header card's views; the constructor sets both the background ring and the
     * progress ring of all three sub-ratings to 8dp wide, and fills their labels from app string
     * resources.
     */
    public static class RatingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CircularProgress staffProgress, punctProgress, cleanlinessProgress;
        public final TextView totalReviewsText,showReviews,punctRating,cleanlinessRatingText,staffRatingText,serviceNameText;
        public final TextView overallRatingText;
        public final RecyclerView imageStrip;
        public final RelativeLayout completeLayout;

        public RatingViewHolder(View view) {
            super(view);
            CardView rating_Card=view.findViewById(R.id.rating_card);
            rating_Card.setOnClickListener(this);
            totalReviewsText = view.findViewById(R.id.total_reviews);
            imageStrip = view.findViewById(R.id.image_strip);
            showReviews = view.findViewById(R.id.show_reviews);
            punctRating = view.findViewById(R.id.punct_rating);
            cleanlinessRatingText = view.findViewById(R.id.cleanliness_rating);
            staffRatingText = view.findViewById(R.id.staff_rating);
            serviceNameText = view.findViewById(R.id.service_name);
            completeLayout=  (RelativeLayout)view.findViewById(R.id.complete_layout);
            overallRatingText = (TextView) view.findViewById(R.id.service_overall_rating);
            staffProgress = view.findViewById(R.id.staff_progress);
            punctProgress = view.findViewById(R.id.punct_progress);
            cleanlinessProgress = view.findViewById(R.id.cleanliness_progress);
            staffProgress.setBackgroundProgressBarWidth(Utils.dp2px(8));
            punctProgress.setBackgroundProgressBarWidth(Utils.dp2px(8));
            cleanlinessProgress.setBackgroundProgressBarWidth(Utils.dp2px(8));
            staffProgress.setProgressBarWidth(Utils.dp2px(8));
            punctProgress.setProgressBarWidth(Utils.dp2px(8));
            cleanlinessProgress.setProgressBarWidth(Utils.dp2px(8));

            TextView staff = (TextView) view.findViewById(R.id.staff_text);
            TextView punct = (TextView) view.findViewById(R.id.punctuality);
            TextView cleanliness = (TextView) view.findViewById(R.id.cleanliness);
            staff.setText(App.getContext().getString(R.string.staff));
            punct.setText(App.getContext().getString(R.string.punctuality));
            cleanliness.setText(App.getContext().getString(R.string.Cleanliness));
        }

        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.rating_card){
                if (completeLayout.getVisibility() != View.VISIBLE && completeLayout.getVisibility() != View.INVISIBLE) {
                    completeLayout.getVisibility();
                }

            }
        }
    }



}
