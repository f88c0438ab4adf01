/*
 * Fills the review header holder's rest stop name and rating TextViews from a root view, and nulls
 * both fields on unbind.
 */
package in.redbus.android.busBooking.reststop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class ReviewsAdapter$ReviewHeader_ViewBinding implements Unbinder {
  public ReviewsAdapter.ReviewHeader target;

  @UiThread
  public ReviewsAdapter$ReviewHeader_ViewBinding(ReviewsAdapter.ReviewHeader target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or is not a TextView, so the header layout must
    // contain both ids.
    target.restStopname = Utils.findRequiredViewAsType(source, R.id.rest_stop_name, "field 'restStopname'", TextView.class);
    target.headerRating = Utils.findRequiredViewAsType(source, R.id.header_rating, "field 'headerRating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsAdapter.ReviewHeader target = this.target;
    // After the first unbind, target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restStopname = null;
    target.headerRating = null;
  }
}
