/*
 * Rating-selection listener for BusOperatorRatingActivity that reveals the details view, records
 * the chosen rating, sends an analytics click event and redraws the rating UI.
 */
package in.redbus.android.feedback;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.view.RatingView;

class BusOperatorRatingActivity$2 implements RatingView.RatingViewListener {
    public final BusOperatorRatingActivity activity;

    public BusOperatorRatingActivity$2(BusOperatorRatingActivity busOperatorRatingActivity) {
        this.activity = busOperatorRatingActivity;
    }

    @Override
    public void onRatingSelected(RatingView ratingView) {
        activity.ratingDetailsView.setVisibility(0);
        // Stored before updateRatingUi so that the redraw reads the new rating.
        activity.rating = ratingView.getRating();
        RBAnalyticsEventDispatcher.getInstance().getRatingScreenEvents().sendRatingClickedEvent();
        activity.updateRatingUi();
    }
}
