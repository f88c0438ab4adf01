/*
 * Binds the pilgrimage_contact_row layout, a ConstraintLayout root with a contact icon and a text
 * for contact numbers. bind resolves the icon, then the text, and throws with the first missing
 * id. It exposes the root both as rootView and as contactRow, which are one object. Either inflate
 * overload inflates the layout and ends in bind.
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

public final class PilgrimageContactRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final TextView contactNumbers;

  /**
   * Taken from the root by a cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout contactRow;

  /**
   * The argument order is icon, numbers, root, then the same root again, not the field order.
   */
  public PilgrimageContactRowBinding(@NonNull ImageView contactIcon,
      @NonNull TextView contactNumbers, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactRow) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactNumbers = contactNumbers;
    this.contactRow = contactRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching, if asked for, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pilgrimage_contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageContactRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_icon;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_numbers;
      TextView contactNumbers = ViewBindings.findChildViewById(rootView, id);
      if (contactNumbers == null) {
        break missingId;
      }

      // Runs after both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contactRow = (ConstraintLayout) rootView;

      return new PilgrimageContactRowBinding(contactIcon, contactNumbers,
          (ConstraintLayout) rootView, contactRow);
    }
    // If contact_icon is present but contact_numbers is not, id holds contact_numbers when the
    // block breaks, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
