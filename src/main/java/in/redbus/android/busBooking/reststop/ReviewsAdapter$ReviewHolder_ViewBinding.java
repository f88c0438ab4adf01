/*
 * Fills the review row holder's rating, author, time and text TextViews and its divider View from
 * a root view, and nulls all five fields on unbind.
 */
package in.redbus.android.busBooking.reststop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class ReviewsAdapter$ReviewHolder_ViewBinding implements Unbinder {
  public ReviewsAdapter.ReviewHolder target;

  @UiThread
  public ReviewsAdapter$ReviewHolder_ViewBinding(ReviewsAdapter.ReviewHolder target, View source) {
    this.target = target;

    target.userRating = Utils.findRequiredViewAsType(source, R.id.user_rating, "field 'userRating'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.username, "field 'userName'", TextView.class);
    target.userPostedTime = Utils.findRequiredViewAsType(source, R.id.userReviewsTime, "field 'userPostedTime'", TextView.class);
    target.reviews = Utils.findRequiredViewAsType(source, R.id.reviews, "field 'reviews'", TextView.class);
    // The divider is looked up as a plain View, so any view type is accepted for that id; every
    // other lookup requires a TextView and throws otherwise.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // After unbind, the holder's fields are null, and calling unbind again throws
    // IllegalStateException because target is already cleared.
    ReviewsAdapter.ReviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRating = null;
    target.userName = null;
    target.userPostedTime = null;
    target.reviews = null;
    target.dividerLine = null;
  }
}
