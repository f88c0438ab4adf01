/*
 * Binds the refund ticket screen. bind requires a text view, a CardView, a ProgressBar, a refund
 * button and a header under a RelativeLayout root, and returns them as final fields. inflate
 * builds the layout and passes it to bind. A missing view causes a NullPointerException naming its
 * resource instead of a half-filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityRefundTicketScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cardRefund;

  @NonNull
  public final CardView overview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button refundTicketButton;

  @NonNull
  public final TextView refundableHeader;

  public ActivityRefundTicketScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardRefund, @NonNull CardView overview, @NonNull ProgressBar progress,
      @NonNull Button refundTicketButton, @NonNull TextView refundableHeader) {
    this.rootView = rootView;
    this.cardRefund = cardRefund;
    this.overview = overview;
    this.progress = progress;
    this.refundTicketButton = refundTicketButton;
    this.refundableHeader = refundableHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundTicketScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is not attached, and the caller places getRoot() where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundTicketScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below attaches only on request and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.activity_refund_ticket_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundTicketScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and id is updated before each one so that a break reports
    // the view that failed.
    missingId: {
      id = R.id.card_refund;
      TextView cardRefund = ViewBindings.findChildViewById(rootView, id);
      if (cardRefund == null) {
        break missingId;
      }

      id = R.id.overview;
      CardView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refund_ticket_button;
      Button refundTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (refundTicketButton == null) {
        break missingId;
      }

      id = R.id.refundable_header;
      TextView refundableHeader = ViewBindings.findChildViewById(rootView, id);
      if (refundableHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type in the layout throws
      // ClassCastException here.
      return new ActivityRefundTicketScreenBinding((RelativeLayout) rootView, cardRefund, overview,
          progress, refundTicketButton, refundableHeader);
    }
    // Example: if only refundable_header is missing, every earlier lookup succeeds, and the
    // message names refundable_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
