/*
 * Wraps the bus_buddy_send_emailorsms layout: five child views under a ConstraintLayout root.
 * inflate builds the tree and delegates to bind, which fetches each child by id and checks for
 * null after every fetch. The binding is built only when all five are present. sendEmailSmsLayout
 * is filled from the root by a cast, so it and rootView are one object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class VelreNiaSendEmailorsmsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView infoHeader;

  /**
   * bind requires the layout to contain this view whatever its visibility, because the lookup is
   * by id alone.
   */
  @NonNull
  public final ProgressBar resendProgressBar;

  @NonNull
  public final TextView sendEmailButton;

  @NonNull
  public final ConstraintLayout sendEmailSmsLayout;

  @NonNull
  public final TextView sendSmsButton;

  /**
   * Parameters follow field order. bind passes the root cast twice, once as rootView and once as
   * sendEmailSmsLayout.
   */
  public VelreNiaSendEmailorsmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull TextView infoHeader,
      @NonNull ProgressBar resendProgressBar, @NonNull TextView sendEmailButton,
      @NonNull ConstraintLayout sendEmailSmsLayout, @NonNull TextView sendSmsButton) {
    this.rootView = rootView;
    this.header = header;
    this.infoHeader = infoHeader;
    this.resendProgressBar = resendProgressBar;
    this.sendEmailButton = sendEmailButton;
    this.sendEmailSmsLayout = sendEmailSmsLayout;
    this.sendSmsButton = sendSmsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelreNiaSendEmailorsmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelreNiaSendEmailorsmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout root that bind
    // expects. attachToParent set to true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.bus_buddy_send_emailorsms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelreNiaSendEmailorsmsBinding bind(@NonNull View rootView) {
    int id;
    // If header, infoHeader, resendProgressBar, send_email_button or send_sms_button is absent,
    // control leaves the block with id set to that view. For example, id is R.id.send_sms_button
    // when only the last one is missing.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.resendProgressBar;
      ProgressBar resendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (resendProgressBar == null) {
        break missingId;
      }

      id = R.id.send_email_button;
      TextView sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      // No lookup for this one: the root itself is the layout, so the preceding id value stays
      // untouched.
      ConstraintLayout sendEmailSmsLayout = (ConstraintLayout) rootView;

      id = R.id.send_sms_button;
      TextView sendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsButton == null) {
        break missingId;
      }

      return new VelreNiaSendEmailorsmsBinding((ConstraintLayout) rootView, header, infoHeader,
          resendProgressBar, sendEmailButton, sendEmailSmsLayout, sendSmsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
