/*
 * Binds the layout_pending_booking_status_remainder layout, a CardView whose children show a date
 * and time, an operator name, source and destination, a total price, a view-buses text and a
 * divider. Inflation flows into bind, which casts the root and then looks up six children by id in
 * a fixed order. The first missing child stops the search and is named in a NullPointerException.
 * pendingBookingNotificationCard and rootView refer to the same CardView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutPendingBookingStatusRemainderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView pendingBookingNotificationCard;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvOperatorName;

  @NonNull
  public final AppCompatTextView tvSrcDst;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final AppCompatTextView tvViewBuses;

  /**
   * Typed as a plain View, so a widget of any type under that id satisfies the binding.
   */
  @NonNull
  public final View viewDivider;

  public LayoutPendingBookingStatusRemainderBinding(@NonNull CardView rootView,
      @NonNull CardView pendingBookingNotificationCard, @NonNull AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvOperatorName, @NonNull AppCompatTextView tvSrcDst,
      @NonNull AppCompatTextView tvTotalPrice, @NonNull AppCompatTextView tvViewBuses,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.pendingBookingNotificationCard = pendingBookingNotificationCard;
    this.tvDateTime = tvDateTime;
    this.tvOperatorName = tvOperatorName;
    this.tvSrcDst = tvSrcDst;
    this.tvTotalPrice = tvTotalPrice;
    this.tvViewBuses = tvViewBuses;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingBookingStatusRemainderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingBookingStatusRemainderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. When it is true, the root is added to parent
    // just after, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_pending_booking_status_remainder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingBookingStatusRemainderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the notification card. This cast runs before any lookup, so a root that
      // is not a CardView throws ClassCastException instead of the missing-id error.
      CardView pendingBookingNotificationCard = (CardView) rootView;

      // Lookups run in field order and stop at the first null. If, say, tvSrcDst and viewDivider
      // were both absent, only tvSrcDst would be reported.
      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvOperatorName;
      AppCompatTextView tvOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorName == null) {
        break missingId;
      }

      id = R.id.tvSrcDst;
      AppCompatTextView tvSrcDst = ViewBindings.findChildViewById(rootView, id);
      if (tvSrcDst == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvViewBuses;
      AppCompatTextView tvViewBuses = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBuses == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new LayoutPendingBookingStatusRemainderBinding((CardView) rootView,
          pendingBookingNotificationCard, tvDateTime, tvOperatorName, tvSrcDst, tvTotalPrice,
          tvViewBuses, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
