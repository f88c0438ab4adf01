/*
 * Draws a row of five star images and keeps a rating clamped to 0..5. Star taps and setRating both
 * go through updateRating, which clamps the value, repaints every star and then notifies the
 * listeners. A size change only rebuilds each star's layout params. Two listener kinds are held,
 * one told only of taps and one of every change, and they are set through the two overloads of
 * setRatingViewListener.
 */
package in.redbus.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.redbus.android.R;

/**
 * Row of five stars. A tap on a star sets the rating to that star's position while the view is
 * enabled; a disabled view only shows the rating it was given.
 */
public class RatingView extends LinearLayout {

    public final int SIZE_SMALL = 1;
    public final int SIZE_MEDIUM_SMALL = 2;
    public final int SIZE_LARGE = 3;

    private static final int STAR_COUNT = 5;

    public interface RatingViewListener {
        void onRatingSelected(RatingView ratingView);
    }

    public interface OnRatingViewListener {
        void onRatingChanged(float rating, boolean isUserInput);
    }

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private float rating;
    /**
     * Any value other than SIZE_SMALL or SIZE_MEDIUM_SMALL draws the 40dp stars, so an unknown
     * size falls back to large.
     */
    private int size = SIZE_LARGE;
    private RatingViewListener ratingViewListener;
    private OnRatingViewListener onRatingViewListener;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // One-based, so a tap on the third star (i = 2) sets the rating to 3.
            final int position = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> {
                if (isEnabled()) {
                    updateRating(position, true);
                }
            });
            stars[i] = star;
            addView(star);
        }
        applySize();
        showRating();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        updateRating(rating, false);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
        applySize();
    }

    public void setRatingViewListener(RatingViewListener listener) {
        this.ratingViewListener = listener;
    }

    public void setRatingViewListener(OnRatingViewListener listener) {
        this.onRatingViewListener = listener;
    }

    private void updateRating(float newRating, boolean isUserInput) {
        // Clamps to 0..5: setRating(7) keeps 5 and setRating(-1) keeps 0, and the listeners
        // receive the clamped value.
        rating = Math.max(0f, Math.min(STAR_COUNT, newRating));
        showRating();
        // The selection listener hears only taps; the change listener below also hears setRating
        // calls, with isUserInput false.
        if (isUserInput && ratingViewListener != null) {
            ratingViewListener.onRatingSelected(this);
        }
        if (onRatingViewListener != null) {
            onRatingViewListener.onRatingChanged(rating, isUserInput);
        }
    }

    private void showRating() {
        for (int i = 0; i < STAR_COUNT; i++) {
            // Math.round fills whole stars only: 3.5 rounds to 4 filled stars and 2.4 to 2.
            stars[i].setImageResource(i < Math.round(rating) ? R.drawable.star_red_filled_min : R.drawable.star_min);
        }
    }

    private void applySize() {
        // Converted from dp to pixels and rounded. At density 2.0 the large 40dp star is 80px,
        // with a 20px gap.
        int starDp = size == SIZE_SMALL ? 16 : size == SIZE_MEDIUM_SMALL ? 28 : 40;
        int starPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, starDp, getResources().getDisplayMetrics()));
        int gapPx = starPx / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            LayoutParams params = new LayoutParams(starPx, starPx);
            // The first star gets no left margin, so the row starts flush with the view's edge.
            if (i > 0) {
                params.leftMargin = gapPx;
            }
            stars[i].setLayoutParams(params);
        }
    }
}
