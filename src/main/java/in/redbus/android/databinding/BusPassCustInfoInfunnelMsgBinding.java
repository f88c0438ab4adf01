/*
 * Holds the note icon and message text of the bus pass in-funnel message layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind looks up both
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusPassCustInfoInfunnelMsgBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView textMsgTin;

  public BusPassCustInfoInfunnelMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noteIcon, @NonNull TextView textMsgTin) {
    this.rootView = rootView;
    this.noteIcon = noteIcon;
    this.textMsgTin = textMsgTin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPassCustInfoInfunnelMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPassCustInfoInfunnelMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; addView below attaches it when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bus_pass_cust_info_infunnel_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusPassCustInfoInfunnelMsgBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, so if note_icon is missing the message
    // names note_icon and text_msg_tin is never searched.
    int id;
    missingId: {
      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.text_msg_tin;
      TextView textMsgTin = ViewBindings.findChildViewById(rootView, id);
      if (textMsgTin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BusPassCustInfoInfunnelMsgBinding((ConstraintLayout) rootView, noteIcon,
          textMsgTin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
