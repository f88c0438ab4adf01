/*
 * Wraps the item_bus_buddy_phone_instruction layout, a ConstraintLayout root with a TextView for
 * instruction detail and one for a phone number. inflate builds the tree and passes its root to
 * bind, which finds both children by ID and either returns a filled binding or throws a
 * NullPointerException naming the first ID absent.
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
import in.redbus.android.R;

public final class ItemVelreNiaPhoneInstructionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textGenericInstructionDetail;

  @NonNull
  public final TextView textPhoneNumber;

  public ItemVelreNiaPhoneInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textGenericInstructionDetail, @NonNull TextView textPhoneNumber) {
    this.rootView = rootView;
    this.textGenericInstructionDetail = textGenericInstructionDetail;
    this.textPhoneNumber = textPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPhoneInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPhoneInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching is done here
    // instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bus_buddy_phone_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPhoneInstructionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID searched, so a break from this block leaves the missing one for the
    // message below; text_generic_instruction_detail is checked first.
    missingId: {
      id = R.id.text_generic_instruction_detail;
      TextView textGenericInstructionDetail = ViewBindings.findChildViewById(rootView, id);
      if (textGenericInstructionDetail == null) {
        break missingId;
      }

      id = R.id.text_phoneNumber;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemVelreNiaPhoneInstructionBinding((ConstraintLayout) rootView,
          textGenericInstructionDetail, textPhoneNumber);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
