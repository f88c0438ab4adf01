/*
 * Binds the cancellation_refund_fragment layout, a ScrollView root holding a Button, two TextViews
 * for refund amount and status, a LinearLayout and an included ticket-details layout. bind looks
 * up the five children by id in order and wraps the included one in TicketDetailsViewBinding. It
 * returns a holder whose fields are all non-null, or throws a NullPointerException naming the
 * first id not found.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CancellationRefundFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Declared as Button, which extends TextView, so its text is set the same way as on the two
   * TextViews.
   */
  @NonNull
  public final Button doubtText;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final TextView refundStatus;

  /**
   * Holds the binding object built from the included layout, not the raw view. Its getRoot gives
   * the view found under R.id.tktDetailsView.
   */
  @NonNull
  public final TicketDetailsViewBinding tktDetailsView;

  @NonNull
  public final LinearLayout trackRefundLayout;

  public CancellationRefundFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button doubtText, @NonNull TextView refundAmount, @NonNull TextView refundStatus,
      @NonNull TicketDetailsViewBinding tktDetailsView,
      @NonNull LinearLayout trackRefundLayout) {
    this.rootView = rootView;
    this.doubtText = doubtText;
    this.refundAmount = refundAmount;
    this.refundStatus = refundStatus;
    this.tktDetailsView = tktDetailsView;
    this.trackRefundLayout = trackRefundLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationRefundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationRefundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but not attached; the addView below
    // attaches it only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cancellation_refund_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationRefundFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.doubt_text;
      Button doubtText = ViewBindings.findChildViewById(rootView, id);
      if (doubtText == null) {
        break missingId;
      }

      id = R.id.refund_amount;
      TextView refundAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundAmount == null) {
        break missingId;
      }

      id = R.id.refund_status;
      TextView refundStatus = ViewBindings.findChildViewById(rootView, id);
      if (refundStatus == null) {
        break missingId;
      }

      id = R.id.tktDetailsView;
      View tktDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (tktDetailsView == null) {
        break missingId;
      }
      // The included root is wrapped before trackRefundLayout is looked up. An exception from this
      // nested bind leaves the method at once, without this method's missing-id message.
      TicketDetailsViewBinding binding_tktDetailsView = TicketDetailsViewBinding.bind(tktDetailsView);

      id = R.id.track_refund_layout;
      LinearLayout trackRefundLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackRefundLayout == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. A root that is not a ScrollView throws
      // ClassCastException here.
      return new CancellationRefundFragmentBinding((ScrollView) rootView, doubtText, refundAmount,
          refundStatus, binding_tktDetailsView, trackRefundLayout);
    }
    // id holds the lookup that failed. For example, if doubt_text is absent, the message reports
    // R.id.doubt_text's full resource name, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
