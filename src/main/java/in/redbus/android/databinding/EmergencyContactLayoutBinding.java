/*
 * Gives typed access to the three TextViews of the emergency_contact_layout layout under its
 * LinearLayout root. inflate builds the layout and passes it to bind. bind finds each TextView by
 * id in a fixed order and either builds the binding or throws naming the first id it could not
 * find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class EmergencyContactLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field name keeps the layout id's spelling, add_recepient_btn. Renaming the id in the
   * layout would break bind's lookup at run time.
   */
  @NonNull
  public final TextView addRecepientBtn;

  @NonNull
  public final TextView emergencyContact;

  @NonNull
  public final TextView emergencyContactDesc;

  public EmergencyContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addRecepientBtn, @NonNull TextView emergencyContact,
      @NonNull TextView emergencyContactDesc) {
    this.rootView = rootView;
    this.addRecepientBtn = addRecepientBtn;
    this.emergencyContact = emergencyContact;
    this.emergencyContactDesc = emergencyContactDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the next step, so it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.emergency_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyContactLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it names the view that was null.
    missingId: {
      id = R.id.add_recepient_btn;;
      TextView addRecepientBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRecepientBtn == null) {
        break missingId;
      }

      id = R.id.emergency_contact;;
      TextView emergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContact == null) {
        break missingId;
      }

      id = R.id.emergency_contact_desc;;
      TextView emergencyContactDesc = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactDesc == null) {
        break missingId;
      }

      return new EmergencyContactLayoutBinding((LinearLayout) rootView, addRecepientBtn,
          emergencyContact, emergencyContactDesc);
    }
    // For example, with add_recepient_btn present but emergency_contact missing, the second check
    // breaks out and the message ends with id/emergency_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
