/*
 * Holds typed references to the additional_msg_infunnel_pass layout: the text_pass_msg text view
 * and a tppRefundClaimMsg field that is the root ConstraintLayout itself. The inflate overloads
 * build the tree and call bind. bind resolves the one child by id and returns the holder, or
 * throws a NullPointerException naming text_pass_msg if it is missing.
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

public final class AdditionalMsgInfunnelPassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textPassMsg;

  @NonNull
  public final ConstraintLayout tppRefundClaimMsg;

  /**
   * Takes the text view first and the root second, unlike the field order, so callers constructing
   * this directly must follow the parameter order.
   */
  public AdditionalMsgInfunnelPassBinding(@NonNull TextView textPassMsg,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tppRefundClaimMsg) {
    this.rootView = rootView;
    this.textPassMsg = textPassMsg;
    this.tppRefundClaimMsg = tppRefundClaimMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalMsgInfunnelPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalMsgInfunnelPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.additional_msg_infunnel_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalMsgInfunnelPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_pass_msg;
      TextView textPassMsg = ViewBindings.findChildViewById(rootView, id);
      if (textPassMsg == null) {
        break missingId;
      }

      // The root layout itself is the refund claim message container.
      ConstraintLayout tppRefundClaimMsg = (ConstraintLayout) rootView;

      // The root is passed twice, as rootView and as tppRefundClaimMsg, so both fields refer to
      // the same object. A root that is not a ConstraintLayout throws ClassCastException here.
      return new AdditionalMsgInfunnelPassBinding(textPassMsg, (ConstraintLayout) rootView,
          tppRefundClaimMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
