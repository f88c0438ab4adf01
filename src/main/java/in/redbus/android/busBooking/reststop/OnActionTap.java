/*
 * Tap callbacks for an item's call, reviews and images controls, by adapter position.
 */
package in.redbus.android.busBooking.reststop;

public interface OnActionTap {
    void onCallClick(int position);
    void onReviewsClick(int position);
    void onMoreImagesClicked(int position);
}
