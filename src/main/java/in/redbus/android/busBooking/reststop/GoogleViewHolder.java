/*
 * Fills one rest stop row. The RestStop supplies the arrival time and stay duration, and the
 * PlaceDetail supplies the name, rating, address, photos and the call and reviews actions.
 * ButterKnife binds the views and routes taps on the three images and both wrappers to
 * onClickAction, which passes the place index to the adapter's shared OnActionTap. Holders are
 * recycled, so bindRating and bindContact set colors, visibility and listeners in both branches.
 * The default text colors captured in the constructor let a row restore call and review text that
 * an earlier place had dimmed.
 */
package in.redbus.android.busBooking.reststop;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.data.objects.reststops.PhotosItem;
import in.redbus.android.data.objects.reststops.PlaceDetail;
import com.lorralin.core.entities.srp.searchV3.RestStop;
import in.redbus.android.data.objects.reststops.ReviewsItem;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class GoogleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rest_timing)
    TextView time;
    @BindView(R.id.rest_stop_time)
    TextView restStopTime;
    @BindView(R.id.rest_ratings)
    TextView rating;
    @BindView(R.id.rest_name)
    TextView mainTitle;
    @BindView(R.id.rest_address)
    TextView address;
    @BindView(R.id.image1)
    ImageView firstImage;
    @BindView(R.id.image2)
    ImageView secondImage;
    @BindView(R.id.image3)
    ImageView thirdImage;
    @BindView(R.id.callwrapper)
    LinearLayout callWrapper;
    @BindView(R.id.reviews_text)
    TextView reviews_text;
    @BindView(R.id.reviews_icon)
    ImageView reviewsIcon;
    @BindView(R.id.reviewswrapper)
    LinearLayout reviewsWrapper;
    @BindView(R.id.rest_call_text)
    TextView callText;
    @BindView(R.id.rest_call_icon)
    ImageView callIcon;
    @BindView(R.id.rest_more_images_count)
    TextView moreImageCount;
    @BindView(R.id.photo_wrapper)
    LinearLayout photoWrapper;
    /**
     * Passed as the size argument each time a photo URL is built.
     */
    private final int imageSize = 150;
    private OnActionTap actionListener;
    /**
     * Both default colors are read once, before any dimming, so the enabled state can be restored
     * later.
     */
    private final ColorStateList defaultCallTextColor;
    private final ColorStateList defaultReviewsTextColor;
    /**
     * A single listener shared by both wrappers. It sends their taps down the same onClickAction
     * path that ButterKnife wires up.
     */
    private final View.OnClickListener contactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickAction(v);
        }
    };

    /**
     * ButterKnife.bind must run first, because the default colors are read from views it assigns.
     */
    public GoogleViewHolder(View itemView, OnActionTap actionListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.actionListener = actionListener;
        defaultCallTextColor = callText.getTextColors();
        defaultReviewsTextColor = reviews_text.getTextColors();
    }

    @OnClick({R.id.image1, R.id.image2, R.id.image3, R.id.callwrapper, R.id.reviewswrapper})
    public void onClickAction(View view) {
        // Adapter position 0 is the header, so the place index is one less.
        switch (view.getId()) {
            // All three thumbnails raise the same more-images action for this place.
            case R.id.image1:
            case R.id.image2:
            case R.id.image3:
                actionListener.onMoreImagesClicked(getAdapterPosition() - 1);
                break;
            case R.id.callwrapper:
                actionListener.onCallClick(getAdapterPosition() - 1);
                break;
            case R.id.reviewswrapper:
                actionListener.onReviewsClick(getAdapterPosition() - 1);
                break;
        }

    }

    /**
     * The time line is the at_cap string followed by the arrival time converted to 12-hour form.
     * The duration is formatted through the offline_time_string_min string. The photo and contact
     * steps each decide on their own what is shown.
     */
    public void bindStop(PlaceDetail restStop, RestStop restStopTimings) {
        Context context = time.getContext();
        time.setText(context.getString(R.string.at_cap) + Utils.convert24HourFormatTo12(restStopTimings.getArrivalTime()));
        restStopTime.setText(context.getString(R.string.offline_time_string_min, restStopTimings.getDuration()));
        restStopTime.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.rest_stop_time_icon), null, null, null);
        mainTitle.setText(restStop.result.name);
        bindRating(restStop, context);
        address.setText(restStop.result.formattedAddress);
        bindPhotos(restStop);
        bindContact(restStop.result.formattedPhoneNumber, restStop.result.reviews);
    }

    private void bindRating(PlaceDetail restStop, Context context) {
        // Only a positive rating is shown, with a background color chosen for its value. A rating
        // of zero or below gets the no-rating color and the text "- -".
        if (restStop.result.rating > 0) {
            rating.setBackgroundColor(ContextCompat.getColor(context, Utils.getColorForRating((float) restStop.result.rating)));
            rating.setText(String.valueOf(restStop.result.rating));
        } else {
            rating.setBackgroundColor(ContextCompat.getColor(context, R.color.rest_stop_no_rating));
            rating.setText("- -");
        }
    }

    private void bindContact(String phoneNumber, List<ReviewsItem> reviews) {
        // Both wrappers are hidden only when there is no phone number and no reviews. If either
        // one exists, both are shown, and the missing action is dimmed and made untappable.
        if (phoneNumber == null && (reviews == null || reviews.size() == 0)) {
            callWrapper.setVisibility(View.GONE);
            reviewsWrapper.setVisibility(View.GONE);
        } else {
            callWrapper.setVisibility(View.VISIBLE);
            reviewsWrapper.setVisibility(View.VISIBLE);
            // This single color dims the icon and text of whichever action is unavailable.
            int color = ContextCompat.getColor(callIcon.getContext(), R.color.rest_stop_no_rating);
            if (phoneNumber == null) {
                callIcon.setColorFilter(color);
                callText.setTextColor(color);
                // Removing the listener replaces the one ButterKnife set, so taps on a dimmed call
                // wrapper do nothing.
                callWrapper.setOnClickListener(null);
            } else {
                callIcon.clearColorFilter();
                // Restores the captured default so that a row a dimmed place had used looks
                // enabled again.
                callText.setTextColor(defaultCallTextColor);
                callWrapper.setOnClickListener(contactClickListener);
            }
            if (reviews == null || reviews.size() == 0) {
                reviewsIcon.setColorFilter(color);
                reviews_text.setTextColor(color);
                reviewsWrapper.setOnClickListener(null);
            } else {
                reviewsIcon.clearColorFilter();
                reviews_text.setTextColor(defaultReviewsTextColor);
                reviewsWrapper.setOnClickListener(contactClickListener);
            }

        }
    }

    private void bindPhotos(PlaceDetail restStop) {
        // A null or empty photo list hides the whole photo strip. Because of this check,
        // loadImages only ever receives at least one photo.
        if (restStop.result.photos != null && restStop.result.photos.size() > 0) {
            photoWrapper.setVisibility(View.VISIBLE);
            loadImages(restStop.result.photos);
        } else {
            photoWrapper.setVisibility(View.GONE);
        }
    }

    private void loadImages(List<PhotosItem> photos) {
        // One or two photos hide the unused image slots. Three or more go to loadThreeImages.
        switch (photos.size()) {
            case 1:
                loadImage(firstImage, Utils.getGoogleUrlFromPhotoRef(photos.get(0).photoReference, imageSize));
                secondImage.setVisibility(View.GONE);
                thirdImage.setVisibility(View.GONE);
                break;
            case 2:
                secondImage.setVisibility(View.VISIBLE);
                loadImage(firstImage, Utils.getGoogleUrlFromPhotoRef(photos.get(0).photoReference, imageSize));
                loadImage(secondImage, Utils.getGoogleUrlFromPhotoRef(photos.get(1).photoReference, imageSize));
                thirdImage.setVisibility(View.GONE);
                break;
            default:
                loadThreeImages(photos);
                break;
        }
    }

    private void loadThreeImages(List<PhotosItem> photos) {
        secondImage.setVisibility(View.VISIBLE);
        thirdImage.setVisibility(View.VISIBLE);
        loadImage(firstImage, Utils.getGoogleUrlFromPhotoRef(photos.get(0).photoReference, imageSize));
        loadImage(secondImage, Utils.getGoogleUrlFromPhotoRef(photos.get(1).photoReference, imageSize));
        loadImage(thirdImage, Utils.getGoogleUrlFromPhotoRef(photos.get(2).photoReference, imageSize));

        // With 5 photos, the third thumbnail is darkened with the overlay color and the count text
        // shows 2 more. With exactly 3, the overlay is cleared and the count is hidden.
        if (photos.size() > 3) {
            thirdImage.setColorFilter(ContextCompat.getColor(thirdImage.getContext(), R.color.half_transp_black));
            showMoreImageCount(photos);
        } else {
            thirdImage.setColorFilter(null);
            moreImageCount.setVisibility(View.GONE);
        }
    }

    private void showMoreImageCount(List<PhotosItem> photos) {
        moreImageCount.setVisibility(View.VISIBLE);
        // The count excludes the three photos already shown.
        moreImageCount.setText(moreImageCount.getContext().getString(R.string.more_rest_stop_photos, photos.size() - 3));
    }

    private void loadImage(ImageView imageView, String s) {
        // The placeholder is shown while the image loads and stays if the load fails.
        Picasso.with(imageView.getContext()).load(s).
                placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(imageView);
    }
}
