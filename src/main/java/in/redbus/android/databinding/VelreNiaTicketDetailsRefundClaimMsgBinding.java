/*
 * Wraps the bus_buddy_ticket_details_refund_claim_msg layout, which holds one required text view
 * inside a ConstraintLayout root. bind finds text_msg_tin by id and reuses the root as
 * tppRefundClaimMsg, so that field and rootView are the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class VelreNiaTicketDetailsRefundClaimMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textMsgTin;

  @NonNull
  public final ConstraintLayout tppRefundClaimMsg;

  /**
   * Argument order differs from field order: the text view first, then the root, then the same
   * root again as tppRefundClaimMsg.
   */
  public VelreNiaTicketDetailsRefundClaimMsgBinding(@NonNull TextView textMsgTin,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tppRefundClaimMsg) {
    this.rootView = rootView;
    this.textMsgTin = textMsgTin;
    this.tppRefundClaimMsg = tppRefundClaimMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelreNiaTicketDetailsRefundClaimMsgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelreNiaTicketDetailsRefundClaimMsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, because the add is done below and not by
    // the inflater.
    View root = inflater.inflate(R.layout.bus_buddy_ticket_details_refund_claim_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelreNiaTicketDetailsRefundClaimMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_msg_tin;
      TextView textMsgTin = ViewBindings.findChildViewById(rootView, id);
      if (textMsgTin == null) {
        break missingId;
      }

      // Only text_msg_tin can make bind throw the missing-id exception. A root that is not a
      // ConstraintLayout fails at this cast instead.
      ConstraintLayout tppRefundClaimMsg = (ConstraintLayout) rootView;

      return new VelreNiaTicketDetailsRefundClaimMsgBinding(textMsgTin, (ConstraintLayout) rootView,
          tppRefundClaimMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
