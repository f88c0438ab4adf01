/*
 * Binds the activity_ticket_details_screen layout: a RelativeLayout root holding an error panel, a
 * refund button, a fragment container, a progress bar, a ticket and PNR row, and a nested screen
 * layout. inflate creates the tree detached, optionally attaches it, and delegates to bind. bind
 * resolves all six children by id in declaration order. It either returns a fully populated
 * binding or throws a NullPointerException that names the first absent view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityTicketDetailsScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ErrorMsgLayout;

  @NonNull
  public final Button claimRefund;

  @NonNull
  public final LinearLayout fragmentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout ticketAndPnr;

  /**
   * A separate RelativeLayout found by id below the root, so it is a different object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout ticketDetailsScreenLayout;

  public ActivityTicketDetailsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ErrorMsgLayout, @NonNull Button claimRefund,
      @NonNull LinearLayout fragmentLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout ticketAndPnr, @NonNull RelativeLayout ticketDetailsScreenLayout) {
    this.rootView = rootView;
    this.ErrorMsgLayout = ErrorMsgLayout;
    this.claimRefund = claimRefund;
    this.fragmentLayout = fragmentLayout;
    this.progressBar = progressBar;
    this.ticketAndPnr = ticketAndPnr;
    this.ticketDetailsScreenLayout = ticketDetailsScreenLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater does not attach, so bind gets the inflated root and not the parent. When
    // attachToRoot is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ticket_details_screen, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailsScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id set to the lookup that failed. If, say, ErrorMsgLayout, claim_refund
    // and fragment_layout are found but progressBar is not, id holds R.id.progressBar when the
    // break fires. The exception then names that view, and the last two lookups are skipped.
    missingId: {
      id = R.id.ErrorMsgLayout;
      RelativeLayout ErrorMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (ErrorMsgLayout == null) {
        break missingId;
      }

      id = R.id.claim_refund;
      Button claimRefund = ViewBindings.findChildViewById(rootView, id);
      if (claimRefund == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      LinearLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ticket_and_pnr;
      LinearLayout ticketAndPnr = ViewBindings.findChildViewById(rootView, id);
      if (ticketAndPnr == null) {
        break missingId;
      }

      id = R.id.ticketDetailsScreenLayout;
      RelativeLayout ticketDetailsScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsScreenLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type makes this cast throw
      // ClassCastException before a binding is created.
      return new ActivityTicketDetailsScreenBinding((RelativeLayout) rootView, ErrorMsgLayout,
          claimRefund, fragmentLayout, progressBar, ticketAndPnr, ticketDetailsScreenLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
